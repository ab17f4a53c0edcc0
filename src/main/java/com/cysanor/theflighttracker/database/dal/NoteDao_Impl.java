/*
 * Maps FlightNote rows in the FlightNotes table to and from objects through one RoomDatabase, with
 * flightId and note stored as plain text. Three statement adapters built in the constructor carry
 * inserts, deletes and updates. DBUtil.performBlocking runs each of them in a write transaction
 * that blocks the caller. Lookups by flight share one SQL query in three forms: a blocking call, a
 * LiveData and a Flow, and the last two re-run when FlightNotes changes. allNotes and
 * notesForFlights return every matching row as a list.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.FlightNote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDao_Impl implements NoteDao {
  // The only state besides the three adapters; it is fixed at construction and used by every
  // method below.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<FlightNote> __insertAdapterOfFlightNote;

  private final EntityDeleteOrUpdateAdapter<FlightNote> __deleteAdapterOfFlightNote;

  private final EntityDeleteOrUpdateAdapter<FlightNote> __updateAdapterOfFlightNote;

  public NoteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Because of OR IGNORE, re-inserting a note whose id is stored keeps the old text, so edits to
    // an existing note take effect only through updateNote.
    this.__insertAdapterOfFlightNote = new EntityInsertAdapter<FlightNote>() {
      @Override
      protected @NonNull String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite picks a new key. Any other id already
        // stored is left as it is (OR IGNORE), and the insert returns -1.
        return "INSERT OR IGNORE INTO `FlightNotes` (`id`,`flightId`,`note`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightNote entity) {
        // This is the value nullif checks, so building a FlightNote with id 0 is how a caller asks
        // for a fresh key.
        statement.bindLong(1, entity.getId());
        if (entity.getFlightId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFlightId());
        }
        // A null note is stored as SQL NULL, and the queries below read it back as null, so a
        // missing note survives the round trip.
        if (entity.getNote() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNote());
        }
      }
    };
    // Matches on id only. The flightId and note of the passed entity play no part, and an unknown
    // id deletes nothing without raising an error.
    this.__deleteAdapterOfFlightNote = new EntityDeleteOrUpdateAdapter<FlightNote>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `FlightNotes` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightNote entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // OR ABORT makes a constraint failure undo this statement and throw from updateNote.
    this.__updateAdapterOfFlightNote = new EntityDeleteOrUpdateAdapter<FlightNote>() {
      @Override
      protected @NonNull String createQuery() {
        return "UPDATE OR ABORT `FlightNotes` SET `id` = ?,`flightId` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightNote entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getFlightId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFlightId());
        }
        if (entity.getNote() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNote());
        }
        // Parameter 4 uses the same getId value as parameter 1, so the note keeps its key while
        // flightId and note are rewritten.
        statement.bindLong(4, entity.getId());
      }
    };
  }

  @Override
  public long insertNote(@NonNull final FlightNote note) {
    if (note == null) throw new NullPointerException();
    // Nothing here writes the returned rowid back into note. A caller that inserted a FlightNote
    // with id 0 must keep the returned value to update or delete that row later.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfFlightNote.insertAndReturnId(_connection, note);
    });
  }

  @Override
  public void deleteNote(@NonNull final FlightNote note) {
    // The null check throws before any transaction is opened.
    if (note == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfFlightNote.handle(_connection, note);
      return null;
    });
  }

  @Override
  public void deleteNotes(@NonNull final List<FlightNote> note) {
    if (note == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All deletes share one transaction, so an exception part way through rolls back the ones
      // already done.
      __deleteAdapterOfFlightNote.handleMultiple(_connection, note);
      return null;
    });
  }

  @Override
  public void updateNote(@NonNull final FlightNote note) {
    if (note == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // An id with no stored row changes nothing, and the discarded count means callers are not
      // told.
      __updateAdapterOfFlightNote.handle(_connection, note);
      return null;
    });
  }

  @Override
  public LiveData<List<FlightNote>> allNotes() {
    // Room re-runs this lambda after any write to FlightNotes through this database; an empty
    // table yields an empty list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FlightNotes"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM FlightNotes";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up once per run and throw if a column is missing from the
        // table.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final List<FlightNote> _result = new ArrayList<FlightNote>();
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _result.add(new FlightNote(_tmpId,_tmpFlightId,_tmpNote));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public FlightNote noteForFlightSequential(final String flightId) {
    // Read-only and outside a transaction; it blocks the caller for one select.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM FlightNotes WHERE flightId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null flightId becomes "flightId = NULL", which SQL never treats as true, so the result
        // is always null.
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final FlightNote _result;
        // Only the first row is read. Several notes for one flight give one of them, with no fixed
        // order, and no match gives null.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _result = new FlightNote(_tmpId,_tmpFlightId,_tmpNote);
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
  public LiveData<FlightNote> noteForFlight(final String flightId) {
    // Observed form of noteForFlightSequential: the value is null until a note for the flight
    // exists and updates after each FlightNotes write.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FlightNotes"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM FlightNotes WHERE flightId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final FlightNote _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _result = new FlightNote(_tmpId,_tmpFlightId,_tmpNote);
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
  public Flow<FlightNote> noteForFlightFlow(final String flightId) {
    // Emits on collection and after each FlightNotes change; a null emission means no note
    // matched.
    return FlowUtil.createFlow(__db, false, new String[]{"FlightNotes"}, (_connection) -> {
      final String _sql = "SELECT * FROM FlightNotes WHERE flightId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final FlightNote _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _result = new FlightNote(_tmpId,_tmpFlightId,_tmpNote);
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
  public List<FlightNote> notesForFlights(final List<String> flightIds) {
    // The placeholder count follows the list size, so the SQL is built outside the transaction.
    // For example, two ids give "IN (?,?)". A null list throws at size().
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM FlightNotes WHERE flightId IN (");
    final int _inputSize = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding walks flightIds in the same order the placeholders were added. Null items are
        // bound as NULL and match nothing.
        for (String _item : flightIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final List<FlightNote> _result = new ArrayList<FlightNote>();
        // Rows come back in SQLite's order rather than the order of flightIds, and ids without a
        // note add nothing.
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _result.add(new FlightNote(_tmpId,_tmpFlightId,_tmpNote));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists no converter classes: every column here is read and written as a long or text directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
