package net.quasanor.prometheus.core_feature_objects.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A group of units; loadTimeStamp is the sync that last wrote it.
 */
@Entity(tableName = "groups")
data class DBGroup(
        @PrimaryKey
        val groupId: Long,
        @ColumnInfo(collate = ColumnInfo.NOCASE)
        val name: String,
        val loadTimeStamp: Long,
        val icon: String?
)
