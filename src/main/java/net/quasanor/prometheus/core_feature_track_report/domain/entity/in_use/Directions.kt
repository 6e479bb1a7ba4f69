/*
 * Pairs a Route list with an optional bbox Point list, null by default.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use

data class Directions(val routs: List<Route>, val bbox: List<Point>? = null)
