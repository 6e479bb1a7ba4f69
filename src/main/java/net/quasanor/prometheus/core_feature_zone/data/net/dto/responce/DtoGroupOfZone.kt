package net.quasanor.prometheus.core_feature_zone.data.net.dto.responce

import com.google.gson.annotations.SerializedName

/**
 * A zone group as read from the groups list: its id, name and the ids of its zones.
 */
class DtoGroupOfZone(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("zones") val zones: LongArray
)
