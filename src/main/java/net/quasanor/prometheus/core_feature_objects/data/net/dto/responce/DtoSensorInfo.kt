/*
 * Describes one sensor as the server lists it, with its unit of measure and an integer is_visible
 * flag rather than a Boolean.
 */
package net.quasanor.prometheus.core_feature_objects.data.net.dto.responce

import com.google.gson.annotations.SerializedName

class DtoSensorInfo(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("measure_unit") val measureUnit: String?,
    @SerializedName("is_visible") val is_visible: Int
)
