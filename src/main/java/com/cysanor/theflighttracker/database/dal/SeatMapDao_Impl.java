/*
 * Looks up one seat map from the seat_map table, either by aircraft id or by airline id, and turns
 * it into a SeatMap. Both queries run read-only and without a transaction on the shared
 * RoomDatabase, bind their single argument as text or NULL, and find the five columns by name.
 * They read at most the first matching row, and they return null when nothing matches.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.SeatMap;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SeatMapDao_Impl implements SeatMapDao {
  // Shared by both lookups; each call blocks its caller until the read ends.
  private final RoomDatabase __db;

  public SeatMapDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Nullable
  @Override
  public SeatMap loadSeatMapForAircraftId(@Nullable final String aircraftId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM seat_map WHERE aircraft_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds NULL, and in SQL aircraft_id = NULL is never true. A null id
        // therefore always yields null, even when rows hold a NULL aircraft_id.
        if (aircraftId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, aircraftId);
        }
        // Positions are found once by name; this throws if seat_map lacks one of these columns.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAirlineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airline_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final SeatMap _result;
        // Only the first row is mapped; when several rows share the aircraft id, the query does
        // not fix which one comes first.
        if (_stmt.step()) {
          final int _tmpId;
          // The key is read as a long and narrowed to the int that the SeatMap constructor takes.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpAirlineId;
          if (_stmt.isNull(_columnIndexOfAirlineId)) {
            _tmpAirlineId = null;
          } else {
            _tmpAirlineId = _stmt.getText(_columnIndexOfAirlineId);
          }
          final String _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = _stmt.getText(_columnIndexOfAircraftId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          _result = new SeatMap(_tmpId,_tmpAirlineId,_tmpAircraftId,_tmpName,_tmpUrl);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The finally block closes the statement on the found path, the not-found path and on
        // errors.
        _stmt.close();
      }
    });
  }

  @Nullable
  @Override
  public SeatMap loadSeatMapForAirlineId(@Nullable final String airlineId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM seat_map WHERE airline_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Same NULL rule as the aircraft lookup: a null airline id matches no row and returns
        // null.
        if (airlineId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, airlineId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAirlineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airline_id");
        final int _columnIndexOfAircraftId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aircraft_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final SeatMap _result;
        // An airline with several seat maps still yields one, the first row the query returns.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpAirlineId;
          if (_stmt.isNull(_columnIndexOfAirlineId)) {
            _tmpAirlineId = null;
          } else {
            _tmpAirlineId = _stmt.getText(_columnIndexOfAirlineId);
          }
          final String _tmpAircraftId;
          if (_stmt.isNull(_columnIndexOfAircraftId)) {
            _tmpAircraftId = null;
          } else {
            _tmpAircraftId = _stmt.getText(_columnIndexOfAircraftId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          _result = new SeatMap(_tmpId,_tmpAirlineId,_tmpAircraftId,_tmpName,_tmpUrl);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, since every column here is plain text or an integer and needs no converter class.
    return Collections.emptyList();
  }
}
