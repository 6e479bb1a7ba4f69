/*
 * Gson response shape for one unit's route over a time span, with its messages and the track index
 * objects that go with them.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * timeFrom and timeTo arrive as Long numbers, but distance and maxSpeed stay strings that callers
 * must parse themselves.
 */
data class DTORouteN(
    @Expose
    @SerializedName("unit_id")
    var unit_id: Long,
    @Expose
    @SerializedName("distance")
    var distance: String,
    @Expose
    @SerializedName("timeFrom")
    var timeFrom: Long,
    @Expose
    @SerializedName("timeTo")
    var timeTo: Long,
    @Expose
    @SerializedName("trackObjects")
    var trackObjects: List<DTOMessageIndexesN>,
    @Expose
    @SerializedName("maxSpeed")
    var maxSpeed: String,
    @Expose
    @SerializedName("msgs")
    var msgs: List<DtoLmsg2>
)
