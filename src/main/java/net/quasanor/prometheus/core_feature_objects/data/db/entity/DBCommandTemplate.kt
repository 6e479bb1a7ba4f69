/*
 * Room entity for command_template_table, keyed by a string id, with name defaulting to an empty
 * value.
 */
package net.quasanor.prometheus.core_feature_objects.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "command_template_table")
data class DBCommandTemplate(
        @PrimaryKey
        @ColumnInfo(name = "id")
        var id: String,
        @ColumnInfo(name = "name")
        var name: String = ""
)
