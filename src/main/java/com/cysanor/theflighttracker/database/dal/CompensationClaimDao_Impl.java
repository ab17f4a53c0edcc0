/*
 * Maps rows of the compensation_claim table to CompensationClaim objects and back, through the
 * CompensationClaimDao interface. The constructor builds three statement adapters (insert, delete,
 * update) once and keeps them with the database handle, and every write method sends its entity
 * through one of them inside a blocking write transaction. Read methods prepare a SELECT, bind the
 * flight id or ids, find each column by name and copy each row into a new CompensationClaim,
 * closing the statement in a finally block. Single-row lookups come in three forms over the same
 * query: blocking, LiveData and coroutine Flow; the last two re-run it whenever the table changes.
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

import com.cysanor.theflighttracker.database.models.CompensationClaim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Each flag column is stored as an integer 0 or 1, and flightDetailsDismissed as a plain integer;
 * every read and write method below follows that mapping.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CompensationClaimDao_Impl implements CompensationClaimDao {
  // Shared by every method; all reads and writes run on connections obtained from this database.
  private final RoomDatabase __db;

  // Reused for single and list inserts; its statement replaces any row that conflicts on a unique
  // column instead of failing.
  private final EntityInsertAdapter<CompensationClaim> __insertAdapterOfCompensationClaim;

  // Deletes by flightId alone, so only the id of the entity passed in matters; its other fields
  // are ignored.
  private final EntityDeleteOrUpdateAdapter<CompensationClaim> __deleteAdapterOfCompensationClaim;

  // Used by both the single and the list update methods.
  private final EntityDeleteOrUpdateAdapter<CompensationClaim> __updateAdapterOfCompensationClaim;

  public CompensationClaimDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The query text and the binding order must agree: placeholder N takes the column at position
    // N in the column list.
    this.__insertAdapterOfCompensationClaim = new EntityInsertAdapter<CompensationClaim>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE means a second insert with the same key deletes the earlier row and writes
        // the new one, so re-inserting a claim overwrites all eight columns rather than raising a
        // constraint error.
        return "INSERT OR REPLACE INTO `compensation_claim` (`flightId`,`notificationShown`,`notificationClicked`,`popupShown`,`popupClicked`,`flightDetailsSeen`,`flightDetailsDismissed`,`compensationClaimed`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CompensationClaim entity) {
        // A null id is bound as SQL NULL rather than passed on to bindText.
        if (entity.getFlightId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getFlightId());
        }
        // Booleans become 1 or 0, e.g. notificationShown true binds 1 at position 2; the read
        // methods turn any non-zero value back into true.
        statement.bindLong(2, entity.getNotificationShown() ? 1L : 0L);
        statement.bindLong(3, entity.getNotificationClicked() ? 1L : 0L);
        statement.bindLong(4, entity.getPopupShown() ? 1L : 0L);
        statement.bindLong(5, entity.getPopupClicked() ? 1L : 0L);
        statement.bindLong(6, entity.getFlightDetailsSeen() ? 1L : 0L);
        // flightDetailsDismissed is an int, not a boolean, so it is bound as its numeric value,
        // e.g. 3 stays 3.
        statement.bindLong(7, entity.getFlightDetailsDismissed());
        statement.bindLong(8, entity.getCompensationClaimed() ? 1L : 0L);
      }
    };
    // The single placeholder in the WHERE clause is the only value bound, taken from the entity's
    // flightId.
    this.__deleteAdapterOfCompensationClaim = new EntityDeleteOrUpdateAdapter<CompensationClaim>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `compensation_claim` WHERE `flightId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CompensationClaim entity) {
        // With a null id the WHERE clause compares against NULL, which matches no row, so nothing
        // is deleted.
        if (entity.getFlightId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getFlightId());
        }
      }
    };
    // The flightId is bound twice: position 1 is the new value written, position 9 selects the row
    // to change, and both come from the same entity, so the key itself never changes through this
    // adapter.
    this.__updateAdapterOfCompensationClaim = new EntityDeleteOrUpdateAdapter<CompensationClaim>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE on an update resolves a unique-constraint clash by deleting the conflicting
        // row instead of aborting the statement.
        return "UPDATE OR REPLACE `compensation_claim` SET `flightId` = ?,`notificationShown` = ?,`notificationClicked` = ?,`popupShown` = ?,`popupClicked` = ?,`flightDetailsSeen` = ?,`flightDetailsDismissed` = ?,`compensationClaimed` = ? WHERE `flightId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CompensationClaim entity) {
        // Positions 1 to 8 follow the SET column order exactly as in the insert adapter;
        // reordering columns in the SQL means reordering these binds too.
        if (entity.getFlightId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getFlightId());
        }
        statement.bindLong(2, entity.getNotificationShown() ? 1L : 0L);
        statement.bindLong(3, entity.getNotificationClicked() ? 1L : 0L);
        statement.bindLong(4, entity.getPopupShown() ? 1L : 0L);
        statement.bindLong(5, entity.getPopupClicked() ? 1L : 0L);
        statement.bindLong(6, entity.getFlightDetailsSeen() ? 1L : 0L);
        statement.bindLong(7, entity.getFlightDetailsDismissed());
        statement.bindLong(8, entity.getCompensationClaimed() ? 1L : 0L);
        // Position 9 feeds the WHERE clause; a null id here matches no row, so the update changes
        // nothing.
        if (entity.getFlightId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getFlightId());
        }
      }
    };
  }

  // Returns the SQLite rowid of the inserted row; after a replace this is the rowid of the new
  // row, not the old one.
  @Override
  public long insertCompensationClaimEvent(@NonNull final CompensationClaim calEvent) {
    // The parameter is annotated non-null but callers from plain Java can still pass null, so this
    // fails fast before any connection is opened.
    if (calEvent == null) throw new NullPointerException();
    // The booleans request a writable connection (not read-only) inside a transaction, so the
    // insert either commits fully or not at all; the call blocks the current thread until done.
    return (long)DBUtil.performBlocking(__db, false, true, _connection -> {
      return __insertAdapterOfCompensationClaim.insertAndReturnId(_connection, calEvent);
    });
  }

  @Override
  public void insertCompensationClaimEvents(@NonNull final List<CompensationClaim> calEvent) {
    if (calEvent == null) throw new NullPointerException();
    // The whole list is inserted in one transaction, so a failure on any element rolls back the
    // earlier ones in the same call; an empty list writes nothing.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertAdapterOfCompensationClaim.insert(_connection, calEvent);
      return null;
    });
  }

  // Removes the row whose flightId equals the entity's; if no such row exists the call still
  // completes without error and the affected-row count is not returned.
  @Override
  public void deleteCompensationClaimEvent(@NonNull final CompensationClaim calEvent) {
    if (calEvent == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __deleteAdapterOfCompensationClaim.handle(_connection, calEvent);
      return null;
    });
  }

  // Overwrites the stored row matching the entity's flightId with all of the entity's current
  // field values; a missing row is left missing, not created.
  @Override
  public void updateCompensationClaimEvent(@NonNull final CompensationClaim calEvent) {
    if (calEvent == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __updateAdapterOfCompensationClaim.handle(_connection, calEvent);
      return null;
    });
  }

  // Applies the update adapter to each element in turn within one transaction, so either all
  // updates in the list commit or none do.
  @Override
  public void updateCompensationClaimEvents(@NonNull final List<CompensationClaim> calEvent) {
    if (calEvent == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __updateAdapterOfCompensationClaim.handleMultiple(_connection, calEvent);
      return null;
    });
  }

  // Returns every row in the table in whatever order SQLite yields them, since the query has no
  // ORDER BY; an empty table gives an empty list, never null.
  @Override
  public List<CompensationClaim> loadAllCompensationClaimEvents() {
    final String _sql = "SELECT * FROM compensation_claim";
    // Reads use a read-only connection without a transaction, the opposite flags of the write
    // methods.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name because the query uses SELECT *; if a column is missing
        // from the table this throws before any row is read, and the finally block still closes
        // the statement.
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNotificationShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationShown");
        final int _columnIndexOfNotificationClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationClicked");
        final int _columnIndexOfPopupShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupShown");
        final int _columnIndexOfPopupClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupClicked");
        final int _columnIndexOfFlightDetailsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsSeen");
        final int _columnIndexOfFlightDetailsDismissed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsDismissed");
        final int _columnIndexOfCompensationClaimed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compensationClaimed");
        // The list is filled in step order; step() returns false once the rows run out, ending the
        // loop.
        final List<CompensationClaim> _result = new ArrayList<CompensationClaim>();
        while (_stmt.step()) {
          final String _tmpFlightId;
          // A NULL id in the table becomes a null flightId on the object rather than an exception.
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          // The id goes through the constructor, and every other field is set afterwards through
          // its setter.
          final CompensationClaim _item = new CompensationClaim(_tmpFlightId);
          final boolean _tmpNotificationShown;
          // The stored integer is narrowed to int before the non-zero test, e.g. 1 gives true and
          // 0 gives false; values written by the adapters above are always 0 or 1.
          _tmpNotificationShown = (int) (_stmt.getLong(_columnIndexOfNotificationShown)) != 0;
          _item.setNotificationShown(_tmpNotificationShown);
          final boolean _tmpNotificationClicked;
          _tmpNotificationClicked = (int) (_stmt.getLong(_columnIndexOfNotificationClicked)) != 0;
          _item.setNotificationClicked(_tmpNotificationClicked);
          final boolean _tmpPopupShown;
          _tmpPopupShown = (int) (_stmt.getLong(_columnIndexOfPopupShown)) != 0;
          _item.setPopupShown(_tmpPopupShown);
          final boolean _tmpPopupClicked;
          _tmpPopupClicked = (int) (_stmt.getLong(_columnIndexOfPopupClicked)) != 0;
          _item.setPopupClicked(_tmpPopupClicked);
          final boolean _tmpFlightDetailsSeen;
          _tmpFlightDetailsSeen = (int) (_stmt.getLong(_columnIndexOfFlightDetailsSeen)) != 0;
          _item.setFlightDetailsSeen(_tmpFlightDetailsSeen);
          final int _tmpFlightDetailsDismissed;
          // Read back as a number, not a flag, mirroring how the adapters bind it.
          _tmpFlightDetailsDismissed = (int) (_stmt.getLong(_columnIndexOfFlightDetailsDismissed));
          _item.setFlightDetailsDismissed(_tmpFlightDetailsDismissed);
          final boolean _tmpCompensationClaimed;
          _tmpCompensationClaimed = (int) (_stmt.getLong(_columnIndexOfCompensationClaimed)) != 0;
          _item.setCompensationClaimed(_tmpCompensationClaimed);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing here releases the prepared statement whether the loop ends normally or a column
        // lookup throws.
        _stmt.close();
      }
    });
  }

  // Blocks the calling thread and returns the claim for one flight, or null when no row matches.
  @Override
  public CompensationClaim loadCompensationClaimForFlightIdSynchronous(
      @NonNull final String flightId) {
    final String _sql = "SELECT * FROM compensation_claim WHERE flightId = ?";
    // The SQL string is fixed outside the lambda; only the flightId value is bound inside, so the
    // id is never spliced into the query text.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Passing null binds NULL, and flightId = NULL matches no row in SQL, so the method then
        // returns null.
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNotificationShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationShown");
        final int _columnIndexOfNotificationClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationClicked");
        final int _columnIndexOfPopupShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupShown");
        final int _columnIndexOfPopupClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupClicked");
        final int _columnIndexOfFlightDetailsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsSeen");
        final int _columnIndexOfFlightDetailsDismissed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsDismissed");
        final int _columnIndexOfCompensationClaimed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compensationClaimed");
        final CompensationClaim _result;
        // Only the first row is stepped; if several rows had the same id the rest would be
        // ignored.
        if (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result = new CompensationClaim(_tmpFlightId);
          final boolean _tmpNotificationShown;
          _tmpNotificationShown = (int) (_stmt.getLong(_columnIndexOfNotificationShown)) != 0;
          _result.setNotificationShown(_tmpNotificationShown);
          final boolean _tmpNotificationClicked;
          _tmpNotificationClicked = (int) (_stmt.getLong(_columnIndexOfNotificationClicked)) != 0;
          _result.setNotificationClicked(_tmpNotificationClicked);
          final boolean _tmpPopupShown;
          _tmpPopupShown = (int) (_stmt.getLong(_columnIndexOfPopupShown)) != 0;
          _result.setPopupShown(_tmpPopupShown);
          final boolean _tmpPopupClicked;
          _tmpPopupClicked = (int) (_stmt.getLong(_columnIndexOfPopupClicked)) != 0;
          _result.setPopupClicked(_tmpPopupClicked);
          final boolean _tmpFlightDetailsSeen;
          _tmpFlightDetailsSeen = (int) (_stmt.getLong(_columnIndexOfFlightDetailsSeen)) != 0;
          _result.setFlightDetailsSeen(_tmpFlightDetailsSeen);
          final int _tmpFlightDetailsDismissed;
          _tmpFlightDetailsDismissed = (int) (_stmt.getLong(_columnIndexOfFlightDetailsDismissed));
          _result.setFlightDetailsDismissed(_tmpFlightDetailsDismissed);
          final boolean _tmpCompensationClaimed;
          _tmpCompensationClaimed = (int) (_stmt.getLong(_columnIndexOfCompensationClaimed)) != 0;
          _result.setCompensationClaimed(_tmpCompensationClaimed);
        } else {
          // No matching row yields null rather than an empty object, so callers must check for
          // null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same query and row mapping as the synchronous version, but the lambda runs whenever the
  // LiveData is observed and again each time the compensation_claim table is written, pushing the
  // new result, null included, to observers.
  @Override
  public LiveData<CompensationClaim> loadCompensationClaimForFlightId(
      @NonNull final String flightId) {
    final String _sql = "SELECT * FROM compensation_claim WHERE flightId = ?";
    // The table array lists what the invalidation tracker watches; the false flag runs each
    // re-query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"compensation_claim"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNotificationShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationShown");
        final int _columnIndexOfNotificationClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationClicked");
        final int _columnIndexOfPopupShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupShown");
        final int _columnIndexOfPopupClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupClicked");
        final int _columnIndexOfFlightDetailsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsSeen");
        final int _columnIndexOfFlightDetailsDismissed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsDismissed");
        final int _columnIndexOfCompensationClaimed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compensationClaimed");
        final CompensationClaim _result;
        // As with the synchronous lookup, only the first matching row is mapped.
        if (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result = new CompensationClaim(_tmpFlightId);
          final boolean _tmpNotificationShown;
          _tmpNotificationShown = (int) (_stmt.getLong(_columnIndexOfNotificationShown)) != 0;
          _result.setNotificationShown(_tmpNotificationShown);
          final boolean _tmpNotificationClicked;
          _tmpNotificationClicked = (int) (_stmt.getLong(_columnIndexOfNotificationClicked)) != 0;
          _result.setNotificationClicked(_tmpNotificationClicked);
          final boolean _tmpPopupShown;
          _tmpPopupShown = (int) (_stmt.getLong(_columnIndexOfPopupShown)) != 0;
          _result.setPopupShown(_tmpPopupShown);
          final boolean _tmpPopupClicked;
          _tmpPopupClicked = (int) (_stmt.getLong(_columnIndexOfPopupClicked)) != 0;
          _result.setPopupClicked(_tmpPopupClicked);
          final boolean _tmpFlightDetailsSeen;
          _tmpFlightDetailsSeen = (int) (_stmt.getLong(_columnIndexOfFlightDetailsSeen)) != 0;
          _result.setFlightDetailsSeen(_tmpFlightDetailsSeen);
          final int _tmpFlightDetailsDismissed;
          _tmpFlightDetailsDismissed = (int) (_stmt.getLong(_columnIndexOfFlightDetailsDismissed));
          _result.setFlightDetailsDismissed(_tmpFlightDetailsDismissed);
          final boolean _tmpCompensationClaimed;
          _tmpCompensationClaimed = (int) (_stmt.getLong(_columnIndexOfCompensationClaimed)) != 0;
          _result.setCompensationClaimed(_tmpCompensationClaimed);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a cold Flow that runs this query when collected and emits a fresh result after each
  // change to compensation_claim, including null when the row is absent or deleted.
  @Override
  public Flow<CompensationClaim> loadCompensationClaimForFlightIdFlow(
      @NonNull final String flightId) {
    final String _sql = "SELECT * FROM compensation_claim WHERE flightId = ?";
    // The false flag runs each query outside a transaction; the table array sets which writes
    // trigger a new emission.
    return FlowUtil.createFlow(__db, false, new String[] {"compensation_claim"}, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNotificationShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationShown");
        final int _columnIndexOfNotificationClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationClicked");
        final int _columnIndexOfPopupShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupShown");
        final int _columnIndexOfPopupClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupClicked");
        final int _columnIndexOfFlightDetailsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsSeen");
        final int _columnIndexOfFlightDetailsDismissed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsDismissed");
        final int _columnIndexOfCompensationClaimed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compensationClaimed");
        final CompensationClaim _result;
        // Emits at most one claim per query run; a missing row produces a null emission rather
        // than ending the Flow.
        if (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          _result = new CompensationClaim(_tmpFlightId);
          final boolean _tmpNotificationShown;
          _tmpNotificationShown = (int) (_stmt.getLong(_columnIndexOfNotificationShown)) != 0;
          _result.setNotificationShown(_tmpNotificationShown);
          final boolean _tmpNotificationClicked;
          _tmpNotificationClicked = (int) (_stmt.getLong(_columnIndexOfNotificationClicked)) != 0;
          _result.setNotificationClicked(_tmpNotificationClicked);
          final boolean _tmpPopupShown;
          _tmpPopupShown = (int) (_stmt.getLong(_columnIndexOfPopupShown)) != 0;
          _result.setPopupShown(_tmpPopupShown);
          final boolean _tmpPopupClicked;
          _tmpPopupClicked = (int) (_stmt.getLong(_columnIndexOfPopupClicked)) != 0;
          _result.setPopupClicked(_tmpPopupClicked);
          final boolean _tmpFlightDetailsSeen;
          _tmpFlightDetailsSeen = (int) (_stmt.getLong(_columnIndexOfFlightDetailsSeen)) != 0;
          _result.setFlightDetailsSeen(_tmpFlightDetailsSeen);
          final int _tmpFlightDetailsDismissed;
          _tmpFlightDetailsDismissed = (int) (_stmt.getLong(_columnIndexOfFlightDetailsDismissed));
          _result.setFlightDetailsDismissed(_tmpFlightDetailsDismissed);
          final boolean _tmpCompensationClaimed;
          _tmpCompensationClaimed = (int) (_stmt.getLong(_columnIndexOfCompensationClaimed)) != 0;
          _result.setCompensationClaimed(_tmpCompensationClaimed);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the number of rows with this flightId, not a boolean: 0 when absent, and 1 for a
  // single stored claim.
  @Override
  public int hasCompensationClaim(@NonNull final String flightId) {
    // COUNT(*) always produces exactly one row, even for no matches, so the value read at column 0
    // is the count.
    final String _sql = "SELECT COUNT(*) FROM compensation_claim WHERE flightId = ?";
    return (int)DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          // A null id binds NULL, which never equals any row, so the count is 0.
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _result;
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          // Only reached if the query returns no row at all, which COUNT(*) does not do; 0 keeps
          // the result defined.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every stored claim whose flightId is in the given list, in no guaranteed order; ids
  // with no stored row are simply absent from the result.
  @Override
  public List<CompensationClaim> loadCompensationClaimsForFlightIds(
      @NonNull final List<String> flightId) {
    // The IN clause needs one placeholder per id, so the SQL is built for this exact list size,
    // e.g. three ids give "IN (?,?,?)".
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM compensation_claim WHERE flightId IN (");
    final int _inputSize = flightId.size();
    // For an empty list no placeholders are added and the clause becomes "IN ()", which SQLite
    // evaluates as false, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Ids are bound in list order from position 1 upward, matching the placeholders one to
        // one; a duplicate id just binds twice and still returns its row once.
        for (String _item : flightId) {
          // A null element binds NULL, which no flightId equals, so it adds no rows.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNotificationShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationShown");
        final int _columnIndexOfNotificationClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationClicked");
        final int _columnIndexOfPopupShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupShown");
        final int _columnIndexOfPopupClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupClicked");
        final int _columnIndexOfFlightDetailsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsSeen");
        final int _columnIndexOfFlightDetailsDismissed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsDismissed");
        final int _columnIndexOfCompensationClaimed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compensationClaimed");
        final List<CompensationClaim> _result = new ArrayList<CompensationClaim>();
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          // Named _item_1 to avoid clashing with the loop variable _item used above for binding.
          final CompensationClaim _item_1 = new CompensationClaim(_tmpFlightId);
          final boolean _tmpNotificationShown;
          _tmpNotificationShown = (int) (_stmt.getLong(_columnIndexOfNotificationShown)) != 0;
          _item_1.setNotificationShown(_tmpNotificationShown);
          final boolean _tmpNotificationClicked;
          _tmpNotificationClicked = (int) (_stmt.getLong(_columnIndexOfNotificationClicked)) != 0;
          _item_1.setNotificationClicked(_tmpNotificationClicked);
          final boolean _tmpPopupShown;
          _tmpPopupShown = (int) (_stmt.getLong(_columnIndexOfPopupShown)) != 0;
          _item_1.setPopupShown(_tmpPopupShown);
          final boolean _tmpPopupClicked;
          _tmpPopupClicked = (int) (_stmt.getLong(_columnIndexOfPopupClicked)) != 0;
          _item_1.setPopupClicked(_tmpPopupClicked);
          final boolean _tmpFlightDetailsSeen;
          _tmpFlightDetailsSeen = (int) (_stmt.getLong(_columnIndexOfFlightDetailsSeen)) != 0;
          _item_1.setFlightDetailsSeen(_tmpFlightDetailsSeen);
          final int _tmpFlightDetailsDismissed;
          _tmpFlightDetailsDismissed = (int) (_stmt.getLong(_columnIndexOfFlightDetailsDismissed));
          _item_1.setFlightDetailsDismissed(_tmpFlightDetailsDismissed);
          final boolean _tmpCompensationClaimed;
          _tmpCompensationClaimed = (int) (_stmt.getLong(_columnIndexOfCompensationClaimed)) != 0;
          _item_1.setCompensationClaimed(_tmpCompensationClaimed);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Like the plain list lookup, but keeps only claims where notificationShown, flightDetailsSeen
  // and popupShown are all still 0.
  @Override
  public List<CompensationClaim> loadCompensationClaimsForFlightIdsWithoutNotificationsSent(
      @NonNull final List<String> flightId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM compensation_claim WHERE flightId IN (");
    final int _inputSize = flightId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The three flag tests follow the closing bracket of the IN list, so they apply to every id;
    // an empty list still matches nothing.
    _stringBuilder.append(") AND notificationShown = 0 AND flightDetailsSeen = 0 AND popupShown = 0");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding covers only the id placeholders; the flag conditions are literal 0s in the SQL
        // and take no arguments.
        int _argIndex = 1;
        for (String _item : flightId) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNotificationShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationShown");
        final int _columnIndexOfNotificationClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationClicked");
        final int _columnIndexOfPopupShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupShown");
        final int _columnIndexOfPopupClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupClicked");
        final int _columnIndexOfFlightDetailsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsSeen");
        final int _columnIndexOfFlightDetailsDismissed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsDismissed");
        final int _columnIndexOfCompensationClaimed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compensationClaimed");
        final List<CompensationClaim> _result = new ArrayList<CompensationClaim>();
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final CompensationClaim _item_1 = new CompensationClaim(_tmpFlightId);
          final boolean _tmpNotificationShown;
          _tmpNotificationShown = (int) (_stmt.getLong(_columnIndexOfNotificationShown)) != 0;
          _item_1.setNotificationShown(_tmpNotificationShown);
          final boolean _tmpNotificationClicked;
          _tmpNotificationClicked = (int) (_stmt.getLong(_columnIndexOfNotificationClicked)) != 0;
          _item_1.setNotificationClicked(_tmpNotificationClicked);
          final boolean _tmpPopupShown;
          _tmpPopupShown = (int) (_stmt.getLong(_columnIndexOfPopupShown)) != 0;
          _item_1.setPopupShown(_tmpPopupShown);
          final boolean _tmpPopupClicked;
          _tmpPopupClicked = (int) (_stmt.getLong(_columnIndexOfPopupClicked)) != 0;
          _item_1.setPopupClicked(_tmpPopupClicked);
          final boolean _tmpFlightDetailsSeen;
          _tmpFlightDetailsSeen = (int) (_stmt.getLong(_columnIndexOfFlightDetailsSeen)) != 0;
          _item_1.setFlightDetailsSeen(_tmpFlightDetailsSeen);
          final int _tmpFlightDetailsDismissed;
          _tmpFlightDetailsDismissed = (int) (_stmt.getLong(_columnIndexOfFlightDetailsDismissed));
          _item_1.setFlightDetailsDismissed(_tmpFlightDetailsDismissed);
          final boolean _tmpCompensationClaimed;
          _tmpCompensationClaimed = (int) (_stmt.getLong(_columnIndexOfCompensationClaimed)) != 0;
          _item_1.setCompensationClaimed(_tmpCompensationClaimed);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Takes no ids and scans the whole table for claims in one state: notification shown, while both
  // popupShown and flightDetailsSeen are still 0.
  @Override
  public List<CompensationClaim> loadCompensationClaimsWithoutUpdatesSent() {
    // A row with notificationShown stored as 1 matches, but any other non-zero value that the read
    // path would treat as true does not, since this test compares with exactly 1.
    final String _sql = "SELECT * FROM compensation_claim WHERE notificationShown = 1 AND popupShown = 0 AND flightDetailsSeen = 0";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfNotificationShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationShown");
        final int _columnIndexOfNotificationClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificationClicked");
        final int _columnIndexOfPopupShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupShown");
        final int _columnIndexOfPopupClicked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popupClicked");
        final int _columnIndexOfFlightDetailsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsSeen");
        final int _columnIndexOfFlightDetailsDismissed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightDetailsDismissed");
        final int _columnIndexOfCompensationClaimed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compensationClaimed");
        final List<CompensationClaim> _result = new ArrayList<CompensationClaim>();
        // Each matching row becomes one object built the same way as in the other list queries; no
        // match gives an empty list.
        while (_stmt.step()) {
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final CompensationClaim _item = new CompensationClaim(_tmpFlightId);
          final boolean _tmpNotificationShown;
          _tmpNotificationShown = (int) (_stmt.getLong(_columnIndexOfNotificationShown)) != 0;
          _item.setNotificationShown(_tmpNotificationShown);
          final boolean _tmpNotificationClicked;
          _tmpNotificationClicked = (int) (_stmt.getLong(_columnIndexOfNotificationClicked)) != 0;
          _item.setNotificationClicked(_tmpNotificationClicked);
          final boolean _tmpPopupShown;
          _tmpPopupShown = (int) (_stmt.getLong(_columnIndexOfPopupShown)) != 0;
          _item.setPopupShown(_tmpPopupShown);
          final boolean _tmpPopupClicked;
          _tmpPopupClicked = (int) (_stmt.getLong(_columnIndexOfPopupClicked)) != 0;
          _item.setPopupClicked(_tmpPopupClicked);
          final boolean _tmpFlightDetailsSeen;
          _tmpFlightDetailsSeen = (int) (_stmt.getLong(_columnIndexOfFlightDetailsSeen)) != 0;
          _item.setFlightDetailsSeen(_tmpFlightDetailsSeen);
          final int _tmpFlightDetailsDismissed;
          _tmpFlightDetailsDismissed = (int) (_stmt.getLong(_columnIndexOfFlightDetailsDismissed));
          _item.setFlightDetailsDismissed(_tmpFlightDetailsDismissed);
          final boolean _tmpCompensationClaimed;
          _tmpCompensationClaimed = (int) (_stmt.getLong(_columnIndexOfCompensationClaimed)) != 0;
          _item.setCompensationClaimed(_tmpCompensationClaimed);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column here maps directly to a text or integer value, so
  // no type converter is needed to read or write a CompensationClaim.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
