/*
 * Stores and reads saved flight searches in the searches table through Room, mapping each
 * SearchV2Model to ten columns and back. The constructor builds three statement adapters (insert,
 * delete, update) once. Each write method runs one adapter on a connection inside a write
 * transaction via DBUtil.performBlocking. Each read method prepares its own SELECT, looks up
 * column positions by name and rebuilds models row by row. Dates, the toolbar state and the update
 * instant cross the database as text through Converters, and the departing flag crosses as 1 or 0;
 * every call blocks its caller until the database work ends.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.bll.flights.flightsapiv2.SearchV2Model;
import com.cysanor.theflighttracker.features.search.SearchFragment;
import com.cysanor.theflighttracker.util.Converters;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchesDao_Impl implements RecentSearchesDao {
  // Database handed in by the caller; every method routes its work through it, so all operations
  // share its connections and transactions.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insertRecentSearch; its SQL and its bind positions
  // must stay in step, column for column.
  private final EntityInsertAdapter<SearchV2Model> __insertAdapterOfSearchV2Model;

  // Used by deleteRecentSearch; binds only the model's id.
  private final EntityDeleteOrUpdateAdapter<SearchV2Model> __deleteAdapterOfSearchV2Model;

  // Used by updateRecentSearch; rewrites all ten columns of the row whose id matches the model.
  private final EntityDeleteOrUpdateAdapter<SearchV2Model> __updateAdapterOfSearchV2Model;

  public RecentSearchesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSearchV2Model = new EntityInsertAdapter<SearchV2Model>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so SQLite picks the key for a new model.
        // Any other id is written as given, and with OR ABORT a clash on a unique column throws
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `searches` (`id`,`departureId`,`arrivalId`,`airlineCode`,`flightCodeAirlineCode`,`flightCodeNumber`,`date`,`departing`,`state`,`updatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SearchV2Model entity) {
        // Placeholders 1 to 10 follow the column list above in order, so moving a column means
        // moving its bind index too. Nullable fields bind NULL when absent rather than a default
        // value.
        statement.bindLong(1, entity.getId());
        if (entity.getDepartureId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDepartureId());
        }
        if (entity.getArrivalId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getArrivalId());
        }
        if (entity.getAirlineCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAirlineCode());
        }
        if (entity.getFlightCodeAirlineCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFlightCodeAirlineCode());
        }
        // The null check must come first because bindLong takes a primitive and the boxed Integer
        // is unboxed; without it a search with no flight number would throw.
        if (entity.getFlightCodeNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getFlightCodeNumber());
        }
        // Converters turn the date into text; a null result is stored as NULL.
        final String _tmp = Converters.LocalDateToString(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp);
        }
        // departing is a primitive boolean with no null case, stored as 1 for true and 0 for
        // false.
        final int _tmp_1 = entity.getDeparting() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final String _tmp_2 = Converters.ToolbarStateToString(entity.getState());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_2);
        }
        // The instant is stored as text, and recentSearchesSortedByDateDescending sorts on exactly
        // this text.
        final String _tmp_3 = Converters.InstantToString(entity.getUpdatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_3);
        }
      }
    };
    this.__deleteAdapterOfSearchV2Model = new EntityDeleteOrUpdateAdapter<SearchV2Model>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches by id alone, so the model's other fields are ignored; a model whose id is not in
        // the table deletes nothing and raises no error.
        return "DELETE FROM `searches` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SearchV2Model entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSearchV2Model = new EntityDeleteOrUpdateAdapter<SearchV2Model>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The eleventh placeholder is the WHERE id. Every other column is overwritten with the
        // model's values, including nulls.
        return "UPDATE OR ABORT `searches` SET `id` = ?,`departureId` = ?,`arrivalId` = ?,`airlineCode` = ?,`flightCodeAirlineCode` = ?,`flightCodeNumber` = ?,`date` = ?,`departing` = ?,`state` = ?,`updatedDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SearchV2Model entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDepartureId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDepartureId());
        }
        if (entity.getArrivalId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getArrivalId());
        }
        if (entity.getAirlineCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAirlineCode());
        }
        if (entity.getFlightCodeAirlineCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFlightCodeAirlineCode());
        }
        if (entity.getFlightCodeNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getFlightCodeNumber());
        }
        final String _tmp = Converters.LocalDateToString(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp);
        }
        final int _tmp_1 = entity.getDeparting() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final String _tmp_2 = Converters.ToolbarStateToString(entity.getState());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_2);
        }
        final String _tmp_3 = Converters.InstantToString(entity.getUpdatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_3);
        }
        // The same id is bound here as at position 1, so the row keeps its key; an id with no row
        // updates nothing and raises no error.
        statement.bindLong(11, entity.getId());
      }
    };
  }

  @Override
  public long insertRecentSearch(@NonNull final SearchV2Model recentSearchModel) {
    // Runs as a write inside a transaction. insertAndReturnId hands back the row id SQLite
    // actually used, so a caller that passed id 0 learns the key its row received.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfSearchV2Model.insertAndReturnId(_connection, recentSearchModel));
  }

  @Override
  public void deleteRecentSearch(@NonNull final SearchV2Model recentSearchModel) {
    // The adapter's affected-row count is dropped; the lambda returns null only because
    // performBlocking needs a result value.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSearchV2Model.handle(_connection, recentSearchModel);
      return null;
    });
  }

  @Override
  public void updateRecentSearch(@NonNull final SearchV2Model recentSearchModel) {
    // Wrapped in a transaction like the other writes, so an exception such as an ABORT conflict
    // reaches the caller and the change is not kept.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfSearchV2Model.handle(_connection, recentSearchModel);
      return null;
    });
  }

  @NonNull
  @Override
  public List<SearchV2Model> recentSearches() {
    // Read-only and outside a transaction. With no ORDER BY, the row order is whatever SQLite
    // yields. An empty table gives an empty list, never null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM searches";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions are looked up by name once, before the loop, rather than per row.
        // getColumnIndexOrThrow throws if the result lacks any of these names, for example after a
        // column rename.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDepartureId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departureId");
        final int _columnIndexOfArrivalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrivalId");
        final int _columnIndexOfAirlineCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airlineCode");
        final int _columnIndexOfFlightCodeAirlineCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightCodeAirlineCode");
        final int _columnIndexOfFlightCodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightCodeNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfDeparting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departing");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        // A fresh list per call, filled in the order rows are stepped.
        final List<SearchV2Model> _result = new ArrayList<SearchV2Model>();
        // step() advances one row and returns false after the last, so each pass builds exactly
        // one model.
        while (_stmt.step()) {
          final SearchV2Model _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpDepartureId;
          if (_stmt.isNull(_columnIndexOfDepartureId)) {
            _tmpDepartureId = null;
          } else {
            _tmpDepartureId = _stmt.getText(_columnIndexOfDepartureId);
          }
          final String _tmpArrivalId;
          if (_stmt.isNull(_columnIndexOfArrivalId)) {
            _tmpArrivalId = null;
          } else {
            _tmpArrivalId = _stmt.getText(_columnIndexOfArrivalId);
          }
          final String _tmpAirlineCode;
          if (_stmt.isNull(_columnIndexOfAirlineCode)) {
            _tmpAirlineCode = null;
          } else {
            _tmpAirlineCode = _stmt.getText(_columnIndexOfAirlineCode);
          }
          final String _tmpFlightCodeAirlineCode;
          if (_stmt.isNull(_columnIndexOfFlightCodeAirlineCode)) {
            _tmpFlightCodeAirlineCode = null;
          } else {
            _tmpFlightCodeAirlineCode = _stmt.getText(_columnIndexOfFlightCodeAirlineCode);
          }
          final Integer _tmpFlightCodeNumber;
          if (_stmt.isNull(_columnIndexOfFlightCodeNumber)) {
            _tmpFlightCodeNumber = null;
          } else {
            // The stored integer is read as a long and narrowed to int for the model's Integer
            // field; NULL stays null rather than becoming 0.
            _tmpFlightCodeNumber = (int) (_stmt.getLong(_columnIndexOfFlightCodeNumber));
          }
          final LocalDate _tmpDate;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate);
          }
          // The converter receives null when the column is NULL, so what a missing date becomes is
          // decided by Converters.StringToLocalDate.
          _tmpDate = Converters.StringToLocalDate(_tmp);
          final boolean _tmpDeparting;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeparting));
          // Any nonzero value reads as true: 1 or 2 both give true, and only 0 gives false, which
          // matches the 1 and 0 the adapters write.
          _tmpDeparting = _tmp_1 != 0;
          final SearchFragment.ToolbarState _tmpState;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfState);
          }
          _tmpState = Converters.StringToToolbarState(_tmp_2);
          final Instant _tmpUpdatedDate;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.StringToInstant(_tmp_3);
          // Argument order must match SearchV2Model's constructor; all three read methods build
          // the model the same way.
          _item = new SearchV2Model(_tmpId,_tmpDepartureId,_tmpArrivalId,_tmpAirlineCode,_tmpFlightCodeAirlineCode,_tmpFlightCodeNumber,_tmpDate,_tmpDeparting,_tmpState,_tmpUpdatedDate);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a
        // conversion throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  @Override
  public List<SearchV2Model> recentSearchesSortedByDateDescending() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Sorts on the stored text of updatedDate, so the list is newest first only as far as the
      // strings from Converters.InstantToString order like the instants. Under DESC, SQLite places
      // rows with a NULL updatedDate last.
      final String _sql = "SELECT * FROM searches ORDER BY updatedDate DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDepartureId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departureId");
        final int _columnIndexOfArrivalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrivalId");
        final int _columnIndexOfAirlineCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airlineCode");
        final int _columnIndexOfFlightCodeAirlineCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightCodeAirlineCode");
        final int _columnIndexOfFlightCodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightCodeNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfDeparting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departing");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final List<SearchV2Model> _result = new ArrayList<SearchV2Model>();
        while (_stmt.step()) {
          final SearchV2Model _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpDepartureId;
          if (_stmt.isNull(_columnIndexOfDepartureId)) {
            _tmpDepartureId = null;
          } else {
            _tmpDepartureId = _stmt.getText(_columnIndexOfDepartureId);
          }
          final String _tmpArrivalId;
          if (_stmt.isNull(_columnIndexOfArrivalId)) {
            _tmpArrivalId = null;
          } else {
            _tmpArrivalId = _stmt.getText(_columnIndexOfArrivalId);
          }
          final String _tmpAirlineCode;
          if (_stmt.isNull(_columnIndexOfAirlineCode)) {
            _tmpAirlineCode = null;
          } else {
            _tmpAirlineCode = _stmt.getText(_columnIndexOfAirlineCode);
          }
          final String _tmpFlightCodeAirlineCode;
          if (_stmt.isNull(_columnIndexOfFlightCodeAirlineCode)) {
            _tmpFlightCodeAirlineCode = null;
          } else {
            _tmpFlightCodeAirlineCode = _stmt.getText(_columnIndexOfFlightCodeAirlineCode);
          }
          final Integer _tmpFlightCodeNumber;
          if (_stmt.isNull(_columnIndexOfFlightCodeNumber)) {
            _tmpFlightCodeNumber = null;
          } else {
            _tmpFlightCodeNumber = (int) (_stmt.getLong(_columnIndexOfFlightCodeNumber));
          }
          final LocalDate _tmpDate;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate);
          }
          _tmpDate = Converters.StringToLocalDate(_tmp);
          final boolean _tmpDeparting;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeparting));
          _tmpDeparting = _tmp_1 != 0;
          final SearchFragment.ToolbarState _tmpState;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfState);
          }
          _tmpState = Converters.StringToToolbarState(_tmp_2);
          final Instant _tmpUpdatedDate;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.StringToInstant(_tmp_3);
          _item = new SearchV2Model(_tmpId,_tmpDepartureId,_tmpArrivalId,_tmpAirlineCode,_tmpFlightCodeAirlineCode,_tmpFlightCodeNumber,_tmpDate,_tmpDeparting,_tmpState,_tmpUpdatedDate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Nullable
  @Override
  public SearchV2Model getRecentSearchById(final long id) {
    // Read-only lookup of a single search by its id.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM searches WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id fills the single placeholder, at index 1, before the statement steps.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDepartureId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departureId");
        final int _columnIndexOfArrivalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arrivalId");
        final int _columnIndexOfAirlineCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airlineCode");
        final int _columnIndexOfFlightCodeAirlineCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightCodeAirlineCode");
        final int _columnIndexOfFlightCodeNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightCodeNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfDeparting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departing");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final SearchV2Model _result;
        // Only the first row is read; any further row with the same id would be ignored.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpDepartureId;
          if (_stmt.isNull(_columnIndexOfDepartureId)) {
            _tmpDepartureId = null;
          } else {
            _tmpDepartureId = _stmt.getText(_columnIndexOfDepartureId);
          }
          final String _tmpArrivalId;
          if (_stmt.isNull(_columnIndexOfArrivalId)) {
            _tmpArrivalId = null;
          } else {
            _tmpArrivalId = _stmt.getText(_columnIndexOfArrivalId);
          }
          final String _tmpAirlineCode;
          if (_stmt.isNull(_columnIndexOfAirlineCode)) {
            _tmpAirlineCode = null;
          } else {
            _tmpAirlineCode = _stmt.getText(_columnIndexOfAirlineCode);
          }
          final String _tmpFlightCodeAirlineCode;
          if (_stmt.isNull(_columnIndexOfFlightCodeAirlineCode)) {
            _tmpFlightCodeAirlineCode = null;
          } else {
            _tmpFlightCodeAirlineCode = _stmt.getText(_columnIndexOfFlightCodeAirlineCode);
          }
          final Integer _tmpFlightCodeNumber;
          if (_stmt.isNull(_columnIndexOfFlightCodeNumber)) {
            _tmpFlightCodeNumber = null;
          } else {
            _tmpFlightCodeNumber = (int) (_stmt.getLong(_columnIndexOfFlightCodeNumber));
          }
          final LocalDate _tmpDate;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate);
          }
          _tmpDate = Converters.StringToLocalDate(_tmp);
          final boolean _tmpDeparting;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDeparting));
          _tmpDeparting = _tmp_1 != 0;
          final SearchFragment.ToolbarState _tmpState;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfState);
          }
          _tmpState = Converters.StringToToolbarState(_tmp_2);
          final Instant _tmpUpdatedDate;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          _tmpUpdatedDate = Converters.StringToInstant(_tmp_3);
          _result = new SearchV2Model(_tmpId,_tmpDepartureId,_tmpArrivalId,_tmpAirlineCode,_tmpFlightCodeAirlineCode,_tmpFlightCodeNumber,_tmpDate,_tmpDeparting,_tmpState,_tmpUpdatedDate);
        } else {
          // No row has this id, so null is returned and callers must handle a missing search.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearRecentSearches() {
    // Runs as a write inside a transaction; the DELETE has no WHERE, so it removes every row in
    // searches.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM searches";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE; it yields no rows, so the step result is not needed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports that no converter instances need supplying, since the conversions above are static
    // Converters calls.
    return Collections.emptyList();
  }
}
