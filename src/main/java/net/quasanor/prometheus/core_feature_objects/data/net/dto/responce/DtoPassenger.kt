/*
 * Holds a passenger's id and its nullable name from the server.
 */
package net.quasanor.prometheus.core_feature_objects.data.net.dto.responce

import com.google.gson.annotations.SerializedName

class DtoPassenger(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?
)
