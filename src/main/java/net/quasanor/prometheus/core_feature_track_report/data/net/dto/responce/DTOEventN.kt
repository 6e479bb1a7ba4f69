/*
 * Gson binding for a single reported event: its time, type and subtype, position, message text,
 * address and icon.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "sub-type" key needs an explicit serialized name because a hyphen cannot appear in a Kotlin
 * property name. "latlng" is bound to coords.
 */
data class DTOEventN (
    @SerializedName("id")
    @Expose
     var id: String,
    @SerializedName("time")
    @Expose
     var time: DtoDateTime,
     @SerializedName("type")
    @Expose
    var type: String,
    @SerializedName("sub-type")
    @Expose
    var subtype: String,
    @SerializedName("latlng")
    @Expose
    var coords: ArrayList<Double>,
    @SerializedName("text")
    @Expose
    var message: String,
     @SerializedName("address")
    @Expose
    var address: String,
     @SerializedName("icon")
    @Expose
    var icon: String
)
