/*
 * Stores zones, their areas, zone groups and group-zone links in Room, and toggles a per-zone
 * selection flag. Most queries come as a stream variant, returning Flowable, Maybe or Single, and
 * a blocking "Sync" variant. The text filter in the count and select queries works like this: the
 * test "" IS :filter is true for an empty filter, so every row matches; any other value matches
 * names that contain it. setGroupSelected and setGroupSelectedAll count the zones that match, then
 * flip them all one way. insertGroupIgnoringExistingObject runs a full group reload in one
 * transaction and prunes groups older than the load stamp.
 */
package net.quasanor.prometheus.core_feature_zone.data.db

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

import java.util.ArrayList

import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupOfZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupWithZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupZoneCrossRef
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZoneArea
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZoneWithArea

import org.slf4j.LoggerFactory

/**
 * Room generates the bodies of the abstract members; the concrete methods combine them.
 */
@Dao
abstract class GeozonesAllDao {

    companion object {
        private val logger = LoggerFactory.getLogger(GeozonesAllDao::class.java)
    }


    // ==========================================
    // managing objects, relations, groups

    //ORM Room
    @Query("SELECT * FROM dbgroups")
    abstract fun getGetGroupsAll(): Flowable<List<DBGroupOfZone>>

    //ORM Room
    @Query("SELECT * FROM dbgroups WHERE group_id = :id")
    abstract fun getGroupById(id:Long): Flowable<List<DBGroupOfZone>>

    //ORM Room
    @Query("SELECT * FROM dbgroups WHERE group_id = :id")
    protected abstract fun getGroupByIdSync(id:Long): DBGroupOfZone?

    //ORM Room
    @Query("SELECT * FROM dbzones")
    abstract fun getGetObjectsAll(): Flowable<List<DBZone>>

    //ORM Room
    @Query("SELECT * FROM dbzones WHERE zone_id = :id")
    abstract fun getObjectById(id:Long): Flowable<List<DBZoneWithArea>>

    //ORM Room
    @Query("SELECT * FROM dbzones WHERE zone_id = :id")
    abstract fun getObjectByIdSync(id:Long): DBZone?

    //ORM Room
    @Query("SELECT * FROM dbgroup_zone_relations")
    abstract fun getGetRelationsAll(): Flowable<List<DBGroupZoneCrossRef>>

    //ORM Room
    @Query("SELECT * FROM dbgroup_zone_relations WHERE zone_id = :id")
    abstract fun getRelationsByZoneIdSync(id:Long): DBGroupZoneCrossRef?

    // Room TRANSACTIONS
    @Transaction
    //ORM Room
    @Query("SELECT * FROM dbgroups  ")
    abstract fun getGroupWithObjects(): Flowable<List<DBGroupWithZone>>
    //load relations by group id
    @Transaction
    @Query("SELECT * FROM dbgroup_zone_relations WHERE group_id = :id")
    abstract fun getRelationsByGroupId(id:Long): Flowable<List<DBGroupZoneCrossRef>>

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertObjects(zones: List<DBZone>) : Maybe<List<Long>>

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertObjectsIgnoreExistSunc(zones : List<DBZone>):List<Long>

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertObjectSync(zone: DBZone):Long
    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertObjectSync(area: DBZoneArea):Long

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertObject(zone: DBZone): Maybe<Long>

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertGroupsSync(groups: List<DBGroupOfZone>):List<Long>

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertGroups(groups: List<DBGroupOfZone>): Maybe<List<Long>>

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertGroup(group: DBGroupOfZone): Maybe<Long>

    //ORM Room
    @Query("UPDATE dbzones SET zone_selected = :state WHERE zone_id = :id")
    abstract fun setObjectSelected(id:Long, state:Boolean):Maybe<Int>

    /**
     * Has no return value, so an id with no matching row passes without notice.
     */
    @Query("UPDATE dbzones SET stub = 1 WHERE zone_id = :id")
    abstract fun setObjectIsStub(id:Long)

