/*
 * A zone group's id and name in the domain layer.
 */
package net.quasanor.prometheus.core_feature_zone.domain.entity

data class Group(val groupId: Long, val name: String?)
