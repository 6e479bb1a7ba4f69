/*
 * Gson maps segments, summary and way_points into these route properties.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The generated equals compares the wayPoints array by reference, not by contents.
 */
data class DtoProperties (
        @Expose
        @SerializedName("segments") var segments : List<DtoSegment>,
        @Expose
        @SerializedName("summary") var summary : DtoSummary,
        @Expose
        @SerializedName("way_points") var wayPoints : Array<Int>
)
