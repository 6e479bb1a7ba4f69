/*
 * Holds one history event; all fields except id and type are nullable.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use

data class HistoryEvent(
    val id: String,
    val type: String,
    var startTime: Long?,
    var position: Point?,
    var speed: String?,
    var icon : String?,
    var label: String?,
    var address: String?
) {
    /**
     * The type field is a String, not this enum.
     */
    enum class ItemType {
        overspeed, fueling, lost_connection
    }
}
