package net.quasanor.prometheus.core_feature_objects.domain.entity

/**
 * A unit's last message with its mileage and sensors.
 */
data class MessageFull(
    val time: Long,
    val position: Point?,
    val speed: Int?,
    val mileage: Float?,
    val bearing: Int = 0,
    val sats: Int = 0,
    val address: String?,
    val lastTimeInMove: Long = 0,
    val ignition: Boolean = false,
    val sensors: List<Sensor>,
    val isLocValid: Boolean = true
)
