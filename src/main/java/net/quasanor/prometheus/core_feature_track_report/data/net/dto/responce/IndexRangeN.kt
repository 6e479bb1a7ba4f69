/*
 * Holds an integer range that Gson reads from the JSON keys first and last.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IndexRangeN (
        @Expose
        @SerializedName("first") var first: Int,
        @Expose
        @SerializedName("last") var last: Int
)
