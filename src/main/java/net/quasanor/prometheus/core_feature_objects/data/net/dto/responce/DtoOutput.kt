package net.quasanor.prometheus.core_feature_objects.data.net.dto.responce

import com.google.gson.annotations.SerializedName

/**
 * A unit's output: id is what a command names.
 */
class DtoOutput(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
