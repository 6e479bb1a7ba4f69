/*
 * Room database of one entity, DBNotification, at schema version 1, exporting no schema file; rows
 * are reached through notificationsDao.
 */
package net.quasanor.prometheus.core_feature_notifications.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import net.quasanor.prometheus.core_feature_notifications.data.db.entity.DBNotification

/**
 * The notifications and events of the last fetch.
 */
@Database(entities = [DBNotification::class], version = 1, exportSchema = false)
abstract class NotificationsDb : RoomDatabase() {
    abstract fun notificationsDao(): NotificationsDao
}
