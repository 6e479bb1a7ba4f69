/*
 * Describes one segment of a trip report: its kind, time window, end points and addresses,
 * preformatted distance, duration and speed strings, and optional track points and events. Only
 * the two speed fields are var, so only they can change after construction.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use

import androidx.annotation.Keep

@Keep
data class TripInfo(
    val id: String,
    val reportId: String,
    val type: ItemType,
    val startTime: Long,
    val endTime: Long,
    val startPoint: Point?,
    val finishPoint: Point?,
    val addressStart: String?,
    val addressEnd: String?,
    val distance: String?,
    val duration: String?,
    var maxSpeed: String?,
    var averageSpeed: String?,
    val track: List<Point>? = null,
    val events: List<HistoryEvent>? = null
) {

    /**
     * Kind of segment. UNKNOWN covers anything that is not movement, stop or parking.
     */
    enum class ItemType {
        MOVEMENT,
        STOP,
        PARKING,
        UNKNOWN;
    }

    companion object {
        /**
         * Placeholder of kind PARKING with id "0", an empty reportId and zero times. Every
         * nullable field is null, including track and events through their defaults.
         */
        val STUB = TripInfo(
            "0",
            "",
            ItemType.PARKING,
            0L,
            0L,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }
}
