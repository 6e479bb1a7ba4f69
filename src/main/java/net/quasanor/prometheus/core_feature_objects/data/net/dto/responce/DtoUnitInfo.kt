package net.quasanor.prometheus.core_feature_objects.data.net.dto.responce

import com.google.gson.annotations.SerializedName

/**
 * A unit as the server lists it (v1/units, v1/unit/{unit_id}).
 */
class DtoUnitInfo(
    @SerializedName("id") val unitId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("info2") val info2: Info2?,
    @SerializedName("info") val info: Info?,
    @SerializedName("counters") val counters: Counters?,
    @SerializedName("inputs") val inputs: List<DtoInput>?,
    @SerializedName("outputs") val outputs: List<DtoOutput>?
) {
    /** icon is a vehicle icon name, iconColor "#RRGGBB". */
    class Info2(
        @SerializedName("icon") val icon: String?,
        @SerializedName("icon_color") val iconColor: String?
    )

    class Info(@SerializedName("camera_type") val cameraType: String?)

    class Counters(@SerializedName("counter_mileage") val counter_mileage: Float?)
}
