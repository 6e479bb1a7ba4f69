package net.quasanor.prometheus.core_feature_objects.domain.entity

/**
 * A group of units; group 0 is the default group.
 */
data class Group(
    val groupId: Long,
    val name: String,
    val icon: String?
)
