package net.quasanor.prometheus_mobile.app

import net.quasanor.prometheus.core_feature_login.data.db.ProfilePrefs
import net.quasanor.prometheus.core_feature_objects.domain.boundary.ObjectUpdatePreferences

/**
 * The unit refresh settings, read from the profile settings.
 */
object ObjectUpdatePrefs : ObjectUpdatePreferences {
    // as ProfileRepository.getSelectAllUnits: units new to the app start unselected
    override fun getSelectAllUnits() = false

    override fun getRefreshInterval() = ProfilePrefs.refreshInterval.toLong()

    override fun getAutomaticUpdate() = ProfilePrefs.automaticUpdate
}
