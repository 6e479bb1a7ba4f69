package net.quasanor.prometheus.core_feature_objects.domain.boundary

/**
 * The settings the unit refresh reads.
 */
interface ObjectUpdatePreferences {
    /** Whether units new to the app start selected (shown on the map). */
    fun getSelectAllUnits(): Boolean

    /** Seconds between two refreshes. */
    fun getRefreshInterval(): Long

    fun getAutomaticUpdate(): Boolean
}
