/*
 * Carries out UserDao's three operations on the users table of the database passed in. Insert and
 * delete use statement objects built once in the constructor, while the read builds its query on
 * each call. Every operation is wrapped in an RxJava source that does nothing until subscribed.
 * The writes run inside a transaction, so a failure leaves the table as it was. Room rejects these
 * calls on the main thread, since ProfileDb's builder does not allow it, so subscribers must run
 * them on another thread.
 */
package net.quasanor.prometheus.core_feature_login.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.util.concurrent.Callable;

import net.quasanor.prometheus.core_feature_login.data.db.entity.DBUser;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
	private final RoomDatabase __db;

	// Binds a DBUser to the twelve placeholders in column order. The insert replaces any row with
	// the same id.
	private final EntityInsertionAdapter<DBUser> __insertionAdapterOfDBUser;

	// One compiled DELETE statement reused across calls. Each acquire must be paired with a
	// release so the statement can be handed out again.
	private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

	public UserDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfDBUser = new EntityInsertionAdapter<DBUser>(__db) {
			@Override
			public String createQuery() {
				// The order of the column list fixes the bind indexes: id is 1, name is 2, and so
				// on up to trackPathColorSettingsJson at 12.
				return "INSERT OR REPLACE INTO `users` (`id`,`name`,`phone`,`mail`,`distanceUnitsMi`,`speedUnitsMph`,`temprUnits`,`timeTemplate`,`dateTemplate`,`videoTimeLimit`,`balance`,`trackPathColorSettingsJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, DBUser value) {
				stmt.bindLong(1, value.getId());
				if (value.getName() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getName());
				}
				if (value.getPhone() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getPhone());
				}
				if (value.getMail() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getMail());
				}
				final int _tmp;
				// Booleans are stored as 1 or 0, and the read path maps any non-zero value back to
				// true.
				_tmp = value.getDistanceUnitsMi() ? 1 : 0;
				stmt.bindLong(5, _tmp);
				final int _tmp_1;
				_tmp_1 = value.getSpeedUnitsMph() ? 1 : 0;
				stmt.bindLong(6, _tmp_1);
				stmt.bindLong(7, value.getTemprUnits());
				if (value.getTimeTemplate() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getTimeTemplate());
				}
				if (value.getDateTemplate() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getDateTemplate());
				}
				// videoTimeLimit is a nullable Integer, so an absent value is stored as NULL
				// rather than 0.
				if (value.getVideoTimeLimit() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindLong(10, value.getVideoTimeLimit());
				}
				if (value.getBalance() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, value.getBalance());
				}
				if (value.getTrackPathColorSettingsJson() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.getTrackPathColorSettingsJson());
				}
			}
		};
		this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM users";
				return _query;
			}
		};
	}

	// Nothing runs until subscription, and each subscription performs the insert again.
	@Override
	public Maybe<Long> insertUser(final DBUser user) {
		return Maybe.fromCallable(new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				__db.beginTransaction();
				try {
					// Because id is the INTEGER PRIMARY KEY, SQLite uses it as the row id. The
					// Maybe therefore emits the user's own id, for example 7 for a user with id 7,
					// even when an existing row was replaced.
					long _result = __insertionAdapterOfDBUser.insertAndReturnId(user);
					__db.setTransactionSuccessful();
					return _result;
				} finally {
					__db.endTransaction();
				}
			}
		});
	}

	@Override
	public Single<Integer> deleteAllUsers() {
		// Emits the number of rows removed: 0 on an empty table, 1 after a single user was stored.
		return Single.fromCallable(new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				// The statement is acquired before the transaction and released in finally after
				// the transaction ends, so a failed delete still hands it back.
				final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsers.acquire();
				__db.beginTransaction();
				try {
					final java.lang.Integer _result = _stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return _result;
				} finally {
					__db.endTransaction();
					__preparedStmtOfDeleteAllUsers.release(_stmt);
				}
			}
		});
	}

	@Override
	public Maybe<DBUser> getFirstUser() {
		final String _sql = "SELECT * FROM users LIMIT 1";
		// The query object is taken from Room's pool when getFirstUser is called, not at
		// subscription. It goes back to the pool only in the callable's finalize.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return Maybe.fromCallable(new Callable<DBUser>() {
			@Override
			public DBUser call() throws Exception {
				// Each subscription reruns the query. The cursor is closed in finally whether
				// mapping succeeds or throws.
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					// A missing column throws here instead of reading the wrong index.
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
					final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
					final int _cursorIndexOfDistanceUnitsMi = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceUnitsMi");
					final int _cursorIndexOfSpeedUnitsMph = CursorUtil.getColumnIndexOrThrow(_cursor, "speedUnitsMph");
					final int _cursorIndexOfTemprUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "temprUnits");
					final int _cursorIndexOfTimeTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "timeTemplate");
					final int _cursorIndexOfDateTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTemplate");
					final int _cursorIndexOfVideoTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimeLimit");
					final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
					final int _cursorIndexOfTrackPathColorSettingsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPathColorSettingsJson");
					final DBUser _result;
					// Maybe.fromCallable treats the null returned for an empty cursor as
					// completion without a value, not as an error.
					if(_cursor.moveToFirst()) {
						final long _tmpId;
						_tmpId = _cursor.getLong(_cursorIndexOfId);
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final String _tmpPhone;
						_tmpPhone = _cursor.getString(_cursorIndexOfPhone);
						final String _tmpMail;
						_tmpMail = _cursor.getString(_cursorIndexOfMail);
						final boolean _tmpDistanceUnitsMi;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfDistanceUnitsMi);
						_tmpDistanceUnitsMi = _tmp != 0;
						final boolean _tmpSpeedUnitsMph;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfSpeedUnitsMph);
						_tmpSpeedUnitsMph = _tmp_1 != 0;
						final int _tmpTemprUnits;
						_tmpTemprUnits = _cursor.getInt(_cursorIndexOfTemprUnits);
						final String _tmpTimeTemplate;
						_tmpTimeTemplate = _cursor.getString(_cursorIndexOfTimeTemplate);
						final String _tmpDateTemplate;
						_tmpDateTemplate = _cursor.getString(_cursorIndexOfDateTemplate);
						final Integer _tmpVideoTimeLimit;
						// getInt would read NULL as 0, so the null check keeps a NULL
						// videoTimeLimit distinct from 0.
						if (_cursor.isNull(_cursorIndexOfVideoTimeLimit)) {
							_tmpVideoTimeLimit = null;
						} else {
							_tmpVideoTimeLimit = _cursor.getInt(_cursorIndexOfVideoTimeLimit);
						}
						final String _tmpBalance;
						_tmpBalance = _cursor.getString(_cursorIndexOfBalance);
						final String _tmpTrackPathColorSettingsJson;
						_tmpTrackPathColorSettingsJson = _cursor.getString(_cursorIndexOfTrackPathColorSettingsJson);
						_result = new DBUser(_tmpId,_tmpName,_tmpPhone,_tmpMail,_tmpDistanceUnitsMi,_tmpSpeedUnitsMph,_tmpTemprUnits,_tmpTimeTemplate,_tmpDateTemplate,_tmpVideoTimeLimit,_tmpBalance,_tmpTrackPathColorSettingsJson);
					} else {
						_result = null;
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
}
