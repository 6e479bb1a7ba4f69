package net.quasanor.prometheus_mobile.ui.list_of_zone

import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneShort
import net.quasanor.prometheus.core_feature_zone.domain.entity.Group

/**
 * A row of the zones list: a group header (with its zone count, check state and expansion) or a
 * zone; type says which.
 */
class ListItem {
    val type: Int
    val id: Long?
    val group: Group?
    val zone: GeozoneShort?
    val objectsCount: Int?
    /** 0 none of the group's zones checked, 1 some, 2 all. */
    var checked: Int = 0
    var expanded: Boolean = false

    constructor(group: Group, count: Int) {
        type = PARENT_TYPE
        id = group.groupId
        this.group = group
        zone = null
        objectsCount = count
    }

    constructor(zone: GeozoneShort) {
        type = CHILD_TYPE
        id = zone.zoneId
        group = null
        this.zone = zone
        objectsCount = null
    }

    companion object {
        const val PARENT_TYPE = 0
        const val CHILD_TYPE = 1
    }
}
