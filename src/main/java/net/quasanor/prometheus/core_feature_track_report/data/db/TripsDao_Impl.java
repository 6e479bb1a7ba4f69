/*
 * Persists and reads trip rows of the `trips` table through Room, keyed by a report id and a trip
 * id. Writes go through one insertion adapter and one shared delete statement, each wrapped in its
 * own transaction on the single database held by the instance. Reads come in four shapes over the
 * same row-to-`DBTrip` mapping: a paged factory, a blocking list or count, a Flowable that
 * re-queries whenever `trips` changes, and a Maybe for a single row. Every read binds reportId
 * before tripId, because that is the order of the placeholders in the SQL, not the order of the
 * method parameters.
 */
package net.quasanor.prometheus.core_feature_track_report.data.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.quasanor.prometheus.core_feature_track_report.data.db.entity.DBTrip;

/**
 * Room DAO for `trips`; every query and statement runs against the database passed to the
 * constructor, and each method acquires and releases its own statement rather than keeping
 * per-call state in fields.
 */
public final class TripsDao_Impl extends TripsDao {
  /**
   * Database used for every query, transaction and invalidation check in this class.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper built once per instance; it owns the INSERT statement and fills it per
   * row through `bind`.
   */
  private final EntityInsertionAdapter<DBTrip> __insertionAdapterOfDBTrip;

