/*
 * Implements NotificationsDao over the DBNotification table of the database passed in. The
 * constructor builds insert, delete and update statement templates and a shared DELETE-all
 * statement, each binding a DBNotification's fields by position. Four queries return Flowables
 * from RxRoom. These run the query on subscription and again after each write to DBNotification,
 * so subscribers get fresh lists without asking. getTemplateByIdSync reads once on the calling
 * thread, insert is deferred in a Maybe, and update, delete and deleteAll block the caller.
 */
package net.quasanor.prometheus.core_feature_notifications.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.quasanor.prometheus.core_feature_notifications.data.db.entity.DBNotification;

/**
 * Written by hand in the form Room's compiler generates for NotificationsDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDao_Impl extends NotificationsDao {
  private final RoomDatabase __db;

  // Insert template with REPLACE on conflict. It compiles the statement and binds each item in
  // turn.
  private final EntityInsertionAdapter<DBNotification> __insertionAdapterOfDBNotification;

  // Delete template keyed on id and type together.
  private final EntityDeletionOrUpdateAdapter<DBNotification> __deletionAdapterOfDBNotification;

  private final EntityDeletionOrUpdateAdapter<DBNotification> __updateAdapterOfDBNotification;

  // Shared DELETE-all statement. deleteAll acquires it and releases it after the transaction.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the four statement objects once. Each compiles its SQL only when first acquired.
  public NotificationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBNotification = new EntityInsertionAdapter<DBNotification>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders in column order: id 1, type 2, time 3, message 4, unitId 5,
        // locationString 6, icon 7. The bind method below must follow the same numbering.
        return "INSERT OR REPLACE INTO `DBNotification` (`id`,`type`,`time`,`message`,`unitId`,`locationString`,`icon`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBNotification value) {
        // id, type, time and unitId are bound as plain numbers with no null check. message,
        // locationString and icon become NULL when absent.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getTime());
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        stmt.bindLong(5, value.getUnitId());
        if (value.getLocationString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocationString());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
      }
    };
    this.__deletionAdapterOfDBNotification = new EntityDeletionOrUpdateAdapter<DBNotification>(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only if both its id and its type match. Two notifications that share an
        // id but differ in type are therefore separate rows.
        return "DELETE FROM `DBNotification` WHERE `id` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBNotification value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
      }
    };
    this.__updateAdapterOfDBNotification = new EntityDeletionOrUpdateAdapter<DBNotification>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint failure aborts this statement and throws, so the
        // surrounding transaction is never marked successful. The WHERE clause uses the same
        // object's id and type, so update can change time, message, unitId, locationString and
        // icon but never moves a row to another key.
        return "UPDATE OR ABORT `DBNotification` SET `id` = ?,`type` = ?,`time` = ?,`message` = ?,`unitId` = ?,`locationString` = ?,`icon` = ? WHERE `id` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBNotification value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getTime());
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        stmt.bindLong(5, value.getUnitId());
        if (value.getLocationString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocationString());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
        // Indexes 8 and 9 bind the WHERE clause. For id 5 and type 2, the statement sets id = 5,
        // type = 2 and updates the row keyed (5, 2).
        stmt.bindLong(8, value.getId());
        stmt.bindLong(9, value.getType());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBNotification";
        return _query;
      }
    };
  }

  // Emits every row with this id and type as a list, once at subscription and again after each
  // write to DBNotification. A pair with no rows gives an empty list rather than no emission.
  @Override
  public Flowable<List<DBNotification>> getTemplateById(final long id, final int type) {
    final String _sql = "SELECT * FROM DBNotification WHERE id = ? AND type = ?";
    // The arguments are bound once here, so every re-query of this Flowable uses the same id and
    // type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // false means the query runs outside a transaction. The table array names what the
    // invalidation tracker watches for this Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"DBNotification"}, new Callable<List<DBNotification>>() {
      @Override
      public List<DBNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
          final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          // Sized from the cursor's count so the list does not grow while it fills.
          final List<DBNotification> _result = new ArrayList<DBNotification>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once. An empty result skips
          // the loop.
          while(_cursor.moveToNext()) {
            final DBNotification _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpMessage;
            // getString gives null for a NULL message, location or icon, while the numeric getters
            // give 0.
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final long _tmpUnitId;
            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            final String _tmpLocationString;
            _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item = new DBNotification(_tmpId,_tmpType,_tmpTime,_tmpMessage,_tmpUnitId,_tmpLocationString,_tmpIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object goes back only when this callable is garbage collected, because
      // the Flowable may re-query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs once on the calling thread and matches on id alone. When several types share the id, the
  // first row the cursor returns is used, and with no match the result is null. Room's query
  // throws on the main thread, because the notifications database is built without allowing that.
  @Override
  public DBNotification getTemplateByIdSync(final long id) {
    final String _sql = "SELECT * FROM DBNotification WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if the thread is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final DBNotification _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final long _tmpUnitId;
        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
        final String _tmpLocationString;
        _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result = new DBNotification(_tmpId,_tmpType,_tmpTime,_tmpMessage,_tmpUnitId,_tmpLocationString,_tmpIcon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot read can release the pooled query at once, unlike the Flowables, which keep it
      // until finalize.
      _statement.release();
    }
  }

  // Emits the whole table, and again after each write to it.
  @Override
  public Flowable<List<DBNotification>> getGetNotificationsAll() {
    final String _sql = "SELECT * FROM DBNotification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"DBNotification"}, new Callable<List<DBNotification>>() {
      @Override
      public List<DBNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
          final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final List<DBNotification> _result = new ArrayList<DBNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBNotification _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final long _tmpUnitId;
            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            final String _tmpLocationString;
            _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item = new DBNotification(_tmpId,_tmpType,_tmpTime,_tmpMessage,_tmpUnitId,_tmpLocationString,_tmpIcon);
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

  @Override
  public Flowable<List<DBNotification>> getNotifications(final long start, final long end) {
    // Both ends are inclusive. With start 100 and end 200, rows at time 100, 150 and 200 match; a
    // start greater than end yields an empty list.
    final String _sql = "SELECT * FROM DBNotification WHERE (time >= ? AND time <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return RxRoom.createFlowable(__db, false, new String[]{"DBNotification"}, new Callable<List<DBNotification>>() {
      @Override
      public List<DBNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
          final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final List<DBNotification> _result = new ArrayList<DBNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBNotification _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final long _tmpUnitId;
            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            final String _tmpLocationString;
            _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item = new DBNotification(_tmpId,_tmpType,_tmpTime,_tmpMessage,_tmpUnitId,_tmpLocationString,_tmpIcon);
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

  @Override
  public Flowable<List<DBNotification>> getNotifications(final long unitId, final long start, final long end) {
    // BETWEEN is inclusive, as in the two-argument overload. Rows with unitId 0 match every unit:
    // for unitId 7 the list holds rows of unit 7 and unit 0, but none of unit 8.
    final String _sql = "SELECT * FROM DBNotification WHERE ((time BETWEEN ? AND ?) AND (unitId = ? OR unitId = 0) )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders follow their order in the SQL, not the parameter list: start is 1, end is 2 and
    // unitId is 3.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    _statement.bindLong(_argIndex, unitId);
    // Room runs the query for each invalidation on its own query executor, not on the subscriber's
    // thread.
    return RxRoom.createFlowable(__db, false, new String[]{"DBNotification"}, new Callable<List<DBNotification>>() {
      @Override
      public List<DBNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
          final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final List<DBNotification> _result = new ArrayList<DBNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBNotification _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final long _tmpUnitId;
            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            final String _tmpLocationString;
            _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item = new DBNotification(_tmpId,_tmpType,_tmpTime,_tmpMessage,_tmpUnitId,_tmpLocationString,_tmpIcon);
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

  // Deferred, so each subscription inserts the whole list again. All rows go in one transaction,
  // so a failure commits none of them. The ids come back in list order, and an empty list emits an
  // empty list.
  @Override
  public Maybe<List<Long>> insert(final List<DBNotification> notifications) {
    return Maybe.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDBNotification.insertAndReturnIdsList(notifications);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction in finally commits only if setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    });
  }

  // Blocks the caller. If no row has this id and type, nothing changes and no error is raised,
  // because the count that handle returns is dropped.
  @Override
  public void update(final DBNotification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the notification and executes the UPDATE. An ABORT constraint error
      // propagates before setTransactionSuccessful, so endTransaction rolls back.
      __updateAdapterOfDBNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocks the caller and removes the row matching this notification's id and type. Other fields
  // are ignored, and a missing row is not an error.
  @Override
  public void delete(final DBNotification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Blocks the caller and empties the table. Each open Flowable above then re-queries and emits
    // an empty list.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is handed
    // back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      // Deletes all rows at once. The count returned by executeUpdateDelete is not passed on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

}
