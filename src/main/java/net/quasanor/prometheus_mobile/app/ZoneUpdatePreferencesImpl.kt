package net.quasanor.prometheus_mobile.app

import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_zone.domain.boundary.ZoneUpdatePreferences

/**
 * The zone loads' settings, read from the user's profile.
 */
class ZoneUpdatePreferencesImpl(private val profile: ProfileDataRepository) : ZoneUpdatePreferences {
    override val selectAllUnits: Boolean
        get() = profile.getSelectAllZones()
}
