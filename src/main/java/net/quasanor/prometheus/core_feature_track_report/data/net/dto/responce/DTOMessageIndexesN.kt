/*
 * Gson binding for a response that pairs a current value with track index ranges and per-track
 * entries.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "trackMessageIndexes" and "tracks" are renamed here to ranges and details.
 */
data class DTOMessageIndexesN (
    @SerializedName("current")
    @Expose
    var current: Long,
    @SerializedName("trackMessageIndexes")
    @Expose
    var ranges: List<IndexRangeN>,
    @SerializedName("tracks")
    @Expose
    var details: List<ColorWrapperN>
)
