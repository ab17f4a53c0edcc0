/*
 * Maps `Trip` objects to and from a SQLite table named `Trip` with the columns id, tripName and
 * flightIds, using Room's connection API. Writes go through three statement adapters that the
 * constructor builds once. Each write runs in a write transaction through
 * `DBUtil.performBlocking`, which blocks the caller until it finishes. Reads prepare a SELECT,
 * look up column indexes by name, and rebuild each row into a `Trip`, with `ConvertersV3` turning
 * the flightIds text back into a list. Flow and LiveData reads register the `Trip` table, so the
 * query runs again after writes to it; the other reads run once on the calling thread.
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
import com.cysanor.theflighttracker.util.ConvertersV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripsDao_MyFlightsDatabaseV2_Impl implements TripsDao {
  // Every method borrows its connections from this database, and the LiveData query also gets its
  // invalidation tracker here.
  private final RoomDatabase __db;

  // Shared by insertTrip and insertTrips: one SQL template, bound again for each entity.
  private final EntityInsertAdapter<Trip> __insertAdapterOfTrip;

  // The delete matches on id only, so the other fields of the passed Trip do not change which row
  // is removed.
  private final EntityDeleteOrUpdateAdapter<Trip> __deleteAdapterOfTrip;

  // Rewrites all three columns of the row whose id equals the entity's id.
  private final EntityDeleteOrUpdateAdapter<Trip> __updateAdapterOfTrip;

  // The adapters are built once here, so each later write only binds values and does not rebuild
  // the SQL text.
  @SuppressWarnings("this-escape")
  public TripsDao_MyFlightsDatabaseV2_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, inserting a Trip whose nonzero id already exists replaces that row
    // instead of failing on the key.
    this.__insertAdapterOfTrip = new EntityInsertAdapter<Trip>() {
      @Override
      protected @NonNull String createQuery() {
        // An id of 0 is stored as NULL so SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `Trip` (`id`,`tripName`,`flightIds`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Trip entity) {
        // Bind positions are 1-based and follow the column list order id, tripName, flightIds.
        statement.bindLong(1, entity.getId());
        // A null name is bound as SQL NULL, so the column stores NULL rather than text.
        if (entity.getTripName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTripName());
        }
        final ConvertersV3 _converters = ConvertersV3.INSTANCE;
        // The flight id list is flattened into one text value, and a null result from the
        // converter is stored as NULL; the LIKE queries below search this text.
        final String _tmp = ConvertersV3.fromStringMutableList(entity.getFlightIds());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
      }
    };
    this.__deleteAdapterOfTrip = new EntityDeleteOrUpdateAdapter<Trip>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `Trip` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Trip entity) {
        // Only the key is bound, since the delete statement has a single placeholder.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfTrip = new EntityDeleteOrUpdateAdapter<Trip>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and back out its changes with
        // an error, instead of replacing other rows.
        return "UPDATE OR ABORT `Trip` SET `id` = ?,`tripName` = ?,`flightIds` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Trip entity) {
        // The id is bound twice: position 1 sets the column and position 4 selects the row. Both
        // come from the same getter, so this update never changes a row's id.
        statement.bindLong(1, entity.getId());
        if (entity.getTripName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTripName());
        }
        final ConvertersV3 _converters = ConvertersV3.INSTANCE;
        final String _tmp = ConvertersV3.fromStringMutableList(entity.getFlightIds());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        // Position 4 fills the WHERE clause; an id with no matching row updates nothing and raises
        // no error.
        statement.bindLong(4, entity.getId());
      }
    };
  }

  // Blocks until the insert commits; the arguments false and true ask for a writable connection
  // inside a transaction.
  @Override
  public void insertTrip(@NonNull final Trip trip) {
    // Dereferencing the argument makes a null trip throw NullPointerException before any database
    // work starts.
    trip.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTrip.insert(_connection, trip);
      return null;
    });
  }

  // Inserts the trips in list order inside one transaction, so an exception part way through rolls
  // back the rows this call had already written.
  @Override
  public void insertTrips(@NonNull final List<Trip> trips) {
    trips.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTrip.insert(_connection, trips);
      return null;
    });
  }

  // Removes the row whose id equals trip's id; a trip with no stored row leaves the table
  // unchanged.
  @Override
  public void deleteTrip(@NonNull final Trip trip) {
    trip.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfTrip.handle(_connection, trip);
      return null;
    });
  }

  // handleMultiple runs the single-row delete once per list element, all within the same
  // transaction.
  @Override
  public void deleteTrips(@NonNull final List<Trip> trips) {
    trips.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfTrip.handleMultiple(_connection, trips);
      return null;
    });
  }

  // Writes every field of trip over the stored row with the same id, inside a write transaction.
  @Override
  public void updateTrip(@NonNull final Trip trip) {
    trip.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfTrip.handle(_connection, trip);
      return null;
    });
  }

  // The Flow runs the query when collected and again whenever the Trip table changes; false means
  // the read is not wrapped in a transaction. The SQL sets no row order.
  @Override
  public Flow<List<Trip>> allTrips() {
    final String _sql = "SELECT * FROM Trip";
    return FlowUtil.createFlow(__db, false, new String[] {"Trip"}, (_connection) -> {
      // A statement is prepared on each run and closed in finally, so it is released even when
      // mapping a row throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name on each run, so they follow whatever order SELECT
        // * returns; an absent column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTripName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tripName");
        final int _columnIndexOfFlightIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightIds");
        final List<Trip> _result = new ArrayList<Trip>();
        // step returns false after the last row, so an empty table gives an empty list, not null.
        while (_stmt.step()) {
          final Trip _item;
          _item = new Trip();
          // The 64-bit value read from SQLite is narrowed to int for Trip's id.
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final String _tmpTripName;
          // The null check comes before getText, so a NULL tripName stays null.
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item.setTripName(_tmpTripName);
          final String _tmpFlightIds;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmpFlightIds = null;
          } else {
            _tmpFlightIds = _stmt.getText(_columnIndexOfFlightIds);
          }
          final ConvertersV3 _converters = ConvertersV3.INSTANCE;
          // ConvertersV3 maps the stored text, or null, back to the list form that Trip holds.
          _item.setFlightIds(ConvertersV3.toStringMutableList(_tmpFlightIds));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same row mapping as allTrips, but as one blocking read on a read-only connection that
  // returns a snapshot list.
  @Override
  public List<Trip> allTripsSynchronous() {
    final String _sql = "SELECT * FROM Trip";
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
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item.setTripName(_tmpTripName);
          final String _tmpFlightIds;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmpFlightIds = null;
          } else {
            _tmpFlightIds = _stmt.getText(_columnIndexOfFlightIds);
          }
          final ConvertersV3 _converters = ConvertersV3.INSTANCE;
          _item.setFlightIds(ConvertersV3.toStringMutableList(_tmpFlightIds));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking count of all stored trips on a read-only connection.
  @Override
  public int tripCount() {
    final String _sql = "SELECT COUNT(*) FROM Trip";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // COUNT(*) yields one row even for an empty table, so this branch normally supplies the
        // count; the else branch gives 0 if no row comes back.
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

  // Returns the first trip whose flightIds text contains flightId anywhere, or null when none
  // does. For flightId "12", stored text containing "123" also matches.
  @Override
  public Trip getTripWithFlightId(final String flightId) {
    // || concatenates, so the pattern becomes %flightId%. A null flightId makes the whole pattern
    // NULL, and LIKE then matches no row. Any % or _ inside flightId act as wildcards.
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
        final Trip _result;
        // step is called only once, so any further matching rows are ignored.
        if (_stmt.step()) {
          _result = new Trip();
          _result.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _result.setTripName(_tmpTripName);
          final String _tmpFlightIds;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmpFlightIds = null;
          } else {
            _tmpFlightIds = _stmt.getText(_columnIndexOfFlightIds);
          }
          final ConvertersV3 _converters = ConvertersV3.INSTANCE;
          _result.setFlightIds(ConvertersV3.toStringMutableList(_tmpFlightIds));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same substring filter as getTripWithFlightId but maps every matching row into the
  // list, which is empty when nothing matches.
  @Override
  public List<Trip> getTripsWithFlightId(final String flightId) {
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
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item.setTripName(_tmpTripName);
          final String _tmpFlightIds;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmpFlightIds = null;
          } else {
            _tmpFlightIds = _stmt.getText(_columnIndexOfFlightIds);
          }
          final ConvertersV3 _converters = ConvertersV3.INSTANCE;
          _item.setFlightIds(ConvertersV3.toStringMutableList(_tmpFlightIds));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Exact text comparison; only the first returned row is used if several trips share a name. With
  // a null tripName the comparison is never true, so the result is null.
  @Override
  public Trip getTripWithTripName(final String tripName) {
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
          _result.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _result.setTripName(_tmpTripName);
          final String _tmpFlightIds;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmpFlightIds = null;
          } else {
            _tmpFlightIds = _stmt.getText(_columnIndexOfFlightIds);
          }
          final ConvertersV3 _converters = ConvertersV3.INSTANCE;
          _result.setFlightIds(ConvertersV3.toStringMutableList(_tmpFlightIds));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking lookup by primary key; returns null when no row has that id.
  @Override
  public Trip getTripWithTripId(final int id) {
    final String _sql = "SELECT * FROM Trip WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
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
          _result.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _result.setTripName(_tmpTripName);
          final String _tmpFlightIds;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmpFlightIds = null;
          } else {
            _tmpFlightIds = _stmt.getText(_columnIndexOfFlightIds);
          }
          final ConvertersV3 _converters = ConvertersV3.INSTANCE;
          _result.setFlightIds(ConvertersV3.toStringMutableList(_tmpFlightIds));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The LiveData runs the query again while observed whenever the Trip table is invalidated. It
  // holds null when the row is missing, for example after deleteTrip removes it.
  @Override
  public LiveData<Trip> getTripWithTripIdLiveData(final int id) {
    final String _sql = "SELECT * FROM Trip WHERE id = ?";
    // The table array tells the tracker which table to watch; false means the query runs without a
    // transaction.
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
          _result.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _result.setTripName(_tmpTripName);
          final String _tmpFlightIds;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmpFlightIds = null;
          } else {
            _tmpFlightIds = _stmt.getText(_columnIndexOfFlightIds);
          }
          final ConvertersV3 _converters = ConvertersV3.INSTANCE;
          _result.setFlightIds(ConvertersV3.toStringMutableList(_tmpFlightIds));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits null while no row has this id, and a freshly built Trip after each change to the Trip
  // table, even when the change touched a different row.
  @Override
  public Flow<Trip> getTripWithTripIdFlow(final int id) {
    final String _sql = "SELECT * FROM Trip WHERE id = ?";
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
          _result.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _result.setTripName(_tmpTripName);
          final String _tmpFlightIds;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmpFlightIds = null;
          } else {
            _tmpFlightIds = _stmt.getText(_columnIndexOfFlightIds);
          }
          final ConvertersV3 _converters = ConvertersV3.INSTANCE;
          _result.setFlightIds(ConvertersV3.toStringMutableList(_tmpFlightIds));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // ORDER BY id DESC puts the highest ids first: ids 1, 2 and 5 come out as 5, 2, 1.
  @Override
  public Flow<List<Trip>> allTripsReversed() {
    // Like allTrips, the Flow reruns this query after each change to the Trip table.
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
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item.setTripName(_tmpTripName);
          final String _tmpFlightIds;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmpFlightIds = null;
          } else {
            _tmpFlightIds = _stmt.getText(_columnIndexOfFlightIds);
          }
          final ConvertersV3 _converters = ConvertersV3.INSTANCE;
          _item.setFlightIds(ConvertersV3.toStringMutableList(_tmpFlightIds));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The IN list gets one placeholder per id, so three ids give IN (?,?,?). The SQL is built before
  // the block because its length depends on the list size.
  @Override
  public List<Trip> getTripsWithTripIds(@NonNull final List<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM Trip WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds in list iteration order starting at 1, which matches the placeholder count. A null
        // entry binds NULL, which the IN test never matches.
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
        // Rows come back in table order, not in the order of ids. Ids with no row are absent, and
        // an id repeated in the list still yields its row once.
        while (_stmt.step()) {
          final Trip _item_1;
          _item_1 = new Trip();
          _item_1.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item_1.setTripName(_tmpTripName);
          final String _tmpFlightIds;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmpFlightIds = null;
          } else {
            _tmpFlightIds = _stmt.getText(_columnIndexOfFlightIds);
          }
          final ConvertersV3 _converters = ConvertersV3.INSTANCE;
          _item_1.setFlightIds(ConvertersV3.toStringMutableList(_tmpFlightIds));
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The SQL text is fixed when this method is called, with one placeholder per element. Each rerun
  // after a change to Trip binds the elements of the same list again.
  @Override
  public Flow<List<Trip>> getTripsWithTripIdsFlow(@NonNull final List<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM Trip WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return FlowUtil.createFlow(__db, false, new String[] {"Trip"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding starts at index 1 and advances once per element, so it pairs elements with
        // placeholders in order.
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
          _item_1.setId((int) (_stmt.getLong(_columnIndexOfId)));
          final String _tmpTripName;
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null;
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName);
          }
          _item_1.setTripName(_tmpTripName);
          final String _tmpFlightIds;
          if (_stmt.isNull(_columnIndexOfFlightIds)) {
            _tmpFlightIds = null;
          } else {
            _tmpFlightIds = _stmt.getText(_columnIndexOfFlightIds);
          }
          final ConvertersV3 _converters = ConvertersV3.INSTANCE;
          _item_1.setFlightIds(ConvertersV3.toStringMutableList(_tmpFlightIds));
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because ConvertersV3 is reached through static calls, so the database
  // has no converter instance to supply for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
