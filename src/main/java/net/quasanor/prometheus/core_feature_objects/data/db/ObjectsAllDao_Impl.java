/*
 * Maps four tables (objects, object_info, groups and the groupObjectCrossRef link table) to entity
 * classes and back, on top of one RoomDatabase. Writes go through per-entity insertion, deletion
 * and update adapters or through reusable SharedSQLiteStatement instances. Each write runs in its
 * own begin, setTransactionSuccessful, end sequence, so an exception rolls it back. Reads either
 * run once on the calling thread (the Sync and count methods) or are wrapped in RxJava Flowable,
 * Single and Maybe types, whose SQL runs only on subscription; Flowables re-run whenever a listed
 * table changes. An object row flattens an embedded last message and its position into bind
 * positions 11 to 23, and every object reader rebuilds those nested values with the same all-NULL
 * rule. Four methods run superclass logic inside a single transaction, so its steps commit or roll
 * back together.
 */
package net.quasanor.prometheus.core_feature_objects.data.db;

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

import net.quasanor.prometheus.core_feature_objects.data.db.converters.SensorsConverters;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBCommandTemplate;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroup;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroupObjectCrossRef;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroupWithUsers;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBMessage;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBMessageExtra;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObject;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObjectInfo;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBPoint;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBSensorInfo;

/**
 * Every member shares the one database handle given to the constructor. The adapters and shared
 * statements built there are created once per instance and reused by every call, so concurrent
 * callers contend for the same statement objects rather than compiling new ones.
 */
public final class ObjectsAllDao_Impl extends ObjectsAllDao {
  /**
   * The database that every adapter, shared statement, query and transaction in this class runs
   * against; the anonymous adapters capture it when they are built.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter for objects. With INSERT OR REPLACE, a new row whose key conflicts with an
   * existing one deletes that row and inserts the new one, so every column is overwritten,
   * including the embedded last message and the isSelected and isStub flags.
   */
  private final EntityInsertionAdapter<DBObject> __insertionAdapterOfDBObject;

  /**
   * Same columns and bindings as the adapter above, but with INSERT OR IGNORE: when the key
   * already exists, the stored row is kept unchanged and the new values are dropped. Only
   * insertObjectsIgnoreExistSunc uses it.
   */
  private final EntityInsertionAdapter<DBObject> __insertionAdapterOfDBObject_1;

  /**
   * Upsert adapter for object_info, keyed the same way as objects. A repeated objectId replaces
   * the whole info row, including the stored sensor list and the extra-message time.
   */
  private final EntityInsertionAdapter<DBObjectInfo> __insertionAdapterOfDBObjectInfo;

  /**
   * Upsert adapter for groups. Re-inserting a group replaces its name, icon and loadTimeStamp,
   * which is the value that deleteGroupsByTime compares against.
   */
  private final EntityInsertionAdapter<DBGroup> __insertionAdapterOfDBGroup;

  /**
   * Inserts group/object link pairs with INSERT OR IGNORE, so sending a pair that already exists
   * is skipped instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<DBGroupObjectCrossRef> __insertionAdapterOfDBGroupObjectCrossRef;

  /**
   * Deletes one objects row, matched only on objectId; the other fields of the passed entity are
   * never read.
   */
  private final EntityDeletionOrUpdateAdapter<DBObject> __deletionAdapterOfDBObject;

  /**
   * Deletes one groups row, matched only on groupId.
   */
  private final EntityDeletionOrUpdateAdapter<DBGroup> __deletionAdapterOfDBGroup;

  /**
   * Deletes a single link row, which must match both groupId and objectId.
   */
  private final EntityDeletionOrUpdateAdapter<DBGroupObjectCrossRef> __deletionAdapterOfDBGroupObjectCrossRef;

  /**
   * Full-row update for objects using UPDATE OR ABORT. A row is changed only if one with the same
   * objectId already exists; no insert happens otherwise.
   */
  private final EntityDeletionOrUpdateAdapter<DBObject> __updateAdapterOfDBObject;

  /**
   * Full-row update for groups, matched on groupId.
   */
  private final EntityDeletionOrUpdateAdapter<DBGroup> __updateAdapterOfDBGroup;

  /**
   * Update for link rows, matched on the same pair that it writes.
   */
  private final EntityDeletionOrUpdateAdapter<DBGroupObjectCrossRef> __updateAdapterOfDBGroupObjectCrossRef;

