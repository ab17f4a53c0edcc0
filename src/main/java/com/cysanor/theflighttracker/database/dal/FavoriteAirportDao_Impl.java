/*
 * Stores Airport rows in the `airport` table and reads them back as Airport objects. The
 * constructor builds three statement adapters, for insert, delete by id and full-row update, and
 * each holds its SQL text and the code that binds an Airport's fields to the placeholders. The
 * write methods run an adapter through DBUtil.performBlocking on a writable connection inside a
 * transaction. The read methods prepare a SELECT, resolve every column index by name, step the
 * rows and rebuild each Airport through its 22-argument constructor, turning SQL NULL into Java
 * null. The LiveData read re-runs its query whenever the invalidation tracker reports a change to
 * `airport`, so the three write methods feed it.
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

import com.cysanor.theflighttracker.database.models.Airport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements FavoriteAirportDao on top of one RoomDatabase. The handle and the adapters are fixed
 * at construction and are the only state it keeps, so one instance can serve every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteAirportDao_Impl implements FavoriteAirportDao {
  // Database handle used for every call. The write and the blocking read methods pass it to
  // DBUtil.performBlocking to get a connection, and the LiveData method takes its invalidation
  // tracker from it.
  private final RoomDatabase __db;

  // Built once and reused by insertAirport. Its INSERT OR ABORT makes a row that breaks a
  // constraint, such as a repeated unique key, fail the statement and undo that statement's
  // changes.
  private final EntityInsertAdapter<Airport> __insertAdapterOfAirport;

  // Used by deleteAirport. Only the entity's id reaches the SQL, so every other field of the
  // Airport passed in is ignored.
  private final EntityDeleteOrUpdateAdapter<Airport> __deleteAdapterOfAirport;

  // Used by updateAirport. It rewrites all 22 columns of the row whose id matches the entity's id.
  private final EntityDeleteOrUpdateAdapter<Airport> __updateAdapterOfAirport;

  // Builds the three adapters as anonymous classes. Each adapter pairs its SQL with a bind method
  // whose placeholder numbers must follow that SQL's column order.
  @SuppressWarnings("this-escape")
  public FavoriteAirportDao_Impl(@NonNull final RoomDatabase __db) {
    // Keep the handle before building the adapters, because every method reads it later.
    this.__db = __db;
    // Insert adapter. Its bind fills placeholders 1 to 22 in the same order as the column list in
    // createQuery.
    this.__insertAdapterOfAirport = new EntityInsertAdapter<Airport>() {
      @Override
      protected @NonNull String createQuery() {
        // The column order here fixes the placeholder numbering: id is 1, iata is 2, and so on up
        // to gradientStyle at 22. A column added or moved here needs the matching change in bind
        // below and in the update adapter.
        return "INSERT OR ABORT INTO `airport` (`id`,`iata`,`icao`,`code`,`name`,`short_name`,`latitude`,`longitude`,`elevation`,`city`,`country_id`,`state_code`,`classification`,`wikipedia`,`facebook`,`twitter`,`website`,`summary`,`weather_id`,`timezone_id`,`city_id`,`gradientStyle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds every field with the same pattern: a null getter result becomes SQL NULL, and any
      // other value is bound with the setter for its type. Indices start at 1, as SQLite
      // placeholders do.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Airport entity) {
        // id is text and may be null. This adapter does not check it, so a null id goes to the
        // INSERT as NULL.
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
        if (entity.getShortName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getShortName());
        }
        // Latitude, longitude and elevation are bound as doubles, and the readers below narrow
        // them back to float. A float widened to a double and narrowed again returns the same
        // float, so a value such as 51.47f makes the round trip unchanged.
        if (entity.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLongitude());
        }
        if (entity.getElevation() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getElevation());
        }
        if (entity.getCity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getCity());
        }
        if (entity.getCountry_id() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCountry_id());
        }
        if (entity.getState_code() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getState_code());
        }
        // classification is widened to a long for binding. The readers narrow it back with an int
        // cast, so values written from an Integer read back unchanged.
        if (entity.getClassification() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getClassification());
        }
        if (entity.getWikipedia() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getWikipedia());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getFacebook());
        }
        if (entity.getTwitter() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTwitter());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getWebsite());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getSummary());
        }
        // weather_id is bound as a long and read back as a Long without narrowing, unlike
        // timezone_id, city_id and gradientStyle below.
        if (entity.getWeather_id() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getWeather_id());
        }
        if (entity.getTimezone_id() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getTimezone_id());
        }
        if (entity.getCity_id() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getCity_id());
        }
        // gradientStyle is the last column and takes placeholder 22, which matches the count of
        // question marks in the INSERT.
        if (entity.getGradientStyle() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getGradientStyle());
        }
      }
    };
    // Delete adapter. It binds a single placeholder, the key in the WHERE clause.
    this.__deleteAdapterOfAirport = new EntityDeleteOrUpdateAdapter<Airport>() {
      @Override
      protected @NonNull String createQuery() {
        // Matches rows by id alone. A null id binds NULL, and in SQL `id = NULL` is never true, so
        // that call deletes nothing.
        return "DELETE FROM `airport` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Airport entity) {
        // Placeholder 1 is the only one in the DELETE, so this is the whole binding.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
    // Update adapter. It binds 23 values: the 22 new column values, then the id again as the WHERE
    // key.
    this.__updateAdapterOfAirport = new EntityDeleteOrUpdateAdapter<Airport>() {
      @Override
      protected @NonNull String createQuery() {
        // UPDATE OR REPLACE sets every column, id included, on the row the WHERE clause finds. If
        // the new values clash with another row's unique constraint, SQLite deletes the clashing
        // row and does not fail the update.
        return "UPDATE OR REPLACE `airport` SET `id` = ?,`iata` = ?,`icao` = ?,`code` = ?,`name` = ?,`short_name` = ?,`latitude` = ?,`longitude` = ?,`elevation` = ?,`city` = ?,`country_id` = ?,`state_code` = ?,`classification` = ?,`wikipedia` = ?,`facebook` = ?,`twitter` = ?,`website` = ?,`summary` = ?,`weather_id` = ?,`timezone_id` = ?,`city_id` = ?,`gradientStyle` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Airport entity) {
        // Placeholders 1 to 22 repeat the insert's order, so the bind steps of the two adapters
        // must change together.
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
        if (entity.getShortName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getShortName());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLongitude());
        }
        if (entity.getElevation() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getElevation());
        }
        if (entity.getCity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getCity());
        }
        if (entity.getCountry_id() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCountry_id());
        }
        if (entity.getState_code() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getState_code());
        }
        if (entity.getClassification() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getClassification());
        }
        if (entity.getWikipedia() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getWikipedia());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getFacebook());
        }
        if (entity.getTwitter() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTwitter());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getWebsite());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getSummary());
        }
        if (entity.getWeather_id() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getWeather_id());
        }
        if (entity.getTimezone_id() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getTimezone_id());
        }
        if (entity.getCity_id() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getCity_id());
        }
        if (entity.getGradientStyle() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getGradientStyle());
        }
        // Placeholder 23 is the WHERE key. It is taken from the same getter as placeholder 1, so
        // an update keeps the row's id. A null id matches no row, and the update then changes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getId());
        }
      }
    };
  }

  // Returns the rowid of the new row from insertAndReturnId. The arguments false and true ask for
  // a writable connection inside a transaction. A constraint violation under OR ABORT throws out
  // of this call and does not return an id.
  @Override
  public long insertAirport(final Airport airport) {
    return DBUtil.<Long>performBlocking(__db, false, true, (_connection) -> {
      // The adapter prepares its INSERT on this connection, binds the entity and runs it.
      return __insertAdapterOfAirport.insertAndReturnId(_connection, airport);
    });
  }

  // The count of deleted rows from handle is dropped. An Airport whose id matches no row, or whose
  // id is null, leaves the table unchanged.
  @Override
  public void deleteAirport(final Airport airport) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle prepares the DELETE, binds the id and runs it on the transaction's connection.
      __deleteAdapterOfAirport.handle(_connection, airport);
      // The block must return a value for performBlocking's generic result, so null stands for no
      // result.
      return null;
    });
  }

  // Same writable, transactional mode as the other writes. The affected-row count from handle is
  // dropped here as well.
  @Override
  public void updateAirport(final Airport airport) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the UPDATE OR REPLACE, which can also delete other rows when a unique constraint
      // clashes.
      __updateAdapterOfAirport.handle(_connection, airport);
      return null;
    });
  }

  // Returns a LiveData that runs the query on the connection Room provides and runs it again after
  // any write Room tracks on `airport`, including the three methods above. The false argument runs
  // the query outside a transaction.
  @Override
  public LiveData<List<Airport>> allAirportsLiveData() {
    // SELECT * with no ORDER BY, so row order is whatever SQLite returns and is not guaranteed.
    final String _sql = "SELECT * FROM airport";
    // The table array names `airport` as the table to watch for invalidation. A query that joined
    // more tables would need them listed here too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"airport"}, false, (_connection) -> {
      // The statement is prepared on each evaluation and closed in the finally block, so each
      // refresh gets a fresh statement.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Looks up each column by name instead of trusting SELECT * order. A missing column throws
        // here, before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfShortName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_name");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfElevation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elevation");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_id");
        final int _columnIndexOfStateCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state_code");
        final int _columnIndexOfClassification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classification");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWeatherId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weather_id");
        final int _columnIndexOfTimezoneId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone_id");
        final int _columnIndexOfCityId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city_id");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        // Starts empty, so an empty table yields an empty list, never null.
        final List<Airport> _result = new ArrayList<Airport>();
        // step moves to the next row and returns false after the last, which ends the loop.
        while (_stmt.step()) {
          final java.lang.String _tmpId;
          // Every column is checked for NULL first, so a NULL in any column becomes a null field
          // and not a default such as 0 or an empty value.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final java.lang.String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final java.lang.String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final java.lang.String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final java.lang.String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final java.lang.String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            // Narrows the stored double to the float the Airport constructor takes.
            _tmpLatitude = (float) (_stmt.getDouble(_columnIndexOfLatitude));
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) (_stmt.getDouble(_columnIndexOfLongitude));
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) (_stmt.getDouble(_columnIndexOfElevation));
          }
          final java.lang.String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final java.lang.String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final java.lang.String _tmpState_code;
          if (_stmt.isNull(_columnIndexOfStateCode)) {
            _tmpState_code = null;
          } else {
            _tmpState_code = _stmt.getText(_columnIndexOfStateCode);
          }
          final Integer _tmpClassification;
          if (_stmt.isNull(_columnIndexOfClassification)) {
            _tmpClassification = null;
          } else {
            // The int cast keeps the low 32 bits of the long. For example 4294967301 (2^32 + 5)
            // would read back as 5, while anything written from an Integer stays in range.
            _tmpClassification = (int) (_stmt.getLong(_columnIndexOfClassification));
          }
          final java.lang.String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final java.lang.String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final java.lang.String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final java.lang.String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final java.lang.String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final Long _tmpWeather_id;
          if (_stmt.isNull(_columnIndexOfWeatherId)) {
            _tmpWeather_id = null;
          } else {
            // Read without a cast, which keeps the full 64-bit value for the Long field.
            _tmpWeather_id = _stmt.getLong(_columnIndexOfWeatherId);
          }
          final Integer _tmpTimezone_id;
          if (_stmt.isNull(_columnIndexOfTimezoneId)) {
            _tmpTimezone_id = null;
          } else {
            _tmpTimezone_id = (int) (_stmt.getLong(_columnIndexOfTimezoneId));
          }
          final Integer _tmpCity_id;
          if (_stmt.isNull(_columnIndexOfCityId)) {
            _tmpCity_id = null;
          } else {
            _tmpCity_id = (int) (_stmt.getLong(_columnIndexOfCityId));
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          // Positional arguments must follow the Airport constructor's parameter order. Many
          // neighbours share a type, so swapping two String arguments would still compile but put
          // data in the wrong fields.
          _result.add(new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle));
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a lookup or a constructor call
        // throws.
        _stmt.close();
      }
    });
  }

  // Blocking snapshot of every airport row, mapped like the LiveData query. The true, false
  // arguments ask for a read-only connection with no transaction. Later writes do not change the
  // returned list.
  @Override
  public List<Airport> allAirports() {
    final String _sql = "SELECT * FROM airport";
    // The block's return value becomes this method's return value.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each lookup repeats the one done for the LiveData query, because every query resolves
        // its own column indices.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfShortName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_name");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfElevation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elevation");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_id");
        final int _columnIndexOfStateCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state_code");
        final int _columnIndexOfClassification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classification");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWeatherId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weather_id");
        final int _columnIndexOfTimezoneId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone_id");
        final int _columnIndexOfCityId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city_id");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        // Returns an empty list for an empty table.
        final List<Airport> _result = new ArrayList<Airport>();
        while (_stmt.step()) {
          final java.lang.String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final java.lang.String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final java.lang.String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final java.lang.String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final java.lang.String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final java.lang.String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            // The same double-to-float narrowing as the LiveData reader, so both reads produce
            // equal Airport fields for a row.
            _tmpLatitude = (float) (_stmt.getDouble(_columnIndexOfLatitude));
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) (_stmt.getDouble(_columnIndexOfLongitude));
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) (_stmt.getDouble(_columnIndexOfElevation));
          }
          final java.lang.String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final java.lang.String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final java.lang.String _tmpState_code;
          if (_stmt.isNull(_columnIndexOfStateCode)) {
            _tmpState_code = null;
          } else {
            _tmpState_code = _stmt.getText(_columnIndexOfStateCode);
          }
          final Integer _tmpClassification;
          if (_stmt.isNull(_columnIndexOfClassification)) {
            _tmpClassification = null;
          } else {
            _tmpClassification = (int) (_stmt.getLong(_columnIndexOfClassification));
          }
          final java.lang.String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final java.lang.String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final java.lang.String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final java.lang.String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final java.lang.String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final Long _tmpWeather_id;
          if (_stmt.isNull(_columnIndexOfWeatherId)) {
            _tmpWeather_id = null;
          } else {
            _tmpWeather_id = _stmt.getLong(_columnIndexOfWeatherId);
          }
          final Integer _tmpTimezone_id;
          if (_stmt.isNull(_columnIndexOfTimezoneId)) {
            _tmpTimezone_id = null;
          } else {
            _tmpTimezone_id = (int) (_stmt.getLong(_columnIndexOfTimezoneId));
          }
          final Integer _tmpCity_id;
          if (_stmt.isNull(_columnIndexOfCityId)) {
            _tmpCity_id = null;
          } else {
            _tmpCity_id = (int) (_stmt.getLong(_columnIndexOfCityId));
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          // Each row produces a new Airport, so two rows with identical values still give two
          // separate objects.
          _result.add(new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle));
        }
        return _result;
      } finally {
        // The statement belongs to this one call and is closed before the list is returned.
        _stmt.close();
      }
    });
  }

  // Counts every row in `airport`, read-only and outside a transaction.
  @Override
  public int favAirportCount() {
    // An aggregate without GROUP BY always yields exactly one row, so the count is 0 for an empty
    // table.
    final String _sql = "SELECT COUNT(*) FROM airport";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // The else branch is a fallback for a query that yields no row. With COUNT(*) the if
        // branch always runs.
        if (_stmt.step()) {
          // Column 0 is the only column. The long is narrowed to int, which stays exact while the
          // table holds fewer than 2147483648 rows.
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

  // Returns only the rows whose short_name is set, using the same mapping as the other list reads.
  @Override
  public List<Airport> allUnGroupedAirports() {
    // IS NOT NULL keeps every row with any short_name value and drops only rows where the column
    // is NULL.
    final String _sql = "SELECT * FROM airport WHERE short_name IS NOT NULL";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfShortName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_name");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfElevation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elevation");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_id");
        final int _columnIndexOfStateCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state_code");
        final int _columnIndexOfClassification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classification");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWeatherId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weather_id");
        final int _columnIndexOfTimezoneId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone_id");
        final int _columnIndexOfCityId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city_id");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        // Empty when no row passes the filter, never null.
        final List<Airport> _result = new ArrayList<Airport>();
        while (_stmt.step()) {
          final java.lang.String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final java.lang.String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final java.lang.String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final java.lang.String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final java.lang.String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final java.lang.String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            // Because of the WHERE filter, this branch always runs in this method and
            // _tmpShortName is never null here.
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) (_stmt.getDouble(_columnIndexOfLatitude));
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) (_stmt.getDouble(_columnIndexOfLongitude));
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) (_stmt.getDouble(_columnIndexOfElevation));
          }
          final java.lang.String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final java.lang.String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final java.lang.String _tmpState_code;
          if (_stmt.isNull(_columnIndexOfStateCode)) {
            _tmpState_code = null;
          } else {
            _tmpState_code = _stmt.getText(_columnIndexOfStateCode);
          }
          final Integer _tmpClassification;
          if (_stmt.isNull(_columnIndexOfClassification)) {
            _tmpClassification = null;
          } else {
            _tmpClassification = (int) (_stmt.getLong(_columnIndexOfClassification));
          }
          final java.lang.String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final java.lang.String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final java.lang.String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final java.lang.String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final java.lang.String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final Long _tmpWeather_id;
          if (_stmt.isNull(_columnIndexOfWeatherId)) {
            _tmpWeather_id = null;
          } else {
            _tmpWeather_id = _stmt.getLong(_columnIndexOfWeatherId);
          }
          final Integer _tmpTimezone_id;
          if (_stmt.isNull(_columnIndexOfTimezoneId)) {
            _tmpTimezone_id = null;
          } else {
            _tmpTimezone_id = (int) (_stmt.getLong(_columnIndexOfTimezoneId));
          }
          final Integer _tmpCity_id;
          if (_stmt.isNull(_columnIndexOfCityId)) {
            _tmpCity_id = null;
          } else {
            _tmpCity_id = (int) (_stmt.getLong(_columnIndexOfCityId));
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          // The rows are mapped exactly as in allAirports, so only the WHERE clause sets the two
          // methods apart.
          _result.add(new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one airport by id and returns null when no row matches.
  @Override
  public Airport getAirportWithId(final String id) {
    // The id goes in as a bound parameter, not as text joined into the SQL, so quotes in it cannot
    // change the query.
    final String _sql = "SELECT * FROM airport WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite placeholders start at 1, and this query has only one.
        int _argIndex = 1;
        // A null id binds NULL. Since `id = NULL` is never true, that call always returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Column lookups come after binding but before step, and they need only the prepared
        // statement's result columns.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iata");
        final int _columnIndexOfIcao = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icao");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfShortName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "short_name");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfElevation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elevation");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfCountryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country_id");
        final int _columnIndexOfStateCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state_code");
        final int _columnIndexOfClassification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classification");
        final int _columnIndexOfWikipedia = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikipedia");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "facebook");
        final int _columnIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "twitter");
        final int _columnIndexOfWebsite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "website");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfWeatherId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weather_id");
        final int _columnIndexOfTimezoneId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone_id");
        final int _columnIndexOfCityId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city_id");
        final int _columnIndexOfGradientStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gradientStyle");
        final Airport _result;
        // Steps once. If several rows shared an id, only the first one SQLite returns would be
        // mapped.
        if (_stmt.step()) {
          final java.lang.String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final java.lang.String _tmpIata;
          if (_stmt.isNull(_columnIndexOfIata)) {
            _tmpIata = null;
          } else {
            _tmpIata = _stmt.getText(_columnIndexOfIata);
          }
          final java.lang.String _tmpIcao;
          if (_stmt.isNull(_columnIndexOfIcao)) {
            _tmpIcao = null;
          } else {
            _tmpIcao = _stmt.getText(_columnIndexOfIcao);
          }
          final java.lang.String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final java.lang.String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final java.lang.String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) (_stmt.getDouble(_columnIndexOfLatitude));
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) (_stmt.getDouble(_columnIndexOfLongitude));
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) (_stmt.getDouble(_columnIndexOfElevation));
          }
          final java.lang.String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final java.lang.String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final java.lang.String _tmpState_code;
          if (_stmt.isNull(_columnIndexOfStateCode)) {
            _tmpState_code = null;
          } else {
            _tmpState_code = _stmt.getText(_columnIndexOfStateCode);
          }
          final Integer _tmpClassification;
          if (_stmt.isNull(_columnIndexOfClassification)) {
            _tmpClassification = null;
          } else {
            _tmpClassification = (int) (_stmt.getLong(_columnIndexOfClassification));
          }
          final java.lang.String _tmpWikipedia;
          if (_stmt.isNull(_columnIndexOfWikipedia)) {
            _tmpWikipedia = null;
          } else {
            _tmpWikipedia = _stmt.getText(_columnIndexOfWikipedia);
          }
          final java.lang.String _tmpFacebook;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _tmpFacebook = null;
          } else {
            _tmpFacebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final java.lang.String _tmpTwitter;
          if (_stmt.isNull(_columnIndexOfTwitter)) {
            _tmpTwitter = null;
          } else {
            _tmpTwitter = _stmt.getText(_columnIndexOfTwitter);
          }
          final java.lang.String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final java.lang.String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final Long _tmpWeather_id;
          if (_stmt.isNull(_columnIndexOfWeatherId)) {
            _tmpWeather_id = null;
          } else {
            _tmpWeather_id = _stmt.getLong(_columnIndexOfWeatherId);
          }
          final Integer _tmpTimezone_id;
          if (_stmt.isNull(_columnIndexOfTimezoneId)) {
            _tmpTimezone_id = null;
          } else {
            _tmpTimezone_id = (int) (_stmt.getLong(_columnIndexOfTimezoneId));
          }
          final Integer _tmpCity_id;
          if (_stmt.isNull(_columnIndexOfCityId)) {
            _tmpCity_id = null;
          } else {
            _tmpCity_id = (int) (_stmt.getLong(_columnIndexOfCityId));
          }
          final Integer _tmpGradientStyle;
          if (_stmt.isNull(_columnIndexOfGradientStyle)) {
            _tmpGradientStyle = null;
          } else {
            _tmpGradientStyle = (int) (_stmt.getLong(_columnIndexOfGradientStyle));
          }
          // Builds a single Airport with the same argument order as the list readers.
          _result = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
        } else {
          // No matching row gives null, so callers must check the result before using it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports the type converters this DAO needs. None of the mappings above goes through a
  // converter, and Collections.emptyList returns an immutable empty list, so callers must not add
  // to it.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
