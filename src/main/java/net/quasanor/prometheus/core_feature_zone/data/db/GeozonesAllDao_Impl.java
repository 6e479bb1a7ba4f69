/*
 * Stores zones, their area geometry, zone groups and group-zone pairs in four SQLite tables:
 * dbzones, dbzone_area_relations, dbgroups and dbgroup_zone_relations, keyed by zone_id and
 * group_id. The constructor prepares the insert, delete and update adapters and the reusable
 * UPDATE and DELETE statements once; the methods then bind their arguments, run the SQL and turn
 * cursor rows into DBZone, DBZoneArea, DBGroupOfZone or DBGroupZoneCrossRef objects. Reads that
 * attach related rows make two passes: the main query collects keys, a private helper loads all
 * related rows for those keys with one IN query, and a second pass builds the results. Methods
 * returning plain values run on the caller's thread, while those returning Maybe, Single or
 * Flowable do their work only on subscription.
 */
package net.quasanor.prometheus.core_feature_zone.data.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.quasanor.prometheus.core_feature_zone.data.db.converters.PointConverter;
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupOfZone;
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupWithZone;
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupZoneCrossRef;
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBPoint;
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZone;
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZoneArea;
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZoneWithArea;

/**
 * Written by hand in the form Room's compiler generates for GeozonesAllDao: each write runs in its
 * own transaction, and each Flowable read runs again when a table it names changes. The concrete
 * helpers of GeozonesAllDao are final and run as written there.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeozonesAllDao_Impl extends GeozonesAllDao {
  // The database that every adapter, shared statement and query below runs against.
  private final RoomDatabase __db;

  // Inserts a zone with REPLACE: a row that already has the zone_id is removed and the new values
  // take its place, so every column, zone_selected and stub included, comes from the object passed
  // in.
  private final EntityInsertionAdapter<DBZone> __insertionAdapterOfDBZone;

  // Inserts a zone with IGNORE: an existing zone_id keeps its row untouched, and the insert
  // reports -1 for it instead of a row id.
  private final EntityInsertionAdapter<DBZone> __insertionAdapterOfDBZone_1;

  // Writes a zone's area with REPLACE, so a conflicting row is overwritten by the new points,
  // radius, bounds and color.
  private final EntityInsertionAdapter<DBZoneArea> __insertionAdapterOfDBZoneArea;

  // Writes groups with REPLACE, so reloading a group overwrites its name and param_changed.
  private final EntityInsertionAdapter<DBGroupOfZone> __insertionAdapterOfDBGroupOfZone;

  // Writes group-zone pairs with REPLACE, so adding a pair that conflicts overwrites it rather
  // than failing.
  private final EntityInsertionAdapter<DBGroupZoneCrossRef> __insertionAdapterOfDBGroupZoneCrossRef;

  // Deletes a zone row by zone_id alone; the other fields of the passed DBZone play no part.
  private final EntityDeletionOrUpdateAdapter<DBZone> __deletionAdapterOfDBZone;

  // Deletes one group-zone pair, which must match on both ids.
  private final EntityDeletionOrUpdateAdapter<DBGroupZoneCrossRef> __deletionAdapterOfDBGroupZoneCrossRef;

  // Deletes a group row by group_id alone.
  private final EntityDeletionOrUpdateAdapter<DBGroupOfZone> __deletionAdapterOfDBGroupOfZone;

  // Updates a zone found by zone_id; OR ABORT makes a constraint conflict fail the statement and
  // undo its changes.
  private final EntityDeletionOrUpdateAdapter<DBZone> __updateAdapterOfDBZone;

  // Updates a group found by group_id, aborting on a constraint conflict.
  private final EntityDeletionOrUpdateAdapter<DBGroupOfZone> __updateAdapterOfDBGroupOfZone;

  // Updates a group-zone pair found by both of its ids.
  private final EntityDeletionOrUpdateAdapter<DBGroupZoneCrossRef> __updateAdapterOfDBGroupZoneCrossRef;

  // Sets zone_selected of one zone to a given 1 or 0.
  private final SharedSQLiteStatement __preparedStmtOfSetObjectSelected;

  // Sets the stub column of one zone to 1; only the insert and update adapters write it back from
  // an object.
  private final SharedSQLiteStatement __preparedStmtOfSetObjectIsStub;

  // Flips zone_selected of one zone.
  private final SharedSQLiteStatement __preparedStmtOfSetObjectSelected_1;

  // Deletes the zones whose param_changed is below a given stamp.
  private final SharedSQLiteStatement __preparedStmtOfDeleteZonesByTime;

  // Sets zone_selected for all zones whose name matches a filter.
  private final SharedSQLiteStatement __preparedStmtOfSetObjectsSelected;

  // Like the statement above, but only for zones paired with one group.
  private final SharedSQLiteStatement __preparedStmtOfSetObjectsSelected_1;

  // Deletes the groups whose param_changed is below a given stamp.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupsByTime;

  // Each SharedSQLiteStatement compiles its SQL once, is handed out by acquire and taken back by
  // release, so callers reuse it; a caller that arrives while it is in use gets a fresh statement
  // instead.
  public GeozonesAllDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBZone = new EntityInsertionAdapter<DBZone>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dbzones` (`zone_id`,`zone_name`,`zone_descr`,`param_changed`,`zone_selected`,`stub`,`max_speed`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBZone value) {
        // Binds the seven columns in the order of the INSERT list, and a missing name or
        // description becomes NULL.
        stmt.bindLong(1, value.getZoneId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescr());
        }
        stmt.bindLong(4, value.getLoadTimeStamp());
        // Booleans are stored as 1 or 0; the reads below treat any non-zero value as true.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isStub() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // max_speed is written as a double and read back with getFloat.
        stmt.bindDouble(7, value.getMaxSpeed());
      }
    };
    // Uses the same bindings as the REPLACE adapter; only the conflict clause of the SQL differs.
    this.__insertionAdapterOfDBZone_1 = new EntityInsertionAdapter<DBZone>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `dbzones` (`zone_id`,`zone_name`,`zone_descr`,`param_changed`,`zone_selected`,`stub`,`max_speed`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBZone value) {
        stmt.bindLong(1, value.getZoneId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescr());
        }
        stmt.bindLong(4, value.getLoadTimeStamp());
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isStub() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindDouble(7, value.getMaxSpeed());
      }
    };
    this.__insertionAdapterOfDBZoneArea = new EntityInsertionAdapter<DBZoneArea>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dbzone_area_relations` (`zone_id`,`points`,`radius`,`max_lat`,`max_lon`,`max_alt`,`min_lat`,`min_lon`,`min_alt`,`color`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBZoneArea value) {
        stmt.bindLong(1, value.getZoneId());
        final String _tmp;
        // PointConverter turns the point list into text, and a null result is stored as NULL.
        _tmp = PointConverter.fromPoints(value.getPoints());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // An area may lack a radius, in which case the column holds NULL.
        if (value.getRadius() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getRadius());
        }
        // The max bound fills three columns. Without a bound all three are NULL, which is the case
        // the reads turn back into a null DBPoint.
        final DBPoint _tmpMaxBound = value.getMaxBound();
        if (_tmpMaxBound != null) {
          stmt.bindDouble(4, _tmpMaxBound.getLat());
          stmt.bindDouble(5, _tmpMaxBound.getLon());
          stmt.bindDouble(6, _tmpMaxBound.getAlt());
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
        // The min bound is stored the same way, in parameters 7 to 9.
        final DBPoint _tmpMinBound = value.getMinBound();
        if (_tmpMinBound != null) {
          stmt.bindDouble(7, _tmpMinBound.getLat());
          stmt.bindDouble(8, _tmpMinBound.getLon());
          stmt.bindDouble(9, _tmpMinBound.getAlt());
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // The color int is stored in an integer column.
        stmt.bindLong(10, value.getColor());
      }
    };
    this.__insertionAdapterOfDBGroupOfZone = new EntityInsertionAdapter<DBGroupOfZone>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dbgroups` (`group_id`,`group_name`,`param_changed`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroupOfZone value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // param_changed receives the load stamp that deleteGroupsByTime later compares against.
        stmt.bindLong(3, value.getLoadTimeStamp());
      }
    };
    this.__insertionAdapterOfDBGroupZoneCrossRef = new EntityInsertionAdapter<DBGroupZoneCrossRef>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dbgroup_zone_relations` (`group_id`,`zone_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroupZoneCrossRef value) {
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getZoneId());
      }
    };
    this.__deletionAdapterOfDBZone = new EntityDeletionOrUpdateAdapter<DBZone>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `dbzones` WHERE `zone_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBZone value) {
        // Only the key is bound, so a delete by object needs just its zone_id to be right.
        stmt.bindLong(1, value.getZoneId());
      }
    };
    this.__deletionAdapterOfDBGroupZoneCrossRef = new EntityDeletionOrUpdateAdapter<DBGroupZoneCrossRef>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `dbgroup_zone_relations` WHERE `group_id` = ? AND `zone_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroupZoneCrossRef value) {
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getZoneId());
      }
    };
    this.__deletionAdapterOfDBGroupOfZone = new EntityDeletionOrUpdateAdapter<DBGroupOfZone>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `dbgroups` WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroupOfZone value) {
        stmt.bindLong(1, value.getGroupId());
      }
    };
    this.__updateAdapterOfDBZone = new EntityDeletionOrUpdateAdapter<DBZone>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `dbzones` SET `zone_id` = ?,`zone_name` = ?,`zone_descr` = ?,`param_changed` = ?,`zone_selected` = ?,`stub` = ?,`max_speed` = ? WHERE `zone_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBZone value) {
        stmt.bindLong(1, value.getZoneId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescr());
        }
        stmt.bindLong(4, value.getLoadTimeStamp());
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isStub() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindDouble(7, value.getMaxSpeed());
        // The WHERE key is the same getZoneId that is bound as the first SET value, so this update
        // never changes a zone's id. A zone with no row is left alone without error.
        stmt.bindLong(8, value.getZoneId());
      }
    };
    this.__updateAdapterOfDBGroupOfZone = new EntityDeletionOrUpdateAdapter<DBGroupOfZone>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `dbgroups` SET `group_id` = ?,`group_name` = ?,`param_changed` = ? WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroupOfZone value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getLoadTimeStamp());
        // Again the group id appears in both SET and WHERE, so only name and param_changed can
        // actually change.
        stmt.bindLong(4, value.getGroupId());
      }
    };
    this.__updateAdapterOfDBGroupZoneCrossRef = new EntityDeletionOrUpdateAdapter<DBGroupZoneCrossRef>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `dbgroup_zone_relations` SET `group_id` = ?,`zone_id` = ? WHERE `group_id` = ? AND `zone_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroupZoneCrossRef value) {
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getZoneId());
        // Both ids go to SET and WHERE alike, so a matched pair is written back with the values it
        // already has.
        stmt.bindLong(3, value.getGroupId());
        stmt.bindLong(4, value.getZoneId());
      }
    };
    this.__preparedStmtOfSetObjectSelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dbzones SET zone_selected = ? WHERE zone_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetObjectIsStub = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dbzones SET stub = 1 WHERE zone_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetObjectSelected_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOT turns 1 into 0 and 0 into 1, so two calls restore the starting state.
        final String _query = "UPDATE dbzones SET zone_selected = NOT zone_selected WHERE zone_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteZonesByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strictly less: with stamp 100, a zone stamped 99 is deleted and one
        // stamped 100 stays.
        final String _query = "DELETE FROM dbzones WHERE param_changed <  ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetObjectsSelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new state, and 2 and 3 both carry the filter. A filter such as park
        // selects every zone whose name contains it, with LIKE ignoring ASCII case.
        final String _query = "UPDATE dbzones SET zone_selected = ? \n            WHERE (\"\" IS ? OR zone_name LIKE '%' || ? || '%' ) \n            ";
        return _query;
      }
    };
    this.__preparedStmtOfSetObjectsSelected_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery limits the update to zone ids paired with the group in placeholder 2, and
        // the filter fills placeholders 3 and 4.
        final String _query = "UPDATE dbzones SET zone_selected = ? \n            WHERE zone_id IN (SELECT zone_id FROM dbgroup_zone_relations WHERE group_id = ?)\n            AND (\"\" IS ? OR zone_name LIKE '%' || ? || '%' )\n            ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupsByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same strict comparison as deleteZonesByTime, applied to groups.
        final String _query = "DELETE FROM dbgroups WHERE param_changed <  ?";
        return _query;
      }
    };
  }

  // Emits every group on subscription and again after writes to dbgroups; the false flag means the
  // query runs outside a transaction.
  @Override
  public Flowable<List<DBGroupOfZone>> getGetGroupsAll() {
    final String _sql = "SELECT * FROM dbgroups";
    // The statement is taken once and reused by every rerun, so it is released only in the
    // callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"dbgroups"}, new Callable<List<DBGroupOfZone>>() {
      @Override
      public List<DBGroupOfZone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, and a missing one throws, so a changed table shape fails
          // here rather than mapping wrong data.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "param_changed");
          // Sized from the cursor's row count so the list need not grow.
          final List<DBGroupOfZone> _result = new ArrayList<DBGroupOfZone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBGroupOfZone _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            // A NULL group_name comes back as null.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpLoadTimeStamp;
            _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
            _item = new DBGroupOfZone(_tmpGroupId,_tmpName,_tmpLoadTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query to Room's pool when the callable is collected, since the Flowable may
      // rerun it at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The id is bound once here, so every emission reflects that one group; an id with no row emits
  // an empty list.
  @Override
  public Flowable<List<DBGroupOfZone>> getGroupById(final long id) {
    final String _sql = "SELECT * FROM dbgroups WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"dbgroups"}, new Callable<List<DBGroupOfZone>>() {
      @Override
      public List<DBGroupOfZone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "param_changed");
          final List<DBGroupOfZone> _result = new ArrayList<DBGroupOfZone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBGroupOfZone _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpLoadTimeStamp;
            _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
            _item = new DBGroupOfZone(_tmpGroupId,_tmpName,_tmpLoadTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup that returns the first matching group or null; it is protected, for use by
  // GeozonesAllDao's own helpers.
  @Override
  protected DBGroupOfZone getGroupByIdSync(final long id) {
    final String _sql = "SELECT * FROM dbgroups WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws when called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "param_changed");
      final DBGroupOfZone _result;
      // Only the first row is read, and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpLoadTimeStamp;
        _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
        _result = new DBGroupOfZone(_tmpGroupId,_tmpName,_tmpLoadTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs once, so it releases its statement right after use.
      _statement.release();
    }
  }

  // Emits all zones, without areas, on subscription and after writes to dbzones.
  @Override
  public Flowable<List<DBZone>> getGetObjectsAll() {
    final String _sql = "SELECT * FROM dbzones";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"dbzones"}, new Callable<List<DBZone>>() {
      @Override
      public List<DBZone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_name");
          final int _cursorIndexOfDescr = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_descr");
          final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "param_changed");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_selected");
          final int _cursorIndexOfIsStub = CursorUtil.getColumnIndexOrThrow(_cursor, "stub");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
          final List<DBZone> _result = new ArrayList<DBZone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBZone _item;
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescr;
            _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
            final long _tmpLoadTimeStamp;
            _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            // Any non-zero stored value reads as selected.
            _tmpIsSelected = _tmp != 0;
            final boolean _tmpIsStub;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsStub);
            _tmpIsStub = _tmp_1 != 0;
            final float _tmpMaxSpeed;
            _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
            _item = new DBZone(_tmpZoneId,_tmpName,_tmpDescr,_tmpLoadTimeStamp,_tmpIsSelected,_tmpIsStub,_tmpMaxSpeed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the zone together with its area; it watches dbzone_area_relations as well, so editing
  // only the area also triggers a new emission.
  @Override
  public Flowable<List<DBZoneWithArea>> getObjectById(final long id) {
    final String _sql = "SELECT * FROM dbzones WHERE zone_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"dbzone_area_relations","dbzones"}, new Callable<List<DBZoneWithArea>>() {
      @Override
      public List<DBZoneWithArea> call() throws Exception {
        // The rows are walked twice, so the query is allowed to copy the cursor when it does not
        // fit in one window.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_name");
          final int _cursorIndexOfDescr = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_descr");
          final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "param_changed");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_selected");
          final int _cursorIndexOfIsStub = CursorUtil.getColumnIndexOrThrow(_cursor, "stub");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
          // First pass: record every zone_id with a null value, one entry per id.
          final LongSparseArray<DBZoneArea> _collectionArea = new LongSparseArray<DBZoneArea>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfZoneId);
            _collectionArea.put(_tmpKey, null);
          }
          // Rewinds to before the first row so the second pass starts from the top.
          _cursor.moveToPosition(-1);
          // Fills the map in place, and ids with no area row keep null.
          __fetchRelationshipdbzoneAreaRelationsAsnetQuasanorPrometheusCoreFeatureZoneDataDbEntityDBZoneArea(_collectionArea);
          final List<DBZoneWithArea> _result = new ArrayList<DBZoneWithArea>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBZoneWithArea _item;
            final DBZone _tmpZone;
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescr;
            _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
            final long _tmpLoadTimeStamp;
            _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            final boolean _tmpIsStub;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsStub);
            _tmpIsStub = _tmp_1 != 0;
            final float _tmpMaxSpeed;
            _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
            _tmpZone = new DBZone(_tmpZoneId,_tmpName,_tmpDescr,_tmpLoadTimeStamp,_tmpIsSelected,_tmpIsStub,_tmpMaxSpeed);
            DBZoneArea _tmpArea = null;
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfZoneId);
            // The area is null when the zone has no row in dbzone_area_relations.
            _tmpArea = _collectionArea.get(_tmpKey_1);
            _item = new DBZoneWithArea(_tmpZone,_tmpArea);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup that returns the first zone with the id, without its area, or null.
  @Override
  public DBZone getObjectByIdSync(final long id) {
    final String _sql = "SELECT * FROM dbzones WHERE zone_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_name");
      final int _cursorIndexOfDescr = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_descr");
      final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "param_changed");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_selected");
      final int _cursorIndexOfIsStub = CursorUtil.getColumnIndexOrThrow(_cursor, "stub");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
      final DBZone _result;
      if(_cursor.moveToFirst()) {
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescr;
        _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
        final long _tmpLoadTimeStamp;
        _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final boolean _tmpIsStub;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsStub);
        _tmpIsStub = _tmp_1 != 0;
        final float _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
        _result = new DBZone(_tmpZoneId,_tmpName,_tmpDescr,_tmpLoadTimeStamp,_tmpIsSelected,_tmpIsStub,_tmpMaxSpeed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits every group-zone pair, rerunning after writes to dbgroup_zone_relations.
  @Override
  public Flowable<List<DBGroupZoneCrossRef>> getGetRelationsAll() {
    final String _sql = "SELECT * FROM dbgroup_zone_relations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"dbgroup_zone_relations"}, new Callable<List<DBGroupZoneCrossRef>>() {
      @Override
      public List<DBGroupZoneCrossRef> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final List<DBGroupZoneCrossRef> _result = new ArrayList<DBGroupZoneCrossRef>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBGroupZoneCrossRef _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            _item = new DBGroupZoneCrossRef(_tmpGroupId,_tmpZoneId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first pair for the zone, or null. A zone in several groups yields just one of its
  // pairs, and the query names no order.
  @Override
  public DBGroupZoneCrossRef getRelationsByZoneIdSync(final long id) {
    final String _sql = "SELECT * FROM dbgroup_zone_relations WHERE zone_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final DBGroupZoneCrossRef _result;
      if(_cursor.moveToFirst()) {
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        _result = new DBGroupZoneCrossRef(_tmpGroupId,_tmpZoneId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits each group with its zones and watches all three tables; the callable opens a transaction
  // around both passes, so groups and zones are read from the same state.
  @Override
  public Flowable<List<DBGroupWithZone>> getGroupWithObjects() {
    final String _sql = "SELECT * FROM dbgroups  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, true, new String[]{"dbgroup_zone_relations","dbzones","dbgroups"}, new Callable<List<DBGroupWithZone>>() {
      @Override
      public List<DBGroupWithZone> call() throws Exception {
        __db.beginTransaction();
        try {
          // The copy-allowed cursor is walked twice, first for keys and then for results.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "param_changed");
            // Each group gets an empty list up front, and the helper appends zones to these same
            // lists.
            final LongSparseArray<ArrayList<DBZone>> _collectionZones = new LongSparseArray<ArrayList<DBZone>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfGroupId);
              // A repeated group_id reuses the list already stored for it.
              ArrayList<DBZone> _tmpZonesCollection = _collectionZones.get(_tmpKey);
              if (_tmpZonesCollection == null) {
                _tmpZonesCollection = new ArrayList<DBZone>();
                _collectionZones.put(_tmpKey, _tmpZonesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipdbzonesAsnetQuasanorPrometheusCoreFeatureZoneDataDbEntityDBZone(_collectionZones);
            final List<DBGroupWithZone> _result = new ArrayList<DBGroupWithZone>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DBGroupWithZone _item;
              final DBGroupOfZone _tmpGroup;
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final long _tmpLoadTimeStamp;
              _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
              _tmpGroup = new DBGroupOfZone(_tmpGroupId,_tmpName,_tmpLoadTimeStamp);
              ArrayList<DBZone> _tmpZonesCollection_1 = null;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfGroupId);
              _tmpZonesCollection_1 = _collectionZones.get(_tmpKey_1);
              // Falls back to an empty list, so a group without zones never carries null.
              if (_tmpZonesCollection_1 == null) {
                _tmpZonesCollection_1 = new ArrayList<DBZone>();
              }
              _item = new DBGroupWithZone(_tmpGroup,_tmpZonesCollection_1);
              _result.add(_item);
            }
            // Marks the read transaction successful before endTransaction in the finally closes
            // it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the pairs of one group, rerunning after writes to dbgroup_zone_relations; the read runs
  // inside a transaction.
  @Override
  public Flowable<List<DBGroupZoneCrossRef>> getRelationsByGroupId(final long id) {
    final String _sql = "SELECT * FROM dbgroup_zone_relations WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, true, new String[]{"dbgroup_zone_relations"}, new Callable<List<DBGroupZoneCrossRef>>() {
      @Override
      public List<DBGroupZoneCrossRef> call() throws Exception {
        __db.beginTransaction();
        try {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final List<DBGroupZoneCrossRef> _result = new ArrayList<DBGroupZoneCrossRef>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBGroupZoneCrossRef _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            _item = new DBGroupZoneCrossRef(_tmpGroupId,_tmpZoneId);
            _result.add(_item);
          }
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          _cursor.close();
        }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Nothing runs until subscription, and then on the subscriber's thread. The zones are written
  // with REPLACE in one transaction, and the row ids come back in input order.
  @Override
  public Maybe<List<Long>> insertObjects(final List<DBZone> zones) {
    return Maybe.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDBZone.insertAndReturnIdsList(zones);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking insert that keeps existing zones: an id already present yields -1 at its position in
  // the returned list.
  @Override
  public List<Long> insertObjectsIgnoreExistSunc(final List<DBZone> zones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDBZone_1.insertAndReturnIdsList(zones);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking REPLACE insert of one zone that returns the new row id.
  @Override
  public long insertObjectSync(final DBZone zone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDBZone.insertAndReturnId(zone);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Overload for one area, with the same REPLACE behavior as insertZonesAreaSync.
  @Override
  public long insertObjectSync(final DBZoneArea area) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDBZoneArea.insertAndReturnId(area);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred REPLACE insert of one zone that emits its row id.
  @Override
  public Maybe<Long> insertObject(final DBZone zone) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDBZone.insertAndReturnId(zone);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking REPLACE insert of groups that returns their row ids in input order.
  @Override
  public List<Long> insertGroupsSync(final List<DBGroupOfZone> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDBGroupOfZone.insertAndReturnIdsList(groups);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred form of insertGroupsSync.
  @Override
  public Maybe<List<Long>> insertGroups(final List<DBGroupOfZone> groups) {
    return Maybe.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDBGroupOfZone.insertAndReturnIdsList(groups);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred insert of one group that emits its row id.
  @Override
  public Maybe<Long> insertGroup(final DBGroupOfZone group) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDBGroupOfZone.insertAndReturnId(group);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred; emits how many zones with that id changed, which is 0 when there are none.
  @Override
  public Maybe<Integer> setObjectSelected(final long id, final boolean state) {
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is bound before the transaction starts and released in finally even
        // if the update throws, so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetObjectSelected.acquire();
        int _argIndex = 1;
        final int _tmp_2;
        _tmp_2 = state ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetObjectSelected.release(_stmt);
        }
      }
    });
  }

  // Blocking; the count of changed rows is discarded, so an unknown id has no visible effect.
  @Override
  public void setObjectIsStub(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetObjectIsStub.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetObjectIsStub.release(_stmt);
    }
  }

  // Blocking toggle that returns the number of flipped rows; an unknown id gives 0.
  @Override
  public int setObjectSelected(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetObjectSelected_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetObjectSelected_1.release(_stmt);
    }
  }

  // Blocking counterpart of insertObjects, using the same REPLACE adapter.
  @Override
  public List<Long> insertZonesSync(final List<DBZone> zones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDBZone.insertAndReturnIdsList(zones);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking REPLACE insert of areas that returns their row ids in input order.
  @Override
  public List<Long> insertZonesAreaSync(final List<DBZoneArea> areas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDBZoneArea.insertAndReturnIdsList(areas);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Matches by zone_id; when no row matches, nothing changes and no error is raised.
  @Override
  public void updateObject(final DBZone zone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBZone.handle(zone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Matches by group_id, and only name and param_changed can change.
  @Override
  public void updateGroup(final DBGroupOfZone group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBGroupOfZone.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the zone row matched by zone_id.
  @Override
  public void deleteObject(final DBZone zone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBZone.handle(zone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many zones were removed.
  @Override
  public int deleteZonesByTime(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZonesByTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteZonesByTime.release(_stmt);
    }
  }

  // Counts all zones whose name matches the filter. With filter park and zones named Park A, Car
  // park and Depot, the count is 2.
  @Override
  protected int getObjectsAllCount(final String filter) {
    final String _sql = "\n            SELECT COUNT(zone_id) FROM dbzones\n            WHERE (\"\" IS ? OR zone_name LIKE '%' || ? || '%' )\n            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same filter is bound to both placeholders, and a null filter binds NULL to both.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT yields a single row; the 0 branch covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the zones paired with the group whose names match the filter; the join keeps only pairs
  // that carry that group_id.
  @Override
  protected int getObjectsAllCount(final long groupId, final String filter) {
    final String _sql = "\n            SELECT COUNT(dbzones.zone_id) FROM dbzones\n            JOIN dbgroup_zone_relations AS ZG ON ZG.group_id = ? AND dbzones.zone_id = ZG.zone_id\n            WHERE (\"\" IS ? OR dbzones.zone_name LIKE '%' || ? || '%' )\n            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the selected zones of one group that match the filter. IS 1 counts only rows stored as
  // exactly 1, and the writes here store only 1 or 0, so this agrees with what the reads call
  // selected.
  @Override
  protected int getObjectsSelectedCount(final long groupId, final String filter) {
    final String _sql = "\n            SELECT COUNT(dbzones.zone_id) FROM dbzones\n            JOIN dbgroup_zone_relations AS ZG ON ZG.group_id = ? AND dbzones.zone_id = ZG.zone_id\n            WHERE dbzones.zone_selected IS 1\n            AND (\"\" IS ? OR dbzones.zone_name LIKE '%' || ? || '%' )\n            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the zone's selection as a Boolean; a missing zone or a NULL value makes the Single fail
  // with EmptyResultSetException instead of emitting.
  @Override
  public Single<Boolean> getObjectSelectedState(final long objectId) {
    final String _sql = "SELECT zone_selected FROM dbzones WHERE zone_id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, objectId);
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A NULL column maps to null, which is then reported as the empty-result error.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the selected zones across all groups that match the filter.
  @Override
  protected int getObjectsSelectedCount(final String filter) {
    final String _sql = "\n            SELECT COUNT(zone_id) FROM dbzones WHERE zone_selected IS 1\n            AND (\"\" IS ? OR zone_name LIKE '%' || ? || '%' )\n            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking bulk update of every zone whose name matches; returns how many rows changed.
  @Override
  protected int setObjectsSelected(final boolean state, final String filter) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetObjectsSelected.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = state ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (filter == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filter);
    }
    _argIndex = 3;
    if (filter == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filter);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetObjectsSelected.release(_stmt);
    }
  }

  // Like the previous overload but limited to the group's zones; state, group id and the filter
  // twice fill the four placeholders in that order.
  @Override
  protected int setObjectsSelected(final long groupId, final boolean state, final String filter) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetObjectsSelected_1.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = state ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    _argIndex = 3;
    if (filter == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filter);
    }
    _argIndex = 4;
    if (filter == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filter);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetObjectsSelected_1.release(_stmt);
    }
  }

  // Emits the zones whose selection equals state, each with its area and sorted by zone_id,
  // rerunning after writes to either table.
  @Override
  public Flowable<List<DBZoneWithArea>> getZonesWithAreaSelected(final boolean state) {
    final String _sql = "\n            SELECT * FROM dbzones \n            WHERE zone_selected = ?\n            ORDER BY zone_id\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = state ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return RxRoom.createFlowable(__db, false, new String[]{"dbzone_area_relations","dbzones"}, new Callable<List<DBZoneWithArea>>() {
      @Override
      public List<DBZoneWithArea> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_name");
          final int _cursorIndexOfDescr = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_descr");
          final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "param_changed");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_selected");
          final int _cursorIndexOfIsStub = CursorUtil.getColumnIndexOrThrow(_cursor, "stub");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
          final LongSparseArray<DBZoneArea> _collectionArea = new LongSparseArray<DBZoneArea>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfZoneId);
            _collectionArea.put(_tmpKey, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipdbzoneAreaRelationsAsnetQuasanorPrometheusCoreFeatureZoneDataDbEntityDBZoneArea(_collectionArea);
          final List<DBZoneWithArea> _result = new ArrayList<DBZoneWithArea>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBZoneWithArea _item;
            final DBZone _tmpZone;
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescr;
            _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
            final long _tmpLoadTimeStamp;
            _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            final boolean _tmpIsStub;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsStub);
            _tmpIsStub = _tmp_1 != 0;
            final float _tmpMaxSpeed;
            _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
            _tmpZone = new DBZone(_tmpZoneId,_tmpName,_tmpDescr,_tmpLoadTimeStamp,_tmpIsSelected,_tmpIsStub,_tmpMaxSpeed);
            DBZoneArea _tmpArea = null;
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfZoneId);
            _tmpArea = _collectionArea.get(_tmpKey_1);
            _item = new DBZoneWithArea(_tmpZone,_tmpArea);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Wraps GeozonesAllDao's own updateObjects in one transaction, so the zones and areas it writes
  // commit or roll back together.
  @Override
  public void updateObjects(final List<DBZone> unit, final List<DBZoneArea> extra) {
    __db.beginTransaction();
    try {
      super.updateObjects(unit, extra);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited insertGroupIgnoringExistingObject in one transaction and returns its
  // result; a throw inside it rolls back all of its writes.
  @Override
  public int insertGroupIgnoringExistingObject(final ArrayList<DBGroupOfZone> groupList,
      final ArrayList<DBZone> objectList, final ArrayList<DBGroupZoneCrossRef> relationList,
      final long timeStamp) {
    __db.beginTransaction();
    try {
      int _result = super.insertGroupIgnoringExistingObject(groupList, objectList, relationList, timeStamp);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Emits every zone with its area, ordered by zone_id.
  @Override
  public Flowable<List<DBZoneWithArea>> getZonesWithArea() {
    final String _sql = "\n                SELECT * FROM dbzones \n                ORDER BY zone_id\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"dbzone_area_relations","dbzones"}, new Callable<List<DBZoneWithArea>>() {
      @Override
      public List<DBZoneWithArea> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_name");
          final int _cursorIndexOfDescr = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_descr");
          final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "param_changed");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_selected");
          final int _cursorIndexOfIsStub = CursorUtil.getColumnIndexOrThrow(_cursor, "stub");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
          final LongSparseArray<DBZoneArea> _collectionArea = new LongSparseArray<DBZoneArea>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfZoneId);
            _collectionArea.put(_tmpKey, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipdbzoneAreaRelationsAsnetQuasanorPrometheusCoreFeatureZoneDataDbEntityDBZoneArea(_collectionArea);
          final List<DBZoneWithArea> _result = new ArrayList<DBZoneWithArea>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBZoneWithArea _item;
            final DBZone _tmpZone;
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescr;
            _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
            final long _tmpLoadTimeStamp;
            _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            final boolean _tmpIsStub;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsStub);
            _tmpIsStub = _tmp_1 != 0;
            final float _tmpMaxSpeed;
            _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
            _tmpZone = new DBZone(_tmpZoneId,_tmpName,_tmpDescr,_tmpLoadTimeStamp,_tmpIsSelected,_tmpIsStub,_tmpMaxSpeed);
            DBZoneArea _tmpArea = null;
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfZoneId);
            _tmpArea = _collectionArea.get(_tmpKey_1);
            _item = new DBZoneWithArea(_tmpZone,_tmpArea);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the area rows of one zone straight from dbzone_area_relations, rerunning after writes to
  // that table.
  @Override
  public Flowable<List<DBZoneArea>> getObjectInfoById(final long id) {
    final String _sql = "\n        SELECT * FROM dbzone_area_relations WHERE zone_id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"dbzone_area_relations"}, new Callable<List<DBZoneArea>>() {
      @Override
      public List<DBZoneArea> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "max_lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "max_lon");
          final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "max_alt");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_lat");
          final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_lon");
          final int _cursorIndexOfAlt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_alt");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final List<DBZoneArea> _result = new ArrayList<DBZoneArea>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBZoneArea _item;
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final ArrayList<DBPoint> _tmpPoints;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPoints);
            // PointConverter turns the stored text back into a point list.
            _tmpPoints = PointConverter.toPoints(_tmp);
            final Double _tmpRadius;
            if (_cursor.isNull(_cursorIndexOfRadius)) {
              _tmpRadius = null;
            } else {
              _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
            }
            final DBPoint _tmpMaxBound;
            // A bound becomes null only when all three of its columns are NULL; if any of them
            // holds a value, a DBPoint is built from all three.
            if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt))) {
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
              final double _tmpAlt;
              _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
              _tmpMaxBound = new DBPoint(_tmpLat,_tmpLon,_tmpAlt);
            }  else  {
              _tmpMaxBound = null;
            }
            final DBPoint _tmpMinBound;
            if (! (_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfAlt_1))) {
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat_1);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon_1);
              final double _tmpAlt;
              _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt_1);
              _tmpMinBound = new DBPoint(_tmpLat,_tmpLon,_tmpAlt);
            }  else  {
              _tmpMinBound = null;
            }
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _item = new DBZoneArea(_tmpZoneId,_tmpPoints,_tmpRadius,_tmpMaxBound,_tmpMinBound,_tmpColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form that returns the first area row for the zone, or null.
  @Override
  public DBZoneArea getObjectInfoByIdSync(final long id) {
    final String _sql = "\n        SELECT * FROM dbzone_area_relations WHERE zone_id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "max_lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "max_lon");
      final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "max_alt");
      final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_lat");
      final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_lon");
      final int _cursorIndexOfAlt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_alt");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final DBZoneArea _result;
      if(_cursor.moveToFirst()) {
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final ArrayList<DBPoint> _tmpPoints;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPoints);
        _tmpPoints = PointConverter.toPoints(_tmp);
        final Double _tmpRadius;
        if (_cursor.isNull(_cursorIndexOfRadius)) {
          _tmpRadius = null;
        } else {
          _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
        }
        final DBPoint _tmpMaxBound;
        if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt))) {
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
          final double _tmpAlt;
          _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
          _tmpMaxBound = new DBPoint(_tmpLat,_tmpLon,_tmpAlt);
        }  else  {
          _tmpMaxBound = null;
        }
        final DBPoint _tmpMinBound;
        if (! (_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfAlt_1))) {
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat_1);
          final double _tmpLon;
          _tmpLon = _cursor.getDouble(_cursorIndexOfLon_1);
          final double _tmpAlt;
          _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt_1);
          _tmpMinBound = new DBPoint(_tmpLat,_tmpLon,_tmpAlt);
        }  else  {
          _tmpMinBound = null;
        }
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _result = new DBZoneArea(_tmpZoneId,_tmpPoints,_tmpRadius,_tmpMaxBound,_tmpMinBound,_tmpColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rewrites one pair found by both ids.
  @Override
  public void updateRelation(final DBGroupZoneCrossRef relation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBGroupZoneCrossRef.handle(relation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one pair, leaving the zone and group rows in place.
  @Override
  public void deleteRelation(final DBGroupZoneCrossRef relation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBGroupZoneCrossRef.handle(relation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes a group row by group_id.
  @Override
  public void deleteGroup(final DBGroupOfZone group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBGroupOfZone.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred REPLACE insert of pairs that emits their row ids.
  @Override
  public Maybe<List<Long>> insertRelations(final List<DBGroupZoneCrossRef> relation) {
    return Maybe.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDBGroupZoneCrossRef.insertAndReturnIdsList(relation);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking form of insertRelations.
  @Override
  public List<Long> insertRelationsSync(final List<DBGroupZoneCrossRef> relation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDBGroupZoneCrossRef.insertAndReturnIdsList(relation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred insert of one pair that emits its row id.
  @Override
  public Maybe<Long> insertRelation(final DBGroupZoneCrossRef relation) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDBGroupZoneCrossRef.insertAndReturnId(relation);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Returns how many groups were removed.
  @Override
  public int deleteGroupsByTime(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupsByTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupsByTime.release(_stmt);
    }
  }

  // Sets each key's value, in place, to the area row with that zone_id; keys without a row keep
  // their null.
  private void __fetchRelationshipdbzoneAreaRelationsAsnetQuasanorPrometheusCoreFeatureZoneDataDbEntityDBZoneArea(final LongSparseArray<DBZoneArea> _map) {
    // With no keys there is nothing to query.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so more keys than Room's limit of 999 are split
    // into chunks: 2100 keys go as 999, 999 and 102, each handled by a recursive call.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<DBZoneArea> _tmpInnerMap = new LongSparseArray<DBZoneArea>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipdbzoneAreaRelationsAsnetQuasanorPrometheusCoreFeatureZoneDataDbEntityDBZoneArea(_tmpInnerMap);
          // Each chunk is a separate map, so its filled values are copied back into the caller's
          // map.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<DBZoneArea>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the last, partial chunk.
      if(_tmpIndex > 0) {
        __fetchRelationshipdbzoneAreaRelationsAsnetQuasanorPrometheusCoreFeatureZoneDataDbEntityDBZoneArea(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `zone_id`,`points`,`radius`,`max_lat`,`max_lon`,`max_alt`,`min_lat`,`min_lon`,`min_alt`,`color` FROM `dbzone_area_relations` WHERE `zone_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, bound below in the map's key order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a zone_id column the rows cannot be matched, so the map stays as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zone_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "max_lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "max_lon");
      final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "max_alt");
      final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_lat");
      final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_lon");
      final int _cursorIndexOfAlt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_alt");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys that were asked for get filled.
        if (_map.containsKey(_tmpKey)) {
          final DBZoneArea _item_1;
          final long _tmpZoneId;
          _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
          final ArrayList<DBPoint> _tmpPoints;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfPoints);
          _tmpPoints = PointConverter.toPoints(_tmp);
          final Double _tmpRadius;
          if (_cursor.isNull(_cursorIndexOfRadius)) {
            _tmpRadius = null;
          } else {
            _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
          }
          final DBPoint _tmpMaxBound;
          if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt))) {
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final double _tmpAlt;
            _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
            _tmpMaxBound = new DBPoint(_tmpLat,_tmpLon,_tmpAlt);
          }  else  {
            _tmpMaxBound = null;
          }
          final DBPoint _tmpMinBound;
          if (! (_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfAlt_1))) {
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat_1);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon_1);
            final double _tmpAlt;
            _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt_1);
            _tmpMinBound = new DBPoint(_tmpLat,_tmpLon,_tmpAlt);
          }  else  {
            _tmpMinBound = null;
          }
          final int _tmpColor;
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
          _item_1 = new DBZoneArea(_tmpZoneId,_tmpPoints,_tmpRadius,_tmpMaxBound,_tmpMinBound,_tmpColor);
          // If several rows share a zone_id, the last one read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each key's list the zones paired with that group_id; the lists are the caller's own
  // objects, so nothing needs to be copied back.
  private void __fetchRelationshipdbzonesAsnetQuasanorPrometheusCoreFeatureZoneDataDbEntityDBZone(final LongSparseArray<ArrayList<DBZone>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<DBZone>> _tmpInnerMap = new LongSparseArray<ArrayList<DBZone>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The chunk shares the caller's list objects, so filling a chunk fills the caller's lists
        // too.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipdbzonesAsnetQuasanorPrometheusCoreFeatureZoneDataDbEntityDBZone(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DBZone>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipdbzonesAsnetQuasanorPrometheusCoreFeatureZoneDataDbEntityDBZone(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Joins the pair table to dbzones and selects the pair's group_id as an eighth column, which
    // tells which list each row belongs to.
    _stringBuilder.append("SELECT `dbzones`.`zone_id` AS `zone_id`,`dbzones`.`zone_name` AS `zone_name`,`dbzones`.`zone_descr` AS `zone_descr`,`dbzones`.`param_changed` AS `param_changed`,`dbzones`.`zone_selected` AS `zone_selected`,`dbzones`.`stub` AS `stub`,`dbzones`.`max_speed` AS `max_speed`,_junction.`group_id` FROM `dbgroup_zone_relations` AS _junction INNER JOIN `dbzones` ON (_junction.`zone_id` = `dbzones`.`zone_id`) WHERE _junction.`group_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Index 7 is that eighth column, counting the seven zone columns from 0.
      final int _itemKeyIndex = 7; // _junction.group_id
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_name");
      final int _cursorIndexOfDescr = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_descr");
      final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "param_changed");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_selected");
      final int _cursorIndexOfIsStub = CursorUtil.getColumnIndexOrThrow(_cursor, "stub");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for group ids that are not in the map are skipped.
        ArrayList<DBZone> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DBZone _item_1;
          final long _tmpZoneId;
          _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDescr;
          _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
          final long _tmpLoadTimeStamp;
          _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
          final boolean _tmpIsSelected;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
          _tmpIsSelected = _tmp != 0;
          final boolean _tmpIsStub;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsStub);
          _tmpIsStub = _tmp_1 != 0;
          final float _tmpMaxSpeed;
          _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
          _item_1 = new DBZone(_tmpZoneId,_tmpName,_tmpDescr,_tmpLoadTimeStamp,_tmpIsSelected,_tmpIsStub,_tmpMaxSpeed);
          // A zone paired with several groups is added once to each of their lists, as separate
          // objects.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

}