  /**
   * Shared statement that removes objects rows loaded before a cutoff time; see
   * deleteObjectsByTime.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteObjectsByTime;

  /**
   * Shared statement that sets isStub to 1 for one objectId.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetObjectIsStub;

  /**
   * Shared statement that removes groups rows loaded before a cutoff time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupsByTime;

  /**
   * Shared statement that inverts isSelected in place, so callers need not read the current value
   * first.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetObjectSelected;

  /**
   * Sets isSelected to an explicit value. It has the same SQL as the next field but is a separate
   * object, so the synchronous setObjectSelected2 and the Maybe-based setObjectSelected each
   * acquire and release their own statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetObjectSelected2;

  /**
   * Used only by the Maybe-returning setObjectSelected, where it is acquired inside the
   * subscription callback.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetObjectSelected_1;

  /**
   * Bulk select or deselect, limited to one group and a name substring.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetObjectsSelected;

  /**
   * Bulk select or deselect by name substring only, for objects linked to any group.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetObjectsSelected_1;

  /**
   * Builds every adapter and shared statement up front. The SQL each one returns from createQuery
   * is compiled only when the statement is first acquired, not here.
   */
  public ObjectsAllDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBObject = new EntityInsertionAdapter<DBObject>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the bind positions used in bind(). Positions 1 to 10 are the
        // object's own fields, 11 to 20 the embedded last message, and 21 to 23 its position.
        // Changing the order on one side without the other silently writes values into the wrong
        // columns.
        return "INSERT OR REPLACE INTO `objects` (`objectId`,`name`,`icon`,`iconColor`,`loadTimeStamp`,`isStub`,`isSelected`,`apolloEld`,`hasVideo`,`commandsInfo`,`time`,`speed`,`mileage`,`course`,`lastTimeInMove`,`sats`,`address`,`ignition`,`isLocValid`,`sensors`,`lat`,`lon`,`alt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBObject value) {
        // objectId is bound as a primitive long with no null branch, so every row carries the key
        // that REPLACE uses to detect a conflict.
        stmt.bindLong(1, value.getObjectId());
        // Nullable strings get an explicit bindNull, because the Android bindString rejects a null
        // value with IllegalArgumentException.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        // iconColor is a boxed Integer; keeping NULL in the column lets readers restore null
        // instead of an invented 0.
        if (value.getIconColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIconColor());
        }
        stmt.bindLong(5, value.getLoadTimeStamp());
        // Booleans are stored as 1 or 0; every reader in this class turns any nonzero value back
        // into true.
        final int _tmp;
        _tmp = value.isStub() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getApolloEld() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getHasVideo() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final String _tmp_4;
        // The command list is stored as one text column produced by SensorsConverters.listToJsonC;
        // if the converter returns null, the column is written as NULL.
        _tmp_4 = SensorsConverters.listToJsonC(value.getCommandsInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        // The last message is optional. When present, its fields fill positions 11 to 20 and its
        // position fills 21 to 23. When absent, all thirteen are NULL, which is exactly the
        // pattern the readers turn back into a null message.
        final DBMessage _tmpLastMessage = value.getLastMessage();
        if (_tmpLastMessage != null) {
          // time, speed, course, lastTimeInMove and sats are bound with no null branch, so a
          // stored message always has a non-null time column. This keeps a non-null message from
          // reading back as null.
          stmt.bindLong(11, _tmpLastMessage.getTime());
          stmt.bindLong(12, _tmpLastMessage.getSpeed());
          if (_tmpLastMessage.getMileage() == null) {
            stmt.bindNull(13);
          } else {
            // Mileage is written as a double, but readers fetch it with getFloat, so it comes back
            // at float precision.
            stmt.bindDouble(13, _tmpLastMessage.getMileage());
          }
          stmt.bindLong(14, _tmpLastMessage.getCourse());
          stmt.bindLong(15, _tmpLastMessage.getLastTimeInMove());
          stmt.bindLong(16, _tmpLastMessage.getSats());
          if (_tmpLastMessage.getAddress() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpLastMessage.getAddress());
          }
          final int _tmp_5;
          _tmp_5 = _tmpLastMessage.getIgnition() ? 1 : 0;
          stmt.bindLong(18, _tmp_5);
          final int _tmp_6;
          _tmp_6 = _tmpLastMessage.isLocValid() ? 1 : 0;
          stmt.bindLong(19, _tmp_6);
          final String _tmp_7;
          _tmp_7 = SensorsConverters.listToJson(_tmpLastMessage.getSensors());
          if (_tmp_7 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_7);
          }
          // A message without a position stores NULL in lat, lon and alt; readers rebuild a null
          // position only when all three are NULL.
          final DBPoint _tmpPosition = _tmpLastMessage.getPosition();
          if (_tmpPosition != null) {
            stmt.bindDouble(21, _tmpPosition.getLat());
            stmt.bindDouble(22, _tmpPosition.getLon());
            stmt.bindDouble(23, _tmpPosition.getAlt());
          } else {
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // bind below repeats the REPLACE adapter field for field. When a column is added or moved,
    // both adapters and the update adapter must change together.
    this.__insertionAdapterOfDBObject_1 = new EntityInsertionAdapter<DBObject>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `objects` (`objectId`,`name`,`icon`,`iconColor`,`loadTimeStamp`,`isStub`,`isSelected`,`apolloEld`,`hasVideo`,`commandsInfo`,`time`,`speed`,`mileage`,`course`,`lastTimeInMove`,`sats`,`address`,`ignition`,`isLocValid`,`sensors`,`lat`,`lon`,`alt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBObject value) {
        stmt.bindLong(1, value.getObjectId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getIconColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIconColor());
        }
        stmt.bindLong(5, value.getLoadTimeStamp());
        final int _tmp;
        _tmp = value.isStub() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getApolloEld() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getHasVideo() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final String _tmp_4;
        _tmp_4 = SensorsConverters.listToJsonC(value.getCommandsInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final DBMessage _tmpLastMessage = value.getLastMessage();
        if (_tmpLastMessage != null) {
          stmt.bindLong(11, _tmpLastMessage.getTime());
          stmt.bindLong(12, _tmpLastMessage.getSpeed());
          if (_tmpLastMessage.getMileage() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindDouble(13, _tmpLastMessage.getMileage());
          }
          stmt.bindLong(14, _tmpLastMessage.getCourse());
          stmt.bindLong(15, _tmpLastMessage.getLastTimeInMove());
          stmt.bindLong(16, _tmpLastMessage.getSats());
          if (_tmpLastMessage.getAddress() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpLastMessage.getAddress());
          }
          final int _tmp_5;
          _tmp_5 = _tmpLastMessage.getIgnition() ? 1 : 0;
          stmt.bindLong(18, _tmp_5);
          final int _tmp_6;
          _tmp_6 = _tmpLastMessage.isLocValid() ? 1 : 0;
          stmt.bindLong(19, _tmp_6);
          final String _tmp_7;
          _tmp_7 = SensorsConverters.listToJson(_tmpLastMessage.getSensors());
          if (_tmp_7 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_7);
          }
          final DBPoint _tmpPosition = _tmpLastMessage.getPosition();
          if (_tmpPosition != null) {
            stmt.bindDouble(21, _tmpPosition.getLat());
            stmt.bindDouble(22, _tmpPosition.getLon());
            stmt.bindDouble(23, _tmpPosition.getAlt());
          } else {
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    this.__insertionAdapterOfDBObjectInfo = new EntityInsertionAdapter<DBObjectInfo>(__db) {
      @Override
      public String createQuery() {
        // Nine columns. Of the optional extra message, only its time is stored, at position 9.
        return "INSERT OR REPLACE INTO `object_info` (`objectId`,`phone`,`driverId`,`driverName`,`driverPhone`,`motoHoursInSec`,`isFree`,`sensorsInfo`,`time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBObjectInfo value) {
        // objectId is always bound and acts as the conflict key, so each object has at most one
        // info row after an upsert.
        stmt.bindLong(1, value.getObjectId());
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
        // driverId is a boxed Long; NULL here is what getObjectInfoById turns back into a null
        // driver id.
        if (value.getDriverId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDriverId());
        }
        if (value.getDriverName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDriverName());
        }
        if (value.getDriverPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDriverPhone());
        }
        // motoHoursInSec and isFree are primitives and are always written, with no NULL case.
        stmt.bindLong(6, value.getMotoHoursInSec());
        final int _tmp;
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final String _tmp_1;
        // The sensor info list becomes one text column through listToJsonI, which is the
        // counterpart of jsonToListI in the readers.
        _tmp_1 = SensorsConverters.listToJsonI(value.getSensorsInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // A missing extra message stores NULL time. Readers create a DBMessageExtra only when that
        // column is non-null, so the null state round-trips.
        final DBMessageExtra _tmpLastMessageExtra = value.getLastMessageExtra();
        if (_tmpLastMessageExtra != null) {
          stmt.bindLong(9, _tmpLastMessageExtra.getTime());
        } else {
          stmt.bindNull(9);
        }
      }
    };
    this.__insertionAdapterOfDBGroup = new EntityInsertionAdapter<DBGroup>(__db) {
      @Override
      public String createQuery() {
        // Four columns. loadTimeStamp is a primitive and is always bound, which lets the cutoff
        // delete compare every row.
        return "INSERT OR REPLACE INTO `groups` (`groupId`,`name`,`loadTimeStamp`,`icon`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroup value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getLoadTimeStamp());
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
      }
    };
    this.__insertionAdapterOfDBGroupObjectCrossRef = new EntityInsertionAdapter<DBGroupObjectCrossRef>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a repeated pair leaves the table unchanged, and Android's insert reports
        // -1 as the row id for that element instead of failing the call.
        return "INSERT OR IGNORE INTO `groupObjectCrossRef` (`groupId`,`objectId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroupObjectCrossRef value) {
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getObjectId());
      }
    };
    this.__deletionAdapterOfDBObject = new EntityDeletionOrUpdateAdapter<DBObject>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; if no row has that objectId, the delete affects nothing and
        // raises no error.
        return "DELETE FROM `objects` WHERE `objectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBObject value) {
        stmt.bindLong(1, value.getObjectId());
      }
    };
    this.__deletionAdapterOfDBGroup = new EntityDeletionOrUpdateAdapter<DBGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `groups` WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroup value) {
        stmt.bindLong(1, value.getGroupId());
      }
    };
    this.__deletionAdapterOfDBGroupObjectCrossRef = new EntityDeletionOrUpdateAdapter<DBGroupObjectCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Both key columns are required, so removing a link for one group leaves the same object's
        // links to other groups in place.
        return "DELETE FROM `groupObjectCrossRef` WHERE `groupId` = ? AND `objectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroupObjectCrossRef value) {
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getObjectId());
      }
    };
    this.__updateAdapterOfDBObject = new EntityDeletionOrUpdateAdapter<DBObject>(__db) {
      @Override
      public String createQuery() {
        // Twenty-four placeholders: 23 SET values plus the WHERE key at position 24. That key is
        // the same objectId bound at position 1, so the key itself never changes. OR ABORT makes a
        // constraint violation abort this statement and undo its partial changes.
        return "UPDATE OR ABORT `objects` SET `objectId` = ?,`name` = ?,`icon` = ?,`iconColor` = ?,`loadTimeStamp` = ?,`isStub` = ?,`isSelected` = ?,`apolloEld` = ?,`hasVideo` = ?,`commandsInfo` = ?,`time` = ?,`speed` = ?,`mileage` = ?,`course` = ?,`lastTimeInMove` = ?,`sats` = ?,`address` = ?,`ignition` = ?,`isLocValid` = ?,`sensors` = ?,`lat` = ?,`lon` = ?,`alt` = ? WHERE `objectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBObject value) {
        stmt.bindLong(1, value.getObjectId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getIconColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIconColor());
        }
        stmt.bindLong(5, value.getLoadTimeStamp());
        final int _tmp;
        _tmp = value.isStub() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getApolloEld() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getHasVideo() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final String _tmp_4;
        _tmp_4 = SensorsConverters.listToJsonC(value.getCommandsInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final DBMessage _tmpLastMessage = value.getLastMessage();
        if (_tmpLastMessage != null) {
          stmt.bindLong(11, _tmpLastMessage.getTime());
          stmt.bindLong(12, _tmpLastMessage.getSpeed());
          if (_tmpLastMessage.getMileage() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindDouble(13, _tmpLastMessage.getMileage());
          }
          stmt.bindLong(14, _tmpLastMessage.getCourse());
          stmt.bindLong(15, _tmpLastMessage.getLastTimeInMove());
          stmt.bindLong(16, _tmpLastMessage.getSats());
          if (_tmpLastMessage.getAddress() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpLastMessage.getAddress());
          }
          final int _tmp_5;
          _tmp_5 = _tmpLastMessage.getIgnition() ? 1 : 0;
          stmt.bindLong(18, _tmp_5);
          final int _tmp_6;
          _tmp_6 = _tmpLastMessage.isLocValid() ? 1 : 0;
          stmt.bindLong(19, _tmp_6);
          final String _tmp_7;
          _tmp_7 = SensorsConverters.listToJson(_tmpLastMessage.getSensors());
          if (_tmp_7 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_7);
          }
          final DBPoint _tmpPosition = _tmpLastMessage.getPosition();
          if (_tmpPosition != null) {
            stmt.bindDouble(21, _tmpPosition.getLat());
            stmt.bindDouble(22, _tmpPosition.getLon());
            stmt.bindDouble(23, _tmpPosition.getAlt());
          } else {
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // The WHERE key is bound last because it is the last placeholder in the SQL; it has to
        // equal the stored objectId for the update to touch a row.
        stmt.bindLong(24, value.getObjectId());
      }
    };
    this.__updateAdapterOfDBGroup = new EntityDeletionOrUpdateAdapter<DBGroup>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders, four SET and one WHERE; the groupId at 1 and at 5 come from the same
        // getter.
        return "UPDATE OR ABORT `groups` SET `groupId` = ?,`name` = ?,`loadTimeStamp` = ?,`icon` = ? WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroup value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getLoadTimeStamp());
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        // The WHERE key at position 5 selects the row; if the id is unknown, nothing is updated.
        stmt.bindLong(5, value.getGroupId());
      }
    };
    this.__updateAdapterOfDBGroupObjectCrossRef = new EntityDeletionOrUpdateAdapter<DBGroupObjectCrossRef>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE use the same pair, so this rewrites identical values. It affects a row
        // only when that exact pair exists, and it cannot move an object to another group.
        return "UPDATE OR ABORT `groupObjectCrossRef` SET `groupId` = ?,`objectId` = ? WHERE `groupId` = ? AND `objectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBGroupObjectCrossRef value) {
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getObjectId());
        stmt.bindLong(3, value.getGroupId());
        stmt.bindLong(4, value.getObjectId());
      }
    };
    this.__preparedStmtOfDeleteObjectsByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with a cutoff of 1000, a row stamped 999 is deleted and one stamped
        // 1000 is kept.
        final String _query = "Delete from objects WHERE loadTimeStamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetObjectIsStub = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag to 1 whatever its current value. No statement in this class sets it back
        // to 0, other than rewriting the whole row through an insert or update adapter.
        final String _query = "Update objects set isStub = 1 WHERE objectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupsByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same strict less-than rule as the objects cleanup, applied to groups.loadTimeStamp.
        final String _query = "Delete from groups WHERE loadTimeStamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetObjectSelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOT turns 0 into 1 and any nonzero value into 0, so two calls restore the original 0 or
        // 1 state. A row with NULL isSelected stays NULL.
        final String _query = "UPDATE objects SET isSelected = NOT isSelected WHERE objectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetObjectSelected2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value comes first and the id second, matching the bind order in setObjectSelected2.
        final String _query = "UPDATE objects SET isSelected = ? WHERE objectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetObjectSelected_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Identical SQL to the statement above, bound in the same order by the Maybe variant.
        final String _query = "UPDATE objects SET isSelected = ? WHERE objectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetObjectsSelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Concatenation builds a contains-pattern: filter "ab" becomes '%ab%' and matches a name
        // like "Cab 1". SQLite LIKE ignores case for ASCII letters by default. An empty filter
        // matches every non-null name. A null filter makes the whole pattern NULL, so no row is
        // updated.
        final String _query = "UPDATE objects SET isSelected = ? WHERE objectId in  (SELECT objects.objectId FROM objects  INNER JOIN groupObjectCrossRef on objects.objectId = groupObjectCrossRef.objectId  WHERE groupObjectCrossRef.groupId = ? AND name LIKE '%' || ? || '%' )";
        return _query;
      }
    };
    this.__preparedStmtOfSetObjectsSelected_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same name pattern with no group restriction. The LIKE sits in the join's ON clause, so
        // any object linked to at least one group and matching the name is updated, once, because
        // IN removes duplicates.
        final String _query = "UPDATE objects SET isSelected = ? WHERE objectId in  (SELECT objects.objectId FROM objects  INNER JOIN groupObjectCrossRef on objects.objectId = groupObjectCrossRef.objectId  AND objects.name LIKE '%' || ? || '%')";
        return _query;
      }
    };
  }

  /**
   * Nothing runs until the Maybe is subscribed, and each subscription performs a new insert in its
   * own transaction. The adapter's row id is emitted as onSuccess; an exception skips
   * setTransactionSuccessful, so endTransaction rolls back and the error reaches onError.
   */
  @Override
  public Maybe<Long> insertObject(final DBObject dbObject) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The id returned is the SQLite rowid of the inserted row, which after a REPLACE is the
          // row that now holds this objectId.
          final Long _result = __insertionAdapterOfDBObject.insertAndReturnId(dbObject);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Blocking counterpart of insertObject. It runs on the caller's thread and returns the same
   * rowid directly.
   */
  @Override
  public long insertObjectSync(final DBObject dbObject) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDBObject.insertAndReturnId(dbObject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list goes in under one transaction: if inserting any element throws, none of the
   * list is kept. The ids come back in input order, and an empty input emits an empty list rather
   * than completing empty.
   */
  @Override
  public Maybe<List<Long>> insertObjects(final List<DBObject> dbObjects) {
    return Maybe.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDBObject.insertAndReturnIdsList(dbObjects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Blocking form of insertObjects, with the same all-or-nothing transaction and the same id
   * ordering.
   */
  @Override
  public List<Long> insertObjectsSync(final List<DBObject> dbObjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDBObject.insertAndReturnIdsList(dbObjects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the OR IGNORE adapter. For an objectId already stored, the existing row, including its
   * selection flag and last message, is kept unchanged and that element's id comes back as -1. New
   * ids are inserted normally in the same transaction.
   */
  @Override
  public List<Long> insertObjectsIgnoreExistSunc(final List<DBObject> dbObjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDBObject_1.insertAndReturnIdsList(dbObjects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overload selected by argument type: this one writes object_info, not objects, and replaces any
   * existing info row with the same objectId.
   */
  @Override
  public long insertObjectSync(final DBObjectInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDBObjectInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred single-group upsert. The Maybe emits the rowid, or an error if the insert throws, in
   * which case the transaction is rolled back.
   */
  @Override
  public Maybe<Long> insertGroup(final DBGroup group) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDBGroup.insertAndReturnId(group);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred batch upsert of groups in one transaction; one failing element discards the whole
   * batch.
   */
  @Override
  public Maybe<List<Long>> insertGroups(final List<DBGroup> groups) {
    return Maybe.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDBGroup.insertAndReturnIdsList(groups);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Blocking batch upsert of groups. It is not wrapped in another transaction here, so when a
   * caller already holds one, it joins the caller's transaction.
   */
  @Override
  public List<Long> insertGroupsSync(final List<DBGroup> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDBGroup.insertAndReturnIdsList(groups);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred insert of one link. For a pair that already exists, OR IGNORE makes the emitted id -1
   * rather than an error.
   */
  @Override
  public Maybe<Long> insertRelation(final DBGroupObjectCrossRef relation) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDBGroupObjectCrossRef.insertAndReturnId(relation);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred batch of links. Duplicates inside the list, or pairs already stored, are each skipped
   * with id -1 while the rest are inserted.
   */
  @Override
  public Maybe<List<Long>> insertRelations(final List<DBGroupObjectCrossRef> relation) {
    return Maybe.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDBGroupObjectCrossRef.insertAndReturnIdsList(relation);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Blocking batch link insert with the same skip-on-duplicate rule and one transaction for the
   * whole list.
   */
  @Override
  public List<Long> insertRelationsSync(final List<DBGroupObjectCrossRef> relation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDBGroupObjectCrossRef.insertAndReturnIdsList(relation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the objects row matching dbObject's objectId and nothing else. The statement shown
   * here issues no delete against object_info or the link table.
   */
  @Override
  public void deleteObject(final DBObject dbObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBObject.handle(dbObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the groups row by groupId; link rows are not touched by this statement.
   */
  @Override
  public void deleteGroup(final DBGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes exactly one link pair, leaving both the group and the object rows in place.
   */
  @Override
  public void deleteRelation(final DBGroupObjectCrossRef relation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBGroupObjectCrossRef.handle(relation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row with this objectId. A null lastMessage clears all thirteen
   * message and position columns, and the stored flags take the entity's values.
   */
  @Override
  public void updateObject(final DBObject dbObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBObject.handle(dbObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites name, icon and loadTimeStamp of an existing group; an unknown groupId changes
   * nothing.
   */
  @Override
  public void updateGroup(final DBGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Succeeds only when the pair exists, and then changes nothing visible, because SET and WHERE
   * bind the same values.
   */
  @Override
  public void updateRelation(final DBGroupObjectCrossRef relation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBGroupObjectCrossRef.handle(relation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited two-entity update inside one transaction. If it throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every write it made through
   * this database.
   */
  @Override
  public void updateObject(final DBObject unit, final DBObjectInfo extra) {
    __db.beginTransaction();
    try {
      super.updateObject(unit, extra);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the inherited bulk load of groups, objects and links in one transaction, so either all
   * three lists and the timestamp-driven changes are committed together or none are. The int the
   * superclass computes is returned unchanged.
   */
  @Override
  public int insertGroupIgnoringExistingObject(final ArrayList<DBGroup> groupList,
      final ArrayList<DBObject> objectList, final ArrayList<DBGroupObjectCrossRef> relationList,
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

  /**
   * Runs the inherited per-group selection logic atomically. Its count and update queries see one
   * consistent state, and a failure undoes all of its writes.
   */
  @Override
  public int setGroupSelected(final long id, final String filter) {
    __db.beginTransaction();
    try {
      int _result = super.setGroupSelected(id, filter);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-groups counterpart of setGroupSelected, with the same single-transaction wrapping and
   * pass-through result.
   */
  @Override
  public int setGroupSelectedAll(final String filter) {
    __db.beginTransaction();
    try {
      int _result = super.setGroupSelectedAll(filter);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The cutoff is bound before the transaction starts. The finally block ends the transaction
   * first and then releases the shared statement, so it is freed for the next caller even when
   * execution throws. The result is the number of rows deleted.
   */
  @Override
  public int deleteObjectsByTime(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteObjectsByTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteObjectsByTime.release(_stmt);
    }
  }

  /**
   * The update count is discarded, so a call with an unknown id completes silently with no change.
   */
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

  /**
   * Returns how many groups rows had loadTimeStamp below the cutoff; with a cutoff of 0, no row
   * with a non-negative stamp is removed.
   */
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

  /**
   * Returns 1 if the row existed and was toggled, 0 if no object has that id, so the result
   * doubles as an existence check.
   */
  @Override
  public int setObjectSelected(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetObjectSelected.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetObjectSelected.release(_stmt);
    }
  }

  /**
   * Writes the given value instead of toggling: true binds 1 and false binds 0 at position 1, and
   * the id goes at position 2. The result is the number of rows changed.
   */
  @Override
  public int setObjectSelected2(final long id, final boolean newValue) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetObjectSelected2.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = newValue ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetObjectSelected2.release(_stmt);
    }
  }

  /**
   * Deferred version of setObjectSelected2. The statement is acquired and bound inside call(), so
   * every subscription binds the captured id and state again and performs a new update.
   */
  @Override
  public Maybe<Integer> setObjectSelected(final long id, final boolean state) {
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetObjectSelected_1.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = state ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns a primitive count that is boxed here; it is never null, so
          // the Maybe always emits a value and never completes empty.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetObjectSelected_1.release(_stmt);
        }
      }
    });
  }

  /**
   * The bind order has to follow the placeholders: state at 1, groupId at 2, filter at 3. A null
   * filter makes LIKE yield NULL, so the update touches no row and returns 0.
   */
  @Override
  protected int setObjectsSelected(final long groupId, final boolean state, final String filter) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetObjectsSelected.acquire();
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

  /**
   * The state is at position 1 and the filter at 2. The result counts distinct objects updated,
   * because the subquery feeds an IN list.
   */
  @Override
  public int setObjectsSelected(final boolean state, final String filter) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetObjectsSelected_1.acquire();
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

  /**
   * The query object is acquired once, when this method is called, and reused by every re-run of
   * the Flowable. The list is emitted on subscription and again after any change to the objects
   * table. Sorting on lower(name) makes the order ignore case; rows with a NULL name sort first in
   * SQLite's ascending order.
   */
  @Override
  public Flowable<List<DBObject>> getGetObjectsAll() {
    final String _sql = "SELECT * FROM objects ORDER by lower(name)";
    // Zero bind arguments. Room keeps a pool of these query objects, which is why release has to
    // be called later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable itself opens no transaction; the single table name controls which
    // writes trigger a re-query.
    return RxRoom.createFlowable(__db, false, new String[]{"objects"}, new Callable<List<DBObject>>() {
      @Override
      public List<DBObject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, so the column order of SELECT * does
          // not matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
          final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTimeStamp");
          final int _cursorIndexOfIsStub = CursorUtil.getColumnIndexOrThrow(_cursor, "isStub");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfApolloEld = CursorUtil.getColumnIndexOrThrow(_cursor, "apolloEld");
          final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideo");
          final int _cursorIndexOfCommandsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "commandsInfo");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
          final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
          final int _cursorIndexOfLastTimeInMove = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeInMove");
          final int _cursorIndexOfSats = CursorUtil.getColumnIndexOrThrow(_cursor, "sats");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfIgnition = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition");
          final int _cursorIndexOfIsLocValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocValid");
          final int _cursorIndexOfSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
          // Pre-sized to the row count so adding items never grows the list.
          final List<DBObject> _result = new ArrayList<DBObject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBObject _item;
            final long _tmpObjectId;
            _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final Integer _tmpIconColor;
            // iconColor is checked for NULL first, because getInt on a NULL column would not give
            // back null.
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _tmpIconColor = null;
            } else {
              _tmpIconColor = _cursor.getInt(_cursorIndexOfIconColor);
            }
            final long _tmpLoadTimeStamp;
            _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
            final boolean _tmpIsStub;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStub);
            _tmpIsStub = _tmp != 0;
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_1 != 0;
            final boolean _tmpApolloEld;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApolloEld);
            _tmpApolloEld = _tmp_2 != 0;
            final boolean _tmpHasVideo;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasVideo);
            _tmpHasVideo = _tmp_3 != 0;
            final ArrayList<DBCommandTemplate> _tmpCommandsInfo;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCommandsInfo);
            // Counterpart of listToJsonC in the insert adapters; whatever the converter returns
            // for a NULL column is passed to the constructor unchanged.
            _tmpCommandsInfo = SensorsConverters.jsonToListC(_tmp_4);
            final DBMessage _tmpLastMessage;
            // The message is null only when all thirteen of its columns are NULL. The adapters
            // write exactly that pattern for a null message, and a stored message always has a
            // time, so both states round-trip.
            if (((((_cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfSpeed)) && _cursor.isNull(_cursorIndexOfMileage)) && _cursor.isNull(_cursorIndexOfCourse)) && _cursor.isNull(_cursorIndexOfLastTimeInMove)) && _cursor.isNull(_cursorIndexOfSats) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfIgnition) && _cursor.isNull(_cursorIndexOfIsLocValid) && _cursor.isNull(_cursorIndexOfSensors) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt)) {
              _tmpLastMessage = null;
            } else {
              final DBPoint _tmpPosition;
              // The position is rebuilt only if at least one of lat, lon and alt is non-null;
              // three NULLs give a message with a null position.
              if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt)) {
                _tmpPosition = null;
              } else {
                _tmpPosition = new DBPoint();
                _tmpPosition.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _tmpPosition.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _tmpPosition.setAlt(_cursor.getDouble(_cursorIndexOfAlt));
              }
              _tmpLastMessage = new DBMessage();
              _tmpLastMessage.setTime(_cursor.getLong(_cursorIndexOfTime));
              _tmpLastMessage.setSpeed(_cursor.getInt(_cursorIndexOfSpeed));
              if (_cursor.isNull(_cursorIndexOfMileage)) {
                _tmpLastMessage.setMileage(null);
              } else {
                // Mileage is read as a float even though it was written as a double, so precision
                // beyond float is lost.
                _tmpLastMessage.setMileage(_cursor.getFloat(_cursorIndexOfMileage));
              }
              _tmpLastMessage.setCourse(_cursor.getInt(_cursorIndexOfCourse));
              _tmpLastMessage.setLastTimeInMove(_cursor.getLong(_cursorIndexOfLastTimeInMove));
              _tmpLastMessage.setSats(_cursor.getInt(_cursorIndexOfSats));
              _tmpLastMessage.setAddress(_cursor.getString(_cursorIndexOfAddress));
              final boolean _tmpIgnition;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIgnition);
              _tmpIgnition = _tmp_5 != 0;
              _tmpLastMessage.setIgnition(_tmpIgnition);
              final boolean _tmpIsLocValid;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocValid);
              _tmpIsLocValid = _tmp_6 != 0;
              _tmpLastMessage.setLocValid(_tmpIsLocValid);
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfSensors);
              _tmpLastMessage.setSensors(SensorsConverters.jsonToList(_tmp_7));
              _tmpLastMessage.setPosition(_tmpPosition);
            }
            // The constructor order differs from the column order: lastMessage comes before
            // apolloEld and hasVideo here. Keep this in mind when adding fields.
            _item = new DBObject(_tmpObjectId,_tmpName,_tmpIcon,_tmpIconColor,_tmpLoadTimeStamp,_tmpIsStub,_tmpIsSelected,_tmpLastMessage,_tmpApolloEld,_tmpHasVideo,_tmpCommandsInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Every run of this Flowable reuses _statement, so it is returned to Room's pool only when
      // the callable itself is finalized by the garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a list, so an unknown id emits an empty list instead of an error. The list is emitted
   * again after any write to objects, even one affecting other ids.
   */
  @Override
  public Flowable<List<DBObject>> getObjectById(final long id) {
    final String _sql = "SELECT * FROM objects WHERE objectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here. Every later re-query of the Flowable reuses this binding.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"objects"}, new Callable<List<DBObject>>() {
      @Override
      public List<DBObject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
          final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTimeStamp");
          final int _cursorIndexOfIsStub = CursorUtil.getColumnIndexOrThrow(_cursor, "isStub");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfApolloEld = CursorUtil.getColumnIndexOrThrow(_cursor, "apolloEld");
          final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideo");
          final int _cursorIndexOfCommandsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "commandsInfo");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
          final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
          final int _cursorIndexOfLastTimeInMove = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeInMove");
          final int _cursorIndexOfSats = CursorUtil.getColumnIndexOrThrow(_cursor, "sats");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfIgnition = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition");
          final int _cursorIndexOfIsLocValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocValid");
          final int _cursorIndexOfSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
          final List<DBObject> _result = new ArrayList<DBObject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBObject _item;
            final long _tmpObjectId;
            _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final Integer _tmpIconColor;
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _tmpIconColor = null;
            } else {
              _tmpIconColor = _cursor.getInt(_cursorIndexOfIconColor);
            }
            final long _tmpLoadTimeStamp;
            _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
            final boolean _tmpIsStub;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStub);
            _tmpIsStub = _tmp != 0;
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_1 != 0;
            final boolean _tmpApolloEld;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApolloEld);
            _tmpApolloEld = _tmp_2 != 0;
            final boolean _tmpHasVideo;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasVideo);
            _tmpHasVideo = _tmp_3 != 0;
            final ArrayList<DBCommandTemplate> _tmpCommandsInfo;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCommandsInfo);
            _tmpCommandsInfo = SensorsConverters.jsonToListC(_tmp_4);
            final DBMessage _tmpLastMessage;
            if (((((_cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfSpeed)) && _cursor.isNull(_cursorIndexOfMileage)) && _cursor.isNull(_cursorIndexOfCourse)) && _cursor.isNull(_cursorIndexOfLastTimeInMove)) && _cursor.isNull(_cursorIndexOfSats) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfIgnition) && _cursor.isNull(_cursorIndexOfIsLocValid) && _cursor.isNull(_cursorIndexOfSensors) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt)) {
              _tmpLastMessage = null;
            } else {
              final DBPoint _tmpPosition;
              if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt)) {
                _tmpPosition = null;
              } else {
                _tmpPosition = new DBPoint();
                _tmpPosition.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _tmpPosition.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _tmpPosition.setAlt(_cursor.getDouble(_cursorIndexOfAlt));
              }
              _tmpLastMessage = new DBMessage();
              _tmpLastMessage.setTime(_cursor.getLong(_cursorIndexOfTime));
              _tmpLastMessage.setSpeed(_cursor.getInt(_cursorIndexOfSpeed));
              if (_cursor.isNull(_cursorIndexOfMileage)) {
                _tmpLastMessage.setMileage(null);
              } else {
                _tmpLastMessage.setMileage(_cursor.getFloat(_cursorIndexOfMileage));
              }
              _tmpLastMessage.setCourse(_cursor.getInt(_cursorIndexOfCourse));
              _tmpLastMessage.setLastTimeInMove(_cursor.getLong(_cursorIndexOfLastTimeInMove));
              _tmpLastMessage.setSats(_cursor.getInt(_cursorIndexOfSats));
              _tmpLastMessage.setAddress(_cursor.getString(_cursorIndexOfAddress));
              final boolean _tmpIgnition;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIgnition);
              _tmpIgnition = _tmp_5 != 0;
              _tmpLastMessage.setIgnition(_tmpIgnition);
              final boolean _tmpIsLocValid;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocValid);
              _tmpIsLocValid = _tmp_6 != 0;
              _tmpLastMessage.setLocValid(_tmpIsLocValid);
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfSensors);
              _tmpLastMessage.setSensors(SensorsConverters.jsonToList(_tmp_7));
              _tmpLastMessage.setPosition(_tmpPosition);
            }
            _item = new DBObject(_tmpObjectId,_tmpName,_tmpIcon,_tmpIconColor,_tmpLoadTimeStamp,_tmpIsStub,_tmpIsSelected,_tmpLastMessage,_tmpApolloEld,_tmpHasVideo,_tmpCommandsInfo);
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

  /**
   * Blocking single-row read. Only the first row the cursor returns is used, and null comes back
   * when no row matches.
   */
  @Override
  public DBObject getObjectByIdSync(final long id) {
    final String _sql = "SELECT * FROM objects WHERE objectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Checked after binding but before the query is issued, so a call from a suspending
    // transaction context fails before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
      final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTimeStamp");
      final int _cursorIndexOfIsStub = CursorUtil.getColumnIndexOrThrow(_cursor, "isStub");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfApolloEld = CursorUtil.getColumnIndexOrThrow(_cursor, "apolloEld");
      final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideo");
      final int _cursorIndexOfCommandsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "commandsInfo");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _cursorIndexOfLastTimeInMove = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeInMove");
      final int _cursorIndexOfSats = CursorUtil.getColumnIndexOrThrow(_cursor, "sats");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIgnition = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition");
      final int _cursorIndexOfIsLocValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocValid");
      final int _cursorIndexOfSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
      final DBObject _result;
      // moveToFirst returns false for an empty result, which leads to the null branch instead of
      // reading columns.
      if(_cursor.moveToFirst()) {
        final long _tmpObjectId;
        _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final Integer _tmpIconColor;
        if (_cursor.isNull(_cursorIndexOfIconColor)) {
          _tmpIconColor = null;
        } else {
          _tmpIconColor = _cursor.getInt(_cursorIndexOfIconColor);
        }
        final long _tmpLoadTimeStamp;
        _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
        final boolean _tmpIsStub;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsStub);
        _tmpIsStub = _tmp != 0;
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        final boolean _tmpApolloEld;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfApolloEld);
        _tmpApolloEld = _tmp_2 != 0;
        final boolean _tmpHasVideo;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasVideo);
        _tmpHasVideo = _tmp_3 != 0;
        final ArrayList<DBCommandTemplate> _tmpCommandsInfo;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCommandsInfo);
        _tmpCommandsInfo = SensorsConverters.jsonToListC(_tmp_4);
        final DBMessage _tmpLastMessage;
        if (((((_cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfSpeed)) && _cursor.isNull(_cursorIndexOfMileage)) && _cursor.isNull(_cursorIndexOfCourse)) && _cursor.isNull(_cursorIndexOfLastTimeInMove)) && _cursor.isNull(_cursorIndexOfSats) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfIgnition) && _cursor.isNull(_cursorIndexOfIsLocValid) && _cursor.isNull(_cursorIndexOfSensors) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt)) {
          _tmpLastMessage = null;
        } else {
          final DBPoint _tmpPosition;
          if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt)) {
            _tmpPosition = null;
          } else {
            _tmpPosition = new DBPoint();
            _tmpPosition.setLat(_cursor.getDouble(_cursorIndexOfLat));
            _tmpPosition.setLon(_cursor.getDouble(_cursorIndexOfLon));
            _tmpPosition.setAlt(_cursor.getDouble(_cursorIndexOfAlt));
          }
          _tmpLastMessage = new DBMessage();
          _tmpLastMessage.setTime(_cursor.getLong(_cursorIndexOfTime));
          _tmpLastMessage.setSpeed(_cursor.getInt(_cursorIndexOfSpeed));
          if (_cursor.isNull(_cursorIndexOfMileage)) {
            _tmpLastMessage.setMileage(null);
          } else {
            _tmpLastMessage.setMileage(_cursor.getFloat(_cursorIndexOfMileage));
          }
          _tmpLastMessage.setCourse(_cursor.getInt(_cursorIndexOfCourse));
          _tmpLastMessage.setLastTimeInMove(_cursor.getLong(_cursorIndexOfLastTimeInMove));
          _tmpLastMessage.setSats(_cursor.getInt(_cursorIndexOfSats));
          _tmpLastMessage.setAddress(_cursor.getString(_cursorIndexOfAddress));
          final boolean _tmpIgnition;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIgnition);
          _tmpIgnition = _tmp_5 != 0;
          _tmpLastMessage.setIgnition(_tmpIgnition);
          final boolean _tmpIsLocValid;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocValid);
          _tmpIsLocValid = _tmp_6 != 0;
          _tmpLastMessage.setLocValid(_tmpIsLocValid);
          final String _tmp_7;
          _tmp_7 = _cursor.getString(_cursorIndexOfSensors);
          _tmpLastMessage.setSensors(SensorsConverters.jsonToList(_tmp_7));
          _tmpLastMessage.setPosition(_tmpPosition);
        }
        // The constructor takes the same argument order as in the list readers, with lastMessage
        // before the two trailing boolean flags.
        _result = new DBObject(_tmpObjectId,_tmpName,_tmpIcon,_tmpIconColor,_tmpLoadTimeStamp,_tmpIsStub,_tmpIsSelected,_tmpLastMessage,_tmpApolloEld,_tmpHasVideo,_tmpCommandsInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the Flowable readers, this method also releases the query here, because the
      // statement is used only once.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * isLocValid = 1 compares with exactly 1. Objects stored without a last message have NULL there
   * and are never returned. With state false, the result is the unselected objects that have a
   * valid location.
   */
  @Override
  public Flowable<List<DBObject>> getObjectsSelectedAndValid(final boolean state) {
    final String _sql = "SELECT * FROM objects WHERE isSelected = ? AND isLocValid = 1 ORDER by lower(name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = state ? 1 : 0;
    // The boolean is bound as 1 or 0 to match how the adapters store isSelected.
    _statement.bindLong(_argIndex, _tmp);
    return RxRoom.createFlowable(__db, false, new String[]{"objects"}, new Callable<List<DBObject>>() {
      @Override
      public List<DBObject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
          final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTimeStamp");
          final int _cursorIndexOfIsStub = CursorUtil.getColumnIndexOrThrow(_cursor, "isStub");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfApolloEld = CursorUtil.getColumnIndexOrThrow(_cursor, "apolloEld");
          final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideo");
          final int _cursorIndexOfCommandsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "commandsInfo");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
          final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
          final int _cursorIndexOfLastTimeInMove = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeInMove");
          final int _cursorIndexOfSats = CursorUtil.getColumnIndexOrThrow(_cursor, "sats");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfIgnition = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition");
          final int _cursorIndexOfIsLocValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocValid");
          final int _cursorIndexOfSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
          final List<DBObject> _result = new ArrayList<DBObject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBObject _item;
            final long _tmpObjectId;
            _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final Integer _tmpIconColor;
            if (_cursor.isNull(_cursorIndexOfIconColor)) {
              _tmpIconColor = null;
            } else {
              _tmpIconColor = _cursor.getInt(_cursorIndexOfIconColor);
            }
            final long _tmpLoadTimeStamp;
            _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
            final boolean _tmpIsStub;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStub);
            _tmpIsStub = _tmp != 0;
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_1 != 0;
            final boolean _tmpApolloEld;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApolloEld);
            _tmpApolloEld = _tmp_2 != 0;
            final boolean _tmpHasVideo;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasVideo);
            _tmpHasVideo = _tmp_3 != 0;
            final ArrayList<DBCommandTemplate> _tmpCommandsInfo;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCommandsInfo);
            _tmpCommandsInfo = SensorsConverters.jsonToListC(_tmp_4);
            final DBMessage _tmpLastMessage;
            if (((((_cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfSpeed)) && _cursor.isNull(_cursorIndexOfMileage)) && _cursor.isNull(_cursorIndexOfCourse)) && _cursor.isNull(_cursorIndexOfLastTimeInMove)) && _cursor.isNull(_cursorIndexOfSats) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfIgnition) && _cursor.isNull(_cursorIndexOfIsLocValid) && _cursor.isNull(_cursorIndexOfSensors) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt)) {
              _tmpLastMessage = null;
            } else {
              final DBPoint _tmpPosition;
              if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt)) {
                _tmpPosition = null;
              } else {
                _tmpPosition = new DBPoint();
                _tmpPosition.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _tmpPosition.setLon(_cursor.getDouble(_cursorIndexOfLon));
                _tmpPosition.setAlt(_cursor.getDouble(_cursorIndexOfAlt));
              }
              _tmpLastMessage = new DBMessage();
              _tmpLastMessage.setTime(_cursor.getLong(_cursorIndexOfTime));
              _tmpLastMessage.setSpeed(_cursor.getInt(_cursorIndexOfSpeed));
              if (_cursor.isNull(_cursorIndexOfMileage)) {
                _tmpLastMessage.setMileage(null);
              } else {
                _tmpLastMessage.setMileage(_cursor.getFloat(_cursorIndexOfMileage));
              }
              _tmpLastMessage.setCourse(_cursor.getInt(_cursorIndexOfCourse));
              _tmpLastMessage.setLastTimeInMove(_cursor.getLong(_cursorIndexOfLastTimeInMove));
              _tmpLastMessage.setSats(_cursor.getInt(_cursorIndexOfSats));
              _tmpLastMessage.setAddress(_cursor.getString(_cursorIndexOfAddress));
              final boolean _tmpIgnition;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIgnition);
              _tmpIgnition = _tmp_5 != 0;
              _tmpLastMessage.setIgnition(_tmpIgnition);
              final boolean _tmpIsLocValid;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocValid);
              _tmpIsLocValid = _tmp_6 != 0;
              _tmpLastMessage.setLocValid(_tmpIsLocValid);
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfSensors);
              _tmpLastMessage.setSensors(SensorsConverters.jsonToList(_tmp_7));
              _tmpLastMessage.setPosition(_tmpPosition);
            }
            _item = new DBObject(_tmpObjectId,_tmpName,_tmpIcon,_tmpIconColor,_tmpLoadTimeStamp,_tmpIsStub,_tmpIsSelected,_tmpLastMessage,_tmpApolloEld,_tmpHasVideo,_tmpCommandsInfo);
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

  /**
   * Emits a list of the object_info rows for the id and re-runs after any write to object_info; an
   * empty list means the object has no info row yet.
   */
  @Override
  public Flowable<List<DBObjectInfo>> getObjectInfoById(final long id) {
    final String _sql = "SELECT * FROM object_info WHERE objectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"object_info"}, new Callable<List<DBObjectInfo>>() {
      @Override
      public List<DBObjectInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
          final int _cursorIndexOfDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhone");
          final int _cursorIndexOfMotoHoursInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "motoHoursInSec");
          final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
          final int _cursorIndexOfSensorsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsInfo");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<DBObjectInfo> _result = new ArrayList<DBObjectInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBObjectInfo _item;
            final long _tmpObjectId;
            _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final Long _tmpDriverId;
            // driverId keeps NULL as a null Long instead of reading it as 0.
            if (_cursor.isNull(_cursorIndexOfDriverId)) {
              _tmpDriverId = null;
            } else {
              _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
            }
            final String _tmpDriverName;
            _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            final String _tmpDriverPhone;
            _tmpDriverPhone = _cursor.getString(_cursorIndexOfDriverPhone);
            final long _tmpMotoHoursInSec;
            _tmpMotoHoursInSec = _cursor.getLong(_cursorIndexOfMotoHoursInSec);
            final boolean _tmpIsFree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFree);
            _tmpIsFree = _tmp != 0;
            final ArrayList<DBSensorInfo> _tmpSensorsInfo;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSensorsInfo);
            // jsonToListI reverses the listToJsonI conversion used by the info upsert adapter.
            _tmpSensorsInfo = SensorsConverters.jsonToListI(_tmp_1);
            final DBMessageExtra _tmpLastMessageExtra;
            // A NULL time column means no extra message was stored, which gives null instead of an
            // object holding a default time.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpLastMessageExtra = null;
            } else {
              _tmpLastMessageExtra = new DBMessageExtra();
              _tmpLastMessageExtra.setTime(_cursor.getLong(_cursorIndexOfTime));
            }
            // The argument order matches the column order of the info table, with the optional
            // extra message last.
            _item = new DBObjectInfo(_tmpObjectId,_tmpPhone,_tmpDriverId,_tmpDriverName,_tmpDriverPhone,_tmpMotoHoursInSec,_tmpIsFree,_tmpSensorsInfo,_tmpLastMessageExtra);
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

  /**
   * Blocking info lookup: null when the object has no info row; otherwise the first matching row.
   */
  @Override
  public DBObjectInfo getObjectInfoByIdSync(final long id) {
    final String _sql = "SELECT * FROM object_info WHERE objectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
      final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
      final int _cursorIndexOfDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhone");
      final int _cursorIndexOfMotoHoursInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "motoHoursInSec");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfSensorsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsInfo");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final DBObjectInfo _result;
      if(_cursor.moveToFirst()) {
        final long _tmpObjectId;
        _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final Long _tmpDriverId;
        if (_cursor.isNull(_cursorIndexOfDriverId)) {
          _tmpDriverId = null;
        } else {
          _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
        }
        final String _tmpDriverName;
        _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
        final String _tmpDriverPhone;
        _tmpDriverPhone = _cursor.getString(_cursorIndexOfDriverPhone);
        final long _tmpMotoHoursInSec;
        _tmpMotoHoursInSec = _cursor.getLong(_cursorIndexOfMotoHoursInSec);
        final boolean _tmpIsFree;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        _tmpIsFree = _tmp != 0;
        final ArrayList<DBSensorInfo> _tmpSensorsInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSensorsInfo);
        _tmpSensorsInfo = SensorsConverters.jsonToListI(_tmp_1);
        final DBMessageExtra _tmpLastMessageExtra;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpLastMessageExtra = null;
        } else {
          _tmpLastMessageExtra = new DBMessageExtra();
          _tmpLastMessageExtra.setTime(_cursor.getLong(_cursorIndexOfTime));
        }
        _result = new DBObjectInfo(_tmpObjectId,_tmpPhone,_tmpDriverId,_tmpDriverName,_tmpDriverPhone,_tmpMotoHoursInSec,_tmpIsFree,_tmpSensorsInfo,_tmpLastMessageExtra);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All groups, ordered by lower(name) so the order ignores case, re-emitted after any write to
   * the groups table.
   */
  @Override
  public Flowable<List<DBGroup>> getGetGroupsAll() {
    final String _sql = "SELECT * FROM groups ORDER by lower(name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"groups"}, new Callable<List<DBGroup>>() {
      @Override
      public List<DBGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTimeStamp");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final List<DBGroup> _result = new ArrayList<DBGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBGroup _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpLoadTimeStamp;
            _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item = new DBGroup(_tmpGroupId,_tmpName,_tmpLoadTimeStamp,_tmpIcon);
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

  /**
   * A list form of the group lookup, so an unknown id emits an empty list and a later insert of
   * that id emits a one-item list.
   */
  @Override
  public Flowable<List<DBGroup>> getGroupById(final long id) {
    final String _sql = "SELECT * FROM groups WHERE groupId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"groups"}, new Callable<List<DBGroup>>() {
      @Override
      public List<DBGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTimeStamp");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final List<DBGroup> _result = new ArrayList<DBGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBGroup _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpLoadTimeStamp;
            _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item = new DBGroup(_tmpGroupId,_tmpName,_tmpLoadTimeStamp,_tmpIcon);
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

  /**
   * Blocking lookup that returns the first matching group or null. Its protected access limits
   * callers to subclasses and the package.
   */
  @Override
  protected DBGroup getGroupByIdSync(final long id) {
    final String _sql = "SELECT * FROM groups WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTimeStamp");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final DBGroup _result;
      if(_cursor.moveToFirst()) {
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpLoadTimeStamp;
        _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result = new DBGroup(_tmpGroupId,_tmpName,_tmpLoadTimeStamp,_tmpIcon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every link row, in no guaranteed order because the query has no ORDER BY; re-emitted after any
   * change to the link table.
   */
  @Override
  public Flowable<List<DBGroupObjectCrossRef>> getGetRelationsAll() {
    final String _sql = "SELECT * FROM groupObjectCrossRef";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"groupObjectCrossRef"}, new Callable<List<DBGroupObjectCrossRef>>() {
      @Override
      public List<DBGroupObjectCrossRef> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final List<DBGroupObjectCrossRef> _result = new ArrayList<DBGroupObjectCrossRef>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBGroupObjectCrossRef _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpObjectId;
            _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId);
            _item = new DBGroupObjectCrossRef(_tmpGroupId,_tmpObjectId);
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

  /**
   * Link rows for one group. An empty list means the group has no linked objects, or that the
   * group does not exist.
   */
  @Override
  public Flowable<List<DBGroupObjectCrossRef>> getRelationsByGroupId(final long id) {
    final String _sql = "SELECT * FROM groupObjectCrossRef WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"groupObjectCrossRef"}, new Callable<List<DBGroupObjectCrossRef>>() {
      @Override
      public List<DBGroupObjectCrossRef> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final List<DBGroupObjectCrossRef> _result = new ArrayList<DBGroupObjectCrossRef>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBGroupObjectCrossRef _item;
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final long _tmpObjectId;
            _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId);
            _item = new DBGroupObjectCrossRef(_tmpGroupId,_tmpObjectId);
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

  /**
   * limit 1 keeps one link even when the object belongs to several groups, and with no ORDER BY it
   * is not fixed which one. The result is null when the object has no link.
   */
  @Override
  public DBGroupObjectCrossRef getRelationsByUnitIdSync(final long id) {
    final String _sql = "SELECT * FROM groupObjectCrossRef WHERE objectId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final DBGroupObjectCrossRef _result;
      if(_cursor.moveToFirst()) {
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final long _tmpObjectId;
        _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId);
        _result = new DBGroupObjectCrossRef(_tmpGroupId,_tmpObjectId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits each group together with its linked objects. Passing true and three table names makes
   * the Flowable run its callable in a transaction and re-run after a write to groups, objects or
   * the link table.
   */
  @Override
  public Flowable<List<DBGroupWithUsers>> getGroupWithObjects() {
    final String _sql = "SELECT * FROM groups ORDER by lower(name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, true, new String[]{"groupObjectCrossRef","objects","groups"}, new Callable<List<DBGroupWithUsers>>() {
      @Override
      public List<DBGroupWithUsers> call() throws Exception {
        // The transaction keeps the group query and the per-group object query consistent with
        // each other, so a write cannot land between the two reads.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTimeStamp");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            // Keyed by groupId. Each group starts with an empty list that the fetch helper fills
            // in place; the same list objects are later placed in the results.
            final LongSparseArray<ArrayList<DBObject>> _collectionobjects = new LongSparseArray<ArrayList<DBObject>>();
            // First pass: only collects the group ids, so every group gets an entry even if it has
            // no objects.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfGroupId);
              ArrayList<DBObject> _tmpObjectsCollection = _collectionobjects.get(_tmpKey);
              if (_tmpObjectsCollection == null) {
                _tmpObjectsCollection = new ArrayList<DBObject>();
                _collectionobjects.put(_tmpKey, _tmpObjectsCollection);
              }
            }
            // Rewinds to before the first row so the second pass starts again at row zero.
            _cursor.moveToPosition(-1);
            // One batched query fills the object lists for all collected groups, instead of one
            // query per group.
            __fetchRelationshipobjectsAsnetQuasanorPrometheusCoreFeatureObjectsDataDbEntityDBObject(_collectionobjects);
            final List<DBGroupWithUsers> _result = new ArrayList<DBGroupWithUsers>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DBGroupWithUsers _item;
              final DBGroup _tmpGroup;
              // The group is null only if all four of its columns are NULL; a row from the groups
              // table always has a groupId, so in practice a group is built.
              if (! (_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLoadTimeStamp) && _cursor.isNull(_cursorIndexOfIcon))) {
                _tmpGroup = new DBGroup(_cursor.getLong(_cursorIndexOfGroupId),_cursor.getString(_cursorIndexOfName),_cursor.getLong(_cursorIndexOfLoadTimeStamp),_cursor.getString(_cursorIndexOfIcon));
              }  else  {
                _tmpGroup = null;
              }
              // Groups with no links keep the empty list from the first pass; the new list below
              // is created only if the key is somehow absent from the map.
              ArrayList<DBObject> _tmpObjectsCollection_1 = _collectionobjects.get(_cursor.getLong(_cursorIndexOfGroupId));
              if(_tmpObjectsCollection_1 == null) {
                _tmpObjectsCollection_1 = new ArrayList<DBObject>();
              }
              _item = new DBGroupWithUsers(_tmpGroup,_tmpObjectsCollection_1);
              _result.add(_item);
            }
            // Nothing is written here. Marking the transaction successful just lets endTransaction
            // commit the read-only transaction normally.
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

  /**
   * Single semantics: an absent object, or a NULL isSelected, makes the Single fail with
   * EmptyResultSetException instead of emitting false. Callers must handle onError for unknown
   * ids.
   */
  @Override
  public Single<Boolean> getObjectSelectedState(final long objectId) {
    final String _sql = "SELECT isSelected FROM objects WHERE objectId = ?";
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
            // Column 0 is the only selected column, isSelected, so it is read by position.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          // One check covers both empty cases, no row and a NULL value, since both leave _result
          // null.
          if (_result == null) {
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

  /**
   * Counts selected objects in one group whose names contain the filter. Example: with filter
   * "truck" and linked objects "Truck 1", "Truck 2" and "Van", where both trucks are selected, the
   * result is 2, because LIKE ignores ASCII case. A null filter gives 0.
   */
  @Override
  protected int getObjectsSelectedCount(final long groupId, final String filter) {
    final String _sql = "SELECT COUNT(*) FROM (SELECT objects.objectId FROM objects INNER JOIN groupObjectCrossRef on objects.objectId = groupObjectCrossRef.objectId  WHERE groupObjectCrossRef.groupId = ? AND objects.isSelected AND objects.name LIKE '%' || ? || '%' )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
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
      // COUNT(*) always returns one row, so the 0 fallback runs only if the cursor comes back
      // empty.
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

  /**
   * Counts all objects in the group whose names match, selected or not. Comparing it with
   * getObjectsSelectedCount tells whether all, some or none of the matching objects are selected.
   */
  @Override
  protected int getObjectsAllCount(final long groupId, final String filter) {
    final String _sql = "SELECT COUNT(*) FROM objects INNER JOIN groupObjectCrossRef on objects.objectId = groupObjectCrossRef.objectId WHERE groupObjectCrossRef.groupId = ?  AND objects.name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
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

  /**
   * There is no group condition, so each link row counts. An object linked to two groups that is
   * selected and matches the filter adds 2 to the count.
   */
  @Override
  protected int getObjectsSelectedCount(final String filter) {
    final String _sql = "SELECT COUNT(*) FROM (SELECT objects.objectId FROM objects INNER JOIN groupObjectCrossRef on objects.objectId = groupObjectCrossRef.objectId  WHERE objects.isSelected  AND objects.name LIKE '%' || ? || '%'  )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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

  /**
   * Counts matching rows of the object and link join: an object in three groups adds 3, and an
   * object with no link adds nothing.
   */
  @Override
  protected int getObjectsAllCount(final String filter) {
    final String _sql = "SELECT COUNT(*) FROM objects INNER JOIN groupObjectCrossRef on objects.objectId = groupObjectCrossRef.objectId  WHERE objects.name LIKE '%' || ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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

  /**
   * Fills the value lists of the given map with the objects linked to each groupId key, using one
   * IN query per batch. The lists are mutated in place, so it returns nothing; an object linked to
   * several requested groups is added to each of those groups' lists as a separate instance.
   */
  private void __fetchRelationshipobjectsAsnetQuasanorPrometheusCoreFeatureObjectsDataDbEntityDBObject(
      final LongSparseArray<ArrayList<DBObject>> _map) {
    // Nothing to load; returning early also avoids building an IN () clause with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bind parameters in one statement, so larger key sets are split.
    // With a limit of 999, 2000 keys become batches of 999, 999 and 2, and the helper calls itself
    // once per batch.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<DBObject>> _tmpInnerMap = new LongSparseArray<ArrayList<DBObject>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as _map, so filling a batch fills the caller's
        // map directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipobjectsAsnetQuasanorPrometheusCoreFeatureObjectsDataDbEntityDBObject(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DBObject>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch; with an exact multiple of the limit, _tmpIndex is 0 here
      // and no empty query is run.
      if (_tmpIndex > 0) {
        __fetchRelationshipobjectsAsnetQuasanorPrometheusCoreFeatureObjectsDataDbEntityDBObject(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 23 object columns aliased to their plain names, followed by the link's groupId.
    // The alias names are what the name-based index lookups below depend on.
    _stringBuilder.append("SELECT `objects`.`objectId` AS `objectId`,`objects`.`name` AS `name`,`objects`.`icon` AS `icon`,`objects`.`iconColor` AS `iconColor`,`objects`.`loadTimeStamp` AS `loadTimeStamp`,`objects`.`isStub` AS `isStub`,`objects`.`isSelected` AS `isSelected`,`objects`.`apolloEld` AS `apolloEld`,`objects`.`hasVideo` AS `hasVideo`,`objects`.`commandsInfo` AS `commandsInfo`,`objects`.`time` AS `time`,`objects`.`speed` AS `speed`,`objects`.`mileage` AS `mileage`,`objects`.`course` AS `course`,`objects`.`lastTimeInMove` AS `lastTimeInMove`,`objects`.`sats` AS `sats`,`objects`.`address` AS `address`,`objects`.`ignition` AS `ignition`,`objects`.`isLocValid` AS `isLocValid`,`objects`.`sensors` AS `sensors`,`objects`.`lat` AS `lat`,`objects`.`lon` AS `lon`,`objects`.`alt` AS `alt`,_junction.`groupId` FROM `groupObjectCrossRef` AS _junction INNER JOIN `objects` ON (_junction.`objectId` = `objects`.`objectId`) WHERE _junction.`groupId` IN (");
    final int _inputSize = _map.size();
    // Adds one comma-separated placeholder per key, for example three keys give ?,?,? inside the
    // parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key, with no other parameters in this query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's own key order, starting at position 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    // The group key is read by position: the select list has 23 object columns at indexes 0 to 22,
    // so _junction.groupId is index 23. Adding an object column to the SQL requires moving that
    // index.
    try {
      // _junction.groupId
      final int _itemKeyIndex = 23;
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
      final int _cursorIndexOfLoadTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTimeStamp");
      final int _cursorIndexOfIsStub = CursorUtil.getColumnIndexOrThrow(_cursor, "isStub");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfApolloEld = CursorUtil.getColumnIndexOrThrow(_cursor, "apolloEld");
      final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideo");
      final int _cursorIndexOfCommandsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "commandsInfo");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _cursorIndexOfLastTimeInMove = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeInMove");
      final int _cursorIndexOfSats = CursorUtil.getColumnIndexOrThrow(_cursor, "sats");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIgnition = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition");
      final int _cursorIndexOfIsLocValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocValid");
      final int _cursorIndexOfSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // Each row carries its link's groupId, which tells which group's list receives the object.
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<DBObject> _tmpRelation = _map.get(_tmpKey);
        // The IN clause only returns keys that are in the map, so the null branch skips nothing in
        // practice; it only protects against a lookup miss.
        if (_tmpRelation != null) {
          final DBObject _item_1;
          final long _tmpObjectId;
          _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpIcon;
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          final Integer _tmpIconColor;
          if (_cursor.isNull(_cursorIndexOfIconColor)) {
            _tmpIconColor = null;
          } else {
            _tmpIconColor = _cursor.getInt(_cursorIndexOfIconColor);
          }
          final long _tmpLoadTimeStamp;
          _tmpLoadTimeStamp = _cursor.getLong(_cursorIndexOfLoadTimeStamp);
          final boolean _tmpIsStub;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsStub);
          _tmpIsStub = _tmp != 0;
          final boolean _tmpIsSelected;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
          _tmpIsSelected = _tmp_1 != 0;
          final boolean _tmpApolloEld;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfApolloEld);
          _tmpApolloEld = _tmp_2 != 0;
          final boolean _tmpHasVideo;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasVideo);
          _tmpHasVideo = _tmp_3 != 0;
          final ArrayList<DBCommandTemplate> _tmpCommandsInfo;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfCommandsInfo);
          _tmpCommandsInfo = SensorsConverters.jsonToListC(_tmp_4);
          final DBMessage _tmpLastMessage;
          // Same all-thirteen-NULL rule as the other readers, written as a negation, so only an
          // object stored without a message ends up with a null lastMessage.
          if (! (_cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfSpeed) && _cursor.isNull(_cursorIndexOfMileage) && _cursor.isNull(_cursorIndexOfCourse) && _cursor.isNull(_cursorIndexOfLastTimeInMove) && _cursor.isNull(_cursorIndexOfSats) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfIgnition) && _cursor.isNull(_cursorIndexOfIsLocValid) && _cursor.isNull(_cursorIndexOfSensors) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt))) {
            final DBPoint _tmpPosition;
            // A null position requires all three coordinates to be NULL, matching the insert
            // adapters.
            if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfAlt)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = new DBPoint();
              _tmpPosition.setLat(_cursor.getDouble(_cursorIndexOfLat));
              _tmpPosition.setLon(_cursor.getDouble(_cursorIndexOfLon));
              _tmpPosition.setAlt(_cursor.getDouble(_cursorIndexOfAlt));
            }
            _tmpLastMessage = new DBMessage();
            _tmpLastMessage.setTime(_cursor.getLong(_cursorIndexOfTime));
            _tmpLastMessage.setSpeed(_cursor.getInt(_cursorIndexOfSpeed));
            if (_cursor.isNull(_cursorIndexOfMileage)) {
              _tmpLastMessage.setMileage(null);
            } else {
              // Read as a float, like the other readers, so mileage comes back at float precision.
              _tmpLastMessage.setMileage(_cursor.getFloat(_cursorIndexOfMileage));
            }
            _tmpLastMessage.setCourse(_cursor.getInt(_cursorIndexOfCourse));
            _tmpLastMessage.setLastTimeInMove(_cursor.getLong(_cursorIndexOfLastTimeInMove));
            _tmpLastMessage.setSats(_cursor.getInt(_cursorIndexOfSats));
            _tmpLastMessage.setAddress(_cursor.getString(_cursorIndexOfAddress));
            final boolean _tmpIgnition;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIgnition);
            _tmpIgnition = _tmp_5 != 0;
            _tmpLastMessage.setIgnition(_tmpIgnition);
            final boolean _tmpIsLocValid;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocValid);
            _tmpIsLocValid = _tmp_6 != 0;
            _tmpLastMessage.setLocValid(_tmpIsLocValid);
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfSensors);
            _tmpLastMessage.setSensors(SensorsConverters.jsonToList(_tmp_7));
            _tmpLastMessage.setPosition(_tmpPosition);
          }  else  {
            _tmpLastMessage = null;
          }
          // The constructor takes lastMessage before the apolloEld and hasVideo flags, as in every
          // other object reader.
          _item_1 = new DBObject(_tmpObjectId,_tmpName,_tmpIcon,_tmpIconColor,_tmpLoadTimeStamp,_tmpIsStub,_tmpIsSelected,_tmpLastMessage,_tmpApolloEld,_tmpHasVideo,_tmpCommandsInfo);
          // The object is appended to the group's list in row order; the query has no ORDER BY, so
          // the order of objects within a group is not fixed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if building an object throws. The caller's transaction then ends
      // without success, and the subscriber receives the error.
      _cursor.close();
    }
  }
}
