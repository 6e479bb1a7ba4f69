/*
 * Holds three JSON texts for object 1 that fit together: a driving interval, the parking interval
 * that follows it, and the track messages of the drive. Times are utc seconds and agree across all
 * three texts.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net

/**
 * Bundled report data that Api parses instead of calling the server when BuildConfig.STUB is set:
 * one trip followed by one parking, and the track messages of that trip.
 */
object STUB {
    /**
     * A shared formatted-time object with empty fields, spliced into every time_start and time_end
     * through string templates.
     */
    private const val T = "\"formated\":{\"datetime\":\"\",\"date-medium\":\"\",\"time-s\":\"\"}"

    /**
     * The drive lasts 1700000600 − 1700000000 = 600 s, matching duration.sec 600, and ends at
     * coord_end.
     */
    const val TRIPS =
        "[{\"id\":\"1\",\"object_id\":1,\"coord_start\":[-9.442737,147.187287],\"coord_end\":[-9.444645,147.182863]," +
                "\"address_start\":\"\",\"address_end\":\"\",\"time_start\":{\"utc\":1700000000,\"date\":\"\",$T}," +
                "\"time_end\":{\"utc\":1700000600,\"date\":\"\",$T},\"duration\":{\"sec\":600,\"formated\":\"00:10\"}," +
                "\"type\":\"driving\",\"mileage\":\"0.60\",\"speed_avg\":\"4\",\"speed_max\":\"23\"}]"

    /**
     * The parking starts where and when the drive ends, keeps the same start and end coordinates,
     * and lasts 3600 s.
     */
    const val PARKING =
        "[{\"id\":\"2\",\"object_id\":1,\"coord_start\":[-9.444645,147.182863],\"coord_end\":[-9.444645,147.182863]," +
                "\"address_start\":\"\",\"address_end\":\"\",\"time_start\":{\"utc\":1700000600,\"date\":\"\",$T}," +
                "\"time_end\":{\"utc\":1700004200,\"date\":\"\",$T},\"duration\":{\"sec\":3600,\"formated\":\"01:00\"}," +
                "\"type\":\"parking\",\"mileage\":\"0\",\"speed_avg\":\"0\",\"speed_max\":\"0\"}]"

    /**
     * timeFrom and timeTo span both intervals. The three messages, 300 s apart, start at the
     * drive's coord_start and end at its coord_end.
     */
    const val ROUTE =
        "{\"unit_id\":1,\"distance\":\"0.60\",\"timeFrom\":1700000000,\"timeTo\":1700004200,\"maxSpeed\":\"23\"," +
                "\"trackObjects\":[{\"current\":0,\"trackMessageIndexes\":[{\"first\":0,\"last\":3}],\"tracks\":[{\"color\":\"29F499\"}]}]," +
                "\"msgs\":[{\"time_utc\":1700000000,\"speed\":\"20\",\"lat\":\"-9.442737\",\"lon\":\"147.187287\",\"course\":0}," +
                "{\"time_utc\":1700000300,\"speed\":\"23\",\"lat\":\"-9.443835\",\"lon\":\"147.184728\",\"course\":0}," +
                "{\"time_utc\":1700000600,\"speed\":\"0\",\"lat\":\"-9.444645\",\"lon\":\"147.182863\",\"course\":0}]}"
}
