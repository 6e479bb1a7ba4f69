/*
 * Reads a zone row together with the area row that shares its zone_id.
 */
package net.quasanor.prometheus.core_feature_zone.data.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class DBZoneWithArea(
    @Embedded val zone: DBZone,
    @Relation(parentColumn = "zone_id", entityColumn = "zone_id") val area: DBZoneArea
)
