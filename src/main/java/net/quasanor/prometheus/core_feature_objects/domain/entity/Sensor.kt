package net.quasanor.prometheus.core_feature_objects.domain.entity

/**
 * A sensor value; its type is its key on the server (e.g. "temp", "ign").
 */
data class Sensor(
    val name: String,
    val value: String,
    val key: String,
    val measure: String,
    val type: String = key
)
