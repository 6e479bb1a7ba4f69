package net.quasanor.prometheus.core_feature_track_report.data.db.entity

import androidx.room.Entity

/**
 * Trips reference reportId. Inserting a report whose reportId already exists replaces the stored
 * row.
 */
@Entity(
    tableName = "tripsReport",
    primaryKeys = ["reportId"]
)

data class DBTripReport(
    val reportId: String,
    val unitId: Long,
    val statusCode: Int,
    val dateString: String,
    val date: Long,
    var executeTimestamp: Long,
    var totalTrips: Int? = null,
    var totalDistance: String? = null,
    var moveTime: Long? = null,
    var parkTime: Long? = null
)
