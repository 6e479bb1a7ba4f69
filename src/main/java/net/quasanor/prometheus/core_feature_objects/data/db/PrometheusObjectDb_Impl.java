/*
 * Opens, creates, validates and clears the SQLite database behind PrometheusObjectDb. The database
 * holds four tables: objects, groups, groupObjectCrossRef and object_info. createOpenHelper wires
 * a RoomOpenHelper delegate that creates the tables on first open and drops them on destructive
 * migration. On each open the delegate checks that the live schema matches the column, key and
 * index definitions below. createInvalidationTracker names the same tables so reactive queries
 * such as CommandsDao_Impl's re-run after writes, and DAOs are built lazily and then shared.
 */
package net.quasanor.prometheus.core_feature_objects.data.db;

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
	// volatile so that a DAO published by the double-checked lock in objectsDao or commandDao is
	// seen fully constructed by other threads.
	private volatile ObjectsAllDao _objectsAllDao;

	private volatile CommandsDao _commandsDao;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// Schema version 6. The two strings passed after this delegate are the identity hash
		// written into room_master_table below and an older-format hash. RoomOpenHelper compares
		// them with the stored value on open to detect a schema change that has no migration.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// name uses NOCASE collation, so equality and ordering on it ignore ASCII letter
				// case; the columns from time onward are nullable, while the flags and
				// commandsInfo are NOT NULL.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `objects` (`objectId` INTEGER NOT NULL, `name` TEXT NOT NULL COLLATE NOCASE, `icon` TEXT, `iconColor` INTEGER, `loadTimeStamp` INTEGER NOT NULL, `isStub` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `apolloEld` INTEGER NOT NULL, `hasVideo` INTEGER NOT NULL, `commandsInfo` TEXT NOT NULL, `time` INTEGER, `speed` INTEGER, `mileage` REAL, `course` INTEGER, `lastTimeInMove` INTEGER, `sats` INTEGER, `address` TEXT, `ignition` INTEGER, `isLocValid` INTEGER, `sensors` TEXT, `lat` REAL, `lon` REAL, `alt` REAL, PRIMARY KEY(`objectId`))");
				// SQLite matches composite index columns left to right, so this index helps only
				// queries that constrain name first.
				_db.execSQL("CREATE INDEX IF NOT EXISTS `index_objects_name_isSelected_loadTimeStamp` ON `objects` (`name`, `isSelected`, `loadTimeStamp`)");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`groupId` INTEGER NOT NULL, `name` TEXT NOT NULL COLLATE NOCASE, `loadTimeStamp` INTEGER NOT NULL, `icon` TEXT, PRIMARY KEY(`groupId`))");
				// The composite primary key stores each group and object pair once, so inserting
				// the same pair again is a conflict.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `groupObjectCrossRef` (`groupId` INTEGER NOT NULL, `objectId` INTEGER NOT NULL, PRIMARY KEY(`groupId`, `objectId`))");
				// Read by CommandsDao_Impl, where a null time column means no message extra.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `object_info` (`objectId` INTEGER NOT NULL, `phone` TEXT, `driverId` INTEGER, `driverName` TEXT, `driverPhone` TEXT, `motoHoursInSec` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `sensorsInfo` TEXT NOT NULL, `time` INTEGER, PRIMARY KEY(`objectId`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Row 42 is the fixed row Room reads back on later opens to compare the stored
				// identity hash.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c0c3f78cdbfbede6b35a0eeb648bace')");
			}

			// Used when a destructive migration is allowed and needed; createAllTables then
			// rebuilds the schema, and registered callbacks are told that data was dropped.
			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `objects`");
				_db.execSQL("DROP TABLE IF EXISTS `groups`");
				_db.execSQL("DROP TABLE IF EXISTS `groupObjectCrossRef`");
				_db.execSQL("DROP TABLE IF EXISTS `object_info`");
				// mCallbacks is null when the builder registered no callbacks, hence the guard
				// here and in onCreate and onOpen.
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
				// mDatabase must be set before the invalidation tracker is initialised, because
				// the tracker installs its bookkeeping on this same connection.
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
				// Removes any FTS synchronisation triggers before migrations alter tables.
				DBUtil.dropFtsSyncTriggers(_db);
			}

			// Nothing to restore after migration, as the schema declares no FTS tables.
			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
			}

			// Builds the expected TableInfo for each table, reads the live one with TableInfo.read
			// and returns a failed result at the first mismatch, carrying the expected and found
			// text. RoomOpenHelper then throws IllegalStateException, so each check must be kept
			// in step with createAllTables.
			@Override
			protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				final HashMap<String, TableInfo.Column> _columnsObjects = new HashMap<String, TableInfo.Column>(23);
				// Column arguments are name, affinity type, NOT NULL flag, position in the primary
				// key (0 when not part of it), default value and origin.
				_columnsObjects.put("objectId", new TableInfo.Column("objectId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("iconColor", new TableInfo.Column("iconColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("loadTimeStamp", new TableInfo.Column("loadTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("isStub", new TableInfo.Column("isStub", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("apolloEld", new TableInfo.Column("apolloEld", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("hasVideo", new TableInfo.Column("hasVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("commandsInfo", new TableInfo.Column("commandsInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("speed", new TableInfo.Column("speed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("mileage", new TableInfo.Column("mileage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("course", new TableInfo.Column("course", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("lastTimeInMove", new TableInfo.Column("lastTimeInMove", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("sats", new TableInfo.Column("sats", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("ignition", new TableInfo.Column("ignition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("isLocValid", new TableInfo.Column("isLocValid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("sensors", new TableInfo.Column("sensors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjects.put("alt", new TableInfo.Column("alt", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysObjects = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesObjects = new HashSet<TableInfo.Index>(1);
				// The index must match the one created above in name, in uniqueness (false) and in
				// column order.
				_indicesObjects.add(new TableInfo.Index("index_objects_name_isSelected_loadTimeStamp", false, Arrays.asList("name", "isSelected", "loadTimeStamp")));
				final TableInfo _infoObjects = new TableInfo("objects", _columnsObjects, _foreignKeysObjects, _indicesObjects);
				final TableInfo _existingObjects = TableInfo.read(_db, "objects");
				// The comparison covers the column map as well as keys and indices, so an added or
				// missing column fails here.
				if (! _infoObjects.equals(_existingObjects)) {
					return new RoomOpenHelper.ValidationResult(false, "objects(net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObject).\n"
							+ " Expected:\n" + _infoObjects + "\n"
							+ " Found:\n" + _existingObjects);
				}
				final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(4);
				_columnsGroups.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGroups.put("loadTimeStamp", new TableInfo.Column("loadTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsGroups.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
				final TableInfo _existingGroups = TableInfo.read(_db, "groups");
				if (! _infoGroups.equals(_existingGroups)) {
					return new RoomOpenHelper.ValidationResult(false, "groups(net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroup).\n"
							+ " Expected:\n" + _infoGroups + "\n"
							+ " Found:\n" + _existingGroups);
				}
				final HashMap<String, TableInfo.Column> _columnsGroupObjectCrossRef = new HashMap<String, TableInfo.Column>(2);
				_columnsGroupObjectCrossRef.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				// Key positions 1 and 2 follow the column order in PRIMARY KEY(groupId, objectId).
				_columnsGroupObjectCrossRef.put("objectId", new TableInfo.Column("objectId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysGroupObjectCrossRef = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesGroupObjectCrossRef = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoGroupObjectCrossRef = new TableInfo("groupObjectCrossRef", _columnsGroupObjectCrossRef, _foreignKeysGroupObjectCrossRef, _indicesGroupObjectCrossRef);
				final TableInfo _existingGroupObjectCrossRef = TableInfo.read(_db, "groupObjectCrossRef");
				if (! _infoGroupObjectCrossRef.equals(_existingGroupObjectCrossRef)) {
					return new RoomOpenHelper.ValidationResult(false, "groupObjectCrossRef(net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroupObjectCrossRef).\n"
							+ " Expected:\n" + _infoGroupObjectCrossRef + "\n"
							+ " Found:\n" + _existingGroupObjectCrossRef);
				}
				final HashMap<String, TableInfo.Column> _columnsObjectInfo = new HashMap<String, TableInfo.Column>(9);
				_columnsObjectInfo.put("objectId", new TableInfo.Column("objectId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjectInfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjectInfo.put("driverId", new TableInfo.Column("driverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjectInfo.put("driverName", new TableInfo.Column("driverName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjectInfo.put("driverPhone", new TableInfo.Column("driverPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjectInfo.put("motoHoursInSec", new TableInfo.Column("motoHoursInSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjectInfo.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjectInfo.put("sensorsInfo", new TableInfo.Column("sensorsInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsObjectInfo.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysObjectInfo = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesObjectInfo = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoObjectInfo = new TableInfo("object_info", _columnsObjectInfo, _foreignKeysObjectInfo, _indicesObjectInfo);
				final TableInfo _existingObjectInfo = TableInfo.read(_db, "object_info");
				if (! _infoObjectInfo.equals(_existingObjectInfo)) {
					return new RoomOpenHelper.ValidationResult(false, "object_info(net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObjectInfo).\n"
							+ " Expected:\n" + _infoObjectInfo + "\n"
							+ " Found:\n" + _existingObjectInfo);
				}
				// Reached only when all four tables match.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "2c0c3f78cdbfbede6b35a0eeb648bace", "e544781ae773b160ae6dea8db9b87181");
		// The file name comes from the builder configuration; a null name gives an in-memory
		// database.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name)
				.callback(_openCallback)
				.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// Both maps are empty because the schema has no FTS shadow tables or views; the four names
		// listed are the tables whose writes notify observers.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "objects","groups","groupObjectCrossRef","object_info");
	}

	@Override
	public void clearAllTables() {
		// Throws on the main thread unless main-thread queries were allowed, since deleting every
		// row can block.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// The four deletes share one transaction, so either all tables are emptied or, after a
			// failure, none are.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `objects`");
			_db.execSQL("DELETE FROM `groups`");
			_db.execSQL("DELETE FROM `groupObjectCrossRef`");
			_db.execSQL("DELETE FROM `object_info`");
			super.setTransactionSuccessful();
		} finally {
			// endTransaction in finally rolls back if setTransactionSuccessful was not reached.
			super.endTransaction();
			// A full checkpoint moves write-ahead log pages into the main file before VACUUM
			// compacts it; SQLite rejects VACUUM inside a transaction, hence the check for an
			// enclosing one.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public ObjectsAllDao objectsDao() {
		// Double-checked lock: the unsynchronized read serves the common case, and the second null
		// check under the lock ensures only one ObjectsAllDao_Impl is stored.
		if (_objectsAllDao != null) {
			return _objectsAllDao;
		} else {
			synchronized(this) {
				if(_objectsAllDao == null) {
					_objectsAllDao = new ObjectsAllDao_Impl(this);
				}
				return _objectsAllDao;
			}
		}
	}

	@Override
	public CommandsDao commandDao() {
		// Same lazy pattern as objectsDao, creating one CommandsDao_Impl bound to this database.
		if (_commandsDao != null) {
			return _commandsDao;
		} else {
			synchronized(this) {
				if(_commandsDao == null) {
					_commandsDao = new CommandsDao_Impl(this);
				}
				return _commandsDao;
			}
		}
	}
}
