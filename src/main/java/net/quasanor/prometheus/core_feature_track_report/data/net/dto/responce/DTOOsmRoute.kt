/*
 * Gson binding for a route response shaped like a GeoJSON FeatureCollection.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As in GeoJSON, bbox is a flat list of numbers.
 */
data class DTOOsmRoute (
    @SerializedName("type")
    @Expose
    var type: String,
    @SerializedName("features")
    @Expose
    var features: List<DtoFeatures>,
    @SerializedName("bbox")
    @Expose
    var bbox: List<Double>
)
