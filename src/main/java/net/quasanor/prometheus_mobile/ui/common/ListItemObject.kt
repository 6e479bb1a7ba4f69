package net.quasanor.prometheus_mobile.ui.common

import net.quasanor.prometheus.core_feature_objects.domain.entity.Group
import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort

/**
 * A row of the units list: a group header (with its unit count, check state and expansion) or a
 * unit; type says which.
 */
class ListItemObject {
    val type: Int
    val id: Long?
    val group: Group?
    val unit: ObjectShort?
    val objectsCount: Int?
    /** 0 none of the group's units checked, 1 some, 2 all. */
    var checked: Int = 0
    var expanded: Boolean = false

    constructor(group: Group, count: Int) {
        type = PARENT_TYPE
        id = group.groupId
        this.group = group
        unit = null
        objectsCount = count
    }

    constructor(unit: ObjectShort) {
        type = CHILD_TYPE
        id = unit.objectId
        group = null
        this.unit = unit
        objectsCount = null
    }

    companion object {
        const val PARENT_TYPE = 0
        const val CHILD_TYPE = 1
    }
}
