/*
 * Stores and reads trip report rows in the Room table tripsReport, mapping each row to a
 * DBTripReport. The constructor builds an insertion adapter and an update adapter bound to the
 * same database, and insertSync and updateSync each run one adapter call inside its own
 * transaction. tripReportByIdSync and getReportSync block and return the first matching row or
 * null. getReport instead returns a Flowable that re-runs the same lookup whenever tripsReport
 * changes. Every read maps columns by name, so reordering columns in the table does not break it.
 */
package net.quasanor.prometheus.core_feature_track_report.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTripReport;

@SuppressWarnings("unchecked")
public final class TripReportsDao_Impl extends TripReportsDao {
  /**
   * Shared by both adapters and by every query method, so all reads and writes go through this one
   * database and its transactions.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so a row that hits a uniqueness conflict replaces
   * the existing row instead of failing.
   */
  private final EntityInsertionAdapter<DBTripReport> __insertionAdapterOfDBTripReport;

  /**
   * Rewrites every column of the row whose reportId matches the object's reportId; used by
   * updateSync.
   */
  private final EntityDeletionOrUpdateAdapter<DBTripReport> __updateAdapterOfDBTripReport;

  public TripReportsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBTripReport = new EntityInsertionAdapter<DBTripReport>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders are filled by bind below in this exact column order, so adding a
        // column means changing both the SQL and the bind indices.
        return "INSERT OR REPLACE INTO `tripsReport` (`reportId`,`unitId`,`statusCode`,`dateString`,`date`,`executeTimestamp`,`totalTrips`,`totalDistance`,`moveTime`,`parkTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBTripReport value) {
        // Nullable fields bind SQL NULL explicitly. unitId, statusCode, date and executeTimestamp
        // are bound with bindLong and no null check.
        if (value.getReportId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReportId());
        }
        stmt.bindLong(2, value.getUnitId());
        stmt.bindLong(3, value.getStatusCode());
        if (value.getDateString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateString());
        }
        // date and executeTimestamp are stored as integers; dateString holds a separate text form,
        // and the two are not kept in step here.
        stmt.bindLong(5, value.getDate());
        stmt.bindLong(6, value.getExecuteTimestamp());
        if (value.getTotalTrips() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalTrips());
        }
        if (value.getTotalDistance() == null) {
          stmt.bindNull(8);
        } else {
          // totalDistance is bound as text, not as a number, and comes back through getString when
          // read.
          stmt.bindString(8, value.getTotalDistance());
        }
        if (value.getMoveTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMoveTime());
        }
        if (value.getParkTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getParkTime());
        }
      }
    };
    this.__updateAdapterOfDBTripReport = new EntityDeletionOrUpdateAdapter<DBTripReport>(__db) {
      @Override
      public String createQuery() {
        // reportId appears both in SET and in WHERE. With OR REPLACE, a uniqueness conflict caused
        // by the new values removes the conflicting row instead of aborting the update.
        return "UPDATE OR REPLACE `tripsReport` SET `reportId` = ?,`unitId` = ?,`statusCode` = ?,`dateString` = ?,`date` = ?,`executeTimestamp` = ?,`totalTrips` = ?,`totalDistance` = ?,`moveTime` = ?,`parkTime` = ? WHERE `reportId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBTripReport value) {
        if (value.getReportId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReportId());
        }
        stmt.bindLong(2, value.getUnitId());
        stmt.bindLong(3, value.getStatusCode());
        if (value.getDateString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateString());
        }
        stmt.bindLong(5, value.getDate());
        stmt.bindLong(6, value.getExecuteTimestamp());
        if (value.getTotalTrips() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalTrips());
        }
        if (value.getTotalDistance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTotalDistance());
        }
        if (value.getMoveTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMoveTime());
        }
        if (value.getParkTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getParkTime());
        }
        // Placeholder 11 is the WHERE key. If reportId is null, WHERE reportId = NULL is never
        // true in SQL, so no row changes and handle returns 0.
        if (value.getReportId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReportId());
        }
      }
    };
  }

  @Override
  public void insertSync(final DBTripReport posts) {
    // Room's guard that stops this blocking write from running inside a suspending transaction
    // that it cannot join.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBTripReport.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateSync(final DBTripReport posts) {
    // handle returns the number of rows changed. For example, 1 when a row with this reportId
    // exists and 0 when none does, so callers can tell an update from a miss.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDBTripReport.handle(posts);
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally, so the transaction is committed before the count
      // reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DBTripReport tripReportByIdSync(final String reportId) {
    // There is no LIMIT here, but only the first row is read. If several rows matched, the rest
    // would be ignored.
    final String _sql = "SELECT * FROM tripsReport WHERE reportId = ?";
    // The statement is taken from Room's pool with one argument slot and must be released once,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no row equals, so the method then returns null.
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    __db.assertNotSuspendingTransaction();
    // The null argument means the query runs with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before reading. A missing column throws here
      // rather than yielding a wrong value.
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "dateString");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfExecuteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "executeTimestamp");
      final int _cursorIndexOfTotalTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrips");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfMoveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "moveTime");
      final int _cursorIndexOfParkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "parkTime");
      final DBTripReport _result;
      // An empty cursor makes moveToFirst false, so the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpReportId;
        _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        final long _tmpUnitId;
        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        final String _tmpDateString;
        _tmpDateString = _cursor.getString(_cursorIndexOfDateString);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final long _tmpExecuteTimestamp;
        _tmpExecuteTimestamp = _cursor.getLong(_cursorIndexOfExecuteTimestamp);
        final Integer _tmpTotalTrips;
        // getInt cannot return null, so the isNull check is what keeps a SQL NULL as a null
        // Integer. moveTime and parkTime below follow the same rule.
        if (_cursor.isNull(_cursorIndexOfTotalTrips)) {
          _tmpTotalTrips = null;
        } else {
          _tmpTotalTrips = _cursor.getInt(_cursorIndexOfTotalTrips);
        }
        final String _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getString(_cursorIndexOfTotalDistance);
        final Long _tmpMoveTime;
        if (_cursor.isNull(_cursorIndexOfMoveTime)) {
          _tmpMoveTime = null;
        } else {
          _tmpMoveTime = _cursor.getLong(_cursorIndexOfMoveTime);
        }
        final Long _tmpParkTime;
        if (_cursor.isNull(_cursorIndexOfParkTime)) {
          _tmpParkTime = null;
        } else {
          _tmpParkTime = _cursor.getLong(_cursorIndexOfParkTime);
        }
        // Constructor arguments must stay in this order, which matches the bind order used by the
        // adapters.
        _result = new DBTripReport(_tmpReportId,_tmpUnitId,_tmpStatusCode,_tmpDateString,_tmpDate,_tmpExecuteTimestamp,_tmpTotalTrips,_tmpTotalDistance,_tmpMoveTime,_tmpParkTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. After release the
      // statement must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<DBTripReport>> getReport(final String reportId) {
    // LIMIT 1 means each emitted list holds zero or one report. An empty list, not null, signals
    // that there is no match.
    final String _sql = "SELECT * FROM tripsReport WHERE reportId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    // RxRoom re-runs call() on each tripsReport invalidation, so every insert or update through
    // this DAO causes a fresh emission to subscribers.
    return RxRoom.createFlowable(__db, false, new String[] {"tripsReport"}, new Callable<List<DBTripReport>>() {
      @Override
      public List<DBTripReport> call() throws Exception {
        // This query runs once per emission and reuses the same bound statement, so the statement
        // is not released in this finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "dateString");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfExecuteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "executeTimestamp");
          final int _cursorIndexOfTotalTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrips");
          final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
          final int _cursorIndexOfMoveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "moveTime");
          final int _cursorIndexOfParkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "parkTime");
          // The list is presized to the cursor's row count, which is 0 or 1 because of LIMIT 1.
          final List<DBTripReport> _result = new ArrayList<DBTripReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBTripReport _item;
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final long _tmpUnitId;
            _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            final int _tmpStatusCode;
            _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
            final String _tmpDateString;
            _tmpDateString = _cursor.getString(_cursorIndexOfDateString);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final long _tmpExecuteTimestamp;
            _tmpExecuteTimestamp = _cursor.getLong(_cursorIndexOfExecuteTimestamp);
            final Integer _tmpTotalTrips;
            if (_cursor.isNull(_cursorIndexOfTotalTrips)) {
              _tmpTotalTrips = null;
            } else {
              _tmpTotalTrips = _cursor.getInt(_cursorIndexOfTotalTrips);
            }
            final String _tmpTotalDistance;
            _tmpTotalDistance = _cursor.getString(_cursorIndexOfTotalDistance);
            final Long _tmpMoveTime;
            if (_cursor.isNull(_cursorIndexOfMoveTime)) {
              _tmpMoveTime = null;
            } else {
              _tmpMoveTime = _cursor.getLong(_cursorIndexOfMoveTime);
            }
            final Long _tmpParkTime;
            if (_cursor.isNull(_cursorIndexOfParkTime)) {
              _tmpParkTime = null;
            } else {
              _tmpParkTime = _cursor.getLong(_cursorIndexOfParkTime);
            }
            // A new DBTripReport is built for each emission, so subscribers get fresh objects
            // rather than earlier instances.
            _item = new DBTripReport(_tmpReportId,_tmpUnitId,_tmpStatusCode,_tmpDateString,_tmpDate,_tmpExecuteTimestamp,_tmpTotalTrips,_tmpTotalDistance,_tmpMoveTime,_tmpParkTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back only when this Callable is finalized, because the Flowable
      // may need it for re-queries for as long as it lives.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DBTripReport getReportSync(final String reportId) {
    // This is the blocking counterpart of getReport with the same LIMIT 1 filter. It returns the
    // single row directly, or null when no row matches.
    final String _sql = "SELECT * FROM tripsReport WHERE reportId=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    // As in tripReportByIdSync, this blocking read may not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "dateString");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfExecuteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "executeTimestamp");
      final int _cursorIndexOfTotalTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTrips");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfMoveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "moveTime");
      final int _cursorIndexOfParkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "parkTime");
      final DBTripReport _result;
      // LIMIT 1 makes the first row the only one, so this mapping matches the single element
      // getReport would emit.
      if(_cursor.moveToFirst()) {
        final String _tmpReportId;
        _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        final long _tmpUnitId;
        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        final String _tmpDateString;
        _tmpDateString = _cursor.getString(_cursorIndexOfDateString);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final long _tmpExecuteTimestamp;
        _tmpExecuteTimestamp = _cursor.getLong(_cursorIndexOfExecuteTimestamp);
        final Integer _tmpTotalTrips;
        if (_cursor.isNull(_cursorIndexOfTotalTrips)) {
          _tmpTotalTrips = null;
        } else {
          _tmpTotalTrips = _cursor.getInt(_cursorIndexOfTotalTrips);
        }
        final String _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getString(_cursorIndexOfTotalDistance);
        final Long _tmpMoveTime;
        if (_cursor.isNull(_cursorIndexOfMoveTime)) {
          _tmpMoveTime = null;
        } else {
          _tmpMoveTime = _cursor.getLong(_cursorIndexOfMoveTime);
        }
        final Long _tmpParkTime;
        if (_cursor.isNull(_cursorIndexOfParkTime)) {
          _tmpParkTime = null;
        } else {
          _tmpParkTime = _cursor.getLong(_cursorIndexOfParkTime);
        }
        _result = new DBTripReport(_tmpReportId,_tmpUnitId,_tmpStatusCode,_tmpDateString,_tmpDate,_tmpExecuteTimestamp,_tmpTotalTrips,_tmpTotalDistance,_tmpMoveTime,_tmpParkTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement both happen even if a column lookup throws,
      // so a failed read does not hold pooled resources.
      _cursor.close();
      _statement.release();
    }
  }
}
