package net.quasanor.prometheus.core_feature_zone.domain.entity

/**
 * A zone with its area: a polygon of points within maxPoint and minPoint, or a circle of radius
 * metres around its one point.
 */
data class GeozoneFull(
    val zoneId: Long,
    val name: String?,
    val descr: String?,
    val radius: Double?,
    val points: List<Point>?,
    val maxPoint: Point?,
    val minPoint: Point?
)
