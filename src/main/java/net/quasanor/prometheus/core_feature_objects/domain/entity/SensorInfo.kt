/*
 * Domain form of sensor metadata, in which every field may be null.
 */
package net.quasanor.prometheus.core_feature_objects.domain.entity

data class SensorInfo(
    val id: String?,
    val name: String?,
    val key: String?,
    val measure: String?
)
