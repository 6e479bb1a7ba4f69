/*
 * Builds database rows for a trip report from the server response. Raw messages become coloured
 * points, and messages with missing or zero coordinates are dropped. Each chronology entry then
 * gets a track cut from those points by its time window, plus the events that fall in the same
 * window, and mapEvent turns both into a DBTrip with JSON columns. Moving and parking totals are
 * summed from the resulting trips into a report row with status 2. mapShort builds a report row
 * from a result summary without any totals.
 */
package net.quasanor.prometheus.core_feature_track_report.data.mappers

import android.graphics.Color

import com.google.gson.Gson

import net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTrip
import net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTripReport
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DTOChronologyEventN
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DTOEventN
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DTOMessageIndexesN
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DTOReport
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DtoLmsg2
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DtoReportResult
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.HistoryEvent
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point

import org.slf4j.LoggerFactory

class DTO_DB_Mapper {

    companion object{
        private val logger = LoggerFactory.getLogger(DTO_DB_Mapper::class.java)

        @JvmStatic
        private fun map(
            source: DtoLmsg2?,
            color: Int?
        ): Point? {
            // The `return` inside let leaves the whole function. A latitude or longitude that is
            // unparseable or exactly 0.0 gives null; for example lat "0" with lon "37.6" is
            // dropped.
            return source?.let {
                val t = it.time
                val lat = it.lat.toDoubleOrNull()
                val lon = it.lon.toDoubleOrNull()

                return if (lat == null || lat == 0.0 || lon == null || lon == 0.0) {
                    null
                } else {
                    Point(
                        t,
                        lat,
                        lon,
                        null,
                        it.speed,
                        color
                    )
                }
            }
        }

        @JvmStatic
        fun mapShort(
            source: DtoReportResult,
            timeStart: Long,
            executeTimestamp: Long
        ): DBTripReport {
            return DBTripReport(
                source.reportId,
                source.unitId,
                source.statusCode,
                source.dateString,
                timeStart,
                executeTimestamp
            )
        }

        @JvmStatic
        fun map(
            source: DTOReport,
            report: DBTripReport
        ): Pair<DBTripReport, List<DBTrip>> {

            // Only the first trackObjects entry supplies colour segments; an empty list passes
            // null, so every point gets the default colour.
            val data = mapEvents(
                report.reportId,
                source.movingChronology,
                source.msgs,
                source.events,
                source.trackObjects.firstOrNull()
            )

            // The totals come from the mapped trips, not from any total in the response.
            val moveTime = calcMoveTime(data)
            val parkTime = calcParkTime(data)


            // The trip count is the number of chronology entries. Status is set to 2, which
            // DB_Entity_Mapper reads as Completed.
            val dbReport = DBTripReport(
                report.reportId,
                source.unitId,
                2,
                source.dateString,
                report.date,
                report.executeTimestamp,
                source.movingChronology.size,
                source.distance,
                moveTime,
                parkTime
            )
            return Pair(dbReport, data)
        }

        @JvmStatic
        fun calcMoveTime(source: List<DBTrip>): Long{
            var out = 0L
            source.forEach {
                // The comparison ignores case. calcParkTime counts exactly the entries skipped
                // here, so the two sums together cover every trip. For example, driving 1000..4000
                // plus parking 4000..6000 gives a move time of 3000 and a park time of 2000.
                if (it.typeChron.equals("driving", true)){
                    out += it.timeEnd - it.timeStart
                }
            }
            return out
        }

        @JvmStatic
        fun calcParkTime(source: List<DBTrip>): Long{
            var out = 0L
            source.forEach {
                if (!it.typeChron.equals("driving", true)){
                    out += it.timeEnd - it.timeStart
                }
            }
            return out
        }
        @JvmStatic
        fun mapEvents(
            reportId: String,
            source: List<DTOChronologyEventN>,
            msgs: List<DtoLmsg2>,
            eventsList: List<DTOEventN>,
            pathSegments: DTOMessageIndexesN?
        ): List<DBTrip> {
            val out = ArrayList<DBTrip>(source.size)

            val positions = ArrayList<Point>(msgs.size)

            // `i` is the index into msgs, not into positions, so segment ranges are matched
            // against raw message indices even when earlier messages were dropped.
            for (i in 0..(msgs.size - 1)){
                val item = msgs[i]
                // Index of the first path segment containing this message, -1 if none
                val color: Int? = pathSegments?.ranges?.indexOfFirst {
                    // The range end is exclusive: a range with first 0 and last 5 colours messages
                    // 0 to 4. The stored colour has no '#', so one is prepended. Color.parseColor
                    // throws IllegalArgumentException if the text is not a valid colour.
                    it.first <= i && i < it.last
                }
                map(
                    item, Color.parseColor(
                        if (color != null && color >= 0) {
                            "#${pathSegments!!.details[color].color}"
                        } else {
                            "#29F499"
                        }
                    )
                )?.also {
                    // Only non-null points are added, so indices in positions can run behind
                    // indices in msgs.
                    positions.add(it)
                }
            }

            source.forEach {
                val timeStart = it.timeStart.time
                val timeFinish = it.timeEnd.time

                // Driving trips cut their path out of the message positions; other types, and
                // driving trips with no position in their window, get a fixed two-point track
                // timed at start and finish.
                val track: List<Point> = (if (it.type == "driving"){
                    // startPos is the first position with time in [timeStart, timeFinish).
                    // `return@run` leaves the inner run, which stops the forEach at the first
                    // match.
                    var startPos = -1
                    run {
                        positions.withIndex().run {
                            forEach {
                                if (timeStart <= it.value.time && it.value.time < timeFinish) {
                                    startPos = it.index
                                    return@run
                                }
                            }
                        }
                    }
                    // Scanning backwards, endPos is the last position with time in (timeStart,
                    // timeFinish]. After previous(), nextIndex() is that element's own index.
                    var endPos = -1
                    run {
                        positions.listIterator(positions.size).run {
                            while (hasPrevious()) {
                                val value = previous()
                                if (timeStart < value.time && value.time <= timeFinish) {
                                    endPos = nextIndex()
                                    return@run
                                }
                            }
                        }
                    }

                    // Example: position times [100, 200, 300, 400] with a window of 150..350 give
                    // startPos 1 and endPos 2, so the track is 200 and 300. If only one end
                    // matches, the slice runs to the list's start or end instead; times [100, 350]
                    // with the same window give endPos 1 and a track of both points.
                    if (startPos >= 0 && endPos >= 0) {
                        positions.subList(startPos, endPos + 1)
                    } else if (startPos < 0 && endPos >= 0){
                        positions.subList(0, endPos + 1)
                    } else if (startPos >= 0 && endPos < 0) {
                        positions.subList(startPos, positions.size)
                    }else {
                        null
                    }
                } else null) ?: arrayListOf<Point>().also { list ->
                        list.add(
                            Point(
                                timeStart,
                                it.coordStart[0],
                                it.coordStart[1],
                                null,
                                null,
                                null
                            )
                        )
                        list.add(
                            Point(
                                timeFinish,
                                it.coordStart[0],
                                it.coordStart[1],
                                null,
                                null,
                                null
                            )
                        )
                    }

                // The event window is half-open, so an event exactly at timeFinish is left to the
                // trip that starts then.
                val trackEvents = ArrayList<DTOEventN>()
                eventsList.forEach {event ->
                    if (timeStart <= event.time.time && event.time.time < timeFinish){
                        trackEvents.add(event)
                    }
                }
                // Trips keep the order of the chronology list.
                out.add(
                    mapEvent(
                        reportId,
                        it,
                        track,
                        trackEvents
                    )
                )
            }
            return out
        }

        @JvmStatic
        fun mapEvent(
            reportId: String,
            source: DTOChronologyEventN,
            track: List<Point>,
            eventsList: List<DTOEventN>
        ): DBTrip {

            // The first and last track points are written as "lat;lon", the form
            // DB_Entity_Mapper.mapStaticPosition parses back.
            val startPoint = track.first()
            val endPoint = track.last()
            return DBTrip(
                source.id,
                reportId,
                source.type,
                source.type,
                source.timeStart.time,
                source.timeEnd.time,
                source.duration.formated,
                source.mileage,
                source.speedMax,
                source.speedAvg,
                "${startPoint.lat};${startPoint.lon}",
                "${endPoint.lat};${endPoint.lon}",
                source.addressStart,
                source.addressEnd,
                map(eventsList),
                Gson().toJson(track)
            )
        }

        /**
         * Serializes events as a JSON array of HistoryEvent, which DB_Entity_Mapper.mapTripEvent
         * reads back. Spaces in subtype become underscores, for example "speed limit" becomes
         * "speed_limit". Each event's point takes its time from the event and its latitude and
         * longitude from coords[0] and coords[1].
         */
        @JvmStatic
        fun map(
            source: List<DTOEventN>
        ): String {
            val out = ArrayList<HistoryEvent>(source.size)
            source.forEach {
                val pos = it.coords
                out.add(
                    HistoryEvent(
                        it.id,
                        it.subtype.replace(" ", "_"),
                        it.time.time,
                        Point(
                            it.time.time,
                            pos[0],
                            pos[1],
                            null,
                            null,
                            null
                        ),
                        null,
                        it.icon,
                        it.message,
                        it.address
                    )

                )
            }
            return Gson().toJson(out)
        }
    }
}
