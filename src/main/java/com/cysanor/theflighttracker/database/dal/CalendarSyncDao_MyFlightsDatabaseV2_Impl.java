/*
 * Stores and queries `CalendarEvent` rows, each tying a flight id to a calendar event id and an
 * optional reminder id. The constructor builds three reusable adapters that hold the insert,
 * delete and update SQL together with the code that binds an entity's fields. Each write method
 * rejects a null argument, then hands it to an adapter inside a read-write transaction. Each read
 * method runs read-only outside a transaction, resolves column indexes by name and builds one
 * `CalendarEvent` per row. Every method blocks the calling thread through
 * `DBUtil.performBlocking`, and each prepared statement is closed in a `finally` block.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.util.CalendarEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarSyncDao_MyFlightsDatabaseV2_Impl implements CalendarSyncDao {
  private final RoomDatabase __db;

  // Built once and reused for every insert; it binds parameters 1–4 in the column order of its
  // SQL.
  private final EntityInsertAdapter<CalendarEvent> __insertAdapterOfCalendarEvent;

  // Deletes by primary key only, so every other field of the passed entity is ignored.
  private final EntityDeleteOrUpdateAdapter<CalendarEvent> __deleteAdapterOfCalendarEvent;

  // Rewrites all four columns of the row whose id matches the entity's id.
  private final EntityDeleteOrUpdateAdapter<CalendarEvent> __updateAdapterOfCalendarEvent;

  public CalendarSyncDao_MyFlightsDatabaseV2_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCalendarEvent = new EntityInsertAdapter<CalendarEvent>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that has no id yet does not store the
        // literal key 0. OR IGNORE skips the insert when a row already conflicts on a unique
        // column.
        return "INSERT OR IGNORE INTO `CalendarEvent` (`id`,`eventId`,`reminderId`,`flightId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull SQLiteStatement statement, CalendarEvent entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getEventId());
        // `reminderId` and `flightId` are nullable and need an explicit `bindNull`, while
        // `eventId` is a primitive and is always bound.
        if (entity.getReminderId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getReminderId());
        }
        if (entity.getFlightId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFlightId());
        }
      }
    };
    this.__deleteAdapterOfCalendarEvent = new EntityDeleteOrUpdateAdapter<CalendarEvent>() {
      @Override
      protected @NonNull String createQuery() {
        // A call whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `CalendarEvent` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SQLiteStatement statement, CalendarEvent entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCalendarEvent = new EntityDeleteOrUpdateAdapter<CalendarEvent>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE means that if the new values break a uniqueness rule, the clashing row is
        // removed instead of the update failing.
        return "UPDATE OR REPLACE `CalendarEvent` SET `id` = ?,`eventId` = ?,`reminderId` = ?,`flightId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SQLiteStatement statement, CalendarEvent entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getEventId());
        if (entity.getReminderId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getReminderId());
        }
        if (entity.getFlightId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFlightId());
        }
        // Parameter 5 is the WHERE key and is bound from the same id as parameter 1, so this
        // update can never move a row to a different id.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public long insertCalendarEvent(final CalendarEvent calEvent) {
    // Fails fast on null before any connection is taken or any transaction is opened.
    if (calEvent == null) throw new NullPointerException();
    // Writes run read-write inside a transaction. The return value is the row id that SQLite
    // assigned to the inserted row, or -1 if the row was skipped.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfCalendarEvent.insertAndReturnId(_connection, calEvent);
    });
  }

  @Override
  public void insertCalendarEvents(final List<CalendarEvent> calEvent) {
    if (calEvent == null) throw new NullPointerException();
    // The whole list goes in under one transaction; OR IGNORE skips conflicting rows one by one,
    // and an empty list inserts nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCalendarEvent.insert(_connection, calEvent);
      return null;
    });
  }

  @Override
  public void deleteCalendarEvent(final CalendarEvent calEvent) {
    if (calEvent == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The count of affected rows that `handle` returns is discarded, so callers cannot tell
      // whether a row was found.
      __deleteAdapterOfCalendarEvent.handle(_connection, calEvent);
      return null;
    });
  }

  @Override
  public void updateCalendarEvent(final CalendarEvent calEvent) {
    if (calEvent == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfCalendarEvent.handle(_connection, calEvent);
      return null;
    });
  }

  @Override
  public List<CalendarEvent> loadAllCalendarEvents() {

    // SQLite ranks NULL below every value, so under DESC any events whose `flightId` is null come
    // last.
    final String _sql = "SELECT * FROM CalendarEvent ORDER BY flightId DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
        final int _cursorIndexOfReminderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderId");
        final int _cursorIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final List<CalendarEvent> _result = new ArrayList<CalendarEvent>();
        // An empty table gives an empty list, never null.
        while (_stmt.step()) {
          final CalendarEvent _item;
          final long _tmpId;
          // `id` and `eventId` are read without a NULL check because they map to primitive longs;
          // SQLite reports a NULL read this way as 0.
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final long _tmpEventId;
          _tmpEventId = _stmt.getLong(_cursorIndexOfEventId);
          final Long _tmpReminderId;
          if (_stmt.isNull(_cursorIndexOfReminderId)) {
            _tmpReminderId = null;
          } else {
            _tmpReminderId = _stmt.getLong(_cursorIndexOfReminderId);
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_cursorIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_cursorIndexOfFlightId);
          }
          _item = new CalendarEvent(_tmpId,_tmpEventId,_tmpReminderId,_tmpFlightId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public CalendarEvent loadCalendarEventForFlightId(final String flightId) {

    final String _sql = "SELECT * FROM CalendarEvent WHERE flightId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null `flightId` binds NULL, which `flightId = NULL` never matches, so the result is
        // null.
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
        final int _cursorIndexOfReminderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderId");
        final int _cursorIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final CalendarEvent _result;
        // Only the first match is returned; with no ORDER BY, SQLite's scan order decides which
        // event wins when several share a flight id.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final long _tmpEventId;
          _tmpEventId = _stmt.getLong(_cursorIndexOfEventId);
          final Long _tmpReminderId;
          if (_stmt.isNull(_cursorIndexOfReminderId)) {
            _tmpReminderId = null;
          } else {
            _tmpReminderId = _stmt.getLong(_cursorIndexOfReminderId);
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_cursorIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_cursorIndexOfFlightId);
          }
          _result = new CalendarEvent(_tmpId,_tmpEventId,_tmpReminderId,_tmpFlightId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int hasEvent(final String flightId) {

    // Returns a count rather than a flag, e.g. two events for one flight give 2; callers test it
    // against 0.
    final String _sql = "SELECT COUNT(*) FROM CalendarEvent WHERE flightId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _result;
        // COUNT(*) always yields exactly one row, so the fallback to 0 covers only an empty step.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<CalendarEvent> loadCalendarEventForFlightIds(final List<String> flightId) {
    // The SQL is rebuilt on every call because the number of placeholders follows the list size,
    // e.g. three ids give `IN (?,?,?)`; a null list throws at `size()`.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM CalendarEvent WHERE flightId IN (");
    final int _inputSize = flightId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Values are bound in the list's iteration order, matching the placeholders; null entries
        // bind NULL and match nothing, and duplicate ids still return each row only once.
        for (String _item : flightId) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
        final int _cursorIndexOfReminderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderId");
        final int _cursorIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final List<CalendarEvent> _result = new ArrayList<CalendarEvent>();
        // Without an ORDER BY, rows come back in whatever order SQLite scans them, not in the
        // order of the input list.
        while (_stmt.step()) {
          final CalendarEvent _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final long _tmpEventId;
          _tmpEventId = _stmt.getLong(_cursorIndexOfEventId);
          final Long _tmpReminderId;
          if (_stmt.isNull(_cursorIndexOfReminderId)) {
            _tmpReminderId = null;
          } else {
            _tmpReminderId = _stmt.getLong(_cursorIndexOfReminderId);
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_cursorIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_cursorIndexOfFlightId);
          }
          _item_1 = new CalendarEvent(_tmpId,_tmpEventId,_tmpReminderId,_tmpFlightId);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empty: no type converters are needed for `CalendarEvent`'s columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
