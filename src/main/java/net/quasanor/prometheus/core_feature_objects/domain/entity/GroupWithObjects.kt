/*
 * Pairs one group with the short records of its objects.
 */
package net.quasanor.prometheus.core_feature_objects.domain.entity

data class GroupWithObjects(
    val group: Group,
    val objects: List<ObjectShort>
)
