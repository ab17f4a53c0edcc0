/*
 * Stores, reads and observes flight records in the SQLite table flight, implementing FlightV2Dao
 * on top of one RoomDatabase. Writes go through three adapters built once in the constructor:
 * insert-or-replace, delete by flightId, and a full-row update by flightId. Each query method
 * prepares its own SQL, binds its arguments, steps through the rows, maps each row into a
 * FlightDTO and closes the statement in a finally block. The Flight, the boarding pass and the six
 * departure and arrival timestamps travel as text through ConvertersV3 in both directions, and
 * booleans travel as 1 or 0. Reads come in blocking, LiveData, Flow and paging forms, and the
 * observable forms rerun their query whenever the flight table is invalidated.
 */
package com.cysanor.theflighttracker.database.v2.dalV2;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.coroutines.FlowUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.flightsframework.models.Flight;
import com.cysanor.flightsframework.models.FlightTimes;
import com.cysanor.theflighttracker.database.v2.FlightDTO;
import com.cysanor.theflighttracker.features.boardingpass.MapBoardingPassInfo;
import com.cysanor.theflighttracker.util.ConvertersV3;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method works through the single RoomDatabase held in __db. Blocking methods return only
 * after the database work has finished, so the caller decides which thread waits. Each read maps
 * the same twelve columns into a FlightDTO in the same way. A change to the table's columns
 * therefore has to be repeated in the insert and update column lists, in their bind indexes, and
 * in every row-mapping block below, or reads and writes stop agreeing.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightV2Dao_Impl implements FlightV2Dao {
  // The database every read and write uses to obtain a connection. It also supplies the
  // invalidation tracker that tells the LiveData and Flow queries when the flight table has
  // changed.
  private final RoomDatabase __db;

  // Shared by insertFlight, insertOrReplaceFlight and insertOrReplaceFlights, so all three use the
  // same INSERT OR REPLACE. A row that conflicts with an existing one is therefore replaced and
  // the call does not fail.
  private final EntityInsertAdapter<FlightDTO> __insertAdapterOfFlightDTO;

  // Removes one row per entity, matched only on flightId. Every other field of the FlightDTO
  // passed in is ignored, so a stale copy of a flight still deletes the current row.
  private final EntityDeleteOrUpdateAdapter<FlightDTO> __deleteAdapterOfFlightDTO;

  // Rewrites all twelve columns of the row whose flightId equals the entity's own. Both
  // updateFlight(FlightDTO) and updateFlights use it.
  private final EntityDeleteOrUpdateAdapter<FlightDTO> __updateAdapterOfFlightDTO;

  // Builds the three adapters once, so each write method only supplies a connection and the
  // entities. The adapters hold no per-call state, which lets concurrent calls share them.
  public FlightV2Dao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery gives the statement text and bind fills its twelve placeholders
    // from one FlightDTO.
    this.__insertAdapterOfFlightDTO = new EntityInsertAdapter<FlightDTO>() {
      @Override
      protected @NonNull String createQuery() {
        // The column order here fixes the bind indexes used in bind below: flightId is 1, flight
        // is 2, and so on up to arrival_actualAt at 12. Reordering one side without the other
        // writes values silently into the wrong columns, and no error is raised.
        return "INSERT OR REPLACE INTO `flight` (`flightId`,`flight`,`notificationsEnabled`,`note`,`boardingPass`,`isBeingTracked`,`departure_scheduledAt`,`departure_expectedAt`,`departure_actualAt`,`arrival_scheduledAt`,`arrival_expectedAt`,`arrival_actualAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable text fields are bound as SQL NULL when null and as text otherwise. The two
      // boolean fields always produce an integer.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightDTO entity) {
        // A null flightId is bound as NULL, not as an empty string. Whether the table accepts a
        // NULL key is decided by its schema, not by this method.
        if (entity.getFlightId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getFlightId());
        }
        final String _tmp;
        // The whole Flight object is stored as a single text value made by
        // ConvertersV3.fromFlight. Every read rebuilds it with toFlight, so the two converter
        // methods must stay exact inverses, or a saved flight will not read back the same.
        _tmp = ConvertersV3.INSTANCE.fromFlight(entity.getFlight());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        // The boolean is stored as an integer, true as 1 and false as 0. Reads treat any nonzero
        // value as true, and flightIdsWithNotifications matches the literal 1.
        final int _tmp_1 = entity.getNotificationsEnabled() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        // The note is plain text with no converter, and a null note becomes SQL NULL.
        if (entity.getNote() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getNote());
        }
        final String _tmp_2;
        // The boarding pass is flattened to text the same way as the Flight.
        // updateBoardingPassForFlightId uses the same converter method, so both ways of writing it
        // produce the same stored form.
        _tmp_2 = ConvertersV3.INSTANCE.fromMapBoardingPassInfo(entity.getBoardingPass());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp_2);
        }
        // The tracking flag follows the same 1 or 0 encoding as notificationsEnabled.
        final int _tmp_3 = entity.isBeingTracked() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        // The embedded departure FlightTimes is spread over the three departure_ columns. Its
        // getter's result is used at once, so a FlightDTO whose departure times are null throws a
        // NullPointerException here, before anything is written.
        final com.cysanor.flightsframework.models.FlightTimes _tmpDepartureTimes = entity.getDepartureTimes();
        final String _tmp_4;
        // Each timestamp is written as text. The date-filter queries compare these stored strings
        // with >, character by character, so the text format chosen by ZonedDateTimeToString
        // decides how those filters order times.
        _tmp_4 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpDepartureTimes.getScheduledAt());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_4);
        }
        final String _tmp_5;
        // The expected and actual times may be null, for example before an estimate or a real
        // departure is known. The converter's result for them is bound as NULL whenever it returns
        // null.
        _tmp_5 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpDepartureTimes.getExpectedAt());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpDepartureTimes.getActualAt());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_6);
        }
        // The arrival times fill columns 10 to 12 in the same scheduled, expected, actual order.
        // arrival_scheduledAt is the column that the FromDate queries and
        // flightIdsWithNotifications(String) filter on.
        final com.cysanor.flightsframework.models.FlightTimes _tmpArrivalTimes = entity.getArrivalTimes();
        final String _tmp_7;
        _tmp_7 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpArrivalTimes.getScheduledAt());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpArrivalTimes.getExpectedAt());
        if (_tmp_8 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpArrivalTimes.getActualAt());
        if (_tmp_9 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_9);
        }
      }
    };
    // Delete adapter: its SQL needs only the key, so bind sets a single placeholder.
    this.__deleteAdapterOfFlightDTO = new EntityDeleteOrUpdateAdapter<FlightDTO>() {
      @Override
      protected @NonNull String createQuery() {
        // Only the key is bound. Deleting a DTO whose flightId is null matches no row, because
        // NULL = NULL is not true in SQL.
        return "DELETE FROM `flight` WHERE `flightId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightDTO entity) {
        // Binds the same way as index 1 of the insert adapter, so a key that was written can
        // always be deleted by an equal DTO.
        if (entity.getFlightId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getFlightId());
        }
      }
    };
    // Update adapter: a full-row UPDATE whose WHERE clause looks the row up by its current
    // flightId.
    this.__updateAdapterOfFlightDTO = new EntityDeleteOrUpdateAdapter<FlightDTO>() {
      @Override
      protected @NonNull String createQuery() {
        // Twelve SET placeholders plus a thirteenth in the WHERE clause. UPDATE OR ABORT stops
        // this statement on a constraint violation instead of replacing some other row. An entity
        // with no matching row just changes zero rows and raises no error.
        return "UPDATE OR ABORT `flight` SET `flightId` = ?,`flight` = ?,`notificationsEnabled` = ?,`note` = ?,`boardingPass` = ?,`isBeingTracked` = ?,`departure_scheduledAt` = ?,`departure_expectedAt` = ?,`departure_actualAt` = ?,`arrival_scheduledAt` = ?,`arrival_expectedAt` = ?,`arrival_actualAt` = ? WHERE `flightId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlightDTO entity) {
        // Indexes 1 to 12 repeat the insert adapter's mapping exactly. Any change to one bind
        // method has to be copied into the other.
        if (entity.getFlightId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getFlightId());
        }
        final String _tmp;
        _tmp = ConvertersV3.INSTANCE.fromFlight(entity.getFlight());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        final int _tmp_1 = entity.getNotificationsEnabled() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        if (entity.getNote() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getNote());
        }
        final String _tmp_2;
        _tmp_2 = ConvertersV3.INSTANCE.fromMapBoardingPassInfo(entity.getBoardingPass());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp_2);
        }
        final int _tmp_3 = entity.isBeingTracked() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        // As in the insert adapter, a null departure or arrival FlightTimes throws a
        // NullPointerException before the statement runs.
        final com.cysanor.flightsframework.models.FlightTimes _tmpDepartureTimes = entity.getDepartureTimes();
        final String _tmp_4;
        _tmp_4 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpDepartureTimes.getScheduledAt());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpDepartureTimes.getExpectedAt());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpDepartureTimes.getActualAt());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_6);
        }
        final com.cysanor.flightsframework.models.FlightTimes _tmpArrivalTimes = entity.getArrivalTimes();
        final String _tmp_7;
        _tmp_7 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpArrivalTimes.getScheduledAt());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpArrivalTimes.getExpectedAt());
        if (_tmp_8 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = ConvertersV3.INSTANCE.ZonedDateTimeToString(_tmpArrivalTimes.getActualAt());
        if (_tmp_9 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_9);
        }
        // Index 13 binds the same flightId again for the WHERE clause. This update therefore never
        // changes a row's key; it finds the row by the entity's own id and leaves the id as it
        // was. A null id matches no row.
        if (entity.getFlightId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getFlightId());
        }
      }
    };
  }

  // Runs the insert with write access inside a transaction (the flags are read-only false,
  // in-transaction true). It returns the rowid SQLite reports for the row just written, which is
  // the table's internal row number and not the flightId.
  @Override
  public long insertFlight(final FlightDTO flight) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // insertAndReturnId binds this one entity, executes the statement and reads the last
      // inserted rowid on the same connection, so the id cannot belong to another caller's insert.
      return __insertAdapterOfFlightDTO.insertAndReturnId(_connection, flight);
    });
  }

  // Uses the same OR REPLACE statement as insertFlight but throws the row id away, for callers
  // that only need the row stored.
  @Override
  public void insertOrReplaceFlight(final FlightDTO flight) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A replace removes the old row and writes a new one, so every column takes the DTO's values
      // and none is merged with what was stored.
      __insertAdapterOfFlightDTO.insert(_connection, flight);
      return null;
    });
  }

  // Writes every DTO in the list inside one transaction. If one element throws partway through,
  // the exception leaves performBlocking and the earlier rows in the batch are rolled back with
  // it. An empty list writes nothing.
  @Override
  public void insertOrReplaceFlights(final List<FlightDTO> flight) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfFlightDTO.insert(_connection, flight);
      return null;
    });
  }

  // Deletes each listed flight by its id within one transaction. handleMultiple counts the removed
  // rows, but this method drops that count.
  @Override
  public void removeFlights(final List<FlightDTO> flight) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfFlightDTO.handleMultiple(_connection, flight);
      return null;
    });
  }

  // Returns the number of rows deleted for this flightId: 0 when no row had it, including a null
  // id. The other fields of the DTO play no part in the match.
  @Override
  public int removeFlight(final FlightDTO flight) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = __deleteAdapterOfFlightDTO.handle(_connection, flight);
      return _result;
    });
  }

  // Returns the total number of rows changed over the whole list. For example, three DTOs of which
  // only two exist in the table give 2. All of them run in one transaction.
  @Override
  public int updateFlights(final List<FlightDTO> flights) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = __updateAdapterOfFlightDTO.handleMultiple(_connection, flights);
      return _result;
    });
  }

  // Updates a single row and returns 1 when its flightId was found and 0 otherwise. The parameter
  // holds one DTO despite its plural name.
  @Override
  public int updateFlight(final FlightDTO flights) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = __updateAdapterOfFlightDTO.handle(_connection, flights);
      return _result;
    });
  }

  // Paging source over all flights ordered by scheduled departure. The base class adds LIMIT and
  // OFFSET to this query for each page and invalidates the source when the flight table named
  // below changes, so a new source is needed after every write.
  @Override
  public PagingSource<Integer, FlightDTO> myFlightsPS() {
    // Flights that have no departure_scheduledAt are NULL in that column and sort first in
    // SQLite's ascending order.
    final String _sql = "SELECT * FROM flight ORDER BY departure_scheduledAt ASC";
    final RoomRawQuery _internalQuery = new RoomRawQuery(_sql);
    // The table name passed here is what the paging source watches for changes. Querying another
    // table without listing it would leave pages stale.
    return new LimitOffsetPagingSource<FlightDTO>(_internalQuery, __db, "flight") {
      // Loads the rows of one page. The Object return type and the Continuation parameter are how
      // a Kotlin suspending function looks from Java: the result is either the list or the
      // coroutine suspension marker.
      @Override
      protected @NonNull Object convertRows(@NonNull final RoomRawQuery limitOffsetQuery,
          final int itemCount, @NonNull final Continuation<? super List<? extends FlightDTO>> $completion) {
        // Runs on a read-only connection without a transaction and suspends instead of blocking
        // the caller's thread. limitOffsetQuery already holds this page's LIMIT and OFFSET, so the
        // statement is prepared from it and not from _sql.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          // Binds the page's limit and offset. Stepping before this call would run the statement
          // with its parameters unbound.
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Columns are looked up by name, so SELECT * may return them in any order and still
            // map correctly. A missing column throws here, before any row is read.
            final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
            final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
            final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
            final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
            final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
            final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
            final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
            final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
            final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
            final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
            final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
            final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
            // Rows are added in cursor order, which keeps the departure_scheduledAt ordering from
            // the SQL. itemCount is not used to size the list.
            final List<FlightDTO> _result = new ArrayList<FlightDTO>();
            while (_stmt.step()) {
              final String _tmpFlightId;
              // Every nullable text column is checked with isNull first, so SQL NULL becomes Java
              // null instead of being read as text.
              if (_stmt.isNull(_columnIndexOfFlightId)) {
                _tmpFlightId = null;
              } else {
                _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
              }
              final Flight _tmpFlight;
              final String _tmp;
              if (_stmt.isNull(_columnIndexOfFlight)) {
                _tmp = null;
              } else {
                _tmp = _stmt.getText(_columnIndexOfFlight);
              }
              // toFlight receives null when the column is NULL. Whatever the converter returns for
              // that, null or an object, goes into the DTO unchanged.
              _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
              final FlightTimes _tmpDepartureTimes;
              final ZonedDateTime _tmpDepartureTimesScheduledAt;
              final String _tmp_1;
              if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
              }
              // Each stored timestamp string goes back through StringToZonedDateTime, the reverse
              // of the ZonedDateTimeToString call used when writing. A NULL column reaches it as
              // null.
              _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
              final ZonedDateTime _tmpDepartureTimesExpectedAt;
              final String _tmp_2;
              if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
              }
              _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
              final ZonedDateTime _tmpDepartureTimesActualAt;
              final String _tmp_3;
              if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
              }
              _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
              // The three departure columns are regrouped into one FlightTimes in the order
              // scheduled, expected, actual, which matches the order in which they were written to
              // columns 7 to 9.
              _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
              final FlightTimes _tmpArrivalTimes;
              final ZonedDateTime _tmpArrivalTimesScheduledAt;
              final String _tmp_4;
              if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
              }
              _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
              final ZonedDateTime _tmpArrivalTimesExpectedAt;
              final String _tmp_5;
              if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
              }
              _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
              final ZonedDateTime _tmpArrivalTimesActualAt;
              final String _tmp_6;
              if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
              }
              _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
              // Arrival times are rebuilt the same way from columns 10 to 12, giving each DTO two
              // separate FlightTimes objects.
              _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
              final FlightDTO _item;
              // Only the id, the Flight and the two FlightTimes go through the constructor. The
              // other four columns are applied afterwards with setters, so a new field needs both
              // a column lookup above and a setter call below.
              _item = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
              final boolean _tmpNotificationsEnabled;
              final int _tmp_7;
              // The stored integer is narrowed to int, and any nonzero value counts as true. A
              // stored 1 gives true and 0 gives false.
              _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
              _tmpNotificationsEnabled = _tmp_7 != 0;
              _item.setNotificationsEnabled(_tmpNotificationsEnabled);
              final String _tmpNote;
              if (_stmt.isNull(_columnIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = _stmt.getText(_columnIndexOfNote);
              }
              // A NULL note reaches the DTO as null, not as an empty string.
              _item.setNote(_tmpNote);
              final MapBoardingPassInfo _tmpBoardingPass;
              final String _tmp_8;
              if (_stmt.isNull(_columnIndexOfBoardingPass)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
              }
              // The boarding pass text is turned back into a MapBoardingPassInfo by the reverse of
              // fromMapBoardingPassInfo. A NULL column is passed to the converter as null.
              _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
              _item.setBoardingPass(_tmpBoardingPass);
              final boolean _tmpIsBeingTracked;
              final int _tmp_9;
              _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
              _tmpIsBeingTracked = _tmp_9 != 0;
              _item.setBeingTracked(_tmpIsBeingTracked);
              // Each row becomes its own FlightDTO, and no object is shared between rows.
              _result.add(_item);
            }
            // An empty page gives an empty list, not null.
            return _result;
          } finally {
            // The statement is closed even when a converter or a column lookup throws, so no
            // prepared statement outlives the page load.
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  // Blocking version of the same query over the whole table, with no paging, ordered by
  // departure_scheduledAt. An empty table gives an empty list, never null.
  @Override
  public List<FlightDTO> myFlights() {
    // Same text as the paging query; the two must stay in step if the ordering is meant to match.
    final String _sql = "SELECT * FROM flight ORDER BY departure_scheduledAt ASC";
    // The flags true and false mean read-only access without opening a transaction, since a single
    // SELECT needs no transaction of its own.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is prepared on the connection that performBlocking lends to this lambda and
      // must not be used after the lambda returns, which is why it is closed in the finally block.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // All twelve indexes are resolved once before the loop instead of once per row.
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        final List<FlightDTO> _result = new ArrayList<FlightDTO>();
        // Each step moves to the next row, and the loop ends when step returns false. The list
        // therefore holds exactly one DTO per row.
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          // Flight is a separate type from FlightDTO: the DTO wraps it together with the
          // local-only fields note, boarding pass and the two flags.
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          // The departure FlightTimes is always a new object, even when all three of its columns
          // are NULL; only the times inside it are null then.
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          final FlightDTO _item;
          // The DTO is created first and then completed by setters, so it is only fully populated
          // once the setTracked step below has run.
          _item = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          // This flag is what flightIdsWithNotifications and hasNotificationEnabled query directly
          // in SQL.
          _item.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _item.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          // The boarding pass converter is handed null when the column is NULL.
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _item.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _item.setBeingTracked(_tmpIsBeingTracked);
          _result.add(_item);
        }
        // The caller gets a new ArrayList on every call and can change it without touching the
        // database.
        return _result;
      } finally {
        // Closing in finally keeps the statement from staying open when mapping a row throws.
        _stmt.close();
      }
    });
  }

  // Selects only the key column, so its value is read directly at index 0. Every write in this
  // class stores the flag as exactly 0 or 1, so = 1 selects every flight whose notifications are
  // on.
  @Override
  public List<String> flightIdsWithNotifications() {
    // There is no ORDER BY, so the order of the ids is whatever SQLite returns and should not be
    // relied on.
    final String _sql = "SELECT flightId FROM flight WHERE notificationsEnabled = 1";
    // Read-only and outside a transaction, like every plain SELECT in this class.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // A NULL flightId would show up as a null element in the list rather than being skipped.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          // Duplicates are not removed here; the list holds one entry per matching row.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Adds a lower bound on arrival_scheduledAt that is compared as text against the stored strings.
  // The argument must use the same format ZonedDateTimeToString writes, or the comparison no
  // longer follows time order.
  @Override
  public List<String> flightIdsWithNotifications(final String after) {
    // A row whose arrival_scheduledAt is NULL never satisfies >, so flights with no scheduled
    // arrival are left out.
    final String _sql = "SELECT flightId FROM flight WHERE arrival_scheduledAt > ? AND notificationsEnabled = 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Passing null binds NULL. Any comparison with NULL is not true, so the result is then an
        // empty list rather than every flight.
        if (after == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, after);
        }
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns false both when the flag is 0 and when no row has this flightId, so a caller cannot
  // tell a missing flight from one with notifications turned off.
  @Override
  public boolean hasNotificationEnabled(final String flightId) {
    // Selects one column, so the value is read at index 0.
    final String _sql = "SELECT notificationsEnabled FROM flight WHERE flightId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        // The result is computed inside the lambda and returned through performBlocking, since a
        // lambda cannot assign to the enclosing method's locals.
        final boolean _result;
        // Only the first matching row is read; any further rows would be ignored.
        if (_stmt.step()) {
          final boolean _tmp;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(0));
          _tmp = _tmp_1 != 0;
          _result = _tmp;
        } else {
          // A null flightId also lands here, because WHERE flightId = NULL matches nothing.
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The lambda runs each time the LiveData is active and the flight table has been invalidated,
  // producing a fresh list each time. The SQL string is fixed once and reused by every run.
  @Override
  public LiveData<List<FlightDTO>> myFlightsLiveData() {
    // Same full-table ordering as myFlights, so the blocking and observed views list flights in
    // the same order.
    final String _sql = "SELECT * FROM flight ORDER BY departure_scheduledAt ASC";
    // Watching only flight means writes to other tables do not trigger a reload, while any write
    // through this class's methods does.
    return __db.getInvalidationTracker().createLiveData(new String[]{"flight"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        final List<FlightDTO> _result = new ArrayList<FlightDTO>();
        // Every rerun maps the whole table again; observers get a new list and never a patch of
        // the old one.
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          // Because each emission runs the converters again, any Flight objects held from a
          // previous emission are separate instances from the new ones.
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          final FlightDTO _item;
          // The same constructor-then-setters order as the blocking read, so an observer never
          // sees a DTO missing its note or flags once it is added to the list.
          _item = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          _item.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _item.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _item.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _item.setBeingTracked(_tmpIsBeingTracked);
          _result.add(_item);
        }
        // An emptied table emits an empty list, so observers get no null here.
        return _result;
      } finally {
        // The statement is closed after every run, and the next invalidation prepares a new one.
        _stmt.close();
      }
    });
  }

  // Flow version of myFlightsLiveData. It queries when collection starts and emits a fresh list
  // after each invalidation of flight.
  @Override
  public Flow<List<FlightDTO>> myFlightsFlow() {
    // The SQL is fixed before the flow is created, so every emission runs the same ordering.
    final String _sql = "SELECT * FROM flight ORDER BY departure_scheduledAt ASC";
    // The boolean here is the in-transaction flag, set to false as in the LiveData version. The
    // table array decides which writes cause a new emission.
    return FlowUtil.createFlow(__db, false, new String[]{"flight"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        final List<FlightDTO> _result = new ArrayList<FlightDTO>();
        // The mapping loop matches myFlights row for row, so collectors and blocking callers see
        // the same DTO contents.
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          // A row whose flight column is NULL still gives a DTO, with whatever toFlight returns
          // for null.
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          final FlightDTO _item;
          // The DTO's id, flight and times are fixed in the constructor, while note, boarding pass
          // and the flags are filled in afterwards.
          _item = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          _item.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _item.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _item.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _item.setBeingTracked(_tmpIsBeingTracked);
          _result.add(_item);
        }
        // Each emission is a new list built from scratch.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // COUNT(*) returns one row even for an empty table, holding 0. The long it yields is narrowed to
  // int.
  @Override
  public int myFlightCount() {
    // Counts every row, whatever its dates or flags.
    final String _sql = "SELECT COUNT(*) FROM flight";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // The single aggregate row is read at index 0.
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          // If step finds no row, the count is reported as 0.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns only the ids, in the same departure order as myFlights, without running any converter.
  // This is cheaper when the Flight data is not needed.
  @Override
  public List<String> myFlightIds() {
    // Ordering by a column that is not selected is valid SQL; the ids come back sorted by
    // departure time.
    final String _sql = "SELECT flightId FROM flight ORDER BY departure_scheduledAt ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        // A NULL key would appear as a null entry, keeping the list aligned one-to-one with the
        // rows.
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Builds the IN list once, from the list's size at call time: for three ids the SQL becomes
  // SELECT * FROM flight WHERE flightId IN (?,?,?) ORDER BY departure_scheduledAt ASC. The lambda
  // iterates the same list on every rerun to bind, so the list must keep that size for as long as
  // the LiveData lives, or the number of binds no longer matches the placeholders.
  @Override
  public LiveData<List<FlightDTO>> getMyFlightsLiveData(final List<String> flightIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The SQL is assembled with a StringBuilder because the number of placeholders depends on the
    // argument.
    _stringBuilder.append("SELECT * FROM flight WHERE flightId IN (");
    // A null list throws a NullPointerException here, before any query is made.
    final int _inputSize = flightIds.size();
    // Appends one comma-separated question mark per id, so the values are bound and never pasted
    // into the SQL text.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY departure_scheduledAt ASC");
    // The finished SQL is captured by the lambda and reused for every rerun.
    final String _sql = _stringBuilder.toString();
    // Reruns whenever flight changes, including rows outside the requested ids, since invalidation
    // is per table and not per row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"flight"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order. Ids that are absent from the table
        // produce no row, and an id listed twice still yields its row once, because IN only tests
        // membership.
        for (String _item : flightIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Column indexes are resolved after binding, but they depend only on the SELECT * column
        // list, not on the bound values.
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        final List<FlightDTO> _result = new ArrayList<FlightDTO>();
        // Results come back in departure order, not in the order of flightIds. A caller that needs
        // its own order must sort the list itself.
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          // Named _item_1 because _item is already taken by the loop variable that held each id.
          final FlightDTO _item_1;
          _item_1 = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          _item_1.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _item_1.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _item_1.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _item_1.setBeingTracked(_tmpIsBeingTracked);
          _result.add(_item_1);
        }
        // No match for any id gives an empty list.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Flow version of getMyFlightsLiveData, with the same rule: the SQL's placeholder count is fixed
  // from flightIds.size() when the flow is created, and every later run binds from the same list
  // object.
  @Override
  public Flow<List<FlightDTO>> getMyFlightsFlow(final List<String> flightIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM flight WHERE flightId IN (");
    // An empty list gives zero placeholders, and the statement text then holds an empty IN list.
    final int _inputSize = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY departure_scheduledAt ASC");
    final String _sql = _stringBuilder.toString();
    // Collected emissions follow every write to flight, even writes to rows outside the requested
    // ids.
    return FlowUtil.createFlow(__db, false, new String[]{"flight"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding restarts at index 1 on each run because a new statement is prepared each time.
        int _argIndex = 1;
        for (String _item : flightIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        final List<FlightDTO> _result = new ArrayList<FlightDTO>();
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          final FlightDTO _item_1;
          _item_1 = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          _item_1.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _item_1.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _item_1.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _item_1.setBeingTracked(_tmpIsBeingTracked);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking version of the id-list query. It binds and reads in one pass, so the list only has to
  // keep its size for the length of this call.
  @Override
  public List<FlightDTO> getMyFlights(final List<String> flightIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM flight WHERE flightId IN (");
    final int _inputSize = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY departure_scheduledAt ASC");
    final String _sql = _stringBuilder.toString();
    // Read-only, no transaction, like the other plain SELECTs.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Null ids in the list are bound as NULL and match no row.
        int _argIndex = 1;
        for (String _item : flightIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        // The size of the result is the number of distinct stored rows matching, which can be
        // smaller than flightIds.size().
        final List<FlightDTO> _result = new ArrayList<FlightDTO>();
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          final FlightDTO _item_1;
          _item_1 = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          _item_1.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _item_1.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _item_1.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _item_1.setBeingTracked(_tmpIsBeingTracked);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns null when no row matches, which includes a null flightId. Only the first row that step
  // returns is mapped.
  @Override
  public FlightDTO getMyFlight(final String flightId) {
    // The equality filter on the key means at most the first match matters here, and no ORDER BY
    // is needed.
    final String _sql = "SELECT * FROM flight WHERE flightId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        // Declared without a value so that each branch below assigns it exactly once.
        final FlightDTO _result;
        // A single step replaces the loop used by the list queries.
        if (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          // The DTO is built straight into _result instead of into a list element.
          _result = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          _result.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _result.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _result.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _result.setBeingTracked(_tmpIsBeingTracked);
        } else {
          // No matching row: the method returns null, not an empty DTO.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observes one flight by id. It emits null when the row does not exist, for example after it is
  // deleted, and a new DTO after any write to flight.
  @Override
  public LiveData<FlightDTO> getMyFlightLiveData(final String flightId) {
    final String _sql = "SELECT * FROM flight WHERE flightId = ?";
    // Invalidation is table-wide, so writes to other flights also recompute and re-emit this
    // value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"flight"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        final FlightDTO _result;
        // Reads at most one row, as getMyFlight does.
        if (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          // A new DTO on each run, so observers can compare emissions by reference to see that a
          // recompute happened.
          _result = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          _result.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _result.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _result.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _result.setBeingTracked(_tmpIsBeingTracked);
        } else {
          // The null reaches observers as an ordinary value and has to be handled by them.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Flow version of getMyFlightLiveData. It emits null whenever no row has this flightId, so
  // collectors receive a nullable FlightDTO.
  @Override
  public Flow<FlightDTO> getMyFlightF(final String flightId) {
    final String _sql = "SELECT * FROM flight WHERE flightId = ?";
    // A new emission follows every write to flight, not only changes to this row.
    return FlowUtil.createFlow(__db, false, new String[]{"flight"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        final FlightDTO _result;
        // Only the first row is read, as in the other single-flight queries.
        if (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          // The same mapping as getMyFlight, so both paths give equal DTO contents for the same
          // row.
          _result = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          _result.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _result.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _result.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _result.setBeingTracked(_tmpIsBeingTracked);
        } else {
          // A missing row emits null instead of ending the flow.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Despite its name it returns a count and not a boolean: the number of rows whose flightId
  // equals the argument, 0 if none. A null argument gives 0.
  @Override
  public int hasFlight(final String flightId) {
    // Exact equality, unlike the LIKE search in getMyFlightCountContainingFlightId.
    final String _sql = "SELECT COUNT(*) FROM flight WHERE flightId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _result;
        // COUNT(*) yields one row, so the value read here is the count; the else branch reports 0.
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

  // Counts how many stored rows have an id in the list. For example, ids A, B and C with only A
  // and C stored give 2, and listing A twice still counts its row once.
  @Override
  public int hasFlights(final List<String> flightIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM flight WHERE flightId IN (");
    final int _inputSize = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The closing parenthesis has no ORDER BY after it, since a count has no order.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each id, including a null one bound as NULL, takes the next placeholder in list order.
        int _argIndex = 1;
        for (String _item : flightIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _result;
        // The single aggregate row is read at index 0 and narrowed to int.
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

  // A substring match: the bound id is wrapped in % on both sides in SQL, so the argument 12
  // counts stored ids such as X123. SQLite's LIKE treats % and _ inside the argument as wildcards
  // and by default ignores case for ASCII letters. A null argument makes the whole pattern NULL
  // and the count 0.
  @Override
  public int getMyFlightCountContainingFlightId(final String flightId) {
    // The concatenation happens inside SQLite, so the argument stays a bound value and is never
    // spliced into the SQL text.
    final String _sql = "SELECT COUNT(*) FROM flight WHERE flightId LIKE '%' || ? || '%'";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _result;
        // One aggregate row, read at index 0 as for the other counts.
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

  // Keeps flights whose arrival_scheduledAt string sorts after offsetDateTime, still ordered by
  // departure. The cutoff string is bound on each run but fixed when this method is called, so it
  // does not advance while the LiveData is observed; a moving window needs a new call.
  @Override
  public LiveData<List<FlightDTO>> getMyFlightsLiveDataFromDate(final String offsetDateTime) {
    // Filters on arrival but sorts on departure, so a flight stays listed until its scheduled
    // arrival has passed the cutoff.
    final String _sql = "SELECT * FROM flight WHERE arrival_scheduledAt > ? ORDER BY departure_scheduledAt ASC";
    return __db.getInvalidationTracker().createLiveData(new String[]{"flight"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null cutoff binds NULL, and > NULL is never true, so every emission is an empty list.
        if (offsetDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offsetDateTime);
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        // Rows with NULL arrival_scheduledAt are left out, since comparing NULL with > is never
        // true.
        final List<FlightDTO> _result = new ArrayList<FlightDTO>();
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          final FlightDTO _item_1;
          _item_1 = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          _item_1.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _item_1.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _item_1.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _item_1.setBeingTracked(_tmpIsBeingTracked);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Flow version of the date-filtered list, with the same fixed cutoff captured when the flow is
  // created.
  @Override
  public Flow<List<FlightDTO>> getMyFlightsFlowFromDate(final String offsetDateTime) {
    // The same SQL as the LiveData version, so both views select the same flights.
    final String _sql = "SELECT * FROM flight WHERE arrival_scheduledAt > ? ORDER BY departure_scheduledAt ASC";
    return FlowUtil.createFlow(__db, false, new String[]{"flight"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Null gives an empty list on every emission, as in the LiveData version.
        if (offsetDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offsetDateTime);
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        final List<FlightDTO> _result = new ArrayList<FlightDTO>();
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          final FlightDTO _item_1;
          _item_1 = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          _item_1.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _item_1.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _item_1.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _item_1.setBeingTracked(_tmpIsBeingTracked);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking version of the date filter: the flights whose stored arrival_scheduledAt text
  // compares greater than the argument, ordered by departure.
  @Override
  public List<FlightDTO> getMyFlightsFromDate(final String offsetDateTime) {
    // The comparison is between strings, so the argument has to be in the same format as the
    // stored timestamps.
    final String _sql = "SELECT * FROM flight WHERE arrival_scheduledAt > ? ORDER BY departure_scheduledAt ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bound as text, so it is compared as text with no conversion to a date.
        int _argIndex = 1;
        if (offsetDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offsetDateTime);
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfFlight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flight");
        final int _columnIndexOfNotificationsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationsEnabled");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfBoardingPass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boardingPass");
        final int _columnIndexOfIsBeingTracked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBeingTracked");
        final int _columnIndexOfDepartureTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_scheduledAt");
        final int _columnIndexOfDepartureTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_expectedAt");
        final int _columnIndexOfDepartureTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departure_actualAt");
        final int _columnIndexOfArrivalTimesScheduledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_scheduledAt");
        final int _columnIndexOfArrivalTimesExpectedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_expectedAt");
        final int _columnIndexOfArrivalTimesActualAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrival_actualAt");
        final List<FlightDTO> _result = new ArrayList<FlightDTO>();
        // Every surviving row is mapped in full; getMyFlightIdsFromDate returns only the keys when
        // that is enough.
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final Flight _tmpFlight;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfFlight)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfFlight);
          }
          _tmpFlight = ConvertersV3.INSTANCE.toFlight(_tmp);
          final FlightTimes _tmpDepartureTimes;
          final ZonedDateTime _tmpDepartureTimesScheduledAt;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDepartureTimesScheduledAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDepartureTimesScheduledAt);
          }
          _tmpDepartureTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_1);
          final ZonedDateTime _tmpDepartureTimesExpectedAt;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDepartureTimesExpectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDepartureTimesExpectedAt);
          }
          _tmpDepartureTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_2);
          final ZonedDateTime _tmpDepartureTimesActualAt;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDepartureTimesActualAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDepartureTimesActualAt);
          }
          _tmpDepartureTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_3);
          _tmpDepartureTimes = new FlightTimes(_tmpDepartureTimesScheduledAt,_tmpDepartureTimesExpectedAt,_tmpDepartureTimesActualAt);
          final FlightTimes _tmpArrivalTimes;
          final ZonedDateTime _tmpArrivalTimesScheduledAt;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfArrivalTimesScheduledAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfArrivalTimesScheduledAt);
          }
          _tmpArrivalTimesScheduledAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_4);
          final ZonedDateTime _tmpArrivalTimesExpectedAt;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArrivalTimesExpectedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArrivalTimesExpectedAt);
          }
          _tmpArrivalTimesExpectedAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_5);
          final ZonedDateTime _tmpArrivalTimesActualAt;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfArrivalTimesActualAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfArrivalTimesActualAt);
          }
          _tmpArrivalTimesActualAt = ConvertersV3.INSTANCE.StringToZonedDateTime(_tmp_6);
          _tmpArrivalTimes = new FlightTimes(_tmpArrivalTimesScheduledAt,_tmpArrivalTimesExpectedAt,_tmpArrivalTimesActualAt);
          final FlightDTO _item_1;
          _item_1 = new FlightDTO(_tmpFlightId,_tmpFlight,_tmpDepartureTimes,_tmpArrivalTimes);
          final boolean _tmpNotificationsEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfNotificationsEnabled));
          _tmpNotificationsEnabled = _tmp_7 != 0;
          _item_1.setNotificationsEnabled(_tmpNotificationsEnabled);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _item_1.setNote(_tmpNote);
          final MapBoardingPassInfo _tmpBoardingPass;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBoardingPass)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBoardingPass);
          }
          _tmpBoardingPass = ConvertersV3.INSTANCE.toMapBoardingPassInfo(_tmp_8);
          _item_1.setBoardingPass(_tmpBoardingPass);
          final boolean _tmpIsBeingTracked;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsBeingTracked));
          _tmpIsBeingTracked = _tmp_9 != 0;
          _item_1.setBeingTracked(_tmpIsBeingTracked);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same filter and order as getMyFlightsFromDate, but returns only the keys and runs no
  // converter.
  @Override
  public List<String> getMyFlightIdsFromDate(final String offsetDateTime) {
    // Selecting one column lets the loop read index 0 without looking up any names.
    final String _sql = "SELECT flightId FROM flight WHERE arrival_scheduledAt > ? ORDER BY departure_scheduledAt ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (offsetDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offsetDateTime);
        }
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // A NULL key would become a null element instead of being dropped.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts the same rows that getMyFlightsFromDate would return. A null cutoff gives 0.
  @Override
  public int getMyFlightCountFromDate(final String offsetDateTime) {
    // No ORDER BY, since a count has no order.
    final String _sql = "SELECT COUNT(*) FROM flight WHERE arrival_scheduledAt > ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (offsetDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, offsetDateTime);
        }
        final int _result;
        // The count is read from the single aggregate row and narrowed to int.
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

  // Writes json verbatim into the flight column and skips ConvertersV3.fromFlight. Later reads
  // pass the stored text to toFlight, so it has to be in the form toFlight accepts. No other
  // column changes.
  @Override
  public void updateFlight(final String flightId, final String json) {
    // This overload shares the name updateFlight with the DTO-based update but returns nothing and
    // touches one column.
    final String _sql = "UPDATE flight SET flight = ? WHERE flightId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null json stores NULL in flight, and reads then hand null to toFlight.
        if (json == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, json);
        }
        // Parameters are bound in the order they appear in the SQL: the value first, then the key.
        _argIndex = 2;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        // A single step runs the UPDATE. The changed-row count is not reported, so an unknown
        // flightId goes unnoticed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Replaces just the boarding pass of one flight and leaves the Flight data, note, flags and
  // times as they were.
  @Override
  public void updateBoardingPassForFlightId(final String flightId,
      final MapBoardingPassInfo boardingPass) {
    // Runs inside a write transaction (the false, true flags below), like the other writes.
    final String _sql = "UPDATE flight SET boardingPass = ? WHERE flightId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp;
        // Goes through the same converter as the adapters, so the stored text matches what a
        // full-row insert would write. A null result is stored as NULL.
        _tmp = ConvertersV3.INSTANCE.fromMapBoardingPassInfo(boardingPass);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        // The key takes the second placeholder, after the value.
        _argIndex = 2;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        // No row count is returned, so updating a missing flight has no visible effect.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets the notification flag on every row at once, since there is no WHERE clause. On an empty
  // table it changes nothing.
  @Override
  public void setNotificationsForAllFlights(final boolean notify) {
    // A single statement updates all rows together, so they cannot end up half switched.
    final String _sql = "UPDATE flight SET notificationsEnabled = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The boolean is encoded as 1 or 0, the form flightIdsWithNotifications relies on.
        final int _tmp = notify ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The statement is executed once; how many rows changed is not read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets the flag for one flight by id. With a null id or an unknown id no row changes and nothing
  // is reported.
  @Override
  public void setNotificationsForFlightId(final String flightId, final boolean notify) {
    // The same encoding as the bulk version, limited to the row with this key.
    final String _sql = "UPDATE flight SET notificationsEnabled = ? WHERE flightId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Index 1 takes the flag and index 2 the key, matching their order in the SQL.
        final int _tmp = notify ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        // One step runs the update, and the result is not checked.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists the type converters that the database would have to supply to this class. The list is
  // empty because ConvertersV3 is reached directly through its static INSTANCE, so nothing has to
  // be registered for it.
  public static List<Class<?>> getRequiredConverters() {
    // An immutable empty list is returned, and callers must not add to it.
    return Collections.emptyList();
  }
}
