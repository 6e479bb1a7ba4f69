/*
 * Holds one timed position message; numeric fields default to zero, ignition to false and
 * isLocValid to true.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use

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
