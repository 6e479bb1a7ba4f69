/*
 * Maps one JSON chronology entry for a tracked object onto Kotlin fields through Gson, carrying
 * where and when a segment started and ended, how long it lasted, its type, and trip figures. Each
 * property's serialized name fixes the JSON key it binds to.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Mileage and both speeds arrive as strings, so any numeric parsing is left to callers. The
 * coordinate lists have no fixed length here, so code reading them must check their size first.
 */
data class DTOChronologyEventN (
    @SerializedName("id")
    @Expose
    var id: String,
    @SerializedName("object_id")
    @Expose
    var object_id: Long,
    @SerializedName("coord_start")
    @Expose
    var coordStart: List<Double>,
    @SerializedName("coord_end")
    @Expose
    var coordEnd: List<Double>,
    @SerializedName("address_start")
    @Expose
    var addressStart: String,
    @SerializedName("address_end")
    @Expose
    var addressEnd: String,
    @SerializedName("time_start")
    @Expose
    var timeStart: DtoDateTime,
    @SerializedName("time_end")
    @Expose
    var timeEnd: DtoDateTime,
    @SerializedName("duration")
    @Expose
    var duration: DtoDuration,
    @SerializedName("type")
    @Expose
    var type: String,
    @SerializedName("mileage")
    @Expose
    var mileage: String,
    @SerializedName("speed_avg")
    @Expose
    var speedAvg: String,
    @SerializedName("speed_max")
    @Expose
    var speedMax: String
)
