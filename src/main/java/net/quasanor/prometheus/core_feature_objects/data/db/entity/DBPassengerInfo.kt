/*
 * Plain value holding a passenger id and a nullable name.
 */
package net.quasanor.prometheus.core_feature_objects.data.db.entity

data class DBPassengerInfo(
        val id: Long,
        val name: String?
)
