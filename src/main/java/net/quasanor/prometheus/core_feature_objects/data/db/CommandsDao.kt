/*
 * Room DAO over object_info.
 */
package net.quasanor.prometheus.core_feature_objects.data.db

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Flowable
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObjectInfo

@Dao
abstract class CommandsDao {
    /**
     * The Flowable re-emits the unit's row whenever object_info changes; while no row matches the
     * id, Room emits nothing.
     */
    @Query("SELECT * FROM object_info WHERE objectId = :id")
    abstract fun getTemplateById(id: Long): Flowable<DBObjectInfo>
}
