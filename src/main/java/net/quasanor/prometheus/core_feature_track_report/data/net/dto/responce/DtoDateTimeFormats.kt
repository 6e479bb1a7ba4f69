/*
 * Gson-mapped holder for three date and time format strings, read from the JSON keys "datetime",
 * "date-medium" and "time-s".
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DtoDateTimeFormats  (
    @Expose
    @SerializedName("datetime")
    var datetime: String,
    @Expose
    @SerializedName("date-medium")
    var dateMedium: String,

    @Expose
    @SerializedName("time-s")
    var time:String
)
