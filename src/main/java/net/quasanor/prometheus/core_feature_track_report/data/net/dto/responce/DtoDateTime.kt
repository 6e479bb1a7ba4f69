/*
 * Holds a timestamp parsed by Gson: the JSON key utc fills time, alongside a date string and a
 * nested formated object.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DtoDateTime (
        @Expose
        @SerializedName("utc") var time: Long,
        @Expose
        @SerializedName("date") var date: String,
        @Expose
        @SerializedName("formated") var formated: DtoDateTimeFormats
)
