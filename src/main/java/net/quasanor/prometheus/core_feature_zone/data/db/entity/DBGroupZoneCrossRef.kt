/*
 * Each row links one group to one zone. The pair is the key, so the same link can't be stored
 * twice.
 */
package net.quasanor.prometheus.core_feature_zone.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "dbgroup_zone_relations", primaryKeys = ["group_id", "zone_id"])
data class DBGroupZoneCrossRef(
    @ColumnInfo(name = "group_id") val groupId: Long,
    @ColumnInfo(name = "zone_id") val zoneId: Long
)
