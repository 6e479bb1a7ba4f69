package net.quasanor.prometheus.core_feature_objects.data.net.dto.responce

import com.google.gson.annotations.SerializedName

/**
 * A device type a unit can be added with: key is sent as hw_type, type is its name.
 */
class DtoUnitType(
    @SerializedName("key") val key: String,
    @SerializedName("type") val type: String
)
