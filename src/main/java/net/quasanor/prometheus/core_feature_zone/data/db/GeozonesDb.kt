/*
 * Declares the zone feature's Room database at schema version 1 with four entity tables and no
 * exported schema. GeozonesDb_Impl supplies the table SQL, the schema checks and the DAO instance.
 */
package net.quasanor.prometheus.core_feature_zone.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.quasanor.prometheus.core_feature_zone.data.db.converters.PointConverter
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupOfZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupZoneCrossRef
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZoneArea

/**
 * The zones, their areas, the zone groups and the links between groups and zones.
 */
@Database(
    entities = [DBGroupOfZone::class, DBZone::class, DBZoneArea::class, DBGroupZoneCrossRef::class],
    version = 1, exportSchema = false
)
/**
 * Lets Room store DBZoneArea.points, a list of DBPoint, in a single TEXT column.
 */
@TypeConverters(PointConverter::class)
abstract class GeozonesDb : RoomDatabase() {
    abstract fun geozonesDao(): GeozonesAllDao
}
