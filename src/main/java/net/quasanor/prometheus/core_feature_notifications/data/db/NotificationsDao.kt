/*
 * Room data-access object for stored notification rows, exposing reactive list queries that Room
 * re-emits when the table changes, a synchronous single-row lookup, and batch insert, update and
 * delete. Rows belong to the table mapped from DBNotification, whose key is the pair of id and
 * type.
 */
package net.quasanor.prometheus.core_feature_notifications.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable
import io.reactivex.Maybe
import net.quasanor.prometheus.core_feature_notifications.data.db.entity.DBNotification
import org.slf4j.LoggerFactory

@Dao
abstract class NotificationsDao {
    companion object {
        private val logger = LoggerFactory.getLogger(NotificationsDao::class.java)
    }
    @Query("SELECT * FROM DBNotification WHERE id = :id AND type = :type")
    abstract fun getTemplateById(id: Long, type: Int): Flowable<List<DBNotification>>

    /**
     * Filters by id only, so a notification and an event sharing an id both match, and only one
     * row is returned.
     */
    @Query("SELECT * FROM DBNotification WHERE id = :id")
    abstract fun getTemplateByIdSync(id: Long): DBNotification?

    @Query("SELECT * FROM DBNotification")
    abstract fun getGetNotificationsAll(): Flowable<List<DBNotification>>

    /**
     * Both bounds are inclusive: a row with time equal to start or end is included.
     */
    @Query("SELECT * FROM DBNotification WHERE (time >= :start AND time <= :end)")
    abstract fun getNotifications(start: Long, end: Long): Flowable<List<DBNotification>>

    /**
     * Rows stored with unitId 0 match for every unit, so they are returned alongside the unit's
     * own rows.
     */
    @Query("SELECT * FROM DBNotification WHERE ((time BETWEEN :start AND :end) AND (unitId = :unitId OR unitId = 0) )")
    abstract fun getNotifications(unitId: Long, start: Long, end: Long): Flowable<List<DBNotification>>

    /**
     * A row whose id and type match an existing row overwrites it; the result holds the row ids of
     * the inserted rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(notifications: List<DBNotification>): Maybe<List<Long>>

    /**
     * Update and delete locate the stored row by its id and type key.
     */
    @Update
    abstract fun update(notification: DBNotification)

    @Delete
    abstract fun delete(notification: DBNotification)

    @Query("DELETE FROM DBNotification")
    abstract fun deleteAll()
}
