package net.quasanor.prometheus.core_feature_objects.data.net.dto.responce

import com.google.gson.annotations.SerializedName

/**
 * A group of units (v1/units-groups); id 0 is the default group.
 */
class DtoGroup(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("units") val units: LongArray
)
