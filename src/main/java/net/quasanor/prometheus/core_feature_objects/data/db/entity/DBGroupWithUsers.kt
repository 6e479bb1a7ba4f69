package net.quasanor.prometheus.core_feature_objects.data.db.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * A group with its units, related through groupObjectCrossRef.
 */
data class DBGroupWithUsers(
        @Embedded
        val group: DBGroup,
        @Relation(parentColumn = "groupId", entityColumn = "objectId",
                associateBy = Junction(DBGroupObjectCrossRef::class))
        val objects: List<DBObject>
)