    fun updateObject(unit: DBZone, extra: DBZoneArea){
        insertObjectSync(unit)
        insertObjectSync(extra)
    }
    /**
     * It must be open so that Room's generated subclass can override it and wrap both batch
     * inserts in one transaction.
     */
    @Transaction
    open fun updateObjects(unit: List<DBZone>, extra: List<DBZoneArea>){
        insertZonesSync(unit)
        insertZonesAreaSync(extra)
    }

    //ORM Room
    @Query("UPDATE dbzones SET zone_selected = NOT zone_selected WHERE zone_id = :id")
    abstract fun setObjectSelected(id:Long):Int

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertZonesSync(zones: List<DBZone>) : List<Long>

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertZonesAreaSync(areas: List<DBZoneArea>) : List<Long>

    //ORM Room
    @Update
    abstract fun updateObject(zone: DBZone)

    //ORM Room
    @Update
    abstract fun updateGroup(group: DBGroupOfZone)

    //ORM Room
    @Delete
    abstract fun deleteObject(zone: DBZone)

    //ORM Room
    @Query("DELETE FROM dbzones WHERE param_changed <  :timestamp")
    abstract fun deleteZonesByTime(timestamp: Long):Int

    //ORM Room
    @Query("""
            SELECT COUNT(zone_id) FROM dbzones
            WHERE ("" IS :filter OR zone_name LIKE '%' || :filter || '%' )
            """)
    /**
     * The empty-filter test makes this count every zone; any other filter counts only zones whose
     * name contains the text.
     */
    protected abstract fun getObjectsAllCount(filter:String): Int

    //ORM Room
    @Query("""
            SELECT COUNT(dbzones.zone_id) FROM dbzones
            JOIN dbgroup_zone_relations AS ZG ON ZG.group_id = :groupId AND dbzones.zone_id = ZG.zone_id
            WHERE ("" IS :filter OR dbzones.zone_name LIKE '%' || :filter || '%' )
            """)
    /**
     * The group test sits in the JOIN condition, so only zones linked to groupId are counted.
     */
    protected abstract fun getObjectsAllCount(groupId:Long, filter:String): Int

    //ORM Room
    @Query("""
            SELECT COUNT(dbzones.zone_id) FROM dbzones
            JOIN dbgroup_zone_relations AS ZG ON ZG.group_id = :groupId AND dbzones.zone_id = ZG.zone_id
            WHERE dbzones.zone_selected IS 1
            AND ("" IS :filter OR dbzones.zone_name LIKE '%' || :filter || '%' )
            """)
    /**
     * Room stores Boolean as INTEGER, so "IS 1" picks the selected zones.
     */
    protected abstract fun getObjectsSelectedCount(groupId:Long, filter:String): Int

    //ORM Room
    @Query("SELECT zone_selected FROM dbzones WHERE zone_id IS :objectId")
    abstract fun getObjectSelectedState(objectId:Long): Single<Boolean>

    //ORM Room
    @Query("""
            SELECT COUNT(zone_id) FROM dbzones WHERE zone_selected IS 1
            AND ("" IS :filter OR zone_name LIKE '%' || :filter || '%' )
            """)
    /**
     * Counts selected zones over the whole table, in any group.
     */
    protected abstract fun getObjectsSelectedCount(filter:String): Int

    //ORM Room select/unselect zones from serach
    @Query(  "UPDATE dbzones SET zone_selected = :state " +
            """
            WHERE ("" IS :filter OR zone_name LIKE '%' || :filter || '%' ) 
            """
    )
    /**
     * Writes the flag to every zone the filter matches, in any group, and returns the number of
     * rows changed.
     */
    protected abstract fun setObjectsSelected(state:Boolean, filter:String):Int

    @Query("UPDATE dbzones SET zone_selected = :state " +
            """
            WHERE zone_id IN (SELECT zone_id FROM dbgroup_zone_relations WHERE group_id = :groupId)
            AND ("" IS :filter OR zone_name LIKE '%' || :filter || '%' )
            """)
    /**
     * The IN subquery limits the update to zones linked to groupId; it returns the number of rows
     * changed.
     */
    protected abstract fun setObjectsSelected(groupId:Long, state:Boolean, filter:String):Int

