/*
 * Gson shape of one track message point: time, position, speed, heading and address.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key time_utc fills time; speed and address are nullable, and lat and lon arrive as
 * strings.
 */
data class DtoLmsg2(
    @Expose
    @SerializedName("time_utc")
    var time: Long,
    @Expose
    @SerializedName("speed")
    var speed: String?,
    @Expose
    @SerializedName("lat")
    var lat: String,
    @Expose
    @SerializedName("lon")
    var lon: String,
    @Expose
    @SerializedName("course")
    var course: Float,
    @Expose
    @SerializedName("address")
    var address: String?
)
