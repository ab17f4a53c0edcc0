/*
 * Reads and updates rows of the airline table through Room's blocking helper. Updates go through
 * an adapter built in the constructor. The query methods either collect every matching row into a
 * list or keep only the first row. Each query prepares its SQL on the connection passed to its
 * lambda, binds arguments by 1-based position, and looks up sixteen column indexes by name. It
 * then steps through the rows, builds one Airline per row with the sixteen-argument constructor,
 * and closes the statement in a finally block. The database handle and the update adapter are the
 * only shared state; both are final and set once, so construction is the only required call order.
 * Null arguments are bound as SQL NULL, and comparisons with NULL are never true, so a null key
 * gives null or an empty list rather than an error.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.Airline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silences unchecked and deprecation warnings for the whole class; it has no effect at run time
 * and changes no behaviour of the queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AirlineDao_Impl implements AirlineDao {
  // Database whose connections every method borrows through DBUtil.performBlocking. It is final
  // and set only in the constructor, so all calls on one instance go to the same database.
  private final RoomDatabase __db;

  // Holds the UPDATE text and the binding logic for Airline. It is built once and reused by
  // updateAirline on every call, so the SQL string and the parameter order in bind must stay in
  // step with each other.
  private final EntityDeleteOrUpdateAdapter<Airline> __updateAdapterOfAirline;

  // Stores the database and builds the update adapter. Creating the anonymous adapter only
  // captures the SQL and binding code, so no connection is used until a DAO method actually runs.
  public AirlineDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // An anonymous subclass supplies the two pieces the adapter needs: the statement text from
    // createQuery and the per-entity parameter filling in bind. The adapter's handle method calls
    // both of them for each update.
    this.__updateAdapterOfAirline = new EntityDeleteOrUpdateAdapter<Airline>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The sixteen SET slots plus the WHERE slot make seventeen positional parameters, numbered
        // 1 to 17 in the order bind fills them. With OR ABORT, a constraint failure stops this
        // statement, undoes its changes and surfaces as an exception from handle. Adding or
        // renaming a column means changing this string, bind, and the readers in every query
        // method together.
        return "UPDATE OR ABORT `airline` SET `id` = ?,`iata` = ?,`icao` = ?,`code` = ?,`name` = ?,`summary` = ?,`wikipedia` = ?,`facebook` = ?,`twitter` = ?,`frequentflyer` = ?,`website` = ?,`logo` = ?,`hub_airport_id` = ?,`color` = ?,`countryname` = ?,`gradientStyle` = ? WHERE `id` = ?";
      }

      // Fills each placeholder from the matching getter, in SET-list order: 1 is id, 2 iata, 3
      // icao, and so on to 15 for countryname and 16 for gradientStyle. A null getter result
      // becomes SQL NULL, so clearing a field on the entity clears the stored column rather than
      // keeping its old value.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Airline entity) {
        // The id is bound twice: here as the new value of the id column, and again at slot 17 as
        // the row selector. The same value goes to both, so the key is written back unchanged and
        // never moves the row to another id.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getIata() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getIata());
        }
        if (entity.getIcao() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getIcao());
        }
        if (entity.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSummary());
        }
        if (entity.getWikipedia() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getWikipedia());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getFacebook());
        }
        if (entity.getTwitter() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTwitter());
        }
        if (entity.getFrequentflyer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getFrequentflyer());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getWebsite());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getLogo());
        }
        if (entity.getHub_airport_id() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getHub_airport_id());
        }
        if (entity.getColor() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getColor());
        }
        if (entity.getCountryname() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getCountryname());
        }
        // gradientStyle is the only numeric column. Its Integer is widened to long for bindLong,
        // which loses nothing; every other field is bound with bindText.
        if (entity.getGradientStyle() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getGradientStyle());
        }
        // Slot 17 feeds the WHERE `id` = ? clause. If the entity's id is null, NULL is bound and
        // the SQL comparison is never true, so the update changes zero rows without raising an
        // error.
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getId());
        }
      }
    };
  }

  // Writes every column of the given airline over the stored row whose id matches, in one
  // statement. No row is inserted when the id is absent.
  @Override
  public void updateAirline(final Airline airline) {
    // The flags ask for a writable connection (isReadOnly false) inside a transaction
    // (inTransaction true). The calling thread blocks until the write commits or fails; on failure
    // the transaction is rolled back and the exception reaches the caller.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle prepares the adapter's SQL, calls bind with this airline, steps the statement and
      // returns the number of rows changed. That count is discarded here, so a caller cannot tell
      // an update that found its row from one that matched nothing.
      __updateAdapterOfAirline.handle(_connection, airline);
      // The lambda's type requires a return value, and the method is void, so null is returned and
      // ignored.
      return null;
    });
  }

  // Returns every row of the table in a new mutable ArrayList, in whatever order SQLite yields the
  // rows, since the query has no ORDER BY. An empty table gives an empty list, never null.
  @Override
  public List<Airline> loadAllAirlines() {
    // SELECT * returns all columns, and the code below finds each one by name. The physical column
    // order of the table therefore does not matter, but every column the mapping reads must exist.
    final String _sql = "SELECT * FROM airline";
    // Read-only connection with no explicit transaction. The whole result list is built inside the
    // lambda, so the returned list is detached from the statement and can be used after the
    // connection is released.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is prepared on the connection lent to the lambda and must not outlive it,
      // which is why it is closed in the finally below.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // The try covers column lookup, stepping and row mapping, so an exception in any of them
      // still reaches the close.
      try {
        // Each index is looked up once before the loop and reused for every row.
        // getColumnIndexOrThrow throws if the name is absent from the result columns, so a table
        // missing one of these sixteen columns fails here, before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfFrequentflyer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequentflyer");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfHubAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hub_airport_id");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCountryname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryname");
        // Last of the sixteen lookups. The same names and the same mapping appear in every query
        // method of this class, so any schema change has to be repeated in each one.
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        // A fresh list is made on each call. The caller owns it and can modify it without
        // affecting the database or later calls.
        final List<Airline> _result = new ArrayList<Airline>();
        // step advances to the next row and returns false once rows run out. Zero matching rows
        // skip the body entirely and leave the list empty.
        while (_stmt.step()) {
          final Airline _item;
          final String _tmpId;
          // Each column is tested with isNull before it is read. A SQL NULL therefore reaches the
          // Airline as Java null and is never passed through getText; the same check guards every
          // text column below.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final String _tmpFrequentflyer;
          if (_stmt.isNull(_columnIndexOfFrequentflyer)) {
            _tmpFrequentflyer = null;
          } else {
            _tmpFrequentflyer = _stmt.getText(_columnIndexOfFrequentflyer);
          }
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpLogo;
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo);
          }
          final String _tmpHub_airport_id;
          if (_stmt.isNull(_columnIndexOfHubAirportId)) {
            _tmpHub_airport_id = null;
          } else {
            _tmpHub_airport_id = _stmt.getText(_columnIndexOfHubAirportId);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpCountryname;
          if (_stmt.isNull(_columnIndexOfCountryname)) {
            _tmpCountryname = null;
          } else {
            _tmpCountryname = _stmt.getText(_columnIndexOfCountryname);
          }
          // Integer rather than int, so a NULL gradientStyle can reach the Airline as null instead
          // of being forced to a number.
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            // getLong reads the stored 64-bit value, and the cast narrows it to int by keeping the
            // low 32 bits. A stored 7 stays 7, but a stored 4294967297 (2^32 + 1) would arrive as
            // 1. The int is then autoboxed into the Integer.
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          // Arguments go to the constructor by position, in column order from id to gradientStyle.
          // Swapping two String arguments would still compile, so this order must match the
          // Airline constructor exactly.
          _item = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
          _result.add(_item);
        }
        // Returned from inside the try, so the finally close runs after the list is complete and
        // before performBlocking hands the list back.
        return _result;
      } finally {
        // Releases the prepared statement on both the normal and the exception path; otherwise
        // each call would leave a statement open on the connection.
        _stmt.close();
      }
    });
  }

  // Looks up one airline by exact id. Returns the mapped Airline, or null when no row matches.
  @Override
  public Airline loadAirlineWithId(final String id) {
    // Exact equality on id. A null id binds NULL, and id = NULL is never true, so the method
    // returns null rather than a row whose id is null.
    final String _sql = "SELECT * FROM airline WHERE id = ?";
    // Same flags as the other reads: a read-only connection, no explicit transaction, and the
    // caller blocks until the single lookup finishes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Host parameters are numbered from 1, matching the single ? in the SQL text.
        int _argIndex = 1;
        // The null check picks between bindNull and bindText, because bindText takes a non-null
        // String.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Indexes are looked up after binding. Binding does not change the result columns, so this
        // only requires that the statement has been prepared.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfFrequentflyer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequentflyer");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfHubAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hub_airport_id");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCountryname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryname");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        final Airline _result;
        // A single step reads at most one row. If several rows share this id, only the first one
        // SQLite yields is mapped and the rest are never read.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final String _tmpFrequentflyer;
          if (_stmt.isNull(_columnIndexOfFrequentflyer)) {
            _tmpFrequentflyer = null;
          } else {
            _tmpFrequentflyer = _stmt.getText(_columnIndexOfFrequentflyer);
          }
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpLogo;
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo);
          }
          final String _tmpHub_airport_id;
          if (_stmt.isNull(_columnIndexOfHubAirportId)) {
            _tmpHub_airport_id = null;
          } else {
            _tmpHub_airport_id = _stmt.getText(_columnIndexOfHubAirportId);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpCountryname;
          if (_stmt.isNull(_columnIndexOfCountryname)) {
            _tmpCountryname = null;
          } else {
            _tmpCountryname = _stmt.getText(_columnIndexOfCountryname);
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          // The row is mapped with the same null checks and the same argument order as in
          // loadAllAirlines, but into _result directly instead of a list element.
          _result = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
        } else {
          // No row was found, so null is the empty result; callers must check for it before using
          // the Airline.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first airline whose iata equals the argument exactly, or null. It uses the same
  // single-row mapping as the id lookup and differs only in the WHERE column.
  @Override
  public Airline loadAirlineWithIata(final String iata) {
    // Plain = follows the column's collation. Under SQLite's default BINARY collation, 'ab' and
    // 'AB' do not match.
    final String _sql = "SELECT * FROM airline WHERE iata = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null iata binds NULL, which matches no row, so the method returns null.
        if (iata == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, iata);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfFrequentflyer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequentflyer");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfHubAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hub_airport_id");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCountryname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryname");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        final Airline _result;
        // If several airlines share one iata, which of them comes first is not fixed, because the
        // query has no ORDER BY.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final String _tmpFrequentflyer;
          if (_stmt.isNull(_columnIndexOfFrequentflyer)) {
            _tmpFrequentflyer = null;
          } else {
            _tmpFrequentflyer = _stmt.getText(_columnIndexOfFrequentflyer);
          }
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpLogo;
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo);
          }
          final String _tmpHub_airport_id;
          if (_stmt.isNull(_columnIndexOfHubAirportId)) {
            _tmpHub_airport_id = null;
          } else {
            _tmpHub_airport_id = _stmt.getText(_columnIndexOfHubAirportId);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpCountryname;
          if (_stmt.isNull(_columnIndexOfCountryname)) {
            _tmpCountryname = null;
          } else {
            _tmpCountryname = _stmt.getText(_columnIndexOfCountryname);
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          _result = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
        } else {
          // No airline has this iata; null is returned, and the statement is still closed by the
          // finally.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same single-row lookup as loadAirlineWithIata, but keyed on the icao column. Returns the first
  // match or null.
  @Override
  public Airline loadAirlinetWithIcao(final String icao) {
    // Exact comparison on icao; a code that matches only when case is ignored finds nothing under
    // the default collation.
    final String _sql = "SELECT * FROM airline WHERE icao = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null icao binds NULL, so no row satisfies the equality and the method returns null.
        if (icao == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, icao);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfFrequentflyer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequentflyer");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfHubAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hub_airport_id");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCountryname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryname");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        final Airline _result;
        // step runs once, so at most one Airline is built even when several rows have the same
        // icao.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final String _tmpFrequentflyer;
          if (_stmt.isNull(_columnIndexOfFrequentflyer)) {
            _tmpFrequentflyer = null;
          } else {
            _tmpFrequentflyer = _stmt.getText(_columnIndexOfFrequentflyer);
          }
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpLogo;
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo);
          }
          final String _tmpHub_airport_id;
          if (_stmt.isNull(_columnIndexOfHubAirportId)) {
            _tmpHub_airport_id = null;
          } else {
            _tmpHub_airport_id = _stmt.getText(_columnIndexOfHubAirportId);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpCountryname;
          if (_stmt.isNull(_columnIndexOfCountryname)) {
            _tmpCountryname = null;
          } else {
            _tmpCountryname = _stmt.getText(_columnIndexOfCountryname);
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          _result = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
        } else {
          // No row matched the icao, so null reaches the caller through performBlocking.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every airline whose name matches the pattern given in the id argument. The result is
  // an empty list, never null, when nothing matches.
  @Override
  public List<Airline> loadAllAirlinesContainingName(final String id) {
    // LIKE uses % for any run of characters and _ for exactly one. The argument is bound
    // unchanged, so a substring search needs the caller to add wildcards: %air% matches 'North
    // Air', while air alone matches only a name equal to air. SQLite's LIKE ignores case for ASCII
    // letters by default.
    final String _sql = "SELECT * FROM airline WHERE name LIKE ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds NULL, and name LIKE NULL evaluates to NULL rather than true, so
        // the list comes back empty.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfFrequentflyer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequentflyer");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfHubAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hub_airport_id");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCountryname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryname");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        // A new list each call. Rows are appended in the order step yields them, which is not
        // fixed without ORDER BY.
        final List<Airline> _result = new ArrayList<Airline>();
        // Each matching row adds exactly one Airline. An airline whose name is NULL never matches,
        // because NULL LIKE anything is not true.
        while (_stmt.step()) {
          final Airline _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final String _tmpFrequentflyer;
          if (_stmt.isNull(_columnIndexOfFrequentflyer)) {
            _tmpFrequentflyer = null;
          } else {
            _tmpFrequentflyer = _stmt.getText(_columnIndexOfFrequentflyer);
          }
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpLogo;
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo);
          }
          final String _tmpHub_airport_id;
          if (_stmt.isNull(_columnIndexOfHubAirportId)) {
            _tmpHub_airport_id = null;
          } else {
            _tmpHub_airport_id = _stmt.getText(_columnIndexOfHubAirportId);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpCountryname;
          if (_stmt.isNull(_columnIndexOfCountryname)) {
            _tmpCountryname = null;
          } else {
            _tmpCountryname = _stmt.getText(_columnIndexOfCountryname);
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          _item = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every airline whose iata or name matches the pattern in the id argument. One string
  // serves both columns.
  @Override
  public List<Airline> loadAllAirlinesContainingIATAOrName(final String id) {
    // Both placeholders are filled with the same argument. A row is kept when either column
    // matches, and a row matching both still appears once, because OR filters rows and does not
    // join them.
    final String _sql = "SELECT * FROM airline WHERE iata LIKE ? OR name LIKE ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The same string must be bound at positions 1 and 2. An unbound parameter is NULL in
        // SQLite, and that side of the OR would then match nothing.
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Moves to the second placeholder, the one belonging to name LIKE ?.
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfFrequentflyer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequentflyer");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfHubAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hub_airport_id");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCountryname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryname");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        final List<Airline> _result = new ArrayList<Airline>();
        // The loop maps each qualifying row. For example, the pattern B% keeps an airline with
        // iata 'BA' and also one whose name starts with 'B', each once.
        while (_stmt.step()) {
          final Airline _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final String _tmpFrequentflyer;
          if (_stmt.isNull(_columnIndexOfFrequentflyer)) {
            _tmpFrequentflyer = null;
          } else {
            _tmpFrequentflyer = _stmt.getText(_columnIndexOfFrequentflyer);
          }
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpLogo;
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo);
          }
          final String _tmpHub_airport_id;
          if (_stmt.isNull(_columnIndexOfHubAirportId)) {
            _tmpHub_airport_id = null;
          } else {
            _tmpHub_airport_id = _stmt.getText(_columnIndexOfHubAirportId);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpCountryname;
          if (_stmt.isNull(_columnIndexOfCountryname)) {
            _tmpCountryname = null;
          } else {
            _tmpCountryname = _stmt.getText(_columnIndexOfCountryname);
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          _item = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every airline whose icao or name matches the pattern in the id argument. It works like
  // the IATA-or-name search, with icao as the first column tested.
  @Override
  public List<Airline> loadAllAirlinesContainingICAOOrName(final String id) {
    // A row qualifies through either column. With no wildcards, this is a case-insensitive (ASCII)
    // equality test on icao or name.
    final String _sql = "SELECT * FROM airline WHERE icao LIKE ? OR name LIKE ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // The second slot receives the same argument as the first, so icao and name are tested
        // against an identical pattern.
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfFrequentflyer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequentflyer");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfHubAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hub_airport_id");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCountryname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryname");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        final List<Airline> _result = new ArrayList<Airline>();
        // A new list is filled row by row. A null argument leaves it empty, since both LIKE
        // comparisons then evaluate to NULL.
        while (_stmt.step()) {
          final Airline _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final String _tmpFrequentflyer;
          if (_stmt.isNull(_columnIndexOfFrequentflyer)) {
            _tmpFrequentflyer = null;
          } else {
            _tmpFrequentflyer = _stmt.getText(_columnIndexOfFrequentflyer);
          }
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpLogo;
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo);
          }
          final String _tmpHub_airport_id;
          if (_stmt.isNull(_columnIndexOfHubAirportId)) {
            _tmpHub_airport_id = null;
          } else {
            _tmpHub_airport_id = _stmt.getText(_columnIndexOfHubAirportId);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpCountryname;
          if (_stmt.isNull(_columnIndexOfCountryname)) {
            _tmpCountryname = null;
          } else {
            _tmpCountryname = _stmt.getText(_columnIndexOfCountryname);
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          _item = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every airline whose iata or icao matches the pattern in the id argument, so one search
  // box can cover both code systems.
  @Override
  public List<Airline> loadAllAirlinesContainingIATAOrICAO(final String id) {
    // Lower-case like is the same operator as LIKE, because SQL keywords are not case-sensitive.
    // Wildcards come only from the caller's string.
    final String _sql = "SELECT * FROM airline WHERE iata like ? OR icao like ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // The icao slot gets the same string as the iata slot; leaving it unbound would make that
        // half of the OR match nothing.
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfFrequentflyer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequentflyer");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfHubAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hub_airport_id");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCountryname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryname");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        final List<Airline> _result = new ArrayList<Airline>();
        // Rows matching through either code are appended once each, in the order SQLite yields
        // them.
        while (_stmt.step()) {
          final Airline _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final String _tmpFrequentflyer;
          if (_stmt.isNull(_columnIndexOfFrequentflyer)) {
            _tmpFrequentflyer = null;
          } else {
            _tmpFrequentflyer = _stmt.getText(_columnIndexOfFrequentflyer);
          }
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpLogo;
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo);
          }
          final String _tmpHub_airport_id;
          if (_stmt.isNull(_columnIndexOfHubAirportId)) {
            _tmpHub_airport_id = null;
          } else {
            _tmpHub_airport_id = _stmt.getText(_columnIndexOfHubAirportId);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpCountryname;
          if (_stmt.isNull(_columnIndexOfCountryname)) {
            _tmpCountryname = null;
          } else {
            _tmpCountryname = _stmt.getText(_columnIndexOfCountryname);
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          _item = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fetches all airlines whose id is in the given array. The SQL text is assembled on each call
  // because the number of placeholders depends on the array length.
  @Override
  public List<Airline> loadAllAirlinesWithIds(final String... ids) {
    // Built outside the lambda, so the SQL string is finished before any connection is borrowed.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM airline WHERE id IN (");
    // ids.length sets the placeholder count. A null array throws NullPointerException here, before
    // the database is touched.
    final int _inputSize = ids.length;
    // appendPlaceholders writes that many ? marks separated by commas, so three ids give IN
    // (?,?,?). An empty array gives IN (), which SQLite accepts and which matches no row, so the
    // result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes the IN list. The finished string is final so the lambda can capture it.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Each id becomes its own host parameter. SQLite limits how many parameters one statement may
    // have, so a large enough array fails when the statement is prepared.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds in array order starting at 1, so the k-th id fills the k-th placeholder. A null
        // element binds NULL, which IN never matches. Duplicate ids still return each matching row
        // only once, because IN tests membership.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          // Incremented after each bind so the next element goes to the next placeholder; after
          // the loop it equals ids.length + 1.
          _argIndex++;
        }
        // Result order follows SQLite's scan, not the order of ids, so a caller that needs input
        // order must reorder the list itself.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfFrequentflyer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequentflyer");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfHubAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hub_airport_id");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCountryname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryname");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        final List<Airline> _result = new ArrayList<Airline>();
        while (_stmt.step()) {
          // Distinct from the binding loop's _item: that one held an id String, while this one
          // holds the mapped Airline.
          final Airline _item_1;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final String _tmpFrequentflyer;
          if (_stmt.isNull(_columnIndexOfFrequentflyer)) {
            _tmpFrequentflyer = null;
          } else {
            _tmpFrequentflyer = _stmt.getText(_columnIndexOfFrequentflyer);
          }
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpLogo;
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo);
          }
          final String _tmpHub_airport_id;
          if (_stmt.isNull(_columnIndexOfHubAirportId)) {
            _tmpHub_airport_id = null;
          } else {
            _tmpHub_airport_id = _stmt.getText(_columnIndexOfHubAirportId);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpCountryname;
          if (_stmt.isNull(_columnIndexOfCountryname)) {
            _tmpCountryname = null;
          } else {
            _tmpCountryname = _stmt.getText(_columnIndexOfCountryname);
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          _item_1 = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
          // Every row that survives the IN filter is appended. Ids with no row simply have no
          // entry, so the list can be shorter than the array.
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first airline whose iata or icao equals the argument, so a caller can look one up
  // by either code with a single string. Returns null when nothing matches.
  @Override
  public Airline loadAirlineWithIataOrIcao(final String airlineId) {
    // If one row matches by iata and another by icao, both qualify, but only the first one yielded
    // is returned, and which one that is is not fixed.
    final String _sql = "SELECT * FROM airline WHERE iata = ? OR icao = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (airlineId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, airlineId);
        }
        // The icao slot receives the same value as the iata slot, so a single code is tried
        // against both columns.
        _argIndex = 2;
        if (airlineId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, airlineId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfFrequentflyer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequentflyer");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfHubAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hub_airport_id");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCountryname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryname");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        final Airline _result;
        // Only the first qualifying row is read. For a null argument both comparisons are NULL, so
        // the branch below returns null.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final String _tmpFrequentflyer;
          if (_stmt.isNull(_columnIndexOfFrequentflyer)) {
            _tmpFrequentflyer = null;
          } else {
            _tmpFrequentflyer = _stmt.getText(_columnIndexOfFrequentflyer);
          }
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpLogo;
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo);
          }
          final String _tmpHub_airport_id;
          if (_stmt.isNull(_columnIndexOfHubAirportId)) {
            _tmpHub_airport_id = null;
          } else {
            _tmpHub_airport_id = _stmt.getText(_columnIndexOfHubAirportId);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpCountryname;
          if (_stmt.isNull(_columnIndexOfCountryname)) {
            _tmpCountryname = null;
          } else {
            _tmpCountryname = _stmt.getText(_columnIndexOfCountryname);
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          _result = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
        } else {
          // Neither code matched. null signals that no airline was found, and the statement is
          // still closed.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Pattern version of loadAirlineWithIataOrIcao: LIKE on both code columns, returning only the
  // first match or null.
  @Override
  public Airline loadAirlineLikeIataOrIcao(final String airlineId) {
    // With wildcards many rows can match; for example, A% fits every code that starts with A, yet
    // only one Airline comes back. Without wildcards it acts like the exact lookup, except that
    // ASCII case is ignored.
    final String _sql = "SELECT * FROM airline WHERE iata LIKE ? OR icao LIKE ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (airlineId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, airlineId);
        }
        // Same argument at the second position, so the icao side of the OR sees the identical
        // pattern.
        _argIndex = 2;
        if (airlineId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, airlineId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfFrequentflyer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "frequentflyer");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfHubAirportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hub_airport_id");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _columnIndexOfCountryname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryname");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        final Airline _result;
        // One step only, so any further matches are left unread when the statement is closed.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final String _tmpFrequentflyer;
          if (_stmt.isNull(_columnIndexOfFrequentflyer)) {
            _tmpFrequentflyer = null;
          } else {
            _tmpFrequentflyer = _stmt.getText(_columnIndexOfFrequentflyer);
          }
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpLogo;
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo);
          }
          final String _tmpHub_airport_id;
          if (_stmt.isNull(_columnIndexOfHubAirportId)) {
            _tmpHub_airport_id = null;
          } else {
            _tmpHub_airport_id = _stmt.getText(_columnIndexOfHubAirportId);
          }
          final String _tmpColor;
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor);
          }
          final String _tmpCountryname;
          if (_stmt.isNull(_columnIndexOfCountryname)) {
            _tmpCountryname = null;
          } else {
            _tmpCountryname = _stmt.getText(_columnIndexOfCountryname);
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          _result = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
        } else {
          // No code matched the pattern, so null is the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports the type converters this DAO depends on. The list is empty because every column maps
  // directly to String or Integer.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns a shared immutable list, so callers must not try to add to it.
    return Collections.emptyList();
  }
}
