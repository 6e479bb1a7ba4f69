/*
 * Room database of four entities at schema version 6; its class-level SensorsConverters let any
 * entity store sensor and command lists as JSON text.
 */
package net.quasanor.prometheus.core_feature_objects.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.quasanor.prometheus.core_feature_objects.data.db.converters.SensorsConverters
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroup
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroupObjectCrossRef
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObject
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObjectInfo

/**
 * The units database: units with their last messages, groups, their links and unit details.
 */
@Database(entities = [DBObject::class, DBGroup::class, DBGroupObjectCrossRef::class, DBObjectInfo::class], version = 6)
@TypeConverters(SensorsConverters::class)
abstract class PrometheusObjectDb : RoomDatabase() {
    abstract fun objectsDao(): ObjectsAllDao
    /**
     * DAO reading unit details from object_info by unit id.
     */
    abstract fun commandDao(): CommandsDao
}
