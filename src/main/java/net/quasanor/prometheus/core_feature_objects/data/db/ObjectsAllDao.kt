/*
 * Room DAO for groups, objects in subject_table, their extras and group–object relations. Reads
 * come back as Flowable streams or as plain synchronous calls, and writes come back as Maybe or as
 * synchronous calls. The open @Transaction methods build on the protected and synchronous
 * primitives. A sync pass inserts groups, objects and relations, then prunes groups by update
 * time. The selection helpers count the matching objects before flipping their selected flag, and
 * they leave out objects whose lastState is -1 or -2.
 */
package net.quasanor.prometheus.core_feature_objects.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroup
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroupObjectCrossRef
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroupWithUsers
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObject
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObjectInfo

import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Dao
abstract class ObjectsAllDao {
    companion object {
        /**
         * Used only by insertGroupIgnoringExistingObject, to log the row count of each step.
         */
        private val logger: Logger = LoggerFactory.getLogger(ObjectsAllDao::class.java)
    }


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertGroup(group: DBGroup): Maybe<Long>

    /**
     * IGNORE leaves existing rows untouched and yields -1 for each skipped group, whereas
     * insertGroupsSync replaces them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertGroups(groups: MutableList<DBGroup>): Maybe<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertGroupsSync(groups: MutableList<DBGroup>): List<Long>

    /**
     * Room re-emits on this Flowable, as on the other Flowable queries, whenever the queried table
     * changes.
     */
    @Query("SELECT * FROM group_table ORDER BY id")
    abstract fun getGetGroupsAll(): Flowable<List<DBGroup>>

    @Query("SELECT * FROM relations_table ")
    abstract fun getGetRelationsAll(): Flowable<List<DBGroupObjectCrossRef>>

    @Query("SELECT * FROM subject_table ")
    abstract fun getGetObjectsAll(): Flowable<List<DBObject>>

    /**
     * Keeps only rows with the given selected flag that are not stubs and whose lastState is
     * neither -1 nor -2, ordered by objectId.
     */
    @Query("SELECT * FROM subject_table WHERE selected = :state AND stub = 0  and lastState!='-1' and lastState!='-2' order by objectId ")
    abstract fun getObjectsSelectedAndValid(state: Boolean): Flowable<List<DBObject>>

    @Query("SELECT * FROM group_table WHERE id = :id")
    abstract fun getGroupById(id: Long): Flowable<List<DBGroup>>

    /**
     * Returns null when no group has this id.
     */
    @Query("SELECT * FROM group_table WHERE id = :id")
    protected abstract fun getGroupByIdSync(id: Long): DBGroup?

    @Update
    abstract fun updateGroup(group: DBGroup)

    @Update
    abstract fun updateObject(dbObject: DBObject)

    @Update
    abstract fun updateRelation(relation: DBGroupObjectCrossRef)

    @Transaction
    @Query("SELECT * FROM group_table")
    abstract fun getGroupWithObjects(): Flowable<List<DBGroupWithUsers>>

    @Delete
    abstract fun deleteGroup(group: DBGroup)

    /**
     * Deletes every group whose updateTime differs from timestamp, i.e. groups not stamped in the
     * latest pass, and returns the number deleted.
     */
    @Query("DELETE FROM group_table WHERE updateTime != :timestamp")
    abstract fun deleteGroupsByTime(timestamp: Long): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertObject(dbObject: DBObject): Maybe<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertObjectsSync(dbObjects: MutableList<DBObject>): List<Long>

    /**
     * IGNORE keeps objects that already exist as they are stored, so local columns such as
     * selected survive a refresh; each skipped row comes back as -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertObjectsIgnoreExistSunc(dbObjects: MutableList<DBObject>): List<Long>


    // Stores groups, new objects and relations, then removes groups not stamped with timeStamp
    @Transaction
    open fun insertGroupIgnoringExistingObject(groupList: ArrayList<DBGroup>,
                                               objectList: ArrayList<DBObject>,
                                               relationList: ArrayList<DBGroupObjectCrossRef>,
                                               timeStamp: Long): Int {
        logger.debug("insertGroupIgnoringExistingObject timeStamp " + timeStamp)
        // Groups are replaced, so their updateTime is refreshed before the prune below runs.
        val group = insertGroupsSync(groupList)
        logger.debug("group " + group.size)
        logger.debug("obj " + insertObjectsIgnoreExistSunc(objectList).size)
        logger.debug("rel " + insertRelationsSync(relationList).size)
        // Runs last, so groups just written with updateTime equal to timeStamp are kept and all
        // others are removed; if any step throws, the transaction rolls back every step.
        logger.debug("dell group " + deleteGroupsByTime(timeStamp))
        // REPLACE yields one row id per item, so this equals groupList.size.
        return group.size
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertObjectSync(dbObject: DBObject): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertObjectSync(info: DBObjectInfo): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertObjects(dbObjects: MutableList<DBObject>): Maybe<List<Long>>

    @Delete
    abstract fun deleteObject(dbObject: DBObject)

    @Query("DELETE FROM subject_table WHERE updateTime != :timestamp")
    abstract fun deleteObjectsByTime(timestamp: Long): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRelation(relation: DBGroupObjectCrossRef): Maybe<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRelationsSync(relation: MutableList<DBGroupObjectCrossRef>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRelations(relation: MutableList<DBGroupObjectCrossRef>): Maybe<List<Long>>

    /**
     * Filters on userId, not objectId, so several objects can match.
     */
    @Query("SELECT * FROM subject_table WHERE userId = :id")
    abstract fun getObjectById(id: Long): Flowable<List<DBObject>>

