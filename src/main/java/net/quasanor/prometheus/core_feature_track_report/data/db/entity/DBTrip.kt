/*
 * Room row for one trip, keyed by id together with reportId, so the same id may recur under
 * different reports.
 */
package net.quasanor.prometheus.core_feature_track_report.data.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Deleting or changing a report's reportId cascades to its trips. The reportId index keeps these
 * cascades and per-report queries from scanning the table.
 */
@Entity(
    tableName = "trips",
    primaryKeys = ["id", "reportId"],
    foreignKeys = [ForeignKey(
        entity = DBTripReport::class,
        parentColumns = ["reportId"],
        childColumns = ["reportId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["reportId"])]
)

data class DBTrip(
    var id: String,
    var reportId: String,
    var type: String,
    var typeChron: String,
    val timeStart: Long,
    val timeEnd: Long,
    val duration: String?,
    val distance: String?,
    var maxSpeed: String?,
    var averageSpeed: String?,
    val startPoint: String?,
    val finishPoint: String?,
    val startAddress: String?,
    val finishAddress: String?,
    var eventsJson: String?,
    var trackJson: String?
)
