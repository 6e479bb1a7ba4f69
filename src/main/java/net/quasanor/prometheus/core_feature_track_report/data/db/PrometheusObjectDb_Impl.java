/*
 * Backs the trip-report store with SQLite through Room: a tripsReport table of report summaries
 * and a trips table whose rows each belong to one report by reportId, removed or rekeyed with it
 * through a cascading foreign key. createOpenHelper hands RoomOpenHelper a delegate that creates,
 * drops, validates and opens this version 1 schema, then builds the SQLite helper from the
 * builder's configuration. The invalidation tracker watches both tables, so observing queries
 * rerun after writes to either. Each DAO is made on first request and reused for the life of this
 * database object.
 */
package net.quasanor.prometheus.core_feature_track_report.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrometheusObjectDb_Impl extends PrometheusObjectDb {
  // Volatile so that a DAO stored under the lock is visible to threads that read the field on the
  // unlocked fast path of tripReportDao.
  private volatile TripReportsDao _tripReportsDao;

  // Same lazy, volatile pattern as the report DAO, serving tripsDao.
  private volatile TripsDao _tripsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 of the schema. The first hash after the delegate is the one createAllTables writes
    // into room_master_table, and RoomOpenHelper compares the stored value with it when opening,
    // so a file built for a different schema fails to open instead of being misread.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // reportId is the key that trips point at; the six NOT NULL columns must be set on every
        // row, while the four summary columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tripsReport` (`reportId` TEXT NOT NULL, `unitId` INTEGER NOT NULL, `statusCode` INTEGER NOT NULL, `dateString` TEXT NOT NULL, `date` INTEGER NOT NULL, `executeTimestamp` INTEGER NOT NULL, `totalTrips` INTEGER, `totalDistance` TEXT, `moveTime` INTEGER, `parkTime` INTEGER, PRIMARY KEY(`reportId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips` (`id` TEXT NOT NULL, `reportId` TEXT NOT NULL, `type` TEXT NOT NULL, `typeChron` TEXT NOT NULL, `timeStart` INTEGER NOT NULL, `timeEnd` INTEGER NOT NULL, `duration` TEXT, `distance` TEXT, `maxSpeed` TEXT, `averageSpeed` TEXT, `startPoint` TEXT, `finishPoint` TEXT, `startAddress` TEXT, `finishAddress` TEXT, `eventsJson` TEXT, `trackJson` TEXT, PRIMARY KEY(`id`, `reportId`), FOREIGN KEY(`reportId`) REFERENCES `tripsReport`(`reportId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexing the child column lets the cascade and per-report queries find a report's trips
        // without scanning the whole trips table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_reportId` ON `trips` (`reportId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, the same string that is passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1d0a5c3b9e4d27a8c1f0e2b7d93a45')");
      }

      // Runs when Room discards the schema: both tables are dropped, and then each registered
      // callback is told of the destructive migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tripsReport`");
        _db.execSQL("DROP TABLE IF EXISTS `trips`");
        // The callback list comes from the builder and is checked for null before use, here and in
        // onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after the tables are first created in a new file; it only forwards the event to the
      // registered callbacks.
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
        mDatabase = _db;
        // The trips table has a foreign key, so SQLite is told to enforce it on every open.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection before the callbacks run, so
        // observers can be attached to the opened database.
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
        // Expected columns of tripsReport. The third Column argument is NOT NULL and the fourth is
        // the primary-key position: 1 for reportId and 0 for all others. Both must agree with
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTripsReport = new HashMap<String, TableInfo.Column>(10);
        _columnsTripsReport.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsReport.put("unitId", new TableInfo.Column("unitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsReport.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsReport.put("dateString", new TableInfo.Column("dateString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsReport.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsReport.put("executeTimestamp", new TableInfo.Column("executeTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here on the columns are nullable (false), matching the four columns declared
        // without NOT NULL.
        _columnsTripsReport.put("totalTrips", new TableInfo.Column("totalTrips", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsReport.put("totalDistance", new TableInfo.Column("totalDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsReport.put("moveTime", new TableInfo.Column("moveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsReport.put("parkTime", new TableInfo.Column("parkTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // tripsReport declares no foreign keys and no indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripsReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripsReport = new TableInfo("tripsReport", _columnsTripsReport, _foreignKeysTripsReport, _indicesTripsReport);
        // Reads the live table's actual shape; any difference in columns, keys or indices fails
        // the open, and the message carries both descriptions.
        final TableInfo _existingTripsReport = TableInfo.read(_db, "tripsReport");
        if (! _infoTripsReport.equals(_existingTripsReport)) {
          return new RoomOpenHelper.ValidationResult(false, "tripsReport(net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTripReport).\n"
                  + " Expected:\n" + _infoTripsReport + "\n"
                  + " Found:\n" + _existingTripsReport);
        }
        final HashMap<String, TableInfo.Column> _columnsTrips = new HashMap<String, TableInfo.Column>(16);
        // Key positions 1 for id and 2 for reportId mirror PRIMARY KEY(`id`, `reportId`); swapping
        // them would fail validation on every existing file.
        _columnsTrips.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("typeChron", new TableInfo.Column("typeChron", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("timeStart", new TableInfo.Column("timeStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("timeEnd", new TableInfo.Column("timeEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("maxSpeed", new TableInfo.Column("maxSpeed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("averageSpeed", new TableInfo.Column("averageSpeed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("startPoint", new TableInfo.Column("startPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("finishPoint", new TableInfo.Column("finishPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("startAddress", new TableInfo.Column("startAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("finishAddress", new TableInfo.Column("finishAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("eventsJson", new TableInfo.Column("eventsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("trackJson", new TableInfo.Column("trackJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrips = new HashSet<TableInfo.ForeignKey>(1);
        // Expected foreign key: tripsReport as the parent, CASCADE for both delete and update,
        // mapping reportId to reportId.
        _foreignKeysTrips.add(new TableInfo.ForeignKey("tripsReport", "CASCADE", "CASCADE",Arrays.asList("reportId"), Arrays.asList("reportId")));
        final HashSet<TableInfo.Index> _indicesTrips = new HashSet<TableInfo.Index>(1);
        // Expected index: the non-unique index_trips_reportId on reportId, exactly as
        // createAllTables creates it.
        _indicesTrips.add(new TableInfo.Index("index_trips_reportId", false, Arrays.asList("reportId")));
        final TableInfo _infoTrips = new TableInfo("trips", _columnsTrips, _foreignKeysTrips, _indicesTrips);
        final TableInfo _existingTrips = TableInfo.read(_db, "trips");
        if (! _infoTrips.equals(_existingTrips)) {
          return new RoomOpenHelper.ValidationResult(false, "trips(net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTrip).\n"
                  + " Expected:\n" + _infoTrips + "\n"
                  + " Found:\n" + _existingTrips);
        }
        // Reached only when both tables match; a null message means there is no error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f1d0a5c3b9e4d27a8c1f0e2b7d93a45", "b2e8c4719d0f3a65e1c7b94d2a08f3c6");
    // The file name comes from the builder's configuration, and the callback above drives
    // creation, opening and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The builder's factory makes the helper; the file is opened later through it, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty; only the two named
    // tables can be observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tripsReport","trips");
  }

  // Empties both tables and then compacts the database file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes, checkpoint and vacuum are blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither changes.
      super.beginTransaction();
      // Foreign keys are checked at commit, so the parent rows may go before their trips.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `tripsReport`");
      _db.execSQL("DELETE FROM `trips`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the committed pages into the main file; its cursor is needed
      // only for that effect and is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer one; otherwise it rebuilds the file without the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TripReportsDao tripReportDao() {
    // Fast path with no locking once the DAO exists.
    if (_tripReportsDao != null) {
      return _tripReportsDao;
    } else {
      // The second null check under the lock keeps two threads racing on the first call from each
      // creating a DAO.
      synchronized(this) {
        if(_tripReportsDao == null) {
          _tripReportsDao = new TripReportsDao_Impl(this);
        }
        return _tripReportsDao;
      }
    }
  }

  // Same double-checked creation as tripReportDao, here for the trips DAO.
  @Override
  public TripsDao tripsDao() {
    if (_tripsDao != null) {
      return _tripsDao;
    } else {
      synchronized(this) {
        if(_tripsDao == null) {
          _tripsDao = new TripsDao_Impl(this);
        }
        return _tripsDao;
      }
    }
  }
}
