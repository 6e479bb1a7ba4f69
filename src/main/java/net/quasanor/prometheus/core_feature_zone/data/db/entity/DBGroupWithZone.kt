/*
 * Reads a group row together with the zones linked to it by DBGroupZoneCrossRef rows.
 */
package net.quasanor.prometheus.core_feature_zone.data.db.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * A group with no links gets an empty zones list.
 */
data class DBGroupWithZone(
    @Embedded val group: DBGroupOfZone,
    @Relation(
        parentColumn = "group_id", entityColumn = "zone_id",
        associateBy = Junction(DBGroupZoneCrossRef::class)
    ) val zones: List<DBZone>
)
