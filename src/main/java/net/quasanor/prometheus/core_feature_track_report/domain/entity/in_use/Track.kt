/*
 * Holds a trip report for one date: the date, a preformatted date string, the ordered trip
 * segments and summary park, move and distance values. The companion object provides STUB, a
 * ready-made Track. STUB has three back-to-back segments (movement, stop, movement), each 3100
 * seconds long, starting one day before the companion is initialized. Sample events are attached
 * to the first two segments. The companion also holds constant JSON strings of point records.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use

import androidx.annotation.Keep

@Keep
class Track {

    var date: Long = 0L
    var dateString: String? = null
    /**
     * Typed as List but defaults to a new mutable list for each instance. STUB replaces it with
     * its own list of three segments.
     */
    var eventsList: List<TripInfo> = mutableListOf()
    /**
     * parkTime, moveTime and totalDistance start at fixed sample values. Every new Track gets
     * them, not only STUB, until a caller overwrites them.
     */
    var parkTime = 1231L
    var moveTime = 5123L
    var totalDistance = "123.0 km"

    companion object {

        /**
         * Built once when the companion is initialized and shared by all callers. Track's fields
         * are var, so a change made through STUB is seen by every other user of it.
         */
        val STUB: Track =
            Track().apply {

                val track = mutableListOf<TripInfo>()
                val history = mutableListOf<HistoryEvent>()
                val history2 = mutableListOf<HistoryEvent>()
                // Unix time in seconds, one day ago. Milliseconds are divided by 1000, then 86400
                // is subtracted. For example, 1,700,000,000,000 ms gives 1,700,000,000 s and a
                // startTime of 1,699,913,600.
                val startTime = System.currentTimeMillis() / 1000 - 24 * 60 * 60
                // One Point instance is reused as the position of every stub event and as the
                // start and finish of every stub segment.
                var point = Point(
                    startTime,
                    -9.462602,
                    147.159895,
                    null,
                    null,
                    0xFF00FF,
                )

                // Two overspeed events, at now minus 3600 s and now minus 1800 s. Both are in
                // seconds, like startTime, and each reads the clock again. This list is attached
                // to the STOP segment.
                history.add(
                    HistoryEvent(
                        id = "0",
                        type = "overspeed",
                        startTime = System.currentTimeMillis() / 1000 - 60 * 60,
                        position = point,
                        speed = "12 km/h",
                        icon = "refill",
                        label = "Over Speed",
                        address = "Address Very long"
                    )
                )
                history.add(
                    HistoryEvent(
                        id = "1",
                        type = "overspeed",
                        startTime = System.currentTimeMillis() / 1000 - 30 * 60,
                        position = point,
                        speed = "18 km/h",
                        icon = "overspeed",
                        label = "Over Speed 2",
                        address = "Address Very long"
                    )
                )
                // A single fueling event at now minus 600 s with no speed. It is attached to the
                // first MOVEMENT segment.
                history2.add(
                    HistoryEvent(
                        id = "2",
                        type = "fueling",
                        startTime = System.currentTimeMillis() / 1000 - 10 * 60,
                        position = point,
                        speed = null,
                        icon = "low_battery",
                        label = "fueling",
                        address = "Address Very long"
                    )
                )
                // Segments are contiguous: each ends where the next begins, at startTime plus
                // 3100, 6200 and 9300 seconds. With startTime 1,699,913,600, the last segment ends
                // at 1,699,922,900.
                track.add(
                    TripInfo(
                        "0",
                        "qwe1231",
                        TripInfo.ItemType.MOVEMENT,
                        startTime,
                        startTime + 3100,
                        point,
                        point,
                        "New York",
                        "New York",
                        "120 m",
                        "00:34",
                        "20 km/h",
                        "20 km/h",
                        track = mutableListOf(),
                        events = history2
                    )
                )
                track.add(
                    TripInfo(
                        "1",
                        "qwe1232",
                        TripInfo.ItemType.STOP,
                        startTime + 3100,
                        startTime + 2 * 3100,
                        point,
                        point,
                        "New York",
                        "New York",
                        "120 m",
                        "00:34",
                        "20 km/h",
                        "20 km/h",
                        track = mutableListOf(),
                        events = history
                    )
                )
                // The third segment omits events, so its events field keeps the constructor
                // default of null rather than an empty list.
                track.add(
                    TripInfo(
                        "2",
                        "qwe123",
                        TripInfo.ItemType.MOVEMENT,
                        startTime + 2 * 3100,
                        startTime + 3 * 3100,
                        point,
                        point,
                        "New York",
                        "New York",
                        "120 m",
                        "00:34",
                        "20 km/h",
                        "20 km/h",
                        track = mutableListOf(),
                    )
                )
                // Replaces the default eventsList with the three segments, in ascending startTime
                // order.
                eventsList = track
            }

        const val stubEv1 = ""
        /**
         * Each stubPath constant is a JSON array of newline-separated objects with lat, lon, speed
         * and color keys.
         */
        const val stubPath1 =
            "[{\"lat\":-9.4427369999999993,\"lon\":147.187287, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4427699999999994,\"lon\":147.18732800000001, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4428570000000001,\"lon\":147.18740299999999, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4429069999999999,\"lon\":147.18741499999999, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.442952,\"lon\":147.18740299999999, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4429879999999997,\"lon\":147.18736699999999, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4430130000000005,\"lon\":147.18731700000001, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4430549999999993,\"lon\":147.187152, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4432179999999999,\"lon\":147.186612, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4435350000000007,\"lon\":147.18567999999999, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.443835,\"lon\":147.18472800000001, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4439919999999997,\"lon\":147.18423799999999, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4441849999999992,\"lon\":147.183515, \"speed\":23.2,\"color\":61233}]"
        const val stubPath2 =
            "[{\"lat\":-9.4442529999999998,\"lon\":147.18331499999999, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4442979999999999,\"lon\":147.18317300000001, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4444130000000008,\"lon\":147.18288200000001, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4444470000000003,\"lon\":147.18285299999999, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4444879999999998,\"lon\":147.18283500000001, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4445370000000004,\"lon\":147.18283299999999, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4446449999999995,\"lon\":147.182863, \"speed\":23.2,\"color\":61233}]"
        const val stubPath3 =
            "[{\"lat\":-9.4453999999999994,\"lon\":147.18316200000001, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4454949999999993,\"lon\":147.18323000000001, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4455249999999999,\"lon\":147.18324200000001, \"speed\":23.2,\"color\":61233}\n,{\"lat\":-9.4455500000000008,\"lon\":147.18326200000001, \"speed\":23.2,\"color\":61233}]"
    }
}
