/*
 * Looks up rows in the country table, one method by name ignoring ASCII letter case and one by id.
 * Each method returns the first matching row as a Country, or null when nothing matches. Both run
 * on a read-only connection without a transaction, bind the argument, resolve the id and name
 * columns by name and close the statement in a finally block.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.Country;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public final class CountryDao_Impl implements CountryDao {
  private final RoomDatabase __db;

  /**
   * Only the database handle is kept, with no statement adapters, because this class only reads.
   */
  public CountryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  @Nullable
  public Country getCountryByCountryName(@Nullable final String name) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // COLLATE NOCASE folds only ASCII letters, so "france" finds "France", but letters outside
      // ASCII must match exactly. A null name binds NULL and finds nothing.
      final String _sql = "SELECT * FROM country WHERE name = ? COLLATE NOCASE";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final Country _result;
        // Only the first row is read, so when several stored names differ only in case, the query
        // does not fix which one is returned.
        if (_stmt.step()) {
          final String _tmpId;
          // Both columns are text and may hold NULL, so each is checked before it is read.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result = new Country(_tmpId,_tmpName);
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
  @Nullable
  public Country getCountryById(@Nullable final String id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM country WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, which equals no stored value, so the method then returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final Country _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result = new Country(_tmpId,_tmpName);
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
    // This always returns an empty list; both lookups only bind and read text.
    return Collections.emptyList();
  }
}
