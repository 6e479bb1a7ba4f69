/*
 * Room table row holding either a notification or an event; id repeats across types.
 */
package net.quasanor.prometheus.core_feature_notifications.data.db.entity

import androidx.room.Entity

@Entity(primaryKeys = ["id", "type"])
data class DBNotification(
    val id: Long,
    val type: Int,
    val time: Long,
    val message: String,
    val unitId: Long,
    val locationString: String,
    val icon:String?
)
