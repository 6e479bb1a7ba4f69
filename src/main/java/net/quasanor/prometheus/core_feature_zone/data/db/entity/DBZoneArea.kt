package net.quasanor.prometheus.core_feature_zone.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A zone's area: its points, the radius of a circle, the bounding corners and the ARGB colour.
 */
@Entity(tableName = "dbzone_area_relations")
data class DBZoneArea(
    @PrimaryKey @ColumnInfo(name = "zone_id") val zoneId: Long,
    val points: ArrayList<DBPoint>,
    val radius: Double? = null,
    @Embedded(prefix = "max_") val maxBound: DBPoint? = null,
    @Embedded(prefix = "min_") val minBound: DBPoint? = null,
    val color: Int = 0
)
