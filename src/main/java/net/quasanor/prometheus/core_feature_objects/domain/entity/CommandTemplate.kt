package net.quasanor.prometheus.core_feature_objects.domain.entity

/**
 * A command the unit accepts: id is the output id sent with "on"/"off".
 */
data class CommandTemplate(
    val id: String,
    val name: String
)
