/*
 * Holds one segment of a track report: its kind, start and end times, text-valued figures and
 * optional point list.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.entity

import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point

data class TrackEvent(
    val id: Long,
    val type: ItemType,
    var startTime: Long,
    var endTime: Long,
    var duration: String,
    var mileage: String,
    var maxSpeed: String,
    var track: List<Point>?,
    var address: String = "",
    var startPointIndex: Int,
    var endPointIndex: Int
) {
    /**
     * Three kinds: movement, parking or stop.
     */
    enum class ItemType {
        MOVEMENT, PARKING, STOP
    }
}
