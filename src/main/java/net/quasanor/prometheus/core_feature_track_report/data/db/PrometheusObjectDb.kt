/*
 * Room database at schema version 1 holding the tripsReport and trips tables, reached through the
 * two DAO accessors that Room implements.
 */
package net.quasanor.prometheus.core_feature_track_report.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTrip
import net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTripReport

/**
 * Changing either entity's columns needs a higher version and a migration, or Room fails when it
 * opens the file.
 */
@Database(entities = [DBTripReport::class, DBTrip::class], version = 1)
abstract class PrometheusObjectDb : RoomDatabase() {

    fun prepolulate() {
    }

    abstract fun tripReportDao(): TripReportsDao
    abstract fun tripsDao(): TripsDao

}
