/*
 * Holds a route's optional distance and duration, plus optional track and bounding-box point
 * lists.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use

data class Route(
    val distance: Double?,
    val duration: Double?,
    val track: List<Point>? = null,
    val bbox: List<Point>? = null
)
