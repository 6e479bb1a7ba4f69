package net.quasanor.prometheus.core_feature_objects.domain.entity

/**
 * A unit's last message; time and lastTimeInMove are epoch seconds.
 */
data class MessageShort(
    val time: Long,
    val position: Point,
    val speed: Int = 0,
    val bearing: Int = 0,
    val sats: Int = 0,
    val address: String?,
    val lastTimeInMove: Long = 0,
    val ignition: Boolean = false,
    val isLocValid: Boolean = true
)
