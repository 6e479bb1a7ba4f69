/*
 * Wraps a single colour string, which Gson reads and writes under the key "color".
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class  ColorWrapperN(
    @Expose @SerializedName("color") var color: String
)
