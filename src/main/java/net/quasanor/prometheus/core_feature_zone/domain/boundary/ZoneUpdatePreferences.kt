package net.quasanor.prometheus.core_feature_zone.domain.boundary

/**
 * The user's settings the zone loads follow.
 */
interface ZoneUpdatePreferences {
    /** Whether zones seen for the first time are stored selected. */
    val selectAllUnits: Boolean
}
