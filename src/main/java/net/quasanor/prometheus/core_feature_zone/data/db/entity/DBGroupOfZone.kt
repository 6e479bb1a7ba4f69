package net.quasanor.prometheus.core_feature_zone.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A zone group; loadTimeStamp is the load that last wrote it.
 */
@Entity(tableName = "dbgroups")
data class DBGroupOfZone(
    @PrimaryKey @ColumnInfo(name = "group_id") val groupId: Long,
    @ColumnInfo(name = "group_name") val name: String,
    @ColumnInfo(name = "param_changed") val loadTimeStamp: Long
)
