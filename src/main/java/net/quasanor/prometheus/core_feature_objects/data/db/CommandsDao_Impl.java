/*
 * Answers CommandsDao's lookup of one object_info row by objectId as an RxJava Flowable.
 * RxRoom.createFlowable runs the Callable on subscription and again whenever the invalidation
 * tracker reports a write to object_info. Each run queries the bound statement, maps the row
 * column by column into DBObjectInfo and closes the cursor. The same bound statement is reused by
 * every run.
 */
package net.quasanor.prometheus.core_feature_objects.data.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

import net.quasanor.prometheus.core_feature_objects.data.db.converters.SensorsConverters;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObjectInfo;
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBSensorInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommandsDao_Impl extends CommandsDao {
	private final RoomDatabase __db;

	public CommandsDao_Impl(RoomDatabase __db) {
		this.__db = __db;
	}

	@Override
	public Flowable<DBObjectInfo> getTemplateById(final long id) {
		final String _sql = "SELECT * FROM object_info WHERE objectId = ?";
		// Taken from Room's statement pool; it stays bound to id for the Flowable's lifetime and
		// goes back to the pool only when the Callable is finalized.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, id);
		// Naming object_info makes writes to that table re-run call; false means the query is not
		// wrapped in a transaction.
		return RxRoom.createFlowable(__db, false, new String[] {"object_info"}, new Callable<DBObjectInfo>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public DBObjectInfo call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					// Each lookup throws IllegalArgumentException if the column is absent, which
					// reaches subscribers as an error on the Flowable.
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
					// objectId is the primary key, so at most one row matches and only the first
					// is read.
					if(_cursor.moveToFirst()) {
						final long _tmpObjectId;
						_tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId);
						final java.lang.String _tmpPhone;
						_tmpPhone = _cursor.getString(_cursorIndexOfPhone);
						final java.lang.Long _tmpDriverId;
						if (_cursor.isNull(_cursorIndexOfDriverId)) {
							_tmpDriverId = null;
						} else {
							_tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
						}
						final java.lang.String _tmpDriverName;
						_tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
						final java.lang.String _tmpDriverPhone;
						_tmpDriverPhone = _cursor.getString(_cursorIndexOfDriverPhone);
						final long _tmpMotoHoursInSec;
						_tmpMotoHoursInSec = _cursor.getLong(_cursorIndexOfMotoHoursInSec);
						final boolean _tmpIsFree;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfIsFree);
						// isFree is stored as an integer; any non-zero value, such as 1 or 2,
						// reads as true.
						_tmpIsFree = _tmp != 0;
						final java.util.ArrayList<DBSensorInfo> _tmpSensorsInfo;
						_tmpSensorsInfo = SensorsConverters.jsonToListI(_cursor.getString(_cursorIndexOfSensorsInfo));
						final net.quasanor.prometheus.core_feature_objects.data.db.entity.DBMessageExtra _tmpExtra;
						// The embedded extra is built only when its time column is non-null; a
						// null time yields a null extra, not one with time 0.
						if (! (_cursor.isNull(_cursorIndexOfTime))) {
							_tmpExtra = new net.quasanor.prometheus.core_feature_objects.data.db.entity.DBMessageExtra();
							final long _tmpTime;
							_tmpTime = _cursor.getLong(_cursorIndexOfTime);
							_tmpExtra.setTime(_tmpTime);
						}  else  {
							_tmpExtra = null;
						}
						_result = new DBObjectInfo(_tmpObjectId,_tmpPhone,_tmpDriverId,_tmpDriverName,_tmpDriverPhone,_tmpMotoHoursInSec,_tmpIsFree,_tmpSensorsInfo,_tmpExtra);
					} else {
						// A null result makes RxRoom skip this emission rather than emit null, so
						// a missing row produces no item.
						_result = null;
					}
					return _result;
				} finally {
					// Closing in finally frees the cursor even when the sensors JSON conversion
					// throws.
					_cursor.close();
				}
			}
		});
	}
}
