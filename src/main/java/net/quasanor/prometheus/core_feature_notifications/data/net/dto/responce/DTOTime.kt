package net.quasanor.prometheus.core_feature_notifications.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DTOTime {
    data class TC2 (
        @Expose
        @SerializedName("utc")
        var time: Long,
        @Expose
        @SerializedName("date")
        var date: String,
        @Expose
        @SerializedName("formated")
        var formated: TF2
    )

    data class TF2 (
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
