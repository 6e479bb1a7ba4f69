/*
 * Gson shape of a feature geometry, holding its type tag and coordinate list.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each coordinate is a Double array, so equality compares coordinates by reference.
 */
data class DtoGeometry(
    @Expose
    @SerializedName("coordinates")
    var coordinates: List<Array<Double>>,
    @Expose
    @SerializedName("type")
    var type: String
)
