/*
 * Stores recent search records in the `searches` table of a Room database and reads them back as
 * SearchModel objects. The constructor builds three adapters that hold the insert, delete-by-id
 * and update-by-id SQL and bind each entity field to a numbered parameter. The write methods run
 * those adapters through DBUtil.performBlocking inside a write transaction. The read methods
 * prepare a SELECT, turn each row back into a SearchModel column by column, and close the
 * statement in a finally block. Enum fields are stored as their constant names through four
 * private switch helpers, dates are converted to and from text by ConvertersV3, and the Flow
 * variant runs its query again whenever Room reports a change to `searches`.
 */
package com.cysanor.theflighttracker.database.v2.dalV2;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.v2.SearchAirline;
import com.cysanor.theflighttracker.database.v2.SearchLocationModel;
import com.cysanor.theflighttracker.database.v2.SearchModel;
import com.cysanor.theflighttracker.database.v2.SearchModelType;
import com.cysanor.theflighttracker.features.search.SearchFragment.ToolbarState;
import com.cysanor.theflighttracker.util.ConvertersV3;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements RecentSearchesDao against one RoomDatabase. Its only state is the database and three
 * adapters, all fixed at construction, so one instance can serve every call without further setup.
 */
@SuppressWarnings("unchecked")
public final class RecentSearchesDao_Impl implements RecentSearchesDao {
  /**
   * Every method reaches the database through this handle, and DBUtil or FlowUtil picks the
   * connection and the transaction mode for each call.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full row with INSERT OR ABORT. If a constraint such as a duplicate id fails, the
   * statement aborts and the exception propagates to the caller; the existing row is not replaced.
   */
  private final EntityInsertAdapter<SearchModel> __insertAdapterOfSearchModel;

  /**
   * Deletes by id alone. Every other field of the entity passed in is ignored, so a stale copy
   * still removes the row with that id.
   */
  private final EntityDeleteOrUpdateAdapter<SearchModel> __deleteAdapterOfSearchModel;

  /**
   * Rewrites all twelve stored columns of the row whose id equals the entity's id.
   */
  private final EntityDeleteOrUpdateAdapter<SearchModel> __updateAdapterOfSearchModel;