  /**
   * Single DELETE statement shared by all `deleteByReport` calls; it must be acquired before
   * binding and released afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByReport;

  /**
   * Builds both write helpers up front so that only the read queries are created per call.
   */
  public TripsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBTrip = new EntityInsertionAdapter<DBTrip>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a key is deleted and re-inserted instead of
        // failing. The sixteen columns here must stay in the same order as the bind indexes 1 to
        // 16 below.
        return "INSERT OR REPLACE INTO `trips` (`id`,`reportId`,`type`,`typeChron`,`timeStart`,`timeEnd`,`duration`,`distance`,`maxSpeed`,`averageSpeed`,`startPoint`,`finishPoint`,`startAddress`,`finishAddress`,`eventsJson`,`trackJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the insert statement; each nullable String field becomes SQL NULL
      // when null and text otherwise, so a missing value is stored as NULL and never as an empty
      // string.
      @Override
      public void bind(SupportSQLiteStatement stmt, DBTrip value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getTypeChron() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeChron());
        }
        // Start and end times come from primitive getters, so they are always bound as integers
        // and can never be NULL in a row written here.
        stmt.bindLong(5, value.getTimeStart());
        stmt.bindLong(6, value.getTimeEnd());
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDuration());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDistance());
        }
        if (value.getMaxSpeed() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMaxSpeed());
        }
        if (value.getAverageSpeed() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAverageSpeed());
        }
        if (value.getStartPoint() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartPoint());
        }
        if (value.getFinishPoint() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFinishPoint());
        }
        if (value.getStartAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStartAddress());
        }
        if (value.getFinishAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFinishAddress());
        }
        if (value.getEventsJson() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEventsJson());
        }
        if (value.getTrackJson() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTrackJson());
        }
      }
    };
    // The DELETE text is created once and kept by the shared statement, so repeated calls only
    // rebind the report id.
    this.__preparedStmtOfDeleteByReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trips WHERE reportId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list inside one transaction and returns one SQLite row id per entity, in
   * list order. If any insert throws, `setTransactionSuccessful` is never reached and
   * `endTransaction` rolls back every row of the batch; an empty list commits nothing and yields
   * an empty list.
   */
  @Override
  public List<Long> insertTripsSync(final List<DBTrip> trips) {
    // Room's guard that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, a replaced row gets a new row id, so the returned ids can differ from the
      // ones the old rows had.
      final List<Long> _result = __insertionAdapterOfDBTrip.insertAndReturnIdsList(trips);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every trip of one report in a single transaction. A null id is bound as NULL, and
   * `reportId = NULL` is never true in SQL, so a null argument deletes no rows.
   */
  @Override
  public void deleteByReport(final String reportId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByReport.acquire();
    int _argIndex = 1;
    if (reportId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reportId);
    }
    // The transaction makes the bulk delete atomic: either all matching rows go or, on failure,
    // none do.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in `finally` so the shared statement goes back to the pool even when the delete
      // throws.
      __preparedStmtOfDeleteByReport.release(_stmt);
    }
  }

  /**
   * Returns a paging factory for one report's trips, newest first by `timeStart`. The bound
   * statement is created once here and shared by every data source the factory creates, so a
   * refresh after invalidation reuses the same report id.
   */
  @Override
  public DataSource.Factory<Integer, DBTrip> tripsByReport(final String reportId) {
    final String _sql = "SELECT * FROM trips WHERE reportId = ? ORDER BY timeStart DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    return new DataSource.Factory<Integer, DBTrip>() {
      @Override
      public LimitOffsetDataSource<DBTrip> create() {
        // Room's limit/offset source pages the query and is invalidated when the `trips` table
        // changes, which makes paging rebuild from the factory; the `false` flag means the page
        // loads are not wrapped in a transaction.
        return new LimitOffsetDataSource<DBTrip>(__db, _statement, false, "trips") {
          @Override
          protected List<DBTrip> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(cursor, "reportId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfTypeChron = CursorUtil.getColumnIndexOrThrow(cursor, "typeChron");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(cursor, "timeStart");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(cursor, "timeEnd");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "maxSpeed");
            final int _cursorIndexOfAverageSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "averageSpeed");
            final int _cursorIndexOfStartPoint = CursorUtil.getColumnIndexOrThrow(cursor, "startPoint");
            final int _cursorIndexOfFinishPoint = CursorUtil.getColumnIndexOrThrow(cursor, "finishPoint");
            final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(cursor, "startAddress");
            final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(cursor, "finishAddress");
            final int _cursorIndexOfEventsJson = CursorUtil.getColumnIndexOrThrow(cursor, "eventsJson");
            final int _cursorIndexOfTrackJson = CursorUtil.getColumnIndexOrThrow(cursor, "trackJson");
            // Sized to the row count of this page only, not of the whole report.
            final List<DBTrip> _result = new ArrayList<DBTrip>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DBTrip _item;
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpReportId;
              _tmpReportId = cursor.getString(_cursorIndexOfReportId);
              final String _tmpType;
              _tmpType = cursor.getString(_cursorIndexOfType);
              final String _tmpTypeChron;
              _tmpTypeChron = cursor.getString(_cursorIndexOfTypeChron);
              final long _tmpTimeStart;
              _tmpTimeStart = cursor.getLong(_cursorIndexOfTimeStart);
              final long _tmpTimeEnd;
              _tmpTimeEnd = cursor.getLong(_cursorIndexOfTimeEnd);
              final String _tmpDuration;
              _tmpDuration = cursor.getString(_cursorIndexOfDuration);
              final String _tmpDistance;
              _tmpDistance = cursor.getString(_cursorIndexOfDistance);
              final String _tmpMaxSpeed;
              _tmpMaxSpeed = cursor.getString(_cursorIndexOfMaxSpeed);
              final String _tmpAverageSpeed;
              _tmpAverageSpeed = cursor.getString(_cursorIndexOfAverageSpeed);
              final String _tmpStartPoint;
              _tmpStartPoint = cursor.getString(_cursorIndexOfStartPoint);
              final String _tmpFinishPoint;
              _tmpFinishPoint = cursor.getString(_cursorIndexOfFinishPoint);
              final String _tmpStartAddress;
              _tmpStartAddress = cursor.getString(_cursorIndexOfStartAddress);
              final String _tmpFinishAddress;
              _tmpFinishAddress = cursor.getString(_cursorIndexOfFinishAddress);
              final String _tmpEventsJson;
              _tmpEventsJson = cursor.getString(_cursorIndexOfEventsJson);
              final String _tmpTrackJson;
              _tmpTrackJson = cursor.getString(_cursorIndexOfTrackJson);
              // Constructor arguments follow the same sixteen-column order as the INSERT, so
              // reordering fields in the entity requires changing both places.
              _item = new DBTrip(_tmpId,_tmpReportId,_tmpType,_tmpTypeChron,_tmpTimeStart,_tmpTimeEnd,_tmpDuration,_tmpDistance,_tmpMaxSpeed,_tmpAverageSpeed,_tmpStartPoint,_tmpFinishPoint,_tmpStartAddress,_tmpFinishAddress,_tmpEventsJson,_tmpTrackJson);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Counts the report's stored trips with a blocking query. COUNT(*) always returns one row, so
   * the fallback to 0 only covers an empty cursor; a null report id also gives 0, because nothing
   * equals NULL.
   */
  @Override
  public int getLoadedTripsInReport(final String reportId) {
    final String _sql = "SELECT COUNT(*)  FROM trips WHERE reportId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor must
    // be closed and the statement released, which the `finally` block does in that order.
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
   * Streams the trip that matches both ids as a list, re-running the query after every change to
   * `trips`. A missing trip, or one deleted later, is emitted as an empty list rather than ending
   * the stream, so subscribers must treat an empty list as "not found".
   */
  @Override
  public Flowable<List<DBTrip>> getTripById(final String tripId, final String reportId) {
    final String _sql = "SELECT * FROM trips WHERE reportId = ? AND id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    // The second placeholder is `id`, so tripId goes to index 2 even though it is the first
    // parameter.
    _argIndex = 2;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    // RxRoom observes the listed tables and calls the callable on each invalidation; `false` means
    // each query runs outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"trips"}, new Callable<List<DBTrip>>() {
      @Override
      public List<DBTrip> call() throws Exception {
        // The same bound statement is executed on every emission, which is why it is released only
        // in `finalize` and not after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeChron = CursorUtil.getColumnIndexOrThrow(_cursor, "typeChron");
          final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
          final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEnd");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
          final int _cursorIndexOfAverageSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed");
          final int _cursorIndexOfStartPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "startPoint");
          final int _cursorIndexOfFinishPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "finishPoint");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
          final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddress");
          final int _cursorIndexOfEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsJson");
          final int _cursorIndexOfTrackJson = CursorUtil.getColumnIndexOrThrow(_cursor, "trackJson");
          final List<DBTrip> _result = new ArrayList<DBTrip>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBTrip _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTypeChron;
            _tmpTypeChron = _cursor.getString(_cursorIndexOfTypeChron);
            final long _tmpTimeStart;
            _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
            final long _tmpTimeEnd;
            _tmpTimeEnd = _cursor.getLong(_cursorIndexOfTimeEnd);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final String _tmpDistance;
            _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
            final String _tmpMaxSpeed;
            _tmpMaxSpeed = _cursor.getString(_cursorIndexOfMaxSpeed);
            final String _tmpAverageSpeed;
            _tmpAverageSpeed = _cursor.getString(_cursorIndexOfAverageSpeed);
            final String _tmpStartPoint;
            _tmpStartPoint = _cursor.getString(_cursorIndexOfStartPoint);
            final String _tmpFinishPoint;
            _tmpFinishPoint = _cursor.getString(_cursorIndexOfFinishPoint);
            final String _tmpStartAddress;
            _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
            final String _tmpFinishAddress;
            _tmpFinishAddress = _cursor.getString(_cursorIndexOfFinishAddress);
            final String _tmpEventsJson;
            _tmpEventsJson = _cursor.getString(_cursorIndexOfEventsJson);
            final String _tmpTrackJson;
            _tmpTrackJson = _cursor.getString(_cursorIndexOfTrackJson);
            _item = new DBTrip(_tmpId,_tmpReportId,_tmpType,_tmpTypeChron,_tmpTimeStart,_tmpTimeEnd,_tmpDuration,_tmpDistance,_tmpMaxSpeed,_tmpAverageSpeed,_tmpStartPoint,_tmpFinishPoint,_tmpStartAddress,_tmpFinishAddress,_tmpEventsJson,_tmpTrackJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the statement to Room's pool once the callable is garbage-collected, because the
      // Flowable may still query it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the trip that matches both ids once per subscription. If several rows match, only the
   * first is mapped; if none match, the callable returns null and RxJava's `fromCallable`
   * completes the Maybe empty instead of emitting.
   */
  @Override
  public Maybe<DBTrip> getTripByIdMaybe(final String tripId, final String reportId) {
    final String _sql = "SELECT * FROM trips WHERE reportId = ? AND id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    _argIndex = 2;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    // The query is deferred until subscription, so nothing touches the database when this method
    // returns, and each subscription queries again with the same bound statement.
    return Maybe.fromCallable(new Callable<DBTrip>() {
      @Override
      public DBTrip call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeChron = CursorUtil.getColumnIndexOrThrow(_cursor, "typeChron");
          final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
          final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEnd");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
          final int _cursorIndexOfAverageSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed");
          final int _cursorIndexOfStartPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "startPoint");
          final int _cursorIndexOfFinishPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "finishPoint");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
          final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddress");
          final int _cursorIndexOfEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsJson");
          final int _cursorIndexOfTrackJson = CursorUtil.getColumnIndexOrThrow(_cursor, "trackJson");
          final DBTrip _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTypeChron;
            _tmpTypeChron = _cursor.getString(_cursorIndexOfTypeChron);
            final long _tmpTimeStart;
            _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
            final long _tmpTimeEnd;
            _tmpTimeEnd = _cursor.getLong(_cursorIndexOfTimeEnd);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final String _tmpDistance;
            _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
            final String _tmpMaxSpeed;
            _tmpMaxSpeed = _cursor.getString(_cursorIndexOfMaxSpeed);
            final String _tmpAverageSpeed;
            _tmpAverageSpeed = _cursor.getString(_cursorIndexOfAverageSpeed);
            final String _tmpStartPoint;
            _tmpStartPoint = _cursor.getString(_cursorIndexOfStartPoint);
            final String _tmpFinishPoint;
            _tmpFinishPoint = _cursor.getString(_cursorIndexOfFinishPoint);
            final String _tmpStartAddress;
            _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
            final String _tmpFinishAddress;
            _tmpFinishAddress = _cursor.getString(_cursorIndexOfFinishAddress);
            final String _tmpEventsJson;
            _tmpEventsJson = _cursor.getString(_cursorIndexOfEventsJson);
            final String _tmpTrackJson;
            _tmpTrackJson = _cursor.getString(_cursorIndexOfTrackJson);
            _result = new DBTrip(_tmpId,_tmpReportId,_tmpType,_tmpTypeChron,_tmpTimeStart,_tmpTimeEnd,_tmpDuration,_tmpDistance,_tmpMaxSpeed,_tmpAverageSpeed,_tmpStartPoint,_tmpFinishPoint,_tmpStartAddress,_tmpFinishAddress,_tmpEventsJson,_tmpTrackJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on garbage collection, since any later subscription still needs the bound
      // statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of `tripsByReport`: same SQL and ordering, but every matching row is
   * loaded into one list at once. A report with no trips, or a null report id, yields an empty
   * list.
   */
  @Override
  public List<DBTrip> getTripsSync(final String reportId) {
    final String _sql = "SELECT * FROM trips WHERE reportId = ? ORDER BY timeStart DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    // Checked after binding but before the query, so a misuse fails before any database work.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeChron = CursorUtil.getColumnIndexOrThrow(_cursor, "typeChron");
      final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
      final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEnd");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfAverageSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed");
      final int _cursorIndexOfStartPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "startPoint");
      final int _cursorIndexOfFinishPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "finishPoint");
      final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
      final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddress");
      final int _cursorIndexOfEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsJson");
      final int _cursorIndexOfTrackJson = CursorUtil.getColumnIndexOrThrow(_cursor, "trackJson");
      // Capacity equals the full result size here, since no paging limit is applied.
      final List<DBTrip> _result = new ArrayList<DBTrip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBTrip _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpReportId;
        _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpTypeChron;
        _tmpTypeChron = _cursor.getString(_cursorIndexOfTypeChron);
        final long _tmpTimeStart;
        _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
        final long _tmpTimeEnd;
        _tmpTimeEnd = _cursor.getLong(_cursorIndexOfTimeEnd);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        final String _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getString(_cursorIndexOfMaxSpeed);
        final String _tmpAverageSpeed;
        _tmpAverageSpeed = _cursor.getString(_cursorIndexOfAverageSpeed);
        final String _tmpStartPoint;
        _tmpStartPoint = _cursor.getString(_cursorIndexOfStartPoint);
        final String _tmpFinishPoint;
        _tmpFinishPoint = _cursor.getString(_cursorIndexOfFinishPoint);
        final String _tmpStartAddress;
        _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
        final String _tmpFinishAddress;
        _tmpFinishAddress = _cursor.getString(_cursorIndexOfFinishAddress);
        final String _tmpEventsJson;
        _tmpEventsJson = _cursor.getString(_cursorIndexOfEventsJson);
        final String _tmpTrackJson;
        _tmpTrackJson = _cursor.getString(_cursorIndexOfTrackJson);
        _item = new DBTrip(_tmpId,_tmpReportId,_tmpType,_tmpTypeChron,_tmpTimeStart,_tmpTimeEnd,_tmpDuration,_tmpDistance,_tmpMaxSpeed,_tmpAverageSpeed,_tmpStartPoint,_tmpFinishPoint,_tmpStartAddress,_tmpFinishAddress,_tmpEventsJson,_tmpTrackJson);
        _result.add(_item);
      }
      // The returned list is filled completely before the cursor is closed, so it stays usable
      // after the `finally` block runs.
      return _result;
    } finally {
      _cursor.close();
      // Unlike the reactive readers, this blocking query has finished with the statement, so it is
      // released at once.
      _statement.release();
    }
  }
}
