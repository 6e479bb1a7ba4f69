/*
 * Backs ProfileDb with a single users table. createOpenHelper hands SQLite a RoomOpenHelper whose
 * delegate creates the tables in a new file, drops them for a destructive migration and checks the
 * live table against the expected shape. The helper itself comes from the factory in the
 * configuration. The invalidation tracker watches users, clearAllTables empties it, and userDao
 * builds one UserDao_Impl that all callers share.
 */
package net.quasanor.prometheus.core_feature_login.data.db;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDb_Impl extends ProfileDb {
	// Volatile, so a thread that sees it non-null also sees a fully built DAO. It is written only
	// under the lock in userDao.
	private volatile UserDao _userDao;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// Version 1 here must match the @Database version on ProfileDb. When they differ and no
		// migration exists, fallbackToDestructiveMigration makes Room call dropAllTables and then
		// createAllTables.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `phone` TEXT, `mail` TEXT, `distanceUnitsMi` INTEGER NOT NULL, `speedUnitsMph` INTEGER NOT NULL, `temprUnits` INTEGER NOT NULL, `timeTemplate` TEXT NOT NULL, `dateTemplate` TEXT NOT NULL, `videoTimeLimit` INTEGER, `balance` TEXT, `trackPathColorSettingsJson` TEXT, PRIMARY KEY(`id`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// The identity hash stored here must equal the first hash passed to RoomOpenHelper
				// below, because Room compares the stored value with it when it opens the file.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfc699a2b32d8b375a7cf88cffd1f1fe')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				// Callbacks registered on the database hear of the destructive migration only
				// after the table is gone.
				_db.execSQL("DROP TABLE IF EXISTS `users`");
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
				// mDatabase is set before the invalidation tracker is initialised on this
				// connection, and both happen before callbacks see onOpen.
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

			// Room reads the live users table and compares it with the expected shape built here.
			// Any difference in a column's name, type, NOT NULL flag or primary-key position fails
			// with the Expected and Found listings, and opening the database throws.
			@Override
			protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(12);
				// id is NOT NULL with primary-key position 1, and every other column has position
				// 0. The nullable columns are phone, mail, videoTimeLimit, balance and
				// trackPathColorSettingsJson.
				_columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsUsers.put("mail", new TableInfo.Column("mail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsUsers.put("distanceUnitsMi", new TableInfo.Column("distanceUnitsMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsUsers.put("speedUnitsMph", new TableInfo.Column("speedUnitsMph", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsUsers.put("temprUnits", new TableInfo.Column("temprUnits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsUsers.put("timeTemplate", new TableInfo.Column("timeTemplate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsUsers.put("dateTemplate", new TableInfo.Column("dateTemplate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsUsers.put("videoTimeLimit", new TableInfo.Column("videoTimeLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsUsers.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsUsers.put("trackPathColorSettingsJson", new TableInfo.Column("trackPathColorSettingsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
				final TableInfo _existingUsers = TableInfo.read(_db, "users");
				if (! _infoUsers.equals(_existingUsers)) {
					return new RoomOpenHelper.ValidationResult(false, "users(net.quasanor.prometheus.core_feature_login.data.db.entity.DBUser).\n"
							+ " Expected:\n" + _infoUsers + "\n"
							+ " Found:\n" + _existingUsers);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "bfc699a2b32d8b375a7cf88cffd1f1fe", "a45ca3b814437318f67f8c826a693a19");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name)
				.callback(_openCallback)
				.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users");
	}

	@Override
	public void clearAllTables() {
		// Throws on the main thread. The delete runs in a transaction, and the checkpoint and
		// VACUUM follow in finally even if the delete throws.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `users`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// SQLite refuses VACUUM inside a transaction, so it runs only when no outer
			// transaction is still open on this connection.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public UserDao userDao() {
		if (_userDao != null) {
			return _userDao;
		} else {
			synchronized(this) {
				if(_userDao == null) {
					_userDao = new UserDao_Impl(this);
				}
				return _userDao;
			}
		}
	}
}
