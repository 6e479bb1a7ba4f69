/*
 * Domain form of a passenger: its id and an optional name.
 */
package net.quasanor.prometheus.core_feature_objects.domain.entity

data class PassengerInfo(
    val id: Long,
    val name: String?
)
