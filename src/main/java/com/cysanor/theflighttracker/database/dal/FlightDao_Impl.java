/*
 * Maps FlightV2 objects to rows of my_flights and back. A single column list drives every write:
 * the insert and update adapters build their SQL from it and share one binder that fills
 * parameters by position, while reads go through a reader that finds each column by name and so
 * does not depend on the SELECT order. Blocking queries run through DBUtil.performBlocking, reads
 * outside a transaction and writes inside one; LiveData and Flow queries rerun the same readers
 * whenever my_flights is reported changed. Every prepared statement is closed in a finally block
 * after its rows are read.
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

import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightTimeInfoV2;
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightTimes;
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2;
import com.cysanor.theflighttracker.util.Converters;
import com.cysanor.theflighttracker.util.ConvertersV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements FlightDao over the 56-column `my_flights` table of MyFlightsDatabase. The flight
 * codes, status, aircraft id, tail number and delay codes are ConvertersV2 text; the two
 * FlightTimeInfoV2 are flattened into departure_* and arrival_* columns, each with scheduled,
 * estimated and actual FlightTimes (dates as Converters ISO offset text). A FlightTimes whose seven
 * columns are all NULL reads back as null. The date filters compare departure_scheduled_date text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightDao_Impl implements FlightDao {
  // Index 0, 1 and 2 mean scheduled, estimated and actual here, in the _times arrays of __bindInfo
  // and __readInfo, and in the FlightTimeInfoV2 constructor arguments, so these four orders must
  // stay the same.
  private static final String[] __timeKinds = {"scheduled", "estimated", "actual"};

  // The single source of column order for both the INSERT and UPDATE statements; __bindFlight
  // binds positions 1 to 56 in exactly this order, so adding or moving a column means changing
  // both together and the placeholder count 56.
  private static final String __columns = "`flightId`,`displayedFlightCode`,`flightCodes`,`flightStatus`,`aircraftId`,`tailNumber`,`departure_airportId`,`departure_flightTimeDelayCodes`,`departure_timeZoneOffset`,`departure_divertedAirportId`,`departure_scheduled_date`,`departure_scheduled_blockDate`,`departure_scheduled_eventDate`,`departure_scheduled_terminal`,`departure_scheduled_gate`,`departure_scheduled_baggageClaim`,`departure_scheduled_delay`,`departure_estimated_date`,`departure_estimated_blockDate`,`departure_estimated_eventDate`,`departure_estimated_terminal`,`departure_estimated_gate`,`departure_estimated_baggageClaim`,`departure_estimated_delay`,`departure_actual_date`,`departure_actual_blockDate`,`departure_actual_eventDate`,`departure_actual_terminal`,`departure_actual_gate`,`departure_actual_baggageClaim`,`departure_actual_delay`,`arrival_airportId`,`arrival_flightTimeDelayCodes`,`arrival_timeZoneOffset`,`arrival_divertedAirportId`,`arrival_scheduled_date`,`arrival_scheduled_blockDate`,`arrival_scheduled_eventDate`,`arrival_scheduled_terminal`,`arrival_scheduled_gate`,`arrival_scheduled_baggageClaim`,`arrival_scheduled_delay`,`arrival_estimated_date`,`arrival_estimated_blockDate`,`arrival_estimated_eventDate`,`arrival_estimated_terminal`,`arrival_estimated_gate`,`arrival_estimated_baggageClaim`,`arrival_estimated_delay`,`arrival_actual_date`,`arrival_actual_blockDate`,`arrival_actual_eventDate`,`arrival_actual_terminal`,`arrival_actual_gate`,`arrival_actual_baggageClaim`,`arrival_actual_delay`";

  private final RoomDatabase __db;

  private final EntityInsertAdapter<FlightV2> __insertAdapterOfFlightV2;

  private final EntityInsertAdapter<FlightV2> __insertIgnoreAdapterOfFlightV2;

  private final EntityDeleteOrUpdateAdapter<FlightV2> __deleteAdapterOfFlightV2;

  private final EntityDeleteOrUpdateAdapter<FlightV2> __updateAdapterOfFlightV2;

  private final EntityDeleteOrUpdateAdapter<FlightV2> __updateReplaceAdapterOfFlightV2;

  public FlightDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Two insert adapters differ only in the conflict clause: REPLACE overwrites an existing row
    // with the same key, IGNORE keeps the stored row and reports no insert.
    this.__insertAdapterOfFlightV2 = __insertAdapter("INSERT OR REPLACE");
    this.__insertIgnoreAdapterOfFlightV2 = __insertAdapter("INSERT OR IGNORE");
    this.__deleteAdapterOfFlightV2 = new EntityDeleteOrUpdateAdapter<FlightV2>() {
      @Override
      protected @NonNull String createQuery() {
        // Deletes match on flightId alone, so the other fields of the passed FlightV2 do not need
        // to match the stored row.
        return "DELETE FROM `my_flights` WHERE `flightId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightV2 entity) {
        statement.bindText(1, entity.getFlightId());
      }
    };
    // ABORT makes a constraint conflict fail the statement, while REPLACE lets the updated row
    // replace a conflicting one.
    this.__updateAdapterOfFlightV2 = __updateAdapter("UPDATE OR ABORT");
    this.__updateReplaceAdapterOfFlightV2 = __updateAdapter("UPDATE OR REPLACE");
  }

  private EntityInsertAdapter<FlightV2> __insertAdapter(final String verb) {
    return new EntityInsertAdapter<FlightV2>() {
      @Override
      protected @NonNull String createQuery() {
        // The statement ends up as the verb, INTO `my_flights`, the column list, then VALUES with
        // 56 comma-separated placeholders.
        final StringBuilder _sb = new StringBuilder(verb + " INTO `my_flights` (" + __columns + ") VALUES (");
        StringUtil.appendPlaceholders(_sb, 56);
        return _sb.append(")").toString();
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightV2 entity) {
        __bindFlight(statement, entity);
      }
    };
  }

  private EntityDeleteOrUpdateAdapter<FlightV2> __updateAdapter(final String verb) {
    return new EntityDeleteOrUpdateAdapter<FlightV2>() {
      @Override
      protected @NonNull String createQuery() {
        // Turns the column list into assignments: "`a`,`b`" becomes "`a` = ?,`b`", and the
        // appended " = ?" closes the last one, giving 56 placeholders followed by the WHERE
        // parameter as number 57. flightId is rewritten with its own value.
        return verb + " `my_flights` SET " + __columns.replace("`,`", "` = ?,`") + " = ? WHERE `flightId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightV2 entity) {
        __bindFlight(statement, entity);
        // Parameter 57 is the key in the WHERE clause, after the 56 SET values bound by
        // __bindFlight.
        statement.bindText(57, entity.getFlightId());
      }
    };
  }

  // Binds NULL for a null value, so callers can pass nullable text without checking it first.
  private static void __bindText(final SQLiteStatement statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindText(index, value);
    }
  }

  // Binds the 56 columns in the order of __columns.
  private static void __bindFlight(final SQLiteStatement statement, final FlightV2 entity) {
    // The flight id, the codes, the status and the airport ids and time-zone offsets are bound
    // with bindText directly, with no null check; the aircraft id, tail number, delay codes and
    // diverted airport go through __bindText and may be NULL.
    statement.bindText(1, entity.getFlightId());
    statement.bindText(2, ConvertersV2.fromFlightCodeV2(entity.getDisplayedFlightCode()));
    statement.bindText(3, ConvertersV2.fromFlightCodeV2Array(entity.getFlightCodes()));
    statement.bindText(4, ConvertersV2.fromFlightStatus(entity.getFlightStatus()));
    __bindText(statement, 5, ConvertersV2.fromAircraftId(entity.getAircraftId()));
    __bindText(statement, 6, ConvertersV2.fromTailNumber(entity.getTailNumber()));
    // Departure takes positions 7 to 31 and arrival 32 to 56: four info columns plus three groups
    // of seven time columns each, 25 per side.
    __bindInfo(statement, 7, entity.getDepartureInfo());
    __bindInfo(statement, 32, entity.getArrivalInfo());
  }

  private static void __bindInfo(final SQLiteStatement statement, final int first,
      final FlightTimeInfoV2 info) {
    statement.bindText(first, info.getAirportId());
    __bindText(statement, first + 1, ConvertersV2.fromDelayCodes(info.getFlightTimeDelayCodes()));
    statement.bindText(first + 2, info.getTimeZoneOffset());
    __bindText(statement, first + 3, info.getDivertedAirportId());
    // Each FlightTimes fills seven consecutive columns starting at first + 4 + i × 7; for
    // departure (first 7) that puts scheduled at 11 to 17, estimated at 18 to 24 and actual at 25
    // to 31.
    final FlightTimes[] _times = {info.getScheduledTime(), info.getEstimatedTime(), info.getActualTime()};
    for (int i = 0; i < 3; i++) {
      final int _index = first + 4 + i * 7;
      final FlightTimes _t = _times[i];
      if (_t == null) {
        // A missing FlightTimes writes NULL into all seven of its columns, which __readInfo turns
        // back into a null FlightTimes.
        for (int j = 0; j < 7; j++) {
          statement.bindNull(_index + j);
        }
        continue;
      }
      __bindText(statement, _index, Converters.ZonedDateTimeToString(_t.getDate()));
      __bindText(statement, _index + 1, Converters.ZonedDateTimeToString(_t.getBlockDate()));
      __bindText(statement, _index + 2, Converters.ZonedDateTimeToString(_t.getEventDate()));
      __bindText(statement, _index + 3, _t.getTerminal());
      __bindText(statement, _index + 4, _t.getGate());
      __bindText(statement, _index + 5, _t.getBaggageClaim());
      // Delay is a boxed number: NULL is bound for null, otherwise it is unboxed and stored as
      // INTEGER.
      if (_t.getDelay() == null) {
        statement.bindNull(_index + 6);
      } else {
        statement.bindLong(_index + 6, _t.getDelay());
      }
    }
  }

  // Looks the column up by name and throws when the result has no such column, so every query
  // passed to the readers must select all 56 columns, which SELECT * does.
  private static String __text(final SQLiteStatement stmt, final String column) {
    final int _index = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, column);
    return stmt.isNull(_index) ? null : stmt.getText(_index);
  }

  // Reads the row the statement stands on; the columns are looked up by name.
  private static FlightV2 __readFlight(final SQLiteStatement stmt) {
    // The constructor order (id, codes, departure, arrival, status, aircraft, tail number) differs
    // from the column order, which is harmless here because every value is fetched by name.
    return new FlightV2(__text(stmt, "flightId"),
        ConvertersV2.toFlightCodeV2(__text(stmt, "displayedFlightCode")),
        ConvertersV2.toFlightCodeV2Array(__text(stmt, "flightCodes")),
        __readInfo(stmt, "departure"), __readInfo(stmt, "arrival"),
        ConvertersV2.toFlightStatus(__text(stmt, "flightStatus")),
        ConvertersV2.toAircraftId(__text(stmt, "aircraftId")),
        ConvertersV2.toTailNumber(__text(stmt, "tailNumber")));
  }

  private static FlightTimeInfoV2 __readInfo(final SQLiteStatement stmt, final String prefix) {
    final FlightTimes[] _times = new FlightTimes[3];
    for (int i = 0; i < 3; i++) {
      // Builds the column prefix, for example "arrival" with i = 1 gives "arrival_estimated_", so
      // the delay column is "arrival_estimated_delay".
      final String _p = prefix + "_" + __timeKinds[i] + "_";
      final int _delayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, _p + "delay");
      final Long _delay = stmt.isNull(_delayIndex) ? null : stmt.getLong(_delayIndex);
      final String _date = __text(stmt, _p + "date");
      final String _blockDate = __text(stmt, _p + "blockDate");
      final String _eventDate = __text(stmt, _p + "eventDate");
      final String _terminal = __text(stmt, _p + "terminal");
      final String _gate = __text(stmt, _p + "gate");
      final String _baggageClaim = __text(stmt, _p + "baggageClaim");
      // Any single non-null column of the seven is enough to create a FlightTimes; the remaining
      // fields then stay null.
      if (_delay != null || _date != null || _blockDate != null || _eventDate != null
          || _terminal != null || _gate != null || _baggageClaim != null) {
        _times[i] = new FlightTimes(Converters.StringToZonedDateTime(_date),
            Converters.StringToZonedDateTime(_blockDate), Converters.StringToZonedDateTime(_eventDate),
            _terminal, _gate, _baggageClaim, _delay);
      }
    }
    return new FlightTimeInfoV2(__text(stmt, prefix + "_airportId"), _times[0], _times[1], _times[2],
        ConvertersV2.toDelayCodes(__text(stmt, prefix + "_flightTimeDelayCodes")),
        __text(stmt, prefix + "_timeZoneOffset"), __text(stmt, prefix + "_divertedAirportId"));
  }

  // Binds the list in order starting at parameter 1, using NULL for null items, so the list size
  // must equal the number of placeholders in the SQL.
  private static void __bindArgs(final SQLiteStatement stmt, final List<String> args) {
    int _argIndex = 1;
    for (String _item : args) {
      __bindText(stmt, _argIndex, _item);
      _argIndex++;
    }
  }

  // Appends one placeholder per item and closes the bracket: size 3 gives "... IN (?,?,?)".
  private static String __inQuery(final String head, final int size) {
    final StringBuilder _stringBuilder = new StringBuilder(head);
    StringUtil.appendPlaceholders(_stringBuilder, size);
    return _stringBuilder.append(")").toString();
  }

  private List<FlightV2> __queryList(final String sql, final List<String> args) {
    // Runs as a read (true) without a transaction (false), blocking the calling thread until the
    // rows are read.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> __readList(_connection.prepare(sql), args));
  }

  private static List<FlightV2> __readList(final SQLiteStatement _stmt, final List<String> args) {
    try {
      __bindArgs(_stmt, args);
      final List<FlightV2> _result = new ArrayList<FlightV2>();
      // Each step moves to the next row, so the result keeps the order in which SQLite returns the
      // rows.
      while (_stmt.step()) {
        _result.add(__readFlight(_stmt));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static FlightV2 __readOne(final SQLiteStatement _stmt, final String flightId) {
    final List<FlightV2> _list = __readList(_stmt, Collections.singletonList(flightId));
    // Takes the first row and returns null when the query found none.
    return _list.isEmpty() ? null : _list.get(0);
  }

  private int __queryInt(final String sql, final List<String> args) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        __bindArgs(_stmt, args);
        // Reads column 0 of the first row; COUNT(*) always yields one row, so 0 only matters as
        // the value when no row comes back.
        return _stmt.step() ? (int) _stmt.getLong(0) : 0;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getMyFlightCountFromDate(final String offsetDateTime) {
    // Compares text, so the argument has to be in the same text form as the stored
    // departure_scheduled_date for the ordering to mean earlier or later.
    return __queryInt("SELECT COUNT(*) FROM my_flights WHERE departure_scheduled_date >= ?", Collections.singletonList(offsetDateTime));
  }

  @Override
  public int getMyFlightCountContainingFlightId(final String flightId) {
    // LIKE treats % and _ in the argument as wildcards, and in SQLite it ignores ASCII case by
    // default, so the argument is a pattern rather than an exact id.
    return __queryInt("SELECT COUNT(*) FROM my_flights WHERE flightId LIKE ?", Collections.singletonList(flightId));
  }

  @Override
  public List<FlightV2> getMyFlightsFromDate(final String offsetDateTime) {
    return __queryList("SELECT * FROM my_flights WHERE departure_scheduled_date >= ?", Collections.singletonList(offsetDateTime));
  }

  @Override
  public List<FlightV2> getMyFlights(final List<String> flightIds) {
    // The IN list gets one placeholder per id, bound from the same list.
    return __queryList(__inQuery("SELECT * FROM my_flights WHERE flightId IN (", flightIds.size()), flightIds);
  }

  @Override
  public LiveData<List<FlightV2>> getMyFlightsLiveDataFromDate(final String offsetDateTime) {
    final String _sql = "SELECT * FROM my_flights WHERE departure_scheduled_date >= ?";
    // The query reruns each time the tracker reports a write to my_flights, and the LiveData then
    // gets the new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"my_flights"}, false, (_connection) -> __readList(_connection.prepare(_sql), Collections.singletonList(offsetDateTime)));
  }

  @Override
  public LiveData<List<FlightV2>> getMyFlightsLiveData(final List<String> flightIds) {
    // The placeholder count is fixed here from the list size, while each refresh binds the same
    // list again, so the list must keep its size for as long as the LiveData is observed.
    final String _sql = __inQuery("SELECT * FROM my_flights WHERE flightId IN (", flightIds.size());
    return __db.getInvalidationTracker().createLiveData(new String[]{"my_flights"}, false, (_connection) -> __readList(_connection.prepare(_sql), flightIds));
  }

  @Override
  public FlightV2 getMyFlight(final String flightId) {
    final String _sql = "SELECT * FROM my_flights WHERE flightId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> __readOne(_connection.prepare(_sql), flightId));
  }

  @Override
  public Flow<FlightV2> getMyFlightF(final String flightId) {
    final String _sql = "SELECT * FROM my_flights WHERE flightId = ?";
    // Emits a new value after every change reported for my_flights, and null while no row has this
    // flightId.
    return FlowUtil.createFlow(__db, false, new String[]{"my_flights"}, (_connection) -> __readOne(_connection.prepare(_sql), flightId));
  }

  @Override
  public LiveData<FlightV2> getMyFlightLiveData(final String flightId) {
    final String _sql = "SELECT * FROM my_flights WHERE flightId = ?";
    // Same single-row read as getMyFlight, but delivered as LiveData and refreshed on writes to
    // my_flights.
    return __db.getInvalidationTracker().createLiveData(new String[]{"my_flights"}, false, (_connection) -> __readOne(_connection.prepare(_sql), flightId));
  }

  @Override
  public void insertOrReplaceFlight(final FlightV2 flight) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Writes run with the read-only flag false and inside a transaction; an existing row with
      // the same key is replaced as a whole.
      __insertAdapterOfFlightV2.insert(_connection, flight);
      return null;
    });
  }

  @Override
  public void insertOrReplaceFlights(final List<FlightV2> flights) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfFlightV2.insert(_connection, flights);
      return null;
    });
  }

  @Override
  public int updateFlight(final FlightV2 flights) {
    // Returns the number of rows changed, 0 when no row has this flightId.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __updateAdapterOfFlightV2.handle(_connection, flights));
  }

  @Override
  public int updateFlights(final List<FlightV2> flights) {
    // Updates every flight in one transaction and returns the sum of changed rows across the list.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __updateReplaceAdapterOfFlightV2.handleMultiple(_connection, flights));
  }

  @Override
  public int removeFlight(final FlightV2 flight) {
    // Returns the number of deleted rows, 0 when the flightId was not stored.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __deleteAdapterOfFlightV2.handle(_connection, flight));
  }

  @Override
  public void removeFlights(final List<FlightV2> flights) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The per-row delete counts are added up but not returned to the caller.
      __deleteAdapterOfFlightV2.handleMultiple(_connection, flights);
      return null;
    });
  }

  // Returns the rowid, or -1 when a row with this flightId is already stored.
  @Override
  public long insertFlight(final FlightV2 flight) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertIgnoreAdapterOfFlightV2.insertAndReturnId(_connection, flight));
  }

  @Override
  public List<FlightV2> myFlights() {
    // Binds nothing, since the query has no parameters, and returns every stored flight.
    return __queryList("SELECT * FROM my_flights", Collections.emptyList());
  }

  @Override
  public List<String> myFlightIds() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("SELECT flightId FROM my_flights");
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          // Reads the single selected column by position.
          _result.add(_stmt.getText(0));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<FlightV2>> myFlightsLiveData() {
    // Recomputes the full table list on every reported change to my_flights.
    return __db.getInvalidationTracker().createLiveData(new String[]{"my_flights"}, false, (_connection) -> __readList(_connection.prepare("SELECT * FROM my_flights"), Collections.emptyList()));
  }

  @Override
  public int myFlightCount() {
    return __queryInt("SELECT COUNT(*) FROM my_flights", Collections.emptyList());
  }

  // A COUNT, like FlightV2Dao_Impl: callers compare hasFlights with the number of ids.
  @Override
  public int hasFlight(final String flightId) {
    return __queryInt("SELECT COUNT(*) FROM my_flights WHERE flightId = ?", Collections.singletonList(flightId));
  }

  @Override
  public int hasFlights(final List<String> flightIds) {
    // Counts matching rows, not list entries: for ids [A, A, B] with A and B both stored the
    // result is 2, so duplicate ids make the count smaller than the list size.
    return __queryInt(__inQuery("SELECT COUNT(*) FROM my_flights WHERE flightId IN (", flightIds.size()), flightIds);
  }

  // No Room type converter classes are needed, because every conversion here is a direct static
  // call on Converters or ConvertersV2.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
