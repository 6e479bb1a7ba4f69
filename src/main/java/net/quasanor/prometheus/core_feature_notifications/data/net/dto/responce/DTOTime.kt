/*
 * Gson-mapped time value from a network response: a UTC number and a date string, with the nested
 * DtoDateTimeFormats object holding three preformatted strings.
 */
package net.quasanor.prometheus.core_feature_notifications.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DTOTime {
    data class DtoDateTime (
        @Expose
        @SerializedName("utc")
        var time: Long,
        @Expose
        @SerializedName("date")
        var date: String,
        @Expose
        @SerializedName("formated")
        var formated: DtoDateTimeFormats
    )

    data class DtoDateTimeFormats (
        @Expose
        @SerializedName("datetime")
        var datetime:String,
        @Expose
        @SerializedName("date-medium")
        var dateMedium: String,
        @Expose
        @SerializedName("time-s")
        var time: String
    )
}
