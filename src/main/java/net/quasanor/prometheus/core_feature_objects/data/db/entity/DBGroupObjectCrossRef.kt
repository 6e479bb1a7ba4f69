package net.quasanor.prometheus.core_feature_objects.data.db.entity

import androidx.room.Entity

/**
 * Links a unit to a group; group 0 is the default group.
 */
@Entity(tableName = "groupObjectCrossRef", primaryKeys = ["groupId", "objectId"])
data class DBGroupObjectCrossRef(
        val groupId: Long,
        val objectId: Long
)
