/*
 * Immutable profile value. The mile and mph flags default to false and the temperature unit to C,
 * so every other field must be passed, including the nullable ones.
 */
package net.quasanor.prometheus.core_feature_login.domain.entity

data class User(
        val id: Long,
        val name: String?,
        val phone: String?,
        val mail: String?,
        val balance: String?,
        val distanceUnitsMile: Boolean = false,
        val speedUnitsMph: Boolean = false,
        val temperatureUnit: TemperatureUnit = TemperatureUnit.C,
        val timeTemplate: String,
        val dateTemplate: String,
        val videoTimeLimit: Int,
        val trackPathColorSettings: List<TrackColorRange>?
) {

    companion object {
        /**
         * Not used as the default of videoTimeLimit, which callers must still pass.
         */
        val DEFAULT_VIDEO_TIME = 60
    }
}
