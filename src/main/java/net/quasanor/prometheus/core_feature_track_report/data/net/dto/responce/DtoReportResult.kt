/*
 * Holds the outcome of a report request: Gson fills statusCode, then statusText into status and
 * mongoReportId into reportId.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When Gson honours Expose, it skips unitId and dateString, so callers must set them.
 */
data class DtoReportResult (
        @Expose(serialize = false, deserialize = false)
        var unitId: Long,
        @Expose(serialize = false, deserialize = false)
        var dateString: String,
        @Expose
        @SerializedName("statusCode") var statusCode: Int,
        @Expose
        @SerializedName("statusText")var status: String,
        @Expose
        @SerializedName("mongoReportId") var reportId: String
)
