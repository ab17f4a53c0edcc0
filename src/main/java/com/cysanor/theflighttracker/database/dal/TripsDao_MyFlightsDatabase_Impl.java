/*
 * Implements the TripsDao contract on a Room database, mapping Trip objects to rows of the Trip
 * table with the columns id, tripName and flightIds. Writes go through three statement adapters
 * built once in the constructor, and each write runs on a writable connection inside a
 * transaction. Each read prepares its own statement, looks up column positions by name, rebuilds
 * Trip objects row by row and closes the statement in a finally block. The flight id list is kept
 * as one text column and converted to and from a list by the Converters helpers. Reads come in
 * blocking, Flow and LiveData forms, and the observable forms watch the Trip table and re-run
 * their query after it changes.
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

import com.cysanor.theflighttracker.shared.models.Trip;
import com.cysanor.theflighttracker.util.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripsDao_MyFlightsDatabase_Impl implements TripsDao {
  // Every method hands this database to DBUtil, FlowUtil or its invalidation tracker, which supply
  // the connections and the change notifications.
  private final RoomDatabase __db;

  // Prepared once and shared by insertTrip and insertTrips.
  private final EntityInsertAdapter<Trip> __insertAdapterOfTrip;

  // Shared by deleteTrip and deleteTrips; it matches rows by id alone.
  private final EntityDeleteOrUpdateAdapter<Trip> __deleteAdapterOfTrip;

  // Used by updateTrip; it rewrites every column of the row that has the trip's id.
  private final EntityDeleteOrUpdateAdapter<Trip> __updateAdapterOfTrip;

  public TripsDao_MyFlightsDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs the SQL from createQuery with a bind method that fills that SQL's
    // parameters from one Trip; they are built here once and reused by every write.
    this.__insertAdapterOfTrip = new EntityInsertAdapter<Trip>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Trip entity) {
        // Parameters are 1-based and follow the column list in createQuery: 1 is id, 2 is tripName
        // and 3 is flightIds.
        statement.bindLong(1, entity.getId());
        if (entity.getTripName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTripName());
        }
        // The list becomes one text value through Converters; when the converter returns null, the
        // column is stored as NULL.
        final String _tmp = Converters.fromStringMutableList(entity.getFlightIds());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a trip whose id is still 0 is inserted with
        // a NULL key instead of key 0, while a nonzero id is stored as given. OR REPLACE means a
        // row that clashes with the new one, for example on the same id, is deleted and replaced
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `Trip` (`id`,`tripName`,`flightIds`) VALUES (nullif(?, 0),?,?)";
      }
    };
    this.__deleteAdapterOfTrip = new EntityDeleteOrUpdateAdapter<Trip>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Trip entity) {
        // Only the id is bound, so a trip whose id matches no row deletes nothing and raises no
        // error.
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Trip` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfTrip = new EntityDeleteOrUpdateAdapter<Trip>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Trip entity) {
        // Parameter 1 feeds SET id and parameter 4 feeds the WHERE clause. Both come from the same
        // getId, so the key never changes and only tripName and flightIds are rewritten.
        statement.bindLong(1, entity.getId());
        if (entity.getTripName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTripName());
        }
        // Uses the same serialization as the insert path, so the stored text has one format
        // whichever write produced it.
        final String _tmp = Converters.fromStringMutableList(entity.getFlightIds());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        statement.bindLong(4, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation abort this statement with an error instead of
        // replacing rows; a trip whose id has no row updates nothing.
        return "UPDATE OR ABORT `Trip` SET `id` = ?,`tripName` = ?,`flightIds` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insertTrip(final Trip trip) {
    // The flags ask for a writable connection (not read-only) and a transaction, so the insert is
    // atomic and watchers of the Trip table can re-run their queries once it commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTrip.insert(_connection, trip);
      return null;
    });
  }

  @Override
  public void insertTrips(final List<Trip> trips) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole list is inserted inside the one transaction, so an error part-way through rolls
      // back the rows already written; an empty list writes nothing.
      __insertAdapterOfTrip.insert(_connection, trips);
      return null;
    });
  }

  @Override
  public void deleteTrip(final Trip trip) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs the DELETE once, for this trip only.
      __deleteAdapterOfTrip.handle(_connection, trip);
      return null;
    });
  }

  @Override
  public void deleteTrips(final List<Trip> trips) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the DELETE once per trip in the list, all inside the same transaction.
      __deleteAdapterOfTrip.handleMultiple(_connection, trips);
      return null;
    });
  }

  @Override
  public void updateTrip(final Trip trip) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs in a transaction like the other writes, so a failed update leaves the row as it was.
      __updateAdapterOfTrip.handle(_connection, trip);
      return null;
    });
  }

  @Override
  public Flow<List<Trip>> allTrips() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns and callers
    // should not rely on that order.
    final String _sql = "SELECT * FROM Trip";
    // Passing the Trip table name lets the flow re-run the query and emit a fresh list whenever
    // that table changes; false means the read is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"Trip"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once per run instead of assumed, so the column
        // order of SELECT * does not matter; a missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final List<Trip> _result = new ArrayList<Trip>();
        while (_stmt.step()) {
          final Trip _item;
          _item = new Trip();
          final int _tmpId;
          // SQLite hands back integers as long, and Trip holds an int, so the value is narrowed
          // here.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpTripName;
          // A NULL column becomes a null field instead of being read as text.
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item.setTripName(_tmpTripName);
          final List<String> _tmpFlightIds;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlightIds);
          }
          // The text, or null, goes to Converters, which rebuilds the flight id list.
          _tmpFlightIds = Converters.toStringMutableList(_tmp);
          _item.setFlightIds(_tmpFlightIds);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even when mapping a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Trip> allTripsSynchronous() {
    final String _sql = "SELECT * FROM Trip";
    // The flags ask for a read-only connection without a transaction. The call blocks until the
    // whole list is built, where allTrips instead returns a stream that updates.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final List<Trip> _result = new ArrayList<Trip>();
        while (_stmt.step()) {
          final Trip _item;
          _item = new Trip();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item.setTripName(_tmpTripName);
          final List<String> _tmpFlightIds;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlightIds);
          }
          _tmpFlightIds = Converters.toStringMutableList(_tmp);
          _item.setFlightIds(_tmpFlightIds);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int tripCount() {
    final String _sql = "SELECT COUNT(*) FROM Trip";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // COUNT(*) yields exactly one row, so the else branch only covers a statement that
        // produces no row, and the count is then 0.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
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
  public Trip getTripWithFlightId(final String flightId) {
    // LIKE with % on both sides matches any trip whose stored flightIds text contains flightId
    // anywhere, as a substring of the serialized list rather than as a whole element; SQLite's
    // default LIKE also ignores case for ASCII letters.
    final String _sql = "SELECT * FROM Trip WHERE flightIds LIKE '%' || ? || '%'";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameters are 1-based, and this query has just one.
        int _argIndex = 1;
        // With a null flightId the concatenation is NULL, and LIKE NULL matches no row, so the
        // method returns null.
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final Trip _result;
        // Only the first matching row is read. With several matches and no ORDER BY, which trip
        // comes back is not fixed; when step finds no row the result is null.
        if (_stmt.step()) {
          _result = new Trip();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _result.setTripName(_tmpTripName);
          final List<String> _tmpFlightIds;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlightIds);
          }
          _tmpFlightIds = Converters.toStringMutableList(_tmp);
          _result.setFlightIds(_tmpFlightIds);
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
  public List<Trip> getTripsWithFlightId(final String flightId) {
    // Uses the same substring match as getTripWithFlightId but collects every matching trip; a
    // null flightId yields an empty list.
    final String _sql = "SELECT * FROM Trip WHERE flightIds LIKE '%' || ? || '%'";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final List<Trip> _result = new ArrayList<Trip>();
        while (_stmt.step()) {
          final Trip _item;
          _item = new Trip();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item.setTripName(_tmpTripName);
          final List<String> _tmpFlightIds;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlightIds);
          }
          _tmpFlightIds = Converters.toStringMutableList(_tmp);
          _item.setFlightIds(_tmpFlightIds);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Trip getTripWithTripName(final String tripName) {
    // An exact equality test. A null tripName binds NULL, and = NULL is never true, so the result
    // is null; if several trips share a name, the first row found is returned.
    final String _sql = "SELECT * FROM Trip WHERE tripName = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tripName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tripName);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final Trip _result;
        if (_stmt.step()) {
          _result = new Trip();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _result.setTripName(_tmpTripName);
          final List<String> _tmpFlightIds;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlightIds);
          }
          _tmpFlightIds = Converters.toStringMutableList(_tmp);
          _result.setFlightIds(_tmpFlightIds);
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
  public Trip getTripWithTripId(final int id) {
    final String _sql = "SELECT * FROM Trip WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int id is bound as a long; it is the only parameter.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final Trip _result;
        if (_stmt.step()) {
          _result = new Trip();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _result.setTripName(_tmpTripName);
          final List<String> _tmpFlightIds;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlightIds);
          }
          _tmpFlightIds = Converters.toStringMutableList(_tmp);
          _result.setFlightIds(_tmpFlightIds);
        } else {
          // A missing id gives null instead of throwing, so callers must check the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Trip> getTripWithTripIdLiveData(final int id) {
    final String _sql = "SELECT * FROM Trip WHERE id = ?";
    // The LiveData re-runs this query after changes to the Trip table and posts null while no trip
    // has this id, for example after it is deleted.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Trip"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final Trip _result;
        if (_stmt.step()) {
          _result = new Trip();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _result.setTripName(_tmpTripName);
          final List<String> _tmpFlightIds;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlightIds);
          }
          _tmpFlightIds = Converters.toStringMutableList(_tmp);
          _result.setFlightIds(_tmpFlightIds);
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
  public Flow<Trip> getTripWithTripIdFlow(final int id) {
    final String _sql = "SELECT * FROM Trip WHERE id = ?";
    // The Flow form of the same lookup: it emits null for a missing id and a new value after each
    // change to the Trip table.
    return FlowUtil.createFlow(__db, false, new String[] {"Trip"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final Trip _result;
        if (_stmt.step()) {
          _result = new Trip();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _result.setTripName(_tmpTripName);
          final List<String> _tmpFlightIds;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlightIds);
          }
          _tmpFlightIds = Converters.toStringMutableList(_tmp);
          _result.setFlightIds(_tmpFlightIds);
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
  public Flow<List<Trip>> allTripsReversed() {
    // The highest id comes first; for example, ids 1, 2 and 3 come back as 3, 2, 1.
    final String _sql = "SELECT * FROM Trip ORDER BY id DESC";
    return FlowUtil.createFlow(__db, false, new String[] {"Trip"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final List<Trip> _result = new ArrayList<Trip>();
        while (_stmt.step()) {
          final Trip _item;
          _item = new Trip();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item.setTripName(_tmpTripName);
          final List<String> _tmpFlightIds;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlightIds);
          }
          _tmpFlightIds = Converters.toStringMutableList(_tmp);
          _item.setFlightIds(_tmpFlightIds);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Trip> getTripsWithTripIds(final List<String> ids) {
    // The IN list needs one ? per element, so the SQL is built on each call. For example, three
    // ids give "SELECT * FROM Trip WHERE id IN (?,?,?)"; an empty list gives "IN ()", which SQLite
    // accepts and which matches no row.
    final StringBuilder _sb = new StringBuilder();
    _sb.append("SELECT * FROM Trip WHERE id IN (");
    // ids must not be null, because size() is called on it before any query runs.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Elements are bound in list order, starting at parameter 1. A null element binds NULL,
        // which matches no row, and a repeated id does not repeat a trip, since IN returns each
        // row at most once.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final List<Trip> _result = new ArrayList<Trip>();
        while (_stmt.step()) {
          final Trip _item_1;
          _item_1 = new Trip();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item_1.setId(_tmpId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item_1.setTripName(_tmpTripName);
          final List<String> _tmpFlightIds;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlightIds);
          }
          _tmpFlightIds = Converters.toStringMutableList(_tmp);
          _item_1.setFlightIds(_tmpFlightIds);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<Trip>> getTripsWithTripIdsFlow(final List<String> ids) {
    // The SQL, and with it the number of placeholders, is fixed when this method is called, but
    // ids is bound again each time the flow re-runs, so the list must keep the same size for as
    // long as the flow is collected.
    final StringBuilder _sb = new StringBuilder();
    _sb.append("SELECT * FROM Trip WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    return FlowUtil.createFlow(__db, false, new String[] {"Trip"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final List<Trip> _result = new ArrayList<Trip>();
        while (_stmt.step()) {
          final Trip _item_1;
          _item_1 = new Trip();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item_1.setId(_tmpId);
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item_1.setTripName(_tmpTripName);
          final List<String> _tmpFlightIds;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlightIds);
          }
          _tmpFlightIds = Converters.toStringMutableList(_tmp);
          _item_1.setFlightIds(_tmpFlightIds);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because this class calls only static Converters methods, so no
    // converter instance has to be supplied to the database.
    return Collections.<Class<?>>emptyList();
  }
}
