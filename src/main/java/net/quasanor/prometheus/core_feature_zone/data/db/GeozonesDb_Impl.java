/*
 * Implements GeozonesDb on Room's runtime. It creates the four zone tables and Room's master
 * table, checks on open that the tables on disk still match the entities, and sets up the
 * invalidation tracker so observers learn when these tables change. Room calls createOpenHelper
 * and createInvalidationTracker while initialising the database, before any DAO is used.
 * geozonesDao then lazily builds one DAO bound to this database, and clearAllTables empties every
 * entity table in one transaction.
 */
package net.quasanor.prometheus.core_feature_zone.data.db;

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
 * Written by hand in the form Room's compiler generates for GeozonesDb (schema version 1).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeozonesDb_Impl extends GeozonesDb {
  // volatile lets the unlocked read in geozonesDao see a fully built DAO that another thread
  // published.
  private volatile GeozonesAllDao _geozonesAllDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper drives creation, migration and opening. The Delegate's argument 1 is the
    // schema version and must match the @Database version in GeozonesDb. The first hash passed
    // after the delegate is the same string createAllTables stores, and Room compares it with the
    // stored one on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table mirrors one entity: non-null Kotlin fields become NOT NULL, Booleans are
        // stored as INTEGER, and Float and Double become REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dbgroups` (`group_id` INTEGER NOT NULL, `group_name` TEXT NOT NULL, `param_changed` INTEGER NOT NULL, PRIMARY KEY(`group_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dbzones` (`zone_id` INTEGER NOT NULL, `zone_name` TEXT, `zone_descr` TEXT, `param_changed` INTEGER NOT NULL, `zone_selected` INTEGER NOT NULL, `stub` INTEGER NOT NULL, `max_speed` REAL NOT NULL, PRIMARY KEY(`zone_id`))");
        // points holds the PointConverter text. The max_ and min_ columns are DBPoint's lat, lon
        // and alt under the @Embedded prefixes, and they are nullable because both bounds are
        // nullable. The key is zone_id alone, so a zone has at most one area row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dbzone_area_relations` (`zone_id` INTEGER NOT NULL, `points` TEXT NOT NULL, `radius` REAL, `max_lat` REAL, `max_lon` REAL, `max_alt` REAL, `min_lat` REAL, `min_lon` REAL, `min_alt` REAL, `color` INTEGER NOT NULL, PRIMARY KEY(`zone_id`))");
        // The composite key stops the same group–zone pair from being stored twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dbgroup_zone_relations` (`group_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, PRIMARY KEY(`group_id`, `zone_id`))");
        // Room's bookkeeping table, which holds the schema hash compared on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed key keeps a single row, even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a43eb6f19e216d2aff34d166ceacf11')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables. It runs when Room rebuilds the database
        // destructively, and createAllTables then recreates them.
        _db.execSQL("DROP TABLE IF EXISTS `dbgroups`");
        _db.execSQL("DROP TABLE IF EXISTS `dbzones`");
        _db.execSQL("DROP TABLE IF EXISTS `dbzone_area_relations`");
        _db.execSQL("DROP TABLE IF EXISTS `dbgroup_zone_relations`");
        // Tells the callbacks registered on the database builder about the destructive rebuild.
        // The list may be null when no callbacks were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs once, after the tables are first created, so builder callbacks can seed data.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker initialised before the callbacks run, so any callback
        // that queries or observes finds a working database.
        mDatabase = _db;
        // Installs change tracking on this connection for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations alter the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of dbgroups. The Column arguments are name, SQL type,
        // not-null, position in the primary key (0 when not part of it) and default value.
        final HashMap<String, TableInfo.Column> _columnsDbgroups = new HashMap<String, TableInfo.Column>(3);
        _columnsDbgroups.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbgroups.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbgroups.put("param_changed", new TableInfo.Column("param_changed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbgroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbgroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbgroups = new TableInfo("dbgroups", _columnsDbgroups, _foreignKeysDbgroups, _indicesDbgroups);
        // Reads the table's actual columns, keys and indices from the open file.
        final TableInfo _existingDbgroups = TableInfo.read(_db, "dbgroups");
        // Any difference, for example a column that became nullable, fails validation. The checks
        // stop at the first mismatched table, so only that table appears in the message, with its
        // expected and found shapes.
        if (! _infoDbgroups.equals(_existingDbgroups)) {
          return new RoomOpenHelper.ValidationResult(false, "dbgroups(net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupOfZone).\n"
                  + " Expected:\n" + _infoDbgroups + "\n"
                  + " Found:\n" + _existingDbgroups);
        }
        // In dbzones, zone_name and zone_descr are the only nullable columns, matching the two
        // String? fields of DBZone.
        final HashMap<String, TableInfo.Column> _columnsDbzones = new HashMap<String, TableInfo.Column>(7);
        _columnsDbzones.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzones.put("zone_name", new TableInfo.Column("zone_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzones.put("zone_descr", new TableInfo.Column("zone_descr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzones.put("param_changed", new TableInfo.Column("param_changed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzones.put("zone_selected", new TableInfo.Column("zone_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzones.put("stub", new TableInfo.Column("stub", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzones.put("max_speed", new TableInfo.Column("max_speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbzones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbzones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbzones = new TableInfo("dbzones", _columnsDbzones, _foreignKeysDbzones, _indicesDbzones);
        final TableInfo _existingDbzones = TableInfo.read(_db, "dbzones");
        if (! _infoDbzones.equals(_existingDbzones)) {
          return new RoomOpenHelper.ValidationResult(false, "dbzones(net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZone).\n"
                  + " Expected:\n" + _infoDbzones + "\n"
                  + " Found:\n" + _existingDbzones);
        }
        // The 10 columns are the key, points, radius, six bound columns (2 prefixes × lat, lon,
        // alt) and color.
        final HashMap<String, TableInfo.Column> _columnsDbzoneAreaRelations = new HashMap<String, TableInfo.Column>(10);
        _columnsDbzoneAreaRelations.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzoneAreaRelations.put("points", new TableInfo.Column("points", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzoneAreaRelations.put("radius", new TableInfo.Column("radius", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzoneAreaRelations.put("max_lat", new TableInfo.Column("max_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzoneAreaRelations.put("max_lon", new TableInfo.Column("max_lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzoneAreaRelations.put("max_alt", new TableInfo.Column("max_alt", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzoneAreaRelations.put("min_lat", new TableInfo.Column("min_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzoneAreaRelations.put("min_lon", new TableInfo.Column("min_lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzoneAreaRelations.put("min_alt", new TableInfo.Column("min_alt", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbzoneAreaRelations.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbzoneAreaRelations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbzoneAreaRelations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbzoneAreaRelations = new TableInfo("dbzone_area_relations", _columnsDbzoneAreaRelations, _foreignKeysDbzoneAreaRelations, _indicesDbzoneAreaRelations);
        final TableInfo _existingDbzoneAreaRelations = TableInfo.read(_db, "dbzone_area_relations");
        if (! _infoDbzoneAreaRelations.equals(_existingDbzoneAreaRelations)) {
          return new RoomOpenHelper.ValidationResult(false, "dbzone_area_relations(net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZoneArea).\n"
                  + " Expected:\n" + _infoDbzoneAreaRelations + "\n"
                  + " Found:\n" + _existingDbzoneAreaRelations);
        }
        final HashMap<String, TableInfo.Column> _columnsDbgroupZoneRelations = new HashMap<String, TableInfo.Column>(2);
        _columnsDbgroupZoneRelations.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions 1 and 2 give the order (group_id, zone_id), the same order createAllTables
        // declares.
        _columnsDbgroupZoneRelations.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbgroupZoneRelations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbgroupZoneRelations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbgroupZoneRelations = new TableInfo("dbgroup_zone_relations", _columnsDbgroupZoneRelations, _foreignKeysDbgroupZoneRelations, _indicesDbgroupZoneRelations);
        final TableInfo _existingDbgroupZoneRelations = TableInfo.read(_db, "dbgroup_zone_relations");
        if (! _infoDbgroupZoneRelations.equals(_existingDbgroupZoneRelations)) {
          return new RoomOpenHelper.ValidationResult(false, "dbgroup_zone_relations(net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupZoneCrossRef).\n"
                  + " Expected:\n" + _infoDbgroupZoneRelations + "\n"
                  + " Found:\n" + _existingDbgroupZoneRelations);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4a43eb6f19e216d2aff34d166ceacf11", "d334d8bea3e3c31b883825e448d2dc4d");
    // A null configuration.name gives an in-memory database. The factory from the builder decides
    // which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers hear only about changes to the tables named here. A new entity table must be added
    // to this list, or queries that read it won't refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dbgroups","dbzones","dbzone_area_relations","dbgroup_zone_relations");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // A single transaction, so either all four tables are emptied or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dbgroups`");
      _db.execSQL("DELETE FROM `dbzones`");
      _db.execSQL("DELETE FROM `dbzone_area_relations`");
      _db.execSQL("DELETE FROM `dbgroup_zone_relations`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws, so the transaction is always closed.
      super.endTransaction();
      // Copies the write-ahead log back into the database file. The cursor is closed at once,
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM can't run inside a transaction, so it is skipped when the caller holds an outer
      // one. Otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GeozonesAllDao geozonesDao() {
    // Fast path without locking once the DAO exists.
    if (_geozonesAllDao != null) {
      return _geozonesAllDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two racing threads still build just one instance.
        if(_geozonesAllDao == null) {
          _geozonesAllDao = new GeozonesAllDao_Impl(this);
        }
        return _geozonesAllDao;
      }
    }
  }
}
