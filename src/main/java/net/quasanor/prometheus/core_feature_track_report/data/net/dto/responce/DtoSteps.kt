/*
 * Maps one JSON step within a segment: distance, duration, an integer type, instruction text, name
 * and way_points.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Here way_points is a List of Long, unlike the Int array in DtoProperties.
 */
data class DtoSteps(
        @Expose
        @SerializedName("distance") var distance: Double,
        @Expose
        @SerializedName("duration") var duration: Double,
        @Expose
        @SerializedName("type") var type: Int,
        @Expose
        @SerializedName("instruction") var instruction: String,
        @Expose
        @SerializedName("name") var name: String,
        @Expose
        @SerializedName("way_points") var way_points: List<Long>
)
