/*
 * Carries a numeric error code alongside the message of an unchecked exception, with the known
 * codes kept as constants in the companion object; callers throw it and read errorCode to choose a
 * reaction.
 */
package net.quasanor.prometheus_mobile.ui.common

class AppException(errorCode: Int, message: String) : RuntimeException(message) {

    companion object {

        const val EMPTY_CREDENTIALS = 0
        
        const val INTERVAL_NOT_SELECTED = 1

        const val WRONG_INTERVAL_EDGE = 2

        const val MAX_INTERVAL_EDGE = 3

        const val OBJECT_NOT_SELECTED = 10

        const val ZONE_NOT_SELECTED = 11

        const val DRIVER_NOT_SELECTED = 12

        const val EMPTY_ZONE_NAME = 50

        const val TOO_SMALL_ZONE_RADIUS = 51

        const val CENTER_OF_ZONE_NOT_SELECTED = 52

        const val TRACK_COLOR_PARAMS = 53

        const val EMPTY_UNIT_NAME = 55

        const val EMPTY_UNIT_IMEI = 56

        const val EMPTY_COMMAND = 59

        const val EMPTY_UNIT_TYPE = 58

        const val ZERO_VALUE = 111

        const val LOCATION_ROUTE = 211

    }

    /**
     * Starts as the constructor argument; the setter only stores the value, so any Int is
     * accepted, not just the listed constants.
     */
    var errorCode: Int = errorCode
        set(value) {
            field = value
        }

}
