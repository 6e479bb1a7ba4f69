/*
 * One day of a track: fixed id and time span, plus mutable statistics and event ids defaulting to
 * null.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.entity

data class TrackDay(
    val id: Long,
    val startTime: Long,
    val endTime: Long,
    var mileage: Float? = null,
    var timeInMove: Long? = null,
    var timeParked: Long? = null,
    var maxSpeed: Float? = null,
    var eventFirstId:Long? = null,
    var eventLastId:Long? = null
)