    /**
     * Toggles a group as a whole. For example, if 5 zones match and 3 are selected, then 3 != 5,
     * so all 5 become selected. If all 5 are selected, all 5 are cleared. For an empty group 0 ==
     * 0, so false is written to no rows and 0 is returned. The two counts and the update are
     * separate blocking statements.
     */
    fun setGroupSelected(id:Long, filter:String):Int{
        val all = getObjectsAllCount(id, filter)
        val selectedCount = getObjectsSelectedCount(id, filter)
        return setObjectsSelected(id,selectedCount!=all, filter)
    }

    /**
     * Works like setGroupSelected, but the counts and the update cover every zone that matches the
     * filter, in any group.
     */
    fun setGroupSelectedAll(filter:String):Int{
        val all = getObjectsAllCount(filter)
        val selectedCount = getObjectsSelectedCount(filter)
        return setObjectsSelected(selectedCount!=all, filter)
    }

    //LOAD zones by selection state
    @Query("""
            SELECT * FROM dbzones 
            WHERE zone_selected = :state
            ORDER BY zone_id
        """
    )
    /**
     * Room's Flowable emits again whenever the tables it reads change, so subscribers receive
     * fresh lists, ordered by zone_id.
     */
    abstract fun getZonesWithAreaSelected(state:Boolean): Flowable<List<DBZoneWithArea>>

    //LOAD all zones with areas
    @Query("""
                SELECT * FROM dbzones 
                ORDER BY zone_id
        """
    )
    abstract fun getZonesWithArea(): Flowable<List<DBZoneWithArea>>

    //LOAD zone area
    @Query("""
        SELECT * FROM dbzone_area_relations WHERE zone_id = :id
    """
    )
    /**
     * Area rows are keyed by zone_id; the list is empty when the zone has no area.
     */
    abstract fun getObjectInfoById(id:Long): Flowable<List<DBZoneArea>>

    //LOAD zone area
    @Query("""
        SELECT * FROM dbzone_area_relations WHERE zone_id = :id
    """
    )
    /**
     * Returns null when the zone has no area row.
     */
    abstract fun getObjectInfoByIdSync(id:Long): DBZoneArea?

    //ORM Room
    @Update
    abstract fun updateRelation(relation: DBGroupZoneCrossRef)

    //ORM Room
    @Delete
    abstract fun deleteRelation(relation: DBGroupZoneCrossRef)

    //ORM Room
    @Delete
    abstract fun deleteGroup(group: DBGroupOfZone)

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRelations(relation: List<DBGroupZoneCrossRef>): Maybe<List<Long>>

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRelationsSync(relation: List<DBGroupZoneCrossRef>): List<Long>

    //ORM Room
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRelation(relation: DBGroupZoneCrossRef): Maybe<Long>

    //ORM Room
    @Query("DELETE FROM dbgroups WHERE param_changed <  :timestamp")
    abstract fun deleteGroupsByTime(timestamp: Long): Int

    /**
     * The order is groups (REPLACE), then zones (IGNORE), then relations (REPLACE), then the
     * prune. The prune keeps the new batch only when its rows carry param_changed equal to
     * timeStamp, which DTO_DB_Mapper.map sets from its loadTimestamp. Every group absent from the
     * batch is then deleted. The return value is the number of groups passed in.
     */
    @Transaction
    open fun insertGroupIgnoringExistingObject(groupList: ArrayList<DBGroupOfZone>, objectList: ArrayList<DBZone>
                                          , relationList:ArrayList<DBGroupZoneCrossRef>, timeStamp:Long):Int{
        logger.debug("insertGroupIgnoringExistingObject timeStamp $timeStamp")
        val group = insertGroupsSync(groupList)
        logger.debug("group ${group.size}")
        // With IGNORE, zones that already exist keep their stored columns. The returned list has
        // one entry for each input, so the logged size is the input count, not the number of new
        // rows.
        val insertedIds = insertObjectsIgnoreExistSunc(objectList)
        logger.debug("obj ${insertedIds.size}")
        val rel = insertRelationsSync(relationList)
        logger.debug("rel ${rel.size}")
        // Deletes only groups whose param_changed is strictly less than timeStamp. Rows stamped
        // with exactly timeStamp stay.
        val del = deleteGroupsByTime(timeStamp)
        logger.debug("dell group $del")
        return group.size
    }
}