  /**
   * The adapters are created once here and reused for every insert, delete and update, so the SQL
   * text and bind logic are not rebuilt per call.
   */
  public RecentSearchesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSearchModel = new EntityInsertAdapter<SearchModel>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before the insert, so the column never receives
        // a literal 0, while a nonzero id such as 42 is inserted as given. The order of the twelve
        // columns here must match the bind indexes 1 to 12 below.
        return "INSERT OR ABORT INTO `searches` (`id`,`state`,`date`,`updatedDate`,`dep_id`,`dep_display`,`dep_type`,`arr_id`,`arr_display`,`arr_type`,`airName`,`airDesig`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills parameters in the column order of the INSERT above. Moving a column in the query
      // without moving its bind call would store values under the wrong columns.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SearchModel entity) {
        statement.bindLong(1, entity.getId());
        // The state has no null branch and is stored by constant name, so ToolbarState.Route
        // becomes the text "Route". That text is what __ToolbarState_stringToEnum must read back.
        statement.bindText(2, __ToolbarState_enumToString(entity.getState()));
        final ConvertersV3 converters = ConvertersV3.INSTANCE;
        // The date passes through ConvertersV3 as text. When the converter returns null, SQL NULL
        // is bound, which the readers later turn back into a null text before converting.
        final String _tmp = ConvertersV3.LocalDateToString(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        final ConvertersV3 converters_1 = ConvertersV3.INSTANCE;
        final String _tmp_1 = ConvertersV3.InstantToString(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        // The nested departure model is flattened into dep_id, dep_display and dep_type. A null
        // model writes NULL to all three, and that exact all-NULL pattern is how the readers
        // recognise "no departure".
        final SearchLocationModel _tmpDepartureModel = entity.getDepartureModel();
        if (_tmpDepartureModel != null) {
          if (_tmpDepartureModel.getId() == null) {
            statement.bindNull(5);
          } else {
            statement.bindText(5, _tmpDepartureModel.getId());
          }
          if (_tmpDepartureModel.getDisplay() == null) {
            statement.bindNull(6);
          } else {
            statement.bindText(6, _tmpDepartureModel.getDisplay());
          }
          // The type has no null check. A present departure therefore always leaves text in
          // dep_type, which the readers depend on because they read dep_type without checking for
          // NULL.
          statement.bindText(7, __SearchModelType_enumToString(_tmpDepartureModel.getType()));
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
        }
        // Same flattening as the departure, into parameters 8 to 10, with the same all-NULL rule
        // for a missing arrival.
        final SearchLocationModel _tmpArrivalModel = entity.getArrivalModel();
        if (_tmpArrivalModel != null) {
          if (_tmpArrivalModel.getId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpArrivalModel.getId());
          }
          if (_tmpArrivalModel.getDisplay() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpArrivalModel.getDisplay());
          }
          statement.bindText(10, __SearchModelType_enumToString(_tmpArrivalModel.getType()));
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
        }
        // The airline is flattened into only two columns, with no type column. A null airline
        // binds NULL to both, and the readers map that pair back to a null airline.
        final SearchAirline _tmpAirlineInfo = entity.getAirlineInfo();
        if (_tmpAirlineInfo != null) {
          if (_tmpAirlineInfo.getAirName() == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _tmpAirlineInfo.getAirName());
          }
          if (_tmpAirlineInfo.getAirDesig() == null) {
            statement.bindNull(12);
          } else {
            statement.bindText(12, _tmpAirlineInfo.getAirDesig());
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
        }
      }
    };
    // Runs a DELETE keyed on the primary key.
    this.__deleteAdapterOfSearchModel = new EntityDeleteOrUpdateAdapter<SearchModel>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `searches` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SearchModel entity) {
        // Only the id is bound. An id that matches no row deletes nothing and raises no error.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSearchModel = new EntityDeleteOrUpdateAdapter<SearchModel>() {
      @Override
      protected @NonNull String createQuery() {
        // SET lists id as well as the other columns, so the query has thirteen parameters: twelve
        // values plus the id in WHERE.
        return "UPDATE OR ABORT `searches` SET `id` = ?,`state` = ?,`date` = ?,`updatedDate` = ?,`dep_id` = ?,`dep_display` = ?,`dep_type` = ?,`arr_id` = ?,`arr_display` = ?,`arr_type` = ?,`airName` = ?,`airDesig` = ? WHERE `id` = ?";
      }

      // Parameters 1 to 12 are bound exactly as in the insert adapter. The only difference is the
      // extra WHERE parameter at the end.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SearchModel entity) {
        statement.bindLong(1, entity.getId());
        // Like the insert, the state is written by enum name, so the readers see the same strings
        // whether a row was inserted or updated.
        statement.bindText(2, __ToolbarState_enumToString(entity.getState()));
        final ConvertersV3 converters = ConvertersV3.INSTANCE;
        final String _tmp = ConvertersV3.LocalDateToString(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        final ConvertersV3 converters_1 = ConvertersV3.INSTANCE;
        final String _tmp_1 = ConvertersV3.InstantToString(entity.getUpdatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        // A null departure clears all three dep_ columns on update, so a search that drops its
        // departure reads back with a null departure model.
        final SearchLocationModel _tmpDepartureModel = entity.getDepartureModel();
        if (_tmpDepartureModel != null) {
          if (_tmpDepartureModel.getId() == null) {
            statement.bindNull(5);
          } else {
            statement.bindText(5, _tmpDepartureModel.getId());
          }
          if (_tmpDepartureModel.getDisplay() == null) {
            statement.bindNull(6);
          } else {
            statement.bindText(6, _tmpDepartureModel.getDisplay());
          }
          statement.bindText(7, __SearchModelType_enumToString(_tmpDepartureModel.getType()));
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
        }
        final SearchLocationModel _tmpArrivalModel = entity.getArrivalModel();
        if (_tmpArrivalModel != null) {
          if (_tmpArrivalModel.getId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpArrivalModel.getId());
          }
          if (_tmpArrivalModel.getDisplay() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpArrivalModel.getDisplay());
          }
          statement.bindText(10, __SearchModelType_enumToString(_tmpArrivalModel.getType()));
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
        }
        // A null airline clears both airline columns on update in the same way.
        final SearchAirline _tmpAirlineInfo = entity.getAirlineInfo();
        if (_tmpAirlineInfo != null) {
          if (_tmpAirlineInfo.getAirName() == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _tmpAirlineInfo.getAirName());
          }
          if (_tmpAirlineInfo.getAirDesig() == null) {
            statement.bindNull(12);
          } else {
            statement.bindText(12, _tmpAirlineInfo.getAirDesig());
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
        }
        // Parameter 13 repeats getId() for WHERE. Because parameter 1 uses the same value, the row
        // keeps its id. An entity whose id matches no row changes nothing.
        statement.bindLong(13, entity.getId());
      }
    };
  }

  /**
   * Inserts one search and returns the row id that insertAndReturnId reports, which lets a caller
   * that passed id 0 learn the id SQLite assigned.
   */
  @Override
  public long insertRecentSearch(@NonNull final SearchModel recentSearchModel) {
    // Rejects null before any connection or transaction is opened.
    Objects.requireNonNull(recentSearchModel);
    // The arguments are isReadOnly false and inTransaction true, so the insert runs on a writer
    // connection inside a transaction and blocks the calling thread until it commits.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfSearchModel.insertAndReturnId(_connection, recentSearchModel);
    });
  }

  /**
   * Removes the row whose id equals the argument's id, in its own write transaction.
   */
  @Override
  public void deleteRecentSearch(@NonNull final SearchModel recentSearchModel) {
    Objects.requireNonNull(recentSearchModel);
    // The lambda returns null only because performBlocking needs a result; the delete adapter's
    // outcome is not passed back to the caller.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSearchModel.handle(_connection, recentSearchModel);
      return null;
    });
  }

  /**
   * Replaces every stored field of the matching row with the argument's values. A missing row is
   * left missing, because no insert follows.
   */
  @Override
  public void updateRecentSearch(@NonNull final SearchModel recentSearchModel) {
    Objects.requireNonNull(recentSearchModel);
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfSearchModel.handle(_connection, recentSearchModel);
      return null;
    });
  }

  /**
   * Returns every stored search in no guaranteed order, as a new list. The list is empty when the
   * table has no rows.
   */
  @Override
  public @NonNull List<SearchModel> recentSearches() {
    // The arguments are isReadOnly true and inTransaction false, so this is a plain blocking read
    // without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // With no ORDER BY, row order is whatever SQLite returns. Callers that need recency should
      // use the sorted variants.
      final String _sql = "SELECT * FROM searches";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before the loop. getColumnIndexOrThrow fails
        // if a column is absent, so a schema mismatch surfaces before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final int _columnIndexOfDepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_id");
        final int _columnIndexOfDepDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_display");
        final int _columnIndexOfDepType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_type");
        final int _columnIndexOfArrId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_id");
        final int _columnIndexOfArrDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_display");
        final int _columnIndexOfArrType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_type");
        final int _columnIndexOfAirName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airName");
        final int _columnIndexOfAirDesig = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airDesig");
        final List<SearchModel> _result = new ArrayList<SearchModel>();
        // step() advances one row and returns false once all rows are consumed. An empty table
        // skips the loop and returns the empty list.
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final ToolbarState _tmpState;
          final String _tmp;
          // The state is read without a NULL check and must exactly match a constant name. Text
          // such as "route" in lowercase throws in __ToolbarState_stringToEnum and aborts the
          // whole list, not just that row.
          _tmp = _stmt.getText(_columnIndexOfState);
          _tmpState = __ToolbarState_stringToEnum(_tmp);
          final LocalDate _tmpDate;
          final String _tmp_1;
          // Only the nullable text columns are checked with isNull, so NULL reaches ConvertersV3
          // as a Java null rather than as text.
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDate);
          }
          final ConvertersV3 converters = ConvertersV3.INSTANCE;
          _tmpDate = ConvertersV3.StringToLocalDate(_tmp_1);
          final Instant _tmpUpdatedDate;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          final ConvertersV3 converters_1 = ConvertersV3.INSTANCE;
          _tmpUpdatedDate = ConvertersV3.StringToInstant(_tmp_2);
          final SearchLocationModel _tmpDepartureModel;
          // The departure becomes null only when all three columns are NULL. A row with dep_id set
          // but dep_display NULL still yields a SearchLocationModel whose display is null.
          if (_stmt.isNull(_columnIndexOfDepId) && _stmt.isNull(_columnIndexOfDepDisplay) && _stmt.isNull(_columnIndexOfDepType)) {
            _tmpDepartureModel = null;
          } else {
            final String _tmpId_1;
            if (_stmt.isNull(_columnIndexOfDepId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _stmt.getText(_columnIndexOfDepId);
            }
            final String _tmpDisplay;
            if (_stmt.isNull(_columnIndexOfDepDisplay)) {
              _tmpDisplay = null;
            } else {
              _tmpDisplay = _stmt.getText(_columnIndexOfDepDisplay);
            }
            final SearchModelType _tmpType;
            final String _tmp_3;
            // dep_type is read with no isNull check. This relies on the writers, which always
            // store a type whenever a departure is present.
            _tmp_3 = _stmt.getText(_columnIndexOfDepType);
            _tmpType = __SearchModelType_stringToEnum(_tmp_3);
            _tmpDepartureModel = new SearchLocationModel(_tmpId_1,_tmpDisplay,_tmpType);
          }
          final SearchLocationModel _tmpArrivalModel;
          // The arrival follows the same all-three-NULL rule as the departure, using the arr_
          // columns.
          if (_stmt.isNull(_columnIndexOfArrId) && _stmt.isNull(_columnIndexOfArrDisplay) && _stmt.isNull(_columnIndexOfArrType)) {
            _tmpArrivalModel = null;
          } else {
            final String _tmpId_2;
            if (_stmt.isNull(_columnIndexOfArrId)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _stmt.getText(_columnIndexOfArrId);
            }
            final String _tmpDisplay_1;
            if (_stmt.isNull(_columnIndexOfArrDisplay)) {
              _tmpDisplay_1 = null;
            } else {
              _tmpDisplay_1 = _stmt.getText(_columnIndexOfArrDisplay);
            }
            final SearchModelType _tmpType_1;
            final String _tmp_4;
            _tmp_4 = _stmt.getText(_columnIndexOfArrType);
            _tmpType_1 = __SearchModelType_stringToEnum(_tmp_4);
            _tmpArrivalModel = new SearchLocationModel(_tmpId_2,_tmpDisplay_1,_tmpType_1);
          }
          final SearchAirline _tmpAirlineInfo;
          // The airline is null only when both airName and airDesig are NULL. One non-NULL column
          // is enough to build a SearchAirline with the other field null.
          if (_stmt.isNull(_columnIndexOfAirName) && _stmt.isNull(_columnIndexOfAirDesig)) {
            _tmpAirlineInfo = null;
          } else {
            final String _tmpAirName;
            if (_stmt.isNull(_columnIndexOfAirName)) {
              _tmpAirName = null;
            } else {
              _tmpAirName = _stmt.getText(_columnIndexOfAirName);
            }
            final String _tmpAirDesig;
            if (_stmt.isNull(_columnIndexOfAirDesig)) {
              _tmpAirDesig = null;
            } else {
              _tmpAirDesig = _stmt.getText(_columnIndexOfAirDesig);
            }
            _tmpAirlineInfo = new SearchAirline(_tmpAirName,_tmpAirDesig);
          }
          // The constructor's argument order differs from the column order: id, departure,
          // arrival, airline, state, date, updatedDate. Keep this order when editing the mapping.
          _result.add(new SearchModel(_tmpId,_tmpDepartureModel,_tmpArrivalModel,_tmpAirlineInfo,_tmpState,_tmpDate,_tmpUpdatedDate));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns a Flow that runs the sorted query when collected. Because "searches" is passed as the
   * observed table, it emits a fresh list after each Room write to that table, such as an insert
   * or clearRecentSearches.
   */
  @Override
  public @NonNull Flow<List<SearchModel>> recentSearchesSortedByDateDescendingFlow() {
    // inTransaction is false here, so each emission is an ordinary read. The lambda body matches
    // the blocking sorted variant below.
    return FlowUtil.createFlow(__db, false, new String[] {"searches"}, (_connection) -> {
      // updatedDate holds the text produced by ConvertersV3, so DESC orders by that text. SQLite
      // treats NULL as smaller than any value, so rows with no updatedDate come last.
      final String _sql = "SELECT * FROM searches ORDER BY updatedDate DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final int _columnIndexOfDepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_id");
        final int _columnIndexOfDepDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_display");
        final int _columnIndexOfDepType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_type");
        final int _columnIndexOfArrId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_id");
        final int _columnIndexOfArrDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_display");
        final int _columnIndexOfArrType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_type");
        final int _columnIndexOfAirName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airName");
        final int _columnIndexOfAirDesig = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airDesig");
        final List<SearchModel> _result = new ArrayList<SearchModel>();
        // The row mapping below is identical to recentSearches; a change to one copy must be
        // repeated in the other two list readers and in getRecentSearchById.
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final ToolbarState _tmpState;
          final String _tmp;
          _tmp = _stmt.getText(_columnIndexOfState);
          _tmpState = __ToolbarState_stringToEnum(_tmp);
          final LocalDate _tmpDate;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDate);
          }
          final ConvertersV3 converters = ConvertersV3.INSTANCE;
          _tmpDate = ConvertersV3.StringToLocalDate(_tmp_1);
          final Instant _tmpUpdatedDate;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          final ConvertersV3 converters_1 = ConvertersV3.INSTANCE;
          _tmpUpdatedDate = ConvertersV3.StringToInstant(_tmp_2);
          final SearchLocationModel _tmpDepartureModel;
          // The same all-NULL test as in the other readers decides whether a departure exists, so
          // the Flow and blocking results agree for the same row.
          if (_stmt.isNull(_columnIndexOfDepId) && _stmt.isNull(_columnIndexOfDepDisplay) && _stmt.isNull(_columnIndexOfDepType)) {
            _tmpDepartureModel = null;
          } else {
            final String _tmpId_1;
            if (_stmt.isNull(_columnIndexOfDepId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _stmt.getText(_columnIndexOfDepId);
            }
            final String _tmpDisplay;
            if (_stmt.isNull(_columnIndexOfDepDisplay)) {
              _tmpDisplay = null;
            } else {
              _tmpDisplay = _stmt.getText(_columnIndexOfDepDisplay);
            }
            final SearchModelType _tmpType;
            final String _tmp_3;
            _tmp_3 = _stmt.getText(_columnIndexOfDepType);
            _tmpType = __SearchModelType_stringToEnum(_tmp_3);
            _tmpDepartureModel = new SearchLocationModel(_tmpId_1,_tmpDisplay,_tmpType);
          }
          final SearchLocationModel _tmpArrivalModel;
          if (_stmt.isNull(_columnIndexOfArrId) && _stmt.isNull(_columnIndexOfArrDisplay) && _stmt.isNull(_columnIndexOfArrType)) {
            _tmpArrivalModel = null;
          } else {
            final String _tmpId_2;
            if (_stmt.isNull(_columnIndexOfArrId)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _stmt.getText(_columnIndexOfArrId);
            }
            final String _tmpDisplay_1;
            if (_stmt.isNull(_columnIndexOfArrDisplay)) {
              _tmpDisplay_1 = null;
            } else {
              _tmpDisplay_1 = _stmt.getText(_columnIndexOfArrDisplay);
            }
            final SearchModelType _tmpType_1;
            final String _tmp_4;
            _tmp_4 = _stmt.getText(_columnIndexOfArrType);
            _tmpType_1 = __SearchModelType_stringToEnum(_tmp_4);
            _tmpArrivalModel = new SearchLocationModel(_tmpId_2,_tmpDisplay_1,_tmpType_1);
          }
          final SearchAirline _tmpAirlineInfo;
          if (_stmt.isNull(_columnIndexOfAirName) && _stmt.isNull(_columnIndexOfAirDesig)) {
            _tmpAirlineInfo = null;
          } else {
            final String _tmpAirName;
            if (_stmt.isNull(_columnIndexOfAirName)) {
              _tmpAirName = null;
            } else {
              _tmpAirName = _stmt.getText(_columnIndexOfAirName);
            }
            final String _tmpAirDesig;
            if (_stmt.isNull(_columnIndexOfAirDesig)) {
              _tmpAirDesig = null;
            } else {
              _tmpAirDesig = _stmt.getText(_columnIndexOfAirDesig);
            }
            _tmpAirlineInfo = new SearchAirline(_tmpAirName,_tmpAirDesig);
          }
          // Each emission builds a new list and new SearchModel objects, so collectors do not
          // share instances between emissions.
          _result.add(new SearchModel(_tmpId,_tmpDepartureModel,_tmpArrivalModel,_tmpAirlineInfo,_tmpState,_tmpDate,_tmpUpdatedDate));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Blocking version of the Flow query: it returns the same newest-first ordering once, as a
   * read-only call without a transaction.
   */
  @Override
  public @NonNull List<SearchModel> recentSearchesSortedByDateDescending() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Uses the same SQL as the Flow variant, so NULL updatedDate rows again sort last.
      final String _sql = "SELECT * FROM searches ORDER BY updatedDate DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final int _columnIndexOfDepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_id");
        final int _columnIndexOfDepDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_display");
        final int _columnIndexOfDepType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_type");
        final int _columnIndexOfArrId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_id");
        final int _columnIndexOfArrDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_display");
        final int _columnIndexOfArrType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_type");
        final int _columnIndexOfAirName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airName");
        final int _columnIndexOfAirDesig = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airDesig");
        final List<SearchModel> _result = new ArrayList<SearchModel>();
        // Maps rows exactly as the other readers do; only the ORDER BY differs from
        // recentSearches.
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final ToolbarState _tmpState;
          final String _tmp;
          _tmp = _stmt.getText(_columnIndexOfState);
          _tmpState = __ToolbarState_stringToEnum(_tmp);
          final LocalDate _tmpDate;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDate);
          }
          final ConvertersV3 converters = ConvertersV3.INSTANCE;
          _tmpDate = ConvertersV3.StringToLocalDate(_tmp_1);
          final Instant _tmpUpdatedDate;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          final ConvertersV3 converters_1 = ConvertersV3.INSTANCE;
          _tmpUpdatedDate = ConvertersV3.StringToInstant(_tmp_2);
          final SearchLocationModel _tmpDepartureModel;
          if (_stmt.isNull(_columnIndexOfDepId) && _stmt.isNull(_columnIndexOfDepDisplay) && _stmt.isNull(_columnIndexOfDepType)) {
            _tmpDepartureModel = null;
          } else {
            final String _tmpId_1;
            if (_stmt.isNull(_columnIndexOfDepId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _stmt.getText(_columnIndexOfDepId);
            }
            final String _tmpDisplay;
            if (_stmt.isNull(_columnIndexOfDepDisplay)) {
              _tmpDisplay = null;
            } else {
              _tmpDisplay = _stmt.getText(_columnIndexOfDepDisplay);
            }
            final SearchModelType _tmpType;
            final String _tmp_3;
            _tmp_3 = _stmt.getText(_columnIndexOfDepType);
            _tmpType = __SearchModelType_stringToEnum(_tmp_3);
            _tmpDepartureModel = new SearchLocationModel(_tmpId_1,_tmpDisplay,_tmpType);
          }
          final SearchLocationModel _tmpArrivalModel;
          if (_stmt.isNull(_columnIndexOfArrId) && _stmt.isNull(_columnIndexOfArrDisplay) && _stmt.isNull(_columnIndexOfArrType)) {
            _tmpArrivalModel = null;
          } else {
            final String _tmpId_2;
            if (_stmt.isNull(_columnIndexOfArrId)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _stmt.getText(_columnIndexOfArrId);
            }
            final String _tmpDisplay_1;
            if (_stmt.isNull(_columnIndexOfArrDisplay)) {
              _tmpDisplay_1 = null;
            } else {
              _tmpDisplay_1 = _stmt.getText(_columnIndexOfArrDisplay);
            }
            final SearchModelType _tmpType_1;
            final String _tmp_4;
            _tmp_4 = _stmt.getText(_columnIndexOfArrType);
            _tmpType_1 = __SearchModelType_stringToEnum(_tmp_4);
            _tmpArrivalModel = new SearchLocationModel(_tmpId_2,_tmpDisplay_1,_tmpType_1);
          }
          final SearchAirline _tmpAirlineInfo;
          if (_stmt.isNull(_columnIndexOfAirName) && _stmt.isNull(_columnIndexOfAirDesig)) {
            _tmpAirlineInfo = null;
          } else {
            final String _tmpAirName;
            if (_stmt.isNull(_columnIndexOfAirName)) {
              _tmpAirName = null;
            } else {
              _tmpAirName = _stmt.getText(_columnIndexOfAirName);
            }
            final String _tmpAirDesig;
            if (_stmt.isNull(_columnIndexOfAirDesig)) {
              _tmpAirDesig = null;
            } else {
              _tmpAirDesig = _stmt.getText(_columnIndexOfAirDesig);
            }
            _tmpAirlineInfo = new SearchAirline(_tmpAirName,_tmpAirDesig);
          }
          // Rows are appended in the order SQLite returns them, which keeps the newest-first sort
          // in the resulting list.
          _result.add(new SearchModel(_tmpId,_tmpDepartureModel,_tmpArrivalModel,_tmpAirlineInfo,_tmpState,_tmpDate,_tmpUpdatedDate));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Looks up one search by primary key and returns null when no row has that id, for example after
   * deleteRecentSearch removed it.
   */
  @Override
  public SearchModel getRecentSearchById(final long id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM searches WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameter positions start at 1, so the single ? in the WHERE clause takes index 1.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final int _columnIndexOfDepId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_id");
        final int _columnIndexOfDepDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_display");
        final int _columnIndexOfDepType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dep_type");
        final int _columnIndexOfArrId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_id");
        final int _columnIndexOfArrDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_display");
        final int _columnIndexOfArrType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arr_type");
        final int _columnIndexOfAirName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airName");
        final int _columnIndexOfAirDesig = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "airDesig");
        final SearchModel _result;
        // Calls step() once rather than looping. Since id is the row key, at most one row can
        // match, and only the first row would be read in any case.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final ToolbarState _tmpState;
          final String _tmp;
          _tmp = _stmt.getText(_columnIndexOfState);
          _tmpState = __ToolbarState_stringToEnum(_tmp);
          final LocalDate _tmpDate;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDate);
          }
          final ConvertersV3 converters = ConvertersV3.INSTANCE;
          _tmpDate = ConvertersV3.StringToLocalDate(_tmp_1);
          final Instant _tmpUpdatedDate;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          final ConvertersV3 converters_1 = ConvertersV3.INSTANCE;
          _tmpUpdatedDate = ConvertersV3.StringToInstant(_tmp_2);
          final SearchLocationModel _tmpDepartureModel;
          if (_stmt.isNull(_columnIndexOfDepId) && _stmt.isNull(_columnIndexOfDepDisplay) && _stmt.isNull(_columnIndexOfDepType)) {
            _tmpDepartureModel = null;
          } else {
            final String _tmpId_1;
            if (_stmt.isNull(_columnIndexOfDepId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _stmt.getText(_columnIndexOfDepId);
            }
            final String _tmpDisplay;
            if (_stmt.isNull(_columnIndexOfDepDisplay)) {
              _tmpDisplay = null;
            } else {
              _tmpDisplay = _stmt.getText(_columnIndexOfDepDisplay);
            }
            final SearchModelType _tmpType;
            final String _tmp_3;
            _tmp_3 = _stmt.getText(_columnIndexOfDepType);
            _tmpType = __SearchModelType_stringToEnum(_tmp_3);
            _tmpDepartureModel = new SearchLocationModel(_tmpId_1,_tmpDisplay,_tmpType);
          }
          final SearchLocationModel _tmpArrivalModel;
          if (_stmt.isNull(_columnIndexOfArrId) && _stmt.isNull(_columnIndexOfArrDisplay) && _stmt.isNull(_columnIndexOfArrType)) {
            _tmpArrivalModel = null;
          } else {
            final String _tmpId_2;
            if (_stmt.isNull(_columnIndexOfArrId)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _stmt.getText(_columnIndexOfArrId);
            }
            final String _tmpDisplay_1;
            if (_stmt.isNull(_columnIndexOfArrDisplay)) {
              _tmpDisplay_1 = null;
            } else {
              _tmpDisplay_1 = _stmt.getText(_columnIndexOfArrDisplay);
            }
            final SearchModelType _tmpType_1;
            final String _tmp_4;
            _tmp_4 = _stmt.getText(_columnIndexOfArrType);
            _tmpType_1 = __SearchModelType_stringToEnum(_tmp_4);
            _tmpArrivalModel = new SearchLocationModel(_tmpId_2,_tmpDisplay_1,_tmpType_1);
          }
          final SearchAirline _tmpAirlineInfo;
          // The airline pair is rebuilt with the same both-NULL rule as in the list readers.
          if (_stmt.isNull(_columnIndexOfAirName) && _stmt.isNull(_columnIndexOfAirDesig)) {
            _tmpAirlineInfo = null;
          } else {
            final String _tmpAirName;
            if (_stmt.isNull(_columnIndexOfAirName)) {
              _tmpAirName = null;
            } else {
              _tmpAirName = _stmt.getText(_columnIndexOfAirName);
            }
            final String _tmpAirDesig;
            if (_stmt.isNull(_columnIndexOfAirDesig)) {
              _tmpAirDesig = null;
            } else {
              _tmpAirDesig = _stmt.getText(_columnIndexOfAirDesig);
            }
            _tmpAirlineInfo = new SearchAirline(_tmpAirName,_tmpAirDesig);
          }
          _result = new SearchModel(_tmpId,_tmpDepartureModel,_tmpArrivalModel,_tmpAirlineInfo,_tmpState,_tmpDate,_tmpUpdatedDate);
        } else {
          // The no-match case returns null instead of throwing, so callers must check the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Deletes every stored search in one write transaction. An active Flow from
   * recentSearchesSortedByDateDescendingFlow then emits an empty list.
   */
  @Override
  public void clearRecentSearches() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM searches";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step() executes the DELETE; a statement without result rows needs no loop.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Reports that no converter classes must be registered for this DAO; ConvertersV3 is called
   * through its static methods instead.
   */
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each ToolbarState constant to its own name, for example Code to "Code".
   * __ToolbarState_stringToEnum reverses this, so renaming a constant changes what is stored and
   * breaks reading older rows.
   */
  private String __ToolbarState_enumToString(@NonNull final ToolbarState _value) {
    switch (_value) {
      case Route:
      return "Route";
      case Code:
      return "Code";
      case TripIt:
      return "TripIt";
      case Unknown:
      return "Unknown";
      default:
      // Reached only for a constant not listed above, such as one added to ToolbarState later.
      // Writing that value then fails with this exception instead of storing unreadable text.
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Stores a SearchModelType as its constant name. Exactly three names are accepted: "Airport",
   * "City" and "FlightCode".
   */
  private String __SearchModelType_enumToString(@NonNull final SearchModelType _value) {
    switch (_value) {
      case Airport:
      return "Airport";
      case City:
      return "City";
      case FlightCode:
      return "FlightCode";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Matching is exact and case-sensitive: "TripIt" returns ToolbarState.TripIt, while "tripit" or
   * an empty string reaches the default case and throws.
   */
  private ToolbarState __ToolbarState_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Route":
      return ToolbarState.Route;
      case "Code":
      return ToolbarState.Code;
      case "TripIt":
      return ToolbarState.TripIt;
      case "Unknown":
      return ToolbarState.Unknown;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * The inverse of __SearchModelType_enumToString. Any stored text outside the three names throws,
   * and that aborts the whole read call that met it.
   */
  private SearchModelType __SearchModelType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Airport":
      return SearchModelType.Airport;
      case "City":
      return SearchModelType.City;
      case "FlightCode":
      return SearchModelType.FlightCode;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
