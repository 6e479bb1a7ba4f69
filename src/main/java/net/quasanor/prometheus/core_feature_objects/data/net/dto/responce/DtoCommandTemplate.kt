/*
 * Holds one command template as the server's id and name pair.
 */
package net.quasanor.prometheus.core_feature_objects.data.net.dto.responce

data class DtoCommandTemplate(
    val id: String,
    val name: String
)
