package net.quasanor.prometheus.core_feature_objects.data.net.dto.responce

import com.google.gson.annotations.SerializedName

/**
 * A unit's input (sensor): id is the key of its value in the message's sensors.
 */
class DtoInput(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
