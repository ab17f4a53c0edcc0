/*
 * Records flight ids in the one-column flightnotification table on a Room database. Adding and
 * removing a single entry go through two adapters built once in the constructor, and each runs in
 * a blocking write transaction. The reads count the rows for one flight id, fetch one row, all
 * rows or the rows for a list of ids, and removeAllNotifications empties the table. Each read
 * prepares its SQL, binds flight ids, turns rows into FlightNotification objects and closes the
 * statement in a finally block.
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

import com.cysanor.theflighttracker.database.models.FlightNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public final class FlightNotificationDao_Impl implements FlightNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<FlightNotification> __insertAdapterOfFlightNotification;

  private final EntityDeleteOrUpdateAdapter<FlightNotification> __deleteAdapterOfFlightNotification;

  public FlightNotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFlightNotification = new EntityInsertAdapter<FlightNotification>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE makes a clash on a unique key replace the old row instead of throwing, and
        // insertAndReturnId then reports the new row id.
        return "INSERT OR REPLACE INTO `flightnotification` (`flightId`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @Nullable final FlightNotification entity) {
        if (entity.getFlightId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getFlightId());
        }
      }
    };
    this.__deleteAdapterOfFlightNotification = new EntityDeleteOrUpdateAdapter<FlightNotification>() {
      @Override
      protected @NonNull String createQuery() {
        // Rows are matched on flightId alone. An entity with a null flightId binds NULL, matches
        // no row and deletes nothing.
        return "DELETE FROM `flightnotification` WHERE `flightId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @Nullable final FlightNotification entity) {
        if (entity.getFlightId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getFlightId());
        }
      }
    };
  }

  @Override
  public long insertNotification(@NonNull final FlightNotification notification) {
    // A null argument throws before any database work, despite the @NonNull annotation.
    if (notification == null) throw new NullPointerException();
    // This runs on a writable connection inside a transaction and returns the row id of the
    // inserted row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfFlightNotification.insertAndReturnId(_connection, notification));
  }

  @Override
  public void removeNotification(@NonNull final FlightNotification notification) {
    if (notification == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfFlightNotification.handle(_connection, notification);
      return null;
    });
  }

  @Override
  @NonNull
  public List<FlightNotification> getNotifications() {
    // This runs on a read-only connection without a transaction. An empty table gives an empty
    // list, never null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM flightnotification";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The column position is resolved by name once and the lookup throws if the column is
        // missing.
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final List<FlightNotification> _result = new ArrayList<FlightNotification>();
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result.add(new FlightNotification(_tmpFlightId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public FlightNotification getNotification(@Nullable final String flightId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The parentheses around the placeholder only group it, so this is the same exact match as
      // flightId = ?. Only the first matching row is returned.
      final String _sql = "SELECT * FROM flightnotification WHERE flightId = (?)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final FlightNotification _result;
        if (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result = new FlightNotification(_tmpFlightId);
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
  public int getNotificationCountForFlightId(@Nullable final String flightId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Exact match, so "AB1" does not count "AB12". A null argument matches nothing, which gives 0.
      final String _sql = "SELECT COUNT(*) FROM flightnotification WHERE flightId = (?)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _result;
        // COUNT(*) always yields one row, so the 0 branch is a fallback. The long count is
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

  /**
   * This returns the row count, not a flag: a flight id stored once gives 1, and an absent one
   * gives 0.
   */
  @Override
  public int hasNotification(@Nullable final String flightId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Exact-match count, the same as the count above.
      final String _sql = "SELECT COUNT(*) FROM flightnotification WHERE flightId = (?)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _result;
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
  public List<FlightNotification> getNotificationsForIds(@NonNull final List<String> flightIds) {
    // Placeholders are counted from the list before the call: ids A and B give IN (?,?). An empty
    // list gives IN (), which matches no row in SQLite.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM flightnotification WHERE flightId IN (");
    final int _inputSize = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Each item binds to the next placeholder in list order. Null items bind NULL and match
        // nothing, and repeated ids do not repeat rows in the result.
        for (String _item : flightIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final List<FlightNotification> _result = new ArrayList<FlightNotification>();
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result.add(new FlightNotification(_tmpFlightId));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void removeAllNotifications() {
    // The delete runs in a write transaction, so the table is emptied as a whole or not at all.
    // The single step executes the DELETE and there is no row data to read.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM flightnotification";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This always returns an empty list; every column here is plain text.
    return Collections.emptyList();
  }
}
