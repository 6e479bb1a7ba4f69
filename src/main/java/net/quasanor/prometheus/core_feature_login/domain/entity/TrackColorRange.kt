/*
 * Maps a speed range to a color; Gson reads them from the JSON keys from, to and color.
 */
package net.quasanor.prometheus.core_feature_login.domain.entity

import com.google.gson.annotations.SerializedName

data class TrackColorRange(
    @SerializedName("from")
    val minSpeed: Float,
    @SerializedName("to")
    val maxSpeed: Float,
    @SerializedName("color")
    val color: Int
)
