/*
 * The profile's unit and format settings as Gson reads them. A key missing from the JSON leaves
 * its field null.
 */
package net.quasanor.prometheus.core_feature_login.data.net.dto.responce

import com.google.gson.annotations.SerializedName

data class DtoUserSettings(
    @SerializedName("speed_units") val speedUnits: String?,
    @SerializedName("distance_units") val distanceUnits: String?,
    @SerializedName("temperature_units") val temperatureUnits: String?,
    @SerializedName("time") val time: String?,
    @SerializedName("date") val date: String?
)