    @Query("SELECT * FROM subject_table WHERE objectId = :id")
    abstract fun getObjectByIdSync(id: Long): DBObject?

    @Query("SELECT * FROM subject_extras_table WHERE objectId = :id")
    abstract fun getObjectInfoByIdSync(id: Long): DBObjectInfo?

    @Query("SELECT * FROM subject_extras_table WHERE objectId = :id")
    abstract fun getObjectInfoById(id: Long): Flowable<List<DBObjectInfo>>

    @Query("SELECT * FROM relations_table WHERE unitId = :id")
    abstract fun getRelationsByGroupId(id: Long): Flowable<List<DBGroupObjectCrossRef>>

    /**
     * When several relations share the unitId, only the first row is returned; returns null when
     * none match.
     */
    @Query("SELECT * FROM relations_table WHERE unitId = :id")
    abstract fun getRelationsByUnitIdSync(id: Long): DBGroupObjectCrossRef?


    @Query("UPDATE subject_table SET lastState=-2 WHERE objectId = :id")
    abstract fun setObjectIsStub(id: Long)

    /**
     * 1 - selected flips 0 to 1 and 1 to 0; returns the number of updated rows, which is 0 for an
     * unknown id.
     */
    @Query("UPDATE subject_table SET selected = 1- selected  WHERE objectId = :id")
    abstract fun setObjectSelected(id: Long): Int

    @Query("UPDATE subject_table SET selected = :state WHERE objectId = :id")
    abstract fun setObjectSelected(id: Long, state: Boolean): Maybe<Int>

    @Query("UPDATE subject_table SET selected = :newValue WHERE objectId = :id")
    abstract fun setObjectSelected2(id: Long, newValue: Boolean): Int

    @Delete
    abstract fun deleteRelation(relation: DBGroupObjectCrossRef)

    /**
     * Counts the group's objects whose name contains filter, skipping lastState -1 and -2; paired
     * with getObjectsSelectedCount to pick the toggle direction.
     */
    @Query("SELECT count(*) FROM subject_table WHERE userId = :groupId AND name LIKE '%'||:filter||'%' AND lastState !='-1'AND lastState !='-2' ")
    protected abstract fun getObjectsAllCount(groupId: Long, filter: String): Int

    @Query("SELECT count(*) FROM subject_table WHERE  name LIKE '%'||:filter||'%' AND lastState !='-1'AND lastState !='-2'")
    protected abstract fun getObjectsAllCount(filter: String): Int

    @Query("SELECT count(*) FROM subject_table WHERE userId = :groupId AND selected = '1' AND name LIKE '%'||:filter||'%' AND lastState !='-1'AND lastState !='-2'")
    protected abstract fun getObjectsSelectedCount(groupId: Long, filter: String): Int

    @Query("SELECT count(*) FROM subject_table WHERE selected = '1' AND name LIKE '%'||:filter||'%' AND lastState !='-1'AND lastState !='-2'")
    protected abstract fun getObjectsSelectedCount(filter: String): Int

    /**
     * The subquery applies the name filter and the lastState exclusion, and the outer WHERE limits
     * the update to the group.
     */
    @Query("UPDATE subject_table SET selected = :state WHERE userId = :groupId AND objectId  in (select  objectId from  subject_table where name like '%'||:filter||'%' AND lastState !='-1'AND lastState !='-2') ")
    protected abstract fun setObjectsSelected(groupId: Long, state: Boolean, filter: String): Int

    @Query("UPDATE subject_table SET selected = :state WHERE objectId  in (select objectId from subject_table where name like '%'||:filter||'%' AND lastState !='-1'AND lastState !='-2')")
    abstract fun setObjectsSelected(state: Boolean, filter: String): Int


    /**
     * Room's Single signals an error instead of emitting when no row has this objectId.
     */
    @Query("SELECT selected FROM subject_table WHERE objectId = :objectId  LIMIT 1 ")
    abstract fun getObjectSelectedState(objectId: Long): Single<Boolean>


    // Deselects the matching objects of the group when all are selected, otherwise selects them all
    @Transaction
    open fun setGroupSelected(id: Long, filter: String): Int {
        // Example: with 5 matching objects and 5 selected, newState is false and all five are
        // cleared; with 3 selected it is true and all five are selected. The transaction keeps the
        // counts and the update consistent.
        val all = getObjectsAllCount(id, filter)
        val selected = getObjectsSelectedCount(id, filter)
        val newState = selected != all
        return setObjectsSelected(id, newState, filter)
    }

    // Deselects all matching objects when all are selected, otherwise selects them all
    @Transaction
    open fun setGroupSelectedAll(filter: String): Int {
        // Same rule as setGroupSelected, applied across every group.
        val all = getObjectsAllCount(filter)
        val selected = getObjectsSelectedCount(filter)
        val newState = selected != all
        return setObjectsSelected(newState, filter)
    }


    @Transaction
    open fun updateObject(unit: DBObject, extra: DBObjectInfo) {
        // Both entities are replaced inside one transaction, so the object and its extras are
        // written together or not at all.
        insertObjectSync(unit)
        insertObjectSync(extra)
    }

}
