/*
 * Implements LayoverDao on a Room database by mapping Layover objects to rows of the layover
 * table, which has the columns id, startFlight and endFlight. The constructor builds two reusable
 * statement adapters: one inserts with OR IGNORE and one deletes by id. The insert and delete
 * methods run these adapters inside write transactions through DBUtil.performBlocking. The queries
 * read each column by name and rebuild Layover objects row by row, keeping SQL NULL as Java null.
 * getAll and getAllForFlightIds block the caller, while getAllFlow emits a new list whenever the
 * layover table changes.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.Layover;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LayoverDao_MyFlightsDatabaseV2_Impl implements LayoverDao {
  // Database whose connections every method borrows, held for the whole life of this object.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Layover> __insertAdapterOfLayover;

  // Used by both delete overloads; it matches rows by id only, so the other fields of the passed
  // Layover play no part.
  private final EntityDeleteOrUpdateAdapter<Layover> __deleteAdapterOfLayover;

  public LayoverDao_MyFlightsDatabaseV2_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The INSERT column order fixes the bind positions: 1 id, 2 startFlight, 3 endFlight. OR
    // IGNORE keeps an existing row with the same id instead of raising a conflict.
    this.__insertAdapterOfLayover = new EntityInsertAdapter<Layover>() {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `layover` (`id`,`startFlight`,`endFlight`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Layover entity) {
        // Each nullable field binds SQL NULL instead of failing, so a Layover with empty fields
        // can still be written.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getStartFlight() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getStartFlight());
        }
        if (entity.getEndFlight() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEndFlight());
        }
      }
    };
    this.__deleteAdapterOfLayover = new EntityDeleteOrUpdateAdapter<Layover>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `layover` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Layover entity) {
        // A null id binds NULL, and because `id = NULL` is never true in SQL, such a Layover
        // deletes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
  }

  @Override
  public long insert(@NonNull final Layover layover) {
    // getClass() throws NullPointerException on a null argument before any connection is opened.
    layover.getClass();
    // Uses a writable connection inside a transaction and returns the rowid of the inserted row,
    // or -1 when an existing row with the same id is kept.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfLayover.insertAndReturnId(_connection, layover);
    });
  }

  @Override
  public List<Long> insert(@NonNull final List<Layover> layovers) {
    layovers.getClass();
    // The whole list is inserted in one transaction, and the returned ids follow the list order.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfLayover.insertAndReturnIdsList(_connection, layovers);
    });
  }

  @Override
  public void delete(@NonNull final Layover layover) {
    layover.getClass();
    // The adapter's count of affected rows is dropped, so the caller cannot tell whether any row
    // matched.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfLayover.handle(_connection, layover);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<Layover> layovers) {
    layovers.getClass();
    // All the deletes share one transaction, so a failure partway through rolls back the ones
    // before it.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfLayover.handleMultiple(_connection, layovers);
      return null;
    });
  }

  @Override
  public List<Layover> getAll() {
    final String _sql = "SELECT * FROM layover";
    // Read-only connection without a transaction; with no ORDER BY, SQLite decides the row order.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved once by name before stepping, and getColumnIndexOrThrow
        // throws if the result lacks a column.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStartFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startFlight");
        final int _columnIndexOfEndFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endFlight");
        final List<Layover> _result = new ArrayList<Layover>();
        // step() returns false after the last row, so an empty table gives an empty list, never
        // null.
        while (_stmt.step()) {
          final Layover _item;
          final Long _tmpId;
          // isNull is tested before reading so that a NULL id stays null in the Layover instead of
          // being read as a number.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpStartFlight;
          if (_stmt.isNull(_columnIndexOfStartFlight)) {
            _tmpStartFlight = null;
          } else {
            _tmpStartFlight = _stmt.getText(_columnIndexOfStartFlight);
          }
          final String _tmpEndFlight;
          if (_stmt.isNull(_columnIndexOfEndFlight)) {
            _tmpEndFlight = null;
          } else {
            _tmpEndFlight = _stmt.getText(_columnIndexOfEndFlight);
          }
          _item = new Layover(_tmpId,_tmpStartFlight,_tmpEndFlight);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<Layover>> getAllFlow() {
    final String _sql = "SELECT * FROM layover";
    // The flow watches the layover table: after each change to it, this block runs again and a
    // fresh list is emitted. The false argument means the read is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"layover"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStartFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startFlight");
        final int _columnIndexOfEndFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endFlight");
        final List<Layover> _result = new ArrayList<Layover>();
        while (_stmt.step()) {
          final Layover _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpStartFlight;
          if (_stmt.isNull(_columnIndexOfStartFlight)) {
            _tmpStartFlight = null;
          } else {
            _tmpStartFlight = _stmt.getText(_columnIndexOfStartFlight);
          }
          final String _tmpEndFlight;
          if (_stmt.isNull(_columnIndexOfEndFlight)) {
            _tmpEndFlight = null;
          } else {
            _tmpEndFlight = _stmt.getText(_columnIndexOfEndFlight);
          }
          _item = new Layover(_tmpId,_tmpStartFlight,_tmpEndFlight);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Layover> getAllForFlightIds(@NonNull final List<String> flightIds) {
    // The SQL is built per call because the number of placeholders depends on the list size; for
    // ["A","B"] it becomes `... WHERE startFlight IN (?,?) OR endFlight IN (?,?)`.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM layover WHERE startFlight IN (");
    final int _inputSize = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") OR endFlight IN (");
    final int _inputSize_1 = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The ids are bound twice: positions 1..n fill the startFlight list and positions n+1..2n
        // fill the endFlight list; with ["A","B"] that gives 1=A, 2=B, 3=A, 4=B.
        int _argIndex = 1;
        for (String _item : flightIds) {
          // A null entry binds NULL, which never counts as a match inside IN, so it selects no
          // row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The second block starts right after the first one's n positions, so it is derived from
        // _inputSize.
        int _argIndex_1 = 1 + _inputSize;
        for (String _item_1 : flightIds) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex_1);
          } else {
            _stmt.bindText(_argIndex_1, _item_1);
          }
          _argIndex_1++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStartFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startFlight");
        final int _columnIndexOfEndFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endFlight");
        final List<Layover> _result = new ArrayList<Layover>();
        // A row that matches on both startFlight and endFlight still comes back once, because the
        // OR filters rows rather than joining them.
        while (_stmt.step()) {
          final Layover _item_2;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpStartFlight;
          if (_stmt.isNull(_columnIndexOfStartFlight)) {
            _tmpStartFlight = null;
          } else {
            _tmpStartFlight = _stmt.getText(_columnIndexOfStartFlight);
          }
          final String _tmpEndFlight;
          if (_stmt.isNull(_columnIndexOfEndFlight)) {
            _tmpEndFlight = null;
          } else {
            _tmpEndFlight = _stmt.getText(_columnIndexOfEndFlight);
          }
          _item_2 = new Layover(_tmpId,_tmpStartFlight,_tmpEndFlight);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    final String _sql = "DELETE FROM layover";
    // Write transaction; a single step() runs the DELETE, which returns no rows to read.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because every column maps straight to a Long or a String and needs no TypeConverter.
    return Collections.emptyList();
  }
}
