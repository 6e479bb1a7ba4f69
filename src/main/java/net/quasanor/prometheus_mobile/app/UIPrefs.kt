/*
 * Exposes UI settings as properties persisted through Kotpref in shared preferences, keyed by the
 * given string or else by the property name.
 */
package net.quasanor.prometheus_mobile.app

import com.chibatching.kotpref.KotprefModel
import net.quasanor.prometheus_mobile.R

@Suppress("MemberVisibilityCanBePrivate")
object UIPrefs : KotprefModel() {

    var nmType: Int by intPref(-1, "night_mode")
    var mapType: String by stringPref("google_standard", "map_type")
    /**
     * The default is the first entry of the track_color_values resource array, so Kotpref must be
     * initialised with a context before this is first read.
     */
    var trackColor: Int by intPref(context.resources.getIntArray(R.array.track_color_values)[0], "track_color")
    var trackWidth: Int by intPref(Config.FLAVOR_DEFAULT_TRACK_WIDTH, "track_width")
    var trafficSwitch: Boolean by booleanPref(Config.FLAVOR_DEFAULT_TRAFFIC_ON)
    var trackDirection: Boolean by booleanPref(true)
    var singleMode: Boolean by booleanPref(true)
    var drivingQualitySpeed : Int by intPref(97, "max_speed")
    var mapLastZoomLevel : Float by floatPref(-1.0f, "map_last_zoom")
    /**
     * Coordinates are kept as Float, so precision beyond about seven significant digits is lost.
     */
    var mapLastPositionLong : Float by floatPref(0.0f, "map_last_long")
    var mapLastPositionLat : Float by floatPref(0.0f, "map_last_lat")
    var showMyPosition : Boolean by booleanPref(true, "show_my_pos")
    var showGeofencies : Boolean by booleanPref(false)
    var showPois : Boolean by booleanPref(false)
    var displayGroup: Boolean by booleanPref(false)
    var followForUnit : Long by longPref(-1L)
}
