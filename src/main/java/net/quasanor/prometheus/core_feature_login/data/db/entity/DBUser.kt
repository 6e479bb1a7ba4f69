/*
 * Holds one user's stored profile, unit preferences and display templates, which the two mappers
 * write and read.
 */
package net.quasanor.prometheus.core_feature_login.data.db.entity

/**
 * Only id, both templates and videoTimeLimit lack defaults, so every caller must pass them.
 */
data class DBUser(
    val id: Long,
    var name: String = "",
    var phone: String? = null,
    var mail: String? = null,
    var distanceUnitsMi: Boolean = false,
    var speedUnitsMph: Boolean = false,
    var temprUnits: Int = 0,
    var timeTemplate: String,
    var dateTemplate: String,
    val videoTimeLimit: Int?,
    var balance: String? = null,
    var trackPathColorSettingsJson: String? = null // Track path color settings as JSON array
)
