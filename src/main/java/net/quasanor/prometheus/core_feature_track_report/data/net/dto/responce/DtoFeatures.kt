/*
 * Gson shape of one feature entry, holding its type tag, bounding box, properties and geometry.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because bbox is an array, data-class equality compares it by reference, not by contents.
 */
data class DtoFeatures(
    @Expose
    @SerializedName("type")
    var type: String,
    @Expose
    @SerializedName("bbox")
    var bbox: Array<Double>,
    @Expose
    @SerializedName("properties")
    var properties: DtoProperties,
    @Expose
    @SerializedName("geometry")
    var geometry: DtoGeometry
)
