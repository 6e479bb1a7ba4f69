/*
 * Reads and writes the trips table, with every query scoped by reportId because a trip is keyed by
 * id plus reportId. Rows come back as a paged source, reactive streams, blocking lists and a
 * count.
 */
package net.quasanor.prometheus.core_feature_track_report.data.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import io.reactivex.Maybe
import net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTrip
import org.slf4j.LoggerFactory

@Dao
abstract class TripsDao {

    companion object {
        private val logger = LoggerFactory.getLogger(TripsDao::class.java)
    }

    @Query(
            "    SELECT * FROM trips " +
            "    WHERE reportId = :reportId " +
            "    ORDER BY id"
    )
    /**
     * Ordering by id gives the pager stable positions. Since id is a string, "10" sorts before
     * "9".
     */
    abstract fun tripsByReport(reportId: String): DataSource.Factory<Int, DBTrip>

    @Query(
            "    SELECT * FROM trips " +
            "    WHERE id = :tripId AND reportId = :reportId"
    )
    /**
     * The list holds at most one trip and is empty when none matches. It emits again when trips
     * changes.
     */
    abstract fun getTripById(tripId: String, reportId: String): Flowable<MutableList<DBTrip>>

    @Query(
            "    SELECT * FROM trips WHERE id = :tripId AND reportId = :reportId "
    )
    /**
     * Completes empty rather than emitting null when no row matches.
     */
    abstract fun getTripByIdMaybe(tripId: String, reportId: String): Maybe<DBTrip?>

    @Query(
            "    SELECT * FROM trips WHERE reportId = :reportId "
    )
    abstract fun getTripsSync(reportId: String): MutableList<DBTrip>

    @Query(
            "    DELETE FROM trips WHERE reportId = :reportId "
    )
    /**
     * Deletes only this report's trips. The tripsReport row stays.
     */
    abstract fun deleteByReport(reportId: String)

    /**
     * One transaction: a trip whose reportId is missing from tripsReport fails the foreign key and
     * stores none of the list.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTripsSync(trips: List<DBTrip>): List<Long>

    @Query(
            "    SELECT COUNT(*) FROM trips " +
                    "    WHERE reportId = :reportId "
    )
    /**
     * Returns 0 for an unknown report.
     */
    abstract fun getLoadedTripsInReport(reportId: String): Int
}
