package net.quasanor.prometheus_mobile.app

/**
 * The app's fixed settings: timeouts, defaults for the preferences, marker colour bands and date
 * templates.
 */
class Config {
    companion object {
        /** Seconds the splash and sign-in wait for the first refresh of all data. */
        const val STARTT_LOAD_TIMEOUT = 20L

        const val FLAVOR_DEFAULT_TRACK_WIDTH = 5
        const val FLAVOR_DEFAULT_TRAFFIC_ON = false

        /** The unit icon used when a unit names none. */
        const val DEFAULT_MARKER = "map__car_type_sedan"

        /** Minutes since the last message up to which a unit counts as fresh, then as late. */
        const val MARKER_GREEN_COLOR_DELAY = 10
        const val MARKER_YELLOW_COLOR_DELAY = 60

        /** Seconds standing with the ignition on after which a unit is idling too long. */
        const val ING_OVERSPENDING_TIMEOUT_1 = 5 * 60
        const val ING_OVERSPENDING_TIMEOUT_2 = 15 * 60

        const val DEFAULT_TIME_TEMPLATE = "HH:mm"
        const val DEFAUL_DATE_TEMPLATE = "dd MMM yyyy"

        /** Degrees within which neighbouring track direction arrows join one cluster. */
        val TRACK_DIRECTION_CLUSTER_MAX_ANGLE = 30f

        /** Set when the user changes which units the map shows, so the map fits them once. */
        var unitCheckChanged = false
    }
}
