/*
 * One timed point; every field except time is nullable.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use

data class Point(
    val time: Long,
    val lat: Double?,
    val lon: Double?,
    val alt: Double?,
    val speed: String?,
    val color: Int?
)
