package net.quasanor.prometheus_mobile.app

import com.chibatching.kotpref.KotprefModel
import net.quasanor.prometheus_mobile.R

@Suppress("MemberVisibilityCanBePrivate")
object UIPrefs : KotprefModel() {

    var nmType: Int by intPrefVar(-1, "night_mode")
    var mapType: String by stringPrefVar("google_standard", "map_type")
    /**
     * The default is the first entry of track_color_values, read through the context when this
     * object is first initialised.
     */
    var trackColor: Int by intPrefVar(context.resources.getIntArray(R.array.track_color_values)[0], "track_color")
    var trackWidth: Int by intPrefVar(Config.FLAVOR_DEFAULT_TRACK_WIDTH, "track_width")
    /**
     * With no explicit key, Kotpref stores this under the property name, so renaming it or the
     * keyless properties below loses saved values.
     */
    var trafficSwitch: Boolean by booleanPrefVar(Config.FLAVOR_DEFAULT_TRAFFIC_ON)
    var trackDirection: Boolean by booleanPrefVar(true)
    var singleMode: Boolean by booleanPrefVar(true)
    var drivingQualitySpeed : Int by intPrefVar(97, "max_speed")
    var mapLastZoomLevel : Float by floatPrefVar(-1.0f, "map_last_zoom")
    var mapLastPositionLong : Float by floatPrefVar(0.0f, "map_last_long")
    var mapLastPositionLat : Float by floatPrefVar(0.0f, "map_last_lat")
    var showMyPosition : Boolean by booleanPrefVar(true, "show_my_pos")
    var showGeofencies : Boolean by booleanPrefVar(false)
    var showPois : Boolean by booleanPrefVar(false)
    var displayGroup: Boolean by booleanPrefVar(false)
    var followForUnit : Long by longPrefVar(-1L)
}
