/*
 * Returns every terminal_map row for one airport id as a list of TerminalMap objects, reading them
 * read-only and outside a transaction on the shared RoomDatabase.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.TerminalMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TerminalMapDao_Impl implements TerminalMapDao {
  private final RoomDatabase __db;

  public TerminalMapDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  @Override
  public List<TerminalMap> loadTerminalMapForAirportId(@Nullable final String airportId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM terminal_map WHERE airport_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null airport id binds NULL, which airport_id = ? never matches, so the method returns
        // an empty list rather than null.
        if (airportId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, airportId);
        }
        // Positions are found once by name; a missing column throws before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airport_id");
        final int _columnIndexOfOverview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overview");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfFilename = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filename");
        final List<TerminalMap> _result = new ArrayList<TerminalMap>();
        // Each step maps one row; with no matches, the loop never runs and the empty list is
        // returned. The query does not fix the row order.
        while (_stmt.step()) {
          final TerminalMap _item;
          final int _tmpId;
          // The id is read as a long and narrowed to the int that TerminalMap takes.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpAirportId;
          if (_stmt.isNull(_columnIndexOfAirportId)) {
            _tmpAirportId = null;
          } else {
            _tmpAirportId = _stmt.getText(_columnIndexOfAirportId);
          }
          final String _tmpOverview;
          if (_stmt.isNull(_columnIndexOfOverview)) {
            _tmpOverview = null;
          } else {
            _tmpOverview = _stmt.getText(_columnIndexOfOverview);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpFilename;
          if (_stmt.isNull(_columnIndexOfFilename)) {
            _tmpFilename = null;
          } else {
            _tmpFilename = _stmt.getText(_columnIndexOfFilename);
          }
          _item = new TerminalMap(_tmpId,_tmpAirportId,_tmpOverview,_tmpName,_tmpFilename);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, since all five columns are plain text or an integer and need no converter class.
    return Collections.emptyList();
  }
}
