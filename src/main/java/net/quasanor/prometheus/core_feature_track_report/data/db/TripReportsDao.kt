/*
 * Reads and writes tripsReport rows keyed by reportId: one query streams a report, two return it
 * blocking, and insert and update write whole rows.
 */
package net.quasanor.prometheus.core_feature_track_report.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Flowable
import net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTripReport
import org.slf4j.LoggerFactory

@Dao
abstract class TripReportsDao {

    companion object {
        private val logger = LoggerFactory.getLogger(TripReportsDao::class.java)
    }

    @Query(
        "    SELECT * FROM tripsReport " +
                "    WHERE reportId = :reportId"
    )
    /**
     * Emits again whenever tripsReport changes. The list is empty, never null, when no report has
     * this id.
     */
    abstract fun getReport(reportId: String): Flowable<MutableList<DBTripReport>>

    @Query(
        "    SELECT * FROM tripsReport " +
                "    WHERE reportId = :reportId"
    )
    /**
     * Blocking call that returns null when no row matches. Room rejects it on the main thread by
     * default.
     */
    abstract fun getReportSync(reportId: String): DBTripReport?

    @Query(
        "    SELECT * FROM tripsReport " +
                "    WHERE reportId = :reportId"
    )
    /**
     * Runs the same query as getReportSync and returns the same row.
     */
    abstract fun tripReportByIdSync(reportId: String): DBTripReport?

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSync(posts: DBTripReport)

    /**
     * Rewrites the row matched by reportId in place and returns the count changed, 0 when absent.
     * Unlike the REPLACE insert, which deletes the old row first and so cascades to its trips,
     * this keeps the trips.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateSync(posts: DBTripReport): Int
}
