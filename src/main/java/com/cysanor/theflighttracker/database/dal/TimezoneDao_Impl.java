/*
 * Looks up one Timezone row by its integer id with a blocking read on the given Room database. The
 * statement is bound, stepped at most once and closed in every case, and the single row becomes a
 * Timezone object.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.Timezone;

import java.util.Collections;
import java.util.List;

/**
 * Read-only access to the Timezone table: the id an airport's timezone_id refers to, and its zone
 * name, as in "Europe/Amsterdam".
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimezoneDao_Impl implements TimezoneDao {
  private final RoomDatabase __db;

  public TimezoneDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // No row for the id gives null.
  @Override
  public Timezone loadTimezoneStringWithId(final int timezoneId) {
    // The second and third arguments ask for a read-only connection and no transaction, which is
    // enough for a single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM Timezone WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timezoneId);
        // Both column indexes are resolved before stepping, so a table without "id" or "name"
        // throws at once instead of reading the wrong column.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final Timezone _result;
        // Only the first row is read, if any; any further rows are ignored.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result = new Timezone(_tmpId,_tmpName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when binding or reading throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
