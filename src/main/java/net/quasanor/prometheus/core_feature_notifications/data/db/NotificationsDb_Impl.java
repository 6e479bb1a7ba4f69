/*
 * Implements NotificationsDb for Room by supplying the open helper that creates, validates and
 * migrates the DBNotification table, the invalidation tracker that watches it, the table wipe and
 * a lazily built DAO. RoomDatabase calls createOpenHelper and createInvalidationTracker while it
 * is set up. The helper's callbacks then run as the file is opened: createAllTables and onCreate
 * for a new file, onValidateSchema after creating or migrating, and onOpen last. The table
 * statement, the identity hash and onValidateSchema must change together.
 */
package net.quasanor.prometheus.core_feature_notifications.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written by hand in the form Room's compiler generates for NotificationsDb (schema version 1).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDb_Impl extends NotificationsDb {
  // Built at most once by notificationsDao; volatile so a thread reading it outside the lock sees
  // a fully constructed DAO.
  private volatile NotificationsDao _notificationsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version declared on NotificationsDb; the two strings after
    // the delegate are the hashes RoomOpenHelper checks against the stored one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is the pair (id, type), so two rows may share an id when their type
        // differs; icon is the one nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBNotification` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `message` TEXT NOT NULL, `unitId` INTEGER NOT NULL, `locationString` TEXT NOT NULL, `icon` TEXT, PRIMARY KEY(`id`, `type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keeps this schema's identity hash in one row with a fixed key, replacing any earlier
        // one, so later opens can check the file's layout.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cf03e7d831a9a6c3ec09d5d506fbe69')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Registered callbacks hear of the destructive migration only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `DBNotification`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the connection on RoomDatabase first, then sets up change tracking on it, before
        // user callbacks see the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout: the fourth Column argument is the primary key position, 1 for id, 2 for
        // type and 0 otherwise; the boolean is NOT NULL, false only for icon.
        final HashMap<String, TableInfo.Column> _columnsDBNotification = new HashMap<String, TableInfo.Column>(7);
        _columnsDBNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBNotification.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBNotification.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBNotification.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBNotification.put("unitId", new TableInfo.Column("unitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBNotification.put("locationString", new TableInfo.Column("locationString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBNotification.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBNotification = new TableInfo("DBNotification", _columnsDBNotification, _foreignKeysDBNotification, _indicesDBNotification);
        final TableInfo _existingDBNotification = TableInfo.read(_db, "DBNotification");
        if (! _infoDBNotification.equals(_existingDBNotification)) {
          // An invalid result carries both layouts as text, and RoomOpenHelper fails the open with
          // it instead of using a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "DBNotification(net.quasanor.prometheus.core_feature_notifications.data.db.entity.DBNotification).\n"
                  + " Expected:\n" + _infoDBNotification + "\n"
                  + " Found:\n" + _existingDBNotification);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5cf03e7d831a9a6c3ec09d5d506fbe69", "aaeeb1c4392f5245eaf1570c43854e3b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so DBNotification is the one table whose
    // changes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DBNotification");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs in a transaction, so either every row goes or none does.
      _db.execSQL("DELETE FROM `DBNotification`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even if the delete failed: the checkpoint folds the write-ahead log into the
      // main file and its cursor is closed at once, and VACUUM follows only outside an open
      // transaction, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotificationsDao notificationsDao() {
    // The unlocked read serves the common case, and the second check under the lock stops two
    // threads from each building a NotificationsDao_Impl.
    if (_notificationsDao != null) {
      return _notificationsDao;
    } else {
      synchronized(this) {
        if(_notificationsDao == null) {
          _notificationsDao = new NotificationsDao_Impl(this);
        }
        return _notificationsDao;
      }
    }
  }
}
