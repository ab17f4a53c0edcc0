/*
 * Implements LayoverDao on a Room database by storing Layover objects in the layover table, with
 * id, startFlight and endFlight as columns. The constructor builds two adapters that are reused by
 * every call: an INSERT OR REPLACE statement and a DELETE keyed on id. Writes go through
 * DBUtil.performBlocking with a writable connection inside a transaction, and reads use a
 * read-only connection with no transaction. Each query maps rows back to Layover objects by column
 * name, turning SQL NULL into null. getAllFlow re-runs its query whenever the layover table
 * changes.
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
public final class LayoverDao_MyFlightsDatabase_Impl implements LayoverDao {
  // Database that supplies the connection for every call.
  private final RoomDatabase __db;

  // Binds a Layover into fixed positions, in the column order of the INSERT: 1 id, 2 startFlight,
  // 3 endFlight.
  private final EntityInsertAdapter<Layover> __insertAdapterOfLayover;

  private final EntityDeleteOrUpdateAdapter<Layover> __deleteAdapterOfLayover;

  public LayoverDao_MyFlightsDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE deletes any existing row that conflicts with the new one on a uniqueness
    // constraint, such as an equal id, and then writes the new values, so a repeated insert
    // overwrites the old row.
    this.__insertAdapterOfLayover = new EntityInsertAdapter<Layover>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `layover` (`id`,`startFlight`,`endFlight`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Layover entity) {
        // A null field binds SQL NULL, so partly filled Layover objects can still be written.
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
        // A Layover with a null id binds NULL; `id = NULL` never holds in SQL, so nothing is
        // removed.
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
    // getClass() is called only to raise NullPointerException early for a null argument.
    layover.getClass();
    // Returns the rowid of the written row; because clashes are replaced, not ignored, an existing
    // id still yields a rowid.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfLayover.insertAndReturnId(_connection, layover);
    });
  }

  @Override
  public List<Long> insert(@NonNull final List<Layover> layovers) {
    layovers.getClass();
    // One transaction covers the whole list, and the returned ids keep the order of the input.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfLayover.insertAndReturnIdsList(_connection, layovers);
    });
  }

  @Override
  public void delete(@NonNull final Layover layover) {
    layover.getClass();
    // The count of removed rows is discarded, so a Layover that matches no row passes silently.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfLayover.handle(_connection, layover);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<Layover> layovers) {
    layovers.getClass();
    // Every element is deleted in one transaction, and an exception rolls back the deletes already
    // done.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfLayover.handleMultiple(_connection, layovers);
      return null;
    });
  }

  @Override
  public List<Layover> getAll() {
    final String _sql = "SELECT * FROM layover";
    // Read-only connection without a transaction; no ORDER BY is given, so SQLite chooses the
    // order.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The three positions are looked up once before the loop, and a missing column throws
        // instead of reading wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStartFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startFlight");
        final int _columnIndexOfEndFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endFlight");
        final List<Layover> _result = new ArrayList<Layover>();
        // The loop ends when step() finds no further row, so an empty table returns an empty list.
        while (_stmt.step()) {
          final Layover _item;
          final Long _tmpId;
          // NULL is checked first so that the id stays null instead of being read as a number.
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
        // The finally block closes the statement on both success and failure.
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<Layover>> getAllFlow() {
    final String _sql = "SELECT * FROM layover";
    // Bound to the layover table, so each change to it makes the block run again and emit a new
    // list; reads are not wrapped in a transaction.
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
    // The placeholder count follows the list size, so the SQL is assembled per call; for ["X","Y"]
    // it reads `... startFlight IN (?,?) OR endFlight IN (?,?)`.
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
        // The same ids fill two ranges, 1..n for startFlight and n+1..2n for endFlight; ["X","Y"]
        // binds 1=X, 2=Y, 3=X, 4=Y.
        int _argIndex = 1;
        for (String _item : flightIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The second range begins right after the n positions of the first.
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
        // A row found through both columns is still returned only once.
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
    // Runs in a write transaction, where a single step() performs the DELETE.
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
    // Empty, because Long and String columns need no converter.
    return Collections.emptyList();
  }
}
