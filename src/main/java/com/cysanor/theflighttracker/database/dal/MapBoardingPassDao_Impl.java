/*
 * Maps FlightBoardingPass rows in the FlightBoardingPass table to and from objects through one
 * RoomDatabase. The boarding pass itself is stored as a single text column produced by
 * ConvertersV2. Writes go through three statement adapters built once in the constructor, and each
 * write runs in a blocking write transaction on the caller's thread. Reads come in three forms:
 * blocking calls that return at once, and LiveData and Flow results that Room re-runs after the
 * FlightBoardingPass table changes. Every read decodes rows the same way: it looks up column
 * positions by name, then reads id, flightId and the converted pass for each row.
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

import com.cysanor.theflighttracker.features.boardingpass.FlightBoardingPass;
import com.cysanor.theflighttracker.features.boardingpass.MapBoardingPassInfo;
import com.cysanor.theflighttracker.util.ConvertersV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MapBoardingPassDao_Impl implements MapBoardingPassDao {
  // The database that every adapter call, blocking call and observed query in this class runs
  // against; it is set once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Reused for every insertPass call: its SQL is fixed, and only the values bound from each entity
  // change.
  private final EntityInsertAdapter<FlightBoardingPass> __insertAdapterOfFlightBoardingPass;

  private final EntityDeleteOrUpdateAdapter<FlightBoardingPass> __deleteAdapterOfFlightBoardingPass;

  private final EntityDeleteOrUpdateAdapter<FlightBoardingPass> __updateAdapterOfFlightBoardingPass;

  public MapBoardingPassDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, an entity whose id is already stored deletes that row and writes a new one
    // in its place, so insertPass also overwrites. An id of 0 is turned into NULL by nullif, which
    // lets SQLite assign the next rowid.
    this.__insertAdapterOfFlightBoardingPass = new EntityInsertAdapter<FlightBoardingPass>() {
      @Override
      protected @NonNull String createQuery() {
        return "INSERT OR REPLACE INTO `FlightBoardingPass` (`id`,`flightId`,`boardingPass`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightBoardingPass entity) {
        // Parameter 1 is the value nullif checks. For example, an entity built with id 0 gets
        // whatever rowid SQLite picks, and insertPass returns that number.
        statement.bindLong(1, entity.getId());
        if (entity.getFlightId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFlightId());
        }
        final ConvertersV2 _converters = ConvertersV2.INSTANCE;
        // The whole pass object becomes one text value; a null result from the converter is
        // written as SQL NULL rather than as text.
        final String _tmp = ConvertersV2.fromMapBoardingPassInfo(entity.getBoardingPass());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
      }
    };
    // Deletes match on id alone. An entity whose other fields differ from the stored row still
    // removes it, and an id with no stored row removes nothing without raising an error.
    this.__deleteAdapterOfFlightBoardingPass = new EntityDeleteOrUpdateAdapter<FlightBoardingPass>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `FlightBoardingPass` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightBoardingPass entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // OR ABORT makes a constraint failure undo this one statement and throw out of updatePass,
    // leaving the row as it was.
    this.__updateAdapterOfFlightBoardingPass = new EntityDeleteOrUpdateAdapter<FlightBoardingPass>() {
      @Override
      protected @NonNull String createQuery() {
        return "UPDATE OR ABORT `FlightBoardingPass` SET `id` = ?,`flightId` = ?,`boardingPass` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightBoardingPass entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getFlightId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFlightId());
        }
        final ConvertersV2 _converters = ConvertersV2.INSTANCE;
        final String _tmp = ConvertersV2.fromMapBoardingPassInfo(entity.getBoardingPass());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        // This takes the same getId value as parameter 1, so the WHERE key and the written key are
        // always equal and the row keeps its id; only flightId and boardingPass change.
        statement.bindLong(4, entity.getId());
      }
    };
  }

  @Override
  public long insertPass(@NonNull final FlightBoardingPass pass) {
    // The null check throws before any database work starts, so a null pass never opens a
    // transaction.
    if (pass == null) throw new NullPointerException();
    // The flags mean not read-only and inside a transaction, so the insert blocks the caller until
    // it commits. The returned long is the rowid SQLite reports for the written row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfFlightBoardingPass.insertAndReturnId(_connection, pass);
    });
  }

  @Override
  public void deletePass(@NonNull final FlightBoardingPass pass) {
    if (pass == null) throw new NullPointerException();
    // The row count from handle is dropped, so callers cannot tell whether the id was stored.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfFlightBoardingPass.handle(_connection, pass);
      return null;
    });
  }

  @Override
  public void deletePasses(@NonNull final List<FlightBoardingPass> pass) {
    if (pass == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the delete once per entity inside this single transaction, so an
      // exception part way through rolls back the deletes already done.
      __deleteAdapterOfFlightBoardingPass.handleMultiple(_connection, pass);
      return null;
    });
  }

  @Override
  public void updatePass(@NonNull final FlightBoardingPass pass) {
    if (pass == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // As with deletePass, a pass whose id is not stored changes no row and raises no error.
      __updateAdapterOfFlightBoardingPass.handle(_connection, pass);
      return null;
    });
  }

  @Override
  public LiveData<List<FlightBoardingPass>> allPasses() {
    // Room re-runs this lambda whenever the FlightBoardingPass table is marked changed, so
    // observers receive a fresh list after each insert, update or delete made through this
    // database.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FlightBoardingPass"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM FlightBoardingPass";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up once per run, before stepping; each lookup throws if the
        // table lacks that column, instead of reading a wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final List<FlightBoardingPass> _result = new ArrayList<FlightBoardingPass>();
        // An empty table ends this loop at once and yields an empty list, not null.
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfBoardingPass);
          }
          final ConvertersV2 _converters = ConvertersV2.INSTANCE;
          // The stored text, or null for SQL NULL, is passed to the converter as is; whatever it
          // returns becomes the boardingPass field.
          _tmpBoardingPass = ConvertersV2.toMapBoardingPassInfo(_tmp);
          _result.add(new FlightBoardingPass(_tmpId,_tmpFlightId,_tmpBoardingPass));
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or the
        // converter throws.
        _stmt.close();
      }
    });
  }

  @Override
  public FlightBoardingPass passForFlightSequential(final String flightId) {
    // The flags mean read-only and outside a transaction, so this runs one select and blocks the
    // caller until it returns.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM FlightBoardingPass WHERE flightId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null flightId is bound as SQL NULL, and "flightId = NULL" is never true in SQL. A null
        // argument therefore always yields null, even when rows with a null flightId exist.
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final FlightBoardingPass _result;
        // Only the first row SQLite returns is read. With no ORDER BY, which of several passes for
        // one flight comes back is not fixed, and no match gives null.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfBoardingPass);
          }
          final ConvertersV2 _converters = ConvertersV2.INSTANCE;
          _tmpBoardingPass = ConvertersV2.toMapBoardingPassInfo(_tmp);
          _result = new FlightBoardingPass(_tmpId,_tmpFlightId,_tmpBoardingPass);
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
  public LiveData<FlightBoardingPass> passForFlight(final String flightId) {
    // Same query as passForFlightSequential, but observed: the LiveData holds null while no pass
    // matches and the decoded pass once one is stored.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FlightBoardingPass"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM FlightBoardingPass WHERE flightId = ?";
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
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final FlightBoardingPass _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfBoardingPass);
          }
          final ConvertersV2 _converters = ConvertersV2.INSTANCE;
          _tmpBoardingPass = ConvertersV2.toMapBoardingPassInfo(_tmp);
          _result = new FlightBoardingPass(_tmpId,_tmpFlightId,_tmpBoardingPass);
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
  public Flow<FlightBoardingPass> passForFlightFlow(final String flightId) {
    // The Flow emits the query result when collected and again after each change to
    // FlightBoardingPass; a null emission means no pass matched.
    return FlowUtil.createFlow(__db, false, new String[]{"FlightBoardingPass"}, (_connection) -> {
      final String _sql = "SELECT * FROM FlightBoardingPass WHERE flightId = ?";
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
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final FlightBoardingPass _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfBoardingPass);
          }
          final ConvertersV2 _converters = ConvertersV2.INSTANCE;
          _tmpBoardingPass = ConvertersV2.toMapBoardingPassInfo(_tmp);
          _result = new FlightBoardingPass(_tmpId,_tmpFlightId,_tmpBoardingPass);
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
  public List<FlightBoardingPass> passesForFlights(final List<String> flightIds) {
    // The SQL is built before the transaction because the placeholder count depends on the list
    // size. For example, three ids give "IN (?,?,?)", bound below to indices 1, 2 and 3. A null
    // list throws here from size().
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM FlightBoardingPass WHERE flightId IN (");
    final int _inputSize = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : flightIds) {
          // A null item is bound as NULL, which never matches in an IN test, so it adds a
          // placeholder but no rows.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final List<FlightBoardingPass> _result = new ArrayList<FlightBoardingPass>();
        // Results follow SQLite's row order, not the order of flightIds, and ids with no stored
        // pass add nothing.
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfBoardingPass);
          }
          final ConvertersV2 _converters = ConvertersV2.INSTANCE;
          _tmpBoardingPass = ConvertersV2.toMapBoardingPassInfo(_tmp);
          _result.add(new FlightBoardingPass(_tmpId,_tmpFlightId,_tmpBoardingPass));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists no converter classes: every ConvertersV2 call in this class is static, so this DAO needs
  // no converter instance from the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
