/*
 * A group paired with the short forms of its zones.
 */
package net.quasanor.prometheus.core_feature_zone.domain.entity

data class GroupWithZones(val group: Group, val objects: List<GeozoneShort>)
