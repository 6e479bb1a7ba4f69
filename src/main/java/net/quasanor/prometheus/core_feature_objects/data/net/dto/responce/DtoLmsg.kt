package net.quasanor.prometheus.core_feature_objects.data.net.dto.responce

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A unit's last message (v1/units/last-messages). time and lastTimeInMove are epoch seconds;
 * sensorValues maps a sensor id to its value or to {"text", "value"}.
 */
class DtoLmsg(
    @SerializedName("id") val id: Long,
    @SerializedName("unit_id") val unitId: Long,
    @SerializedName("time") val time: Long?,
    @SerializedName("time_speed") val lastTimeInMove: Long?,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lon") val lon: Double?,
    @SerializedName("height") val height: Double?,
    @SerializedName("speed") val speed: Int?,
    @SerializedName("course") val course: Int?,
    @SerializedName("sats") val sats: Int?,
    @SerializedName("address") val address: String?,
    @SerializedName("sensors") val sensorValues: JsonObject?,
    @SerializedName("status") val statusValues: DTOStatus?
) {
    constructor(id: Long, unitId: Long, time: Long, lastTimeInMove: Long, position: DTOPosition, sats: Int, speed: Int) :
            this(id, unitId, time, lastTimeInMove, position.lat, position.lon, null, speed, null, sats, null, null, null)

    class DTOPosition(val lat: Double, val lon: Double)

    /** ignition is 1 when on. */
    class DTOStatus(@SerializedName("ignition") val ignition: Int?)
}
