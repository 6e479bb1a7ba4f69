/*
 * Gson response shape for one unit's report: a unit id, a date string, maximum speed and distance
 * carried as text, and four nested lists of chronology, events, messages and track objects.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DTOReport(
    @Expose
    @SerializedName("unit_id")
    val unitId: Long,
    @Expose
    @SerializedName("date")
    val dateString: String,
    @Expose
    @SerializedName("maxSpeed")
    var maxSpeed: String,
    @Expose
    @SerializedName("distance")
    var distance: String,
    @Expose
    @SerializedName("movingChronology")
    var movingChronology: List<DTOChronologyEventN>,
    @Expose
    @SerializedName("movingEvents")
    var events: List<DTOEventN>,
    @Expose
    @SerializedName("msgs")
    var msgs: List<DtoLmsg2>,
    @Expose
    @SerializedName("trackObjects")
    var trackObjects: List<DTOMessageIndexesN>
)
