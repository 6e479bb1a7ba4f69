package net.quasanor.prometheus.core_feature_zone.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A geozone without its area. A zone known only from a group's list is stored with its id alone.
 */
@Entity(tableName = "dbzones")
data class DBZone(
    @PrimaryKey @ColumnInfo(name = "zone_id") val zoneId: Long,
    @ColumnInfo(name = "zone_name") val name: String? = null,
    @ColumnInfo(name = "zone_descr") val descr: String? = null,
    @ColumnInfo(name = "param_changed") val loadTimeStamp: Long = 0,
    @ColumnInfo(name = "zone_selected") var isSelected: Boolean = false,
    @ColumnInfo(name = "stub") val isStub: Boolean = false,
    @ColumnInfo(name = "max_speed") val maxSpeed: Float = 0f
)
