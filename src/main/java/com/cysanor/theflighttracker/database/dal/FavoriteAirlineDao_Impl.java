/*
 * Keeps a table of favourite airlines in a Room database: it adds, removes and changes `Airline`
 * rows, counts them, and reads them back one at a time, as a list, or as a list that updates
 * itself. Writes go through three statement adapters that are built once in the constructor and
 * reused; each adapter fills the positional placeholders of its SQL from the entity's getters.
 * Reads prepare their SQL, look up column positions by name, and copy each row into a new
 * `Airline`, turning SQL NULL into Java null. Each blocking call runs on a connection obtained
 * from the shared `RoomDatabase` through `DBUtil.performBlocking`.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.Airline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteAirlineDao_Impl implements FavoriteAirlineDao {
  // The database every method runs against; the adapters and queries never hold a connection of
  // their own and get one per call through this object.
  private final RoomDatabase __db;

  // Builds and binds the INSERT statement for `insertAirline`; it is created once here so each
  // insert reuses the same SQL text and binding logic.
  private final EntityInsertAdapter<Airline> __insertAdapterOfAirline;

  // Binds only the `id` of an entity into a DELETE; the other fields of the passed `Airline` play
  // no part in which row is removed.
  private final EntityDeleteOrUpdateAdapter<Airline> __deleteAdapterOfAirline;

  // Binds every column plus the `id` used in the WHERE clause; shared by all calls to
  // `updateAirline`.
  private final EntityDeleteOrUpdateAdapter<Airline> __updateAdapterOfAirline;

  // Only stores the database and builds the adapters; no SQL runs here, so constructing the DAO is
  // cheap and cannot fail on schema problems.
  public FavoriteAirlineDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAirline = new EntityInsertAdapter<Airline>() {
      @Override
      protected @NonNull String createQuery() {
        // Sixteen columns and sixteen placeholders, and placeholder N is filled by the bind index
        // N below; adding a column means changing both this list and `bind` in the same order.
        // With OR ABORT, a row that breaks a constraint fails the statement and raises an error
        // instead of replacing the stored row.
        return "INSERT OR ABORT INTO `airline` (`id`,`iata`,`icao`,`code`,`name`,`summary`,`wikipedia`,`facebook`,`twitter`,`frequentflyer`,`website`,`logo`,`hub_airport_id`,`color`,`countryname`,`gradientStyle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders by 1-based position in the order of the column list above; each field
      // is checked for null first so that a missing value is stored as SQL NULL rather than passed
      // as a Java null to `bindText`.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Airline entity) {
        // Example: an `Airline` whose id is "AB1" and whose iata is null binds position 1 to the
        // text "AB1" and position 2 to NULL.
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
        // `gradientStyle` is the one numeric column: the `Integer` is widened to a long for
        // `bindLong`, so a style of 3 is stored as the integer 3, and null stays NULL.
        if (entity.getGradientStyle() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getGradientStyle());
        }
      }
    };
    this.__deleteAdapterOfAirline = new EntityDeleteOrUpdateAdapter<Airline>() {
      @Override
      protected @NonNull String createQuery() {
        // Matches on `id` only; if no row has that id the statement changes nothing and no error
        // is raised.
        return "DELETE FROM `airline` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Airline entity) {
        // A null id binds NULL, and since `id = NULL` is never true in SQL, deleting an airline
        // without an id removes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfAirline = new EntityDeleteOrUpdateAdapter<Airline>() {
      @Override
      protected @NonNull String createQuery() {
        // Seventeen placeholders: sixteen for the SET list, in the same order as the insert, and
        // the last one for the WHERE clause. With OR REPLACE, if the new values clash with a
        // constraint held by another row, SQLite deletes that other row so the update can go
        // through.
        return "UPDATE OR REPLACE `airline` SET `id` = ?,`iata` = ?,`icao` = ?,`code` = ?,`name` = ?,`summary` = ?,`wikipedia` = ?,`facebook` = ?,`twitter` = ?,`frequentflyer` = ?,`website` = ?,`logo` = ?,`hub_airport_id` = ?,`color` = ?,`countryname` = ?,`gradientStyle` = ? WHERE `id` = ?";
      }

      // Positions 1 to 16 are bound exactly as in the insert adapter; position 17 picks the row to
      // change.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Airline entity) {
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
        if (entity.getGradientStyle() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getGradientStyle());
        }
        // The WHERE value is the same id already bound to position 1, so an update always keeps
        // the row's id; moving a row to a new id needs a delete followed by an insert.
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getId());
        }
      }
    };
  }

  // Returns the value from `insertAndReturnId`, the rowid SQLite assigns to the new row; callers
  // get a number, not the `id` text stored on the entity.
  @Override
  public long insertAirline(final Airline airline) {
    // Rejects a null argument before any connection is taken, so no transaction is opened for a
    // call that cannot bind anything.
    if (airline == null) throw new NullPointerException("Required parameter must not be null.");
    // The flags mark the work as a write (not read-only) and run it inside a transaction, so the
    // insert either completes or leaves the table unchanged.
    return DBUtil.performBlocking(__db, false, true, _connection ->     __insertAdapterOfAirline.insertAndReturnId(_connection, airline));
  }

  // Removes the row whose `id` equals the given airline's id, as a write inside a transaction.
  @Override
  public void deleteAirline(final Airline airline) {
    if (airline == null) throw new NullPointerException("Required parameter must not be null.");
    DBUtil.performBlocking(__db, false, true, _connection -> {
      // `handle` reports how many rows it changed, but the count is dropped here, so callers
      // cannot tell whether any row was actually deleted.
      __deleteAdapterOfAirline.handle(_connection, airline);
      return null;
    });
  }

  // Overwrites every column of the row whose `id` matches, taking all sixteen values from the
  // passed entity; fields left null on the entity become NULL in the table.
  @Override
  public void updateAirline(final Airline airline) {
    if (airline == null) throw new NullPointerException("Required parameter must not be null.");
    DBUtil.performBlocking(__db, false, true, _connection -> {
      // As with delete, the number of rows changed is discarded; an airline whose id is not in the
      // table is ignored silently.
      __updateAdapterOfAirline.handle(_connection, airline);
      return null;
    });
  }

  // Reads the whole table in one blocking call and returns a new list; there is no ORDER BY, so
  // callers must not rely on the order of the airlines.
  @Override
  public List<Airline> allAirlines() {
    final String _sql = "SELECT * FROM airline";
    // Marked read-only and not in a transaction, since a single SELECT needs no write lock.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are found by name because `SELECT *` fixes no order in code; if a
        // column is missing from the table, the lookup throws before any row is read.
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
        // An empty table gives an empty list, never null.
        final List<Airline> _result = new ArrayList<Airline>();
        // Each `step` moves to the next row and returns false after the last, so the loop body
        // runs once per stored airline.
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
            // Read as a long and narrowed to int, mirroring the widening done when binding; a
            // stored 3 comes back as `Integer` 3, and NULL comes back as null.
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          // Constructor arguments are passed in table column order, which must match the parameter
          // order of `Airline`'s constructor.
          _item = new Airline(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpSummary,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpFrequentflyer,_tmpWebsite,_tmpLogo,_tmpHub_airport_id,_tmpColor,_tmpCountryname,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in `finally` releases the prepared statement even when a column lookup or row
        // mapping throws.
        _stmt.close();
      }
    });
  }

  // Same query and row mapping as `allAirlines`, but returned as a `LiveData` whose value is
  // computed off the caller's thread and computed again whenever the `airline` table changes.
  @Override
  public LiveData<List<Airline>> allAirlinesLiveData() {
    final String _sql = "SELECT * FROM airline";
    // The table-name array tells the invalidation tracker what to watch: any insert, delete or
    // update on `airline`, including those made by the methods above, causes the query to run
    // again. The `false` means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"airline"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  // Counts all stored airlines with a single blocking read.
  @Override
  public int favAirlineCount() {
    final String _sql = "SELECT COUNT(*) FROM airline";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // `COUNT(*)` without GROUP BY yields exactly one row, so the else branch only guards
        // against a statement that returns nothing; an empty table yields a row holding 0.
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

  // Looks up one airline by its `id` and returns null when none matches.
  @Override
  public Airline getAirlineWithId(final String id) {
    final String _sql = "SELECT * FROM airline WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and `id = NULL` matches no row, so a null argument always gives a
        // null result rather than an exception.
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
        final Airline _result;
        // Only the first row is mapped; if several rows shared an id, the rest would be ignored.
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
          // No matching row: callers must handle a null `Airline`.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns no converter classes, since every column maps straight to text or integer bindings
  // without a custom conversion.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
