/*
 * Stores and reads the CalendarEvent rows that tie a flight id to a calendar event id and an
 * optional reminder id, on top of a Room database. The constructor builds three statement adapters
 * once: insert-or-replace, delete by id and update by id. Each write method hands an entity to one
 * of these adapters inside a blocking write transaction. Each read method prepares its SQL on a
 * connection, binds flight ids, and builds a CalendarEvent from each row by looking up column
 * positions by name. It closes the statement in a finally block.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

@SuppressWarnings("deprecation")
public final class CalendarSyncDao_MyFlightsDatabase_Impl implements CalendarSyncDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CalendarEvent> __insertAdapterOfCalendarEvent;

  private final EntityDeleteOrUpdateAdapter<CalendarEvent> __deleteAdapterOfCalendarEvent;

  private final EntityDeleteOrUpdateAdapter<CalendarEvent> __updateAdapterOfCalendarEvent;

  public CalendarSyncDao_MyFlightsDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCalendarEvent = new EntityInsertAdapter<CalendarEvent>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that has no id yet is inserted without
        // one, while an id of 7 is written as 7. OR REPLACE makes a row that clashes on a unique
        // key replace the old row instead of failing.
        return "INSERT OR REPLACE INTO `CalendarEvent` (`id`,`eventId`,`reminderId`,`flightId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @Nullable final CalendarEvent entity) {
        // Binding follows the column list above: id, eventId, reminderId, flightId. The nullable
        // reminder and flight ids bind SQL NULL when they are absent.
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
      }
    };
    this.__deleteAdapterOfCalendarEvent = new EntityDeleteOrUpdateAdapter<CalendarEvent>() {
      @Override
      protected @NonNull String createQuery() {
        // Only the id is matched, so a row is deleted even if its other fields differ from the
        // entity. An id that matches no row deletes nothing.
        return "DELETE FROM `CalendarEvent` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @Nullable final CalendarEvent entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCalendarEvent = new EntityDeleteOrUpdateAdapter<CalendarEvent>() {
      @Override
      protected @NonNull String createQuery() {
        // The id is both the new value and the WHERE key, so the row keeps its key and only the
        // other three columns change. OR REPLACE removes any other row that the new values would
        // clash with on a unique constraint.
        return "UPDATE OR REPLACE `CalendarEvent` SET `id` = ?,`eventId` = ?,`reminderId` = ?,`flightId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @Nullable final CalendarEvent entity) {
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
        // The fifth placeholder is the WHERE id: an entity with id 12 updates the row keyed 12,
        // and does nothing if there is no such row.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public long insertCalendarEvent(@NonNull final CalendarEvent calEvent) {
    // A null argument fails with an exception before any database work starts, despite the
    // @NonNull annotation.
    if (calEvent == null) throw new NullPointerException();
    // The arguments false, true ask for a writable connection inside a transaction. The result is
    // the row id SQLite reports for the inserted row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfCalendarEvent.insertAndReturnId(_connection, calEvent));
  }

  @Override
  public void insertCalendarEvents(@NonNull final List<CalendarEvent> calEvent) {
    if (calEvent == null) throw new NullPointerException();
    // The whole list goes in one transaction, so an exception on any row leaves none of the list
    // written. An empty list writes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCalendarEvent.insert(_connection, calEvent);
      return null;
    });
  }

  @Override
  public void deleteCalendarEvent(@NonNull final CalendarEvent calEvent) {
    if (calEvent == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfCalendarEvent.handle(_connection, calEvent);
      return null;
    });
  }

  @Override
  public void updateCalendarEvent(@NonNull final CalendarEvent calEvent) {
    if (calEvent == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfCalendarEvent.handle(_connection, calEvent);
      return null;
    });
  }

  @Override
  @NonNull
  public List<CalendarEvent> loadAllCalendarEvents() {
    // The arguments true, false ask for a read-only connection without a transaction, as in every
    // query method below.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM CalendarEvent";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once, before stepping, and the lookup throws if
        // the result lacks a column, so a schema mismatch fails instead of reading the wrong
        // column.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
        final int _columnIndexOfReminderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderId");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final List<CalendarEvent> _result = new ArrayList<CalendarEvent>();
        // Each step advances one row, so an empty table yields an empty list, never null.
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpEventId;
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId);
          final Long _tmpReminderId;
          if (_stmt.isNull(_columnIndexOfReminderId)) {
            _tmpReminderId = null;
          } else {
            _tmpReminderId = _stmt.getLong(_columnIndexOfReminderId);
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result.add(new CalendarEvent(_tmpId,_tmpEventId,_tmpReminderId,_tmpFlightId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public CalendarEvent loadCalendarEventForFlightId(@Nullable final String flightId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM CalendarEvent WHERE flightId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null flightId binds SQL NULL. Equality with NULL is never true, so the query finds no
        // row and the method returns null.
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
        final int _columnIndexOfReminderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderId");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final CalendarEvent _result;
        // Only the first matching row is read. With no ORDER BY, the query does not fix which row
        // comes first when two rows share a flightId.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpEventId;
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId);
          final Long _tmpReminderId;
          if (_stmt.isNull(_columnIndexOfReminderId)) {
            _tmpReminderId = null;
          } else {
            _tmpReminderId = _stmt.getLong(_columnIndexOfReminderId);
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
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
  public int hasEvent(@Nullable final String flightId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The method returns the number of matching rows rather than a flag, so two events for the
      // same flight give 2.
      final String _sql = "SELECT COUNT(*) FROM CalendarEvent WHERE flightId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _result;
        // COUNT(*) always produces one row, so the 0 branch is only a fallback. The long count is
        // narrowed to int.
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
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
  @NonNull
  public List<CalendarEvent> loadCalendarEventForFlightIds(
      @NonNull final List<String> flightId) {
    // The SQL is built before the database call because its placeholder count depends on the list
    // size: three ids give IN (?,?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM CalendarEvent WHERE flightId IN (");
    // An empty list leaves IN (), which SQLite accepts and which matches no row, so the method
    // returns an empty list.
    final int _inputSize = flightId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Items bind in list order to placeholders 1, 2, 3 and so on. A null item binds NULL and
        // matches nothing, and a repeated id does not repeat rows, because IN only tests
        // membership.
        for (String _item : flightId) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
        final int _columnIndexOfReminderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderId");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final List<CalendarEvent> _result = new ArrayList<CalendarEvent>();
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpEventId;
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId);
          final Long _tmpReminderId;
          if (_stmt.isNull(_columnIndexOfReminderId)) {
            _tmpReminderId = null;
          } else {
            _tmpReminderId = _stmt.getLong(_columnIndexOfReminderId);
          }
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result.add(new CalendarEvent(_tmpId,_tmpEventId,_tmpReminderId,_tmpFlightId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * This always returns an empty, immutable list; every column here is bound and read with plain
   * long and text calls.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
