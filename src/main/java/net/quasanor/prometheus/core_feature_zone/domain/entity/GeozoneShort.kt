package net.quasanor.prometheus.core_feature_zone.domain.entity

/**
 * A zone as the lists show it. A stub is a zone known only from a group's list.
 */
data class GeozoneShort(
    val zoneId: Long,
    val name: String?,
    val isSelected: Boolean,
    val isStub: Boolean
)
