/*
 * Gson-mapped duration: raw seconds from "sec" plus a ready-to-show text from "formated".
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DtoDuration (
    @Expose
    @SerializedName("sec")
    var timeSec: Long,
    @Expose
    @SerializedName("formated")
    var formated: String
)
