/*
 * Turns stored report and trip rows into domain objects for display. A Track takes its totals from
 * the report row and its events from the trip rows, mapped one by one and sorted by start time.
 * Each trip's type string, "lat;lon" position strings and JSON path and event columns are decoded
 * by the helper methods. All methods are static and keep no state, so they can be called in any
 * order.
 */
package net.quasanor.prometheus.core_feature_track_report.data.mappers

import net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTrip
import net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTripReport
import net.quasanor.prometheus.core_feature_track_report.data.net.Api
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.HistoryEvent
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Track
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.TripInfo
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.TripReport

import org.slf4j.LoggerFactory

class DB_Entity_Mapper {
    companion object{

        private val logger = LoggerFactory.getLogger(DB_Entity_Mapper::class.java)

        @JvmStatic
        fun map(
            reportData: DBTripReport,
            tripsData: List<DBTrip>
        ): Track {
            return Track().also {
                // The inner `it` is each mapped TripInfo, so the order of tripsData does not
                // matter and the events come out ordered by startTime.
                it.eventsList = map(tripsData).sortedBy { it.startTime }
                it.date = reportData.date
                it.dateString = reportData.dateString
                // Missing totals become placeholders: "--" for distance and -1L for the two times,
                // so readers must treat -1 as "unknown" rather than zero.
                it.totalDistance = reportData.totalDistance ?: "--"
                it.moveTime = reportData.moveTime ?: -1L
                it.parkTime = reportData.parkTime ?: -1L
            }
        }

        @JvmStatic
        fun map(
             source: DBTripReport
        ): TripReport {
            return TripReport(
                source.unitId,
                source.reportId,
                mapReportStatus(source.statusCode),
                source.date,
                source.dateString
            )
        }

        @JvmStatic
        fun mapReportStatus(
            source: Int
        ): TripReport.Status {
            // Codes 1 to 3 are the only recognised values; any other code, including 0, gives
            // Unknown. DTO_DB_Mapper stores 2 when it fills in a full report, which reads back
            // here as Completed.
            return when (source){
                1 -> TripReport.Status.Processing
                2 -> TripReport.Status.Completed
                3 -> TripReport.Status.Failed
                else -> {
                    TripReport.Status.Unknown
                }
            }
        }

        @JvmStatic
        fun map(
            units: List<DBTrip>?
        ): List<TripInfo> {
            val out = arrayListOf<TripInfo>()
            // A null list gives an empty result instead of an error.
            units?.forEach {
                out.add(map(it))
            }
            return out
        }
        @JvmStatic
        fun map(
            source: DBTrip
        ): TripInfo {
            return TripInfo(
                source.id,
                source.reportId,
                mapTripType(source.typeChron),
                source.timeStart,
                source.timeEnd,
                mapStaticPosition(source.startPoint),
                mapStaticPosition(source.finishPoint),
                source.startAddress,
                source.finishAddress,
                source.distance,
                source.duration,
                source.maxSpeed,
                source.averageSpeed,
                mapTripPath(source.trackJson),
                mapTripEvent(source.eventsJson)
            )
        }

        @JvmStatic
        fun mapTripType(
            source: String
        ): TripInfo.ItemType {
            // Matching is exact and case-sensitive, and "driving" becomes MOVEMENT; any other
            // spelling, such as "Driving", falls to UNKNOWN.
            return when (source){
                "parking" -> TripInfo.ItemType.PARKING
                "stop" -> TripInfo.ItemType.STOP
                "driving" -> TripInfo.ItemType.MOVEMENT
                else -> TripInfo.ItemType.UNKNOWN
            }
        }

        // Parses a "lat;lon" string into a point
        @JvmStatic
        fun mapStaticPosition(
            source: String?
        ): Point? {
            val pos = source?.split(";")
            return if (pos?.size == 2) {
                Point(
                    0L,
                    pos[0].toDouble(),
                    pos[1].toDouble(),
                    null,
                    null,
                    null
                )
            } else {
                null
            }
        }

        @JvmStatic
        fun mapTripEvent(
            source: String?
        ): List<HistoryEvent> {
            // Null or empty text gives an empty list. Anything else must be a JSON array, which
            // DTO_DB_Mapper writes with Gson.
            return if (source == null || source.isEmpty()) {
                arrayListOf()
            }else {
                Api.gson.fromJson(source, Array<HistoryEvent>::class.java).asList()
            }
        }
        @JvmStatic
        fun mapTripPath(
            source: String?
        ): List<Point> {
            return if (source == null || source.isEmpty()) {
                arrayListOf()
            }else {
                Api.gson.fromJson(source, Array<Point>::class.java)
                    .asList()
            }
        }
    }
}
