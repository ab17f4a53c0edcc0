/*
 * Reads and updates rows of the airport table through a RoomDatabase, turning each row into an
 * Airport and each Airport back into column values. The single write path, updateAirport, hands
 * the entity to an update adapter built once in the constructor, which binds its 22 fields and
 * then its id again for the WHERE clause. Each of the 17 read methods prepares its SQL, binds any
 * arguments in placeholder order, resolves column indexes by name, steps through the rows
 * converting every nullable column into a boxed value, builds an Airport per row and closes the
 * statement in a finally block. The readers form two families: ten that see every row, and seven
 * that add short_name IS NOT NULL to their filter.
 */
package com.cysanor.theflighttracker.database.dal;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.Airport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Implements AirportDao with one update method and seventeen lookups. Two lookups, loadAllAirports
 * and loadAllUnGroupedAirports, take a Kotlin Continuation and run through
 * DBUtil.performSuspending; the others use performBlocking and hold the calling thread until the
 * last row has been converted. The instance keeps only two final fields, the database and the
 * prebuilt update adapter, so no per-call state is stored between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AirportDao_Impl implements AirportDao {
  // Database that every method passes to DBUtil, which supplies the connection used for the call.
  // No connection or statement is kept in a field: each read prepares its statement inside the
  // lambda and closes it before returning, so nothing from one call is reused by the next.
  private final RoomDatabase __db;

  // Update adapter built once per DAO instance and reused by every updateAirport call. Its SQL
  // text and its bind method must agree position for position: the 23 parameters are the 22 SET
  // columns in the order listed, followed by the id for WHERE. Adding, removing or reordering a
  // column means changing the query text and the bind indexes together, or values land in the
  // wrong columns without any error.
  private final EntityDeleteOrUpdateAdapter<Airport> __updateAdapterOfAirport;

  // Stores the database and builds the update adapter eagerly, so updateAirport only has to call
  // handle on an object that already exists. Nothing is opened or queried here; the database is
  // first used when one of the DAO methods runs its DBUtil call.
  public AirportDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass that supplies the UPDATE text and the binding for one Airport. handle,
    // called from updateAirport, prepares the text from createQuery on the given connection, fills
    // it through bind and runs it.
    this.__updateAdapterOfAirport = new EntityDeleteOrUpdateAdapter<Airport>() {
      // Returns the fixed UPDATE text. OR ABORT selects SQLite's abort conflict mode: if the new
      // values break a UNIQUE, NOT NULL or similar constraint, this statement fails, its own
      // changes are undone and an error reaches the caller. The id is both a SET target and the
      // WHERE key, so an entity whose id is unchanged rewrites the key with the same value, and an
      // id absent from the table matches no row and changes nothing.
      @Override
      protected String createQuery() {
        // Column names are backquoted and must match the table exactly, including the one
        // camel-case name gradientStyle; the read methods look up the same names with
        // getColumnIndexOrThrow, so a rename has to be made in both places.
        return "UPDATE OR ABORT `airport` SET `id` = ?,`iata` = ?,`icao` = ?,`code` = ?,`name` = ?,`short_name` = ?,`latitude` = ?,`longitude` = ?,`elevation` = ?,`city` = ?,`country_id` = ?,`state_code` = ?,`classification` = ?,`wikipedia` = ?,`facebook` = ?,`twitter` = ?,`website` = ?,`summary` = ?,`weather_id` = ?,`timezone_id` = ?,`city_id` = ?,`gradientStyle` = ? WHERE `id` = ?";
      }

      // Fills the 23 placeholders from the entity. Every field is tested for null first because
      // the getters return boxed types, and passing a null Float or Integer to bindDouble or
      // bindLong would unbox it and throw a NullPointerException; null is written as SQL NULL
      // instead. Strings use bindText, the three Float fields bindDouble, and the Integer and Long
      // fields bindLong.
      @Override
      protected void bind(final SQLiteStatement statement, final Airport entity) {
        // Parameter 1 is the SET value for id; the same getter is bound again at 23 for the WHERE
        // clause, so the row is located by the id the entity carries. With a null id the WHERE
        // clause reads id = NULL, which is never true in SQL, so no row is updated.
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
        // short_name is bound like any other nullable text, but its value decides membership in
        // the restricted family: writing null here removes the airport from
        // loadAllUnGroupedAirports, loadUngroupedAirportWithId and the other short_name IS NOT
        // NULL queries.
        if (entity.getShortName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getShortName());
        }
        // Latitude, longitude and elevation are Float on the entity; bindDouble widens each float
        // to double exactly, so nothing changes at this step, but precision lost when the row was
        // read as float stays lost. A stored latitude of 51.470012345, read through a load method,
        // becomes a float near 51.47001 and is written back at that precision.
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
        // country_id and state_code are bound as text, while weather_id, timezone_id and city_id
        // are bound as integers; the bind call chosen for each column matches the getter used for
        // it in the load methods, and changing one side alone would change how the value is
        // stored.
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
        // classification is an Integer widened to long by bindLong without change. The
        // nearest-airport queries keep only rows with classification <= 3, and most search queries
        // sort by it first, so the value written here decides whether and where the airport
        // appears in those results.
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
        // weather_id is bound from a Long and read back as a Long, the one integer column that
        // keeps its full 64-bit range on both the write and the read path.
        if (entity.getWeather_id() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getWeather_id());
        }
        // timezone_id, city_id and gradientStyle are Integers widened to long here; on the read
        // side they pass through an int cast, so any value written from these fields fits in an
        // int and comes back unchanged.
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
        // Position 23 is the WHERE id = ? parameter. Placeholders are numbered in the order they
        // appear in the text, and the WHERE clause follows all 22 assignments, which is why the id
        // is bound last as well as first.
        if (entity.getId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getId());
        }
      }
    };
  }

  // Writes every column of the given Airport over the row whose id matches, blocking the calling
  // thread until done. The DBUtil flags ask for a writable connection (not read-only) and for a
  // transaction, so the single UPDATE either applies in full or, on an abort, leaves the row as it
  // was. The method returns nothing, so a missing row and a successful update look the same to the
  // caller.
  @Override
  public void updateAirport(final Airport airport) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle prepares the adapter's SQL on this connection, binds the airport through bind and
      // executes it; whatever count it yields is not used here.
      __updateAdapterOfAirport.handle(_connection, airport);
      // The lambda has to return a value to DBUtil; null is returned and dropped because
      // updateAirport has no result.
      return null;
    });
  }

  // Reads the whole airport table without blocking the caller. It takes a Continuation and returns
  // Object, the Java form of a Kotlin suspend function: the return is either the finished list or
  // the coroutine suspension marker, in which case the list arrives later through $completion. The
  // flags request a read-only connection and no transaction. An empty table yields an empty list,
  // never null. There is no ORDER BY, so row order is whatever SQLite produces and must not be
  // relied on.
  @Override
  public Object loadAllAirports(final Continuation<? super List<Airport>> $completion) {
    // SELECT * returns every table column; only the 22 looked up below by name are read, so any
    // further column in the table is ignored.
    final String _sql = "SELECT * FROM airport";
    // performSuspending runs the lambda against a connection and delivers the lambda's return
    // value, or the exception it throws, to the coroutine through $completion.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // Preparing compiles the SQL on this connection. From here on the statement must be closed,
      // which the finally block guarantees even when a lookup or a conversion throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once, before the loop, so each row read uses a
        // plain int index. A missing column throws here instead of reading the wrong field, and
        // the physical column order of the table does not matter.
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
        // The list is filled in the order step() yields rows and is returned as the whole result,
        // so an empty result is this empty list rather than null.
        final List<Airport> _result = new ArrayList<Airport>();
        // step() moves to the next row and returns false after the last one; with no rows the body
        // never runs and the list stays empty.
        while (_stmt.step()) {
          final Airport _item;
          final String _tmpId;
          // Every column is checked with isNull before it is read, because SQLite reports NULL as
          // 0 through its numeric getters; mapping NULL to a Java null keeps a missing value apart
          // from a real zero, so a NULL latitude becomes null rather than 0.0, which would place
          // the airport on the equator.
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            // SQLite hands the coordinate back as double and it is narrowed to float, keeping
            // about seven significant digits; a stored 151.177612 comes back within about 0.00001
            // of that value.
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
          if (_stmt.isNull(_columnIndexOfStateCode)) {
            _tmpState_code = null;
          } else {
            _tmpState_code = _stmt.getText(_columnIndexOfStateCode);
          }
          final Integer _tmpClassification;
          if (_stmt.isNull(_columnIndexOfClassification)) {
            _tmpClassification = null;
          } else {
            // classification is stored as an integer but held as Integer. The (int) cast keeps
            // only the low 32 bits of the long, so a stored 4294967297 would read as 1; values
            // that fit in an int come back exactly.
            _tmpClassification = (int) (_stmt.getLong(_columnIndexOfClassification));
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final Long _tmpWeather_id;
          if (_stmt.isNull(_columnIndexOfWeatherId)) {
            _tmpWeather_id = null;
          } else {
            // weather_id is read without an int cast: getLong's value is autoboxed into a Long, so
            // the whole 64-bit range survives, matching the bindLong used for it in the update.
            _tmpWeather_id = _stmt.getLong(_columnIndexOfWeatherId);
          }
          final Integer _tmpTimezone_id;
          if (_stmt.isNull(_columnIndexOfTimezoneId)) {
            _tmpTimezone_id = null;
          } else {
            // timezone_id, city_id and gradientStyle go through the same int cast as
            // classification, so each keeps only the low 32 bits of the stored integer.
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
          // The constructor takes the 22 values positionally, in the same order as the SET list of
          // the UPDATE. Several neighbours share a type (iata, icao and code are all String;
          // latitude and longitude are both Float), so swapping two arguments still compiles; if
          // Airport's parameter order changes, this call and its twin in each load method must
          // change with it.
          _item = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item);
        }
        // Returned only after the loop has consumed every row; the finally block then closes the
        // statement before the list leaves the lambda.
        return _result;
      } finally {
        // Closing releases the prepared statement on every path, including when
        // getColumnIndexOrThrow or a conversion throws, so a failed read does not leave the
        // statement open on the connection.
        _stmt.close();
      }
    }, $completion);
  }

  // Blocking search over name and city. The same string is bound unchanged to both LIKE
  // placeholders, and no % is added, so a substring search needs the caller to supply wildcards:
  // '%berl%' matches a city 'Berlin', while plain 'berl' matches only a name or city equal to it.
  // SQLite's LIKE ignores case for ASCII letters by default, and an underscore in the query
  // matches any single character.
  @Override
  public List<Airport> loadAllAirportsContainingNameOrCity(final String query) {
    // ORDER BY classification ASC puts rows with a NULL classification first, since SQLite sorts
    // NULL below every number; within one classification the rows are alphabetical by name, again
    // with NULL names first.
    final String _sql = "SELECT * FROM airport WHERE name LIKE ? OR city LIKE ? ORDER BY classification ASC, name ASC";
    // The flags mean read-only and no transaction; unlike the two suspending loaders, this call
    // holds the thread it runs on until every row has been converted.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered from 1 in the order they appear in the SQL text: 1 is the name
        // test and 2 the city test.
        int _argIndex = 1;
        // A null query is bound as SQL NULL; x LIKE NULL evaluates to NULL rather than true, so
        // neither test passes for any row and the list comes back empty.
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        // Binding and column lookup both happen before the first step(); SQLite only accepts new
        // bindings on a statement that has not started stepping or has been reset.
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
        final List<Airport> _result = new ArrayList<Airport>();
        // Rows are appended in step() order, so the list keeps the classification-then-name order
        // set by the SQL.
        while (_stmt.step()) {
          final Airport _item;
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _item = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking search across iata, name and city with one string bound three times. Unlike the
  // name-or-city search, an airport can match on its IATA code alone: '%JFK%' hits a row whose
  // iata is 'JFK' even when neither its name nor its city contains those letters. The pattern is
  // passed as is, so wildcards are the caller's job.
  @Override
  public List<Airport> loadAllAirportsContainingIATAOrNameOrCity(final String query) {
    // Within one classification the CASE expression gives 0 to rows with an IATA code and 1 to
    // rows without, placing code-less airports after coded ones; the final key then sorts the
    // coded ones alphabetically. IATA and iata name the same column because SQLite identifiers
    // ignore case. With all rows in classification 2, iata values 'LHR', NULL and 'LGW' come out
    // as LGW, LHR, then the NULL row.
    final String _sql = "SELECT * FROM airport WHERE iata LIKE ? OR name LIKE ? OR city LIKE ? ORDER BY classification ASC, CASE WHEN IATA IS NULL THEN 1 ELSE 0 END, IATA";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder 1 is the iata test, 2 the name test and 3 the city test; all three receive
        // the identical value.
        int _argIndex = 1;
        // With a null query every LIKE yields NULL, the OR of three NULLs is NULL, and the WHERE
        // clause passes no row.
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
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
        final List<Airport> _result = new ArrayList<Airport>();
        // Rows arrive already ordered by the three ORDER BY keys; the loop adds each one as it
        // comes and does no sorting or filtering of its own.
        while (_stmt.step()) {
          final Airport _item;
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
            // iata can be null here; the ORDER BY places such rows last within their
            // classification, and callers that display the code must handle the null.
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          // Each row produces a new Airport. Changes a caller makes to these objects reach the
          // table only if the object is later passed to updateAirport.
          _item = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same shape as the IATA search, with icao in place of iata both as the first matched column and
  // as the secondary sort key; the query string is again bound to all three placeholders
  // unchanged.
  @Override
  public List<Airport> loadAllAirportsContainingICAOOrNameOrCity(final String query) {
    // ICAO ASC is used without a CASE key, so within one classification rows with a NULL icao come
    // before those that have one. In classification 1, icao values 'EGLL', NULL and 'EDDF' come
    // out as the NULL row, EDDF, then EGLL.
    final String _sql = "SELECT * FROM airport WHERE icao LIKE ? OR name LIKE ? OR city LIKE ? ORDER BY classification ASC, ICAO ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameter 1 belongs to the icao test, 2 to name and 3 to city, following their order in
        // the WHERE clause.
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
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
        final List<Airport> _result = new ArrayList<Airport>();
        while (_stmt.step()) {
          final Airport _item;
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _item = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Searches code, name and city and orders only by classification. With no second key, airports
  // of the same classification may come back in any order SQLite chooses, and that order can
  // differ after the table changes; callers that need a stable list must sort it themselves.
  @Override
  public List<Airport> loadAllAirportsContainingCodeOrNameOrCity(final String query) {
    // code follows the same LIKE rules as the other columns: case-insensitive for ASCII letters,
    // and literal unless the pattern contains % or _.
    final String _sql = "SELECT * FROM airport WHERE code LIKE ? OR name LIKE ? OR city LIKE ? ORDER BY classification ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders 1, 2 and 3 are the code, name and city tests in that order, each bound to
        // the same query value or to NULL.
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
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
        final List<Airport> _result = new ArrayList<Airport>();
        while (_stmt.step()) {
          final Airport _item;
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _item = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          // Rows of equal classification are appended in whatever order SQLite returns them, so
          // the list order is only guaranteed by classification.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fetches the airports whose id is among the given varargs. The SQL is assembled on each call
  // because the number of placeholders depends on how many ids are passed. ids.length is read
  // before any database work, so a null array throws NullPointerException straight away.
  @Override
  public List<Airport> loadAllAirportsWithIds(final String... ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM airport WHERE id IN (");
    final int _inputSize = ids.length;
    // appendPlaceholders writes one ? per id, separated by commas, so three ids give 'IN (?,?,?)'.
    // With zero ids the text becomes 'IN ()', which SQLite accepts as matching nothing, so the
    // result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The finished text is captured by the lambda; it is built on the calling thread before DBUtil
    // obtains a connection. An array length cannot change, so the number of placeholders and the
    // number of values bound below always agree.
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // SQLite caps the number of parameters one statement may hold, so a very large ids array can
      // fail here, when the statement is prepared, before any value is bound.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The loop walks the array in order and advances the index once per element, so
        // placeholder i receives ids[i-1]. A null element is bound as SQL NULL, and id IN (...,
        // NULL) never matches on that element.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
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
        final List<Airport> _result = new ArrayList<Airport>();
        // The list is not in the order of ids: IN only tests membership and there is no ORDER BY.
        // A repeated id still yields its row once, and an id with no row is left out silently, so
        // the list can be shorter than the input; callers that need input order must rearrange the
        // list by id themselves.
        while (_stmt.step()) {
          final Airport _item_1;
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _item_1 = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up a single airport by id and returns null when none matches. Only one step() is taken,
  // so if several rows carried the id, only the first that SQLite returns is converted and the
  // rest are ignored. A null id binds SQL NULL, and id = NULL is never true, so the result is
  // null.
  @Override
  public Airport loadAirportWithId(final String id) {
    final String _sql = "SELECT * FROM airport WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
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
        // _result is final and still assigned on two branches; Java's definite-assignment rule
        // allows this because every path assigns it exactly once before the return.
        final Airport _result;
        // One step decides found or not found: true means a row is positioned and its columns are
        // read below, false sends control to the else branch and the method returns null.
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          // The Airport is built only on the found path; a missing id allocates nothing beyond the
          // statement.
          _result = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
        } else {
          // Not found is reported as null rather than an exception, so callers must check the
          // result before use.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Single-row lookup by exact IATA code. = compares the whole value, so unlike the LIKE searches
  // the argument is not a pattern and % or _ in it match only themselves. There is no ORDER BY, so
  // when several rows share an iata the one returned is whichever SQLite yields first.
  @Override
  public Airport loadAirportWithIata(final String iata) {
    final String _sql = "SELECT * FROM airport WHERE iata = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds SQL NULL and iata = NULL never holds, so airports without an IATA
        // code cannot be reached through this method and the call returns null.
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _result = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Mirror of loadAirportWithIata for the icao column, with the same exact comparison, first-row
  // result and null on a miss or on a null argument.
  @Override
  public Airport loadAirportWithIcao(final String icao) {
    final String _sql = "SELECT * FROM airport WHERE icao = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The ICAO value is the only argument and fills the single placeholder, parameter 1.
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _result = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists airports with classification 3 or lower, nearest first by a simple measure: absolute
  // latitude difference plus absolute longitude difference, in degrees. From lat 51.0, lng 0.0, an
  // airport at 51.5, -0.5 scores 0.5 + 0.5 = 1.0 and one at 52.0, 0.1 scores 1.0 + 0.1 = 1.1, so
  // the first is listed ahead. No LIMIT is applied, so every qualifying row is returned.
  @Override
  public List<Airport> loadNearestAirports(final double lat, final double lng) {
    // Distance is an extra result column used only by ORDER BY; the loop never reads it, and since
    // columns are looked up by name its presence does not shift the Airport columns. A NULL
    // classification fails classification <= 3, so such rows are excluded. A row with NULL
    // latitude or longitude gets a NULL Distance, and SQLite sorts NULL before numbers in
    // ascending order, so such rows come first.
    final String _sql = "SELECT *, ABS(? - airport.latitude) + ABS(? - airport.longitude) AS Distance FROM airport WHERE classification <= 3 ORDER BY Distance";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The first ? in the text pairs with latitude and the second with longitude, so lat must
        // go to parameter 1 and lng to 2. Both are primitive doubles and cannot be null, so no
        // null branch is needed.
        _stmt.bindDouble(_argIndex, lat);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, lng);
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
        final List<Airport> _result = new ArrayList<Airport>();
        // Rows are appended in Distance order, so index 0 is the closest qualifying airport, and
        // the list is empty when no row has a classification of 3 or lower.
        while (_stmt.step()) {
          final Airport _item;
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _item = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending read of every airport whose short_name is set; rows with a NULL short_name are
  // skipped by the WHERE clause. Like loadAllAirports it returns either the list or the suspension
  // marker, runs read-only without a transaction, and gives no guaranteed row order.
  @Override
  public Object loadAllUnGroupedAirports(final Continuation<? super List<Airport>> $completion) {
    // IS NOT NULL is the only test, so a short_name holding empty text still passes; only SQL NULL
    // excludes a row.
    final String _sql = "SELECT * FROM airport WHERE short_name IS NOT NULL";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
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
        final List<Airport> _result = new ArrayList<Airport>();
        while (_stmt.step()) {
          final Airport _item;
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            // Each row reaching this point has a non-null short_name because of the WHERE clause,
            // so the null branch above is not taken for this query and every Airport returned
            // carries a shortName.
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _item = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Single-row lookup by id among airports that have a short_name. A null result covers two cases
  // the caller cannot tell apart: no row with that id, or a row whose short_name is NULL;
  // loadAirportWithId returns the row in the second case.
  @Override
  public Airport loadUngroupedAirportWithId(final String id) {
    // AND joins both tests, so the row must satisfy short_name IS NOT NULL and the id equality;
    // the single placeholder is the id, bound below as parameter 1.
    final String _sql = "SELECT * FROM airport WHERE short_name IS NOT NULL AND id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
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
        // As in loadAirportWithId, only the first row is read; with a null id or a row lacking
        // short_name this is false and null is returned.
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _result = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same matching and ordering as loadAllAirportsContainingIATAOrNameOrCity, limited to rows whose
  // short_name is not null; the query string is bound to all three placeholders unchanged.
  @Override
  public List<Airport> loadAllUnGroupedAirportsContainingIATAOrNameOrCity(final String query) {
    // The parentheses matter: AND binds tighter than OR in SQL, so without them the condition
    // would read (short_name IS NOT NULL AND iata LIKE ?) OR name LIKE ? OR city LIKE ?, and rows
    // without a short_name could enter through the name or city tests.
    final String _sql = "SELECT * FROM airport WHERE short_name IS NOT NULL AND (iata LIKE ? OR name LIKE ? OR city LIKE ?) ORDER BY classification ASC, CASE WHEN IATA IS NULL THEN 1 ELSE 0 END, IATA";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The short_name test has no placeholder, so numbering starts with the iata test as 1,
        // then name as 2 and city as 3.
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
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
        final List<Airport> _result = new ArrayList<Airport>();
        while (_stmt.step()) {
          final Airport _item;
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _item = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same matching and ordering as loadAllAirportsContainingICAOOrNameOrCity, limited to rows with
  // a short_name; within a classification, rows with a NULL icao still sort first.
  @Override
  public List<Airport> loadAllUnGroupedAirportsContainingICAOOrNameOrCity(final String query) {
    // Grouping the three LIKE tests keeps the short_name condition applied to each alternative,
    // and the ORDER BY then acts only on the filtered rows.
    final String _sql = "SELECT * FROM airport WHERE short_name IS NOT NULL AND (icao LIKE ? OR name LIKE ? OR city LIKE ?) ORDER BY classification ASC, ICAO ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders 1 to 3 are the icao, name and city tests, each receiving the same raw
        // pattern or NULL.
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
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
        final List<Airport> _result = new ArrayList<Airport>();
        while (_stmt.step()) {
          final Airport _item;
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _item = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Two-placeholder search over name and city among rows with a short_name, ordered by
  // classification and then by name.
  @Override
  public List<Airport> loadAllUnGroupedAirportsContainingNameOrCity(final String query) {
    // Both LIKE tests are wrapped together so the short_name filter covers a name match and a city
    // match alike. With the query '%paris%', an airport named 'Le Bourget' in city 'Paris' is
    // returned only if its short_name is set.
    final String _sql = "SELECT * FROM airport WHERE short_name IS NOT NULL AND (name LIKE ? OR city LIKE ?) ORDER BY classification ASC, name ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // 1 is the name test and 2 the city test; a null query makes both NULL and returns an
        // empty list.
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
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
        final List<Airport> _result = new ArrayList<Airport>();
        while (_stmt.step()) {
          final Airport _item;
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _item = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Like loadAllAirportsWithIds, but rows with a NULL short_name are dropped, so the list can be
  // shorter than the input even when every id exists: asking for three ids where one row lacks a
  // short_name gives two airports, in no guaranteed order.
  @Override
  public List<Airport> loadAllUnGroupedAirportsWithIds(final String... ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The fixed prefix ends with 'id IN (' and the placeholders and closing bracket follow it, so
    // the short_name test comes before the list; a null array and an empty array behave as in
    // loadAllAirportsWithIds.
    _stringBuilder.append("SELECT * FROM airport WHERE short_name IS NOT NULL AND id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Each id is bound in array order starting at 1; the prefix has no placeholders of its
        // own, so no offset is needed.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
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
        final List<Airport> _result = new ArrayList<Airport>();
        while (_stmt.step()) {
          final Airport _item_1;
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _item_1 = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Nearest-first list of airports with classification at most 3 and a short_name. The ranking
  // uses the same sum of absolute degree differences as loadNearestAirports, but the expression
  // sits directly in ORDER BY instead of being a named result column, so each row holds only the
  // table's own columns.
  @Override
  public List<Airport> loadUnGroupedNearestAirports(final double lat, final double lng) {
    // The first ? pairs with latitude and the second with longitude. From lat 40.0, lng -74.0, an
    // airport at 40.6, -73.8 scores 0.6 + 0.2 = 0.8. Rows with NULL coordinates get a NULL sort
    // key and, as in loadNearestAirports, sort to the front.
    final String _sql = "SELECT * FROM airport WHERE short_name IS NOT NULL AND classification <= 3 ORDER BY ABS(? - airport.latitude) + ABS(? - airport.longitude)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // lat fills parameter 1 and lng parameter 2, both at full double precision, even though
        // stored coordinates are read back as float.
        _stmt.bindDouble(_argIndex, lat);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, lng);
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
        final List<Airport> _result = new ArrayList<Airport>();
        // Rows come in the order of the ORDER BY expression, so the list is nearest first and
        // empty when no airport passes both filters.
        while (_stmt.step()) {
          final Airport _item;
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
          final String _tmpShortName;
          if (_stmt.isNull(_columnIndexOfShortName)) {
            _tmpShortName = null;
          } else {
            _tmpShortName = _stmt.getText(_columnIndexOfShortName);
          }
          final Float _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = (float) _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Float _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = (float) _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Float _tmpElevation;
          if (_stmt.isNull(_columnIndexOfElevation)) {
            _tmpElevation = null;
          } else {
            _tmpElevation = (float) _stmt.getDouble(_columnIndexOfElevation);
          }
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          final String _tmpCountry_id;
          if (_stmt.isNull(_columnIndexOfCountryId)) {
            _tmpCountry_id = null;
          } else {
            _tmpCountry_id = _stmt.getText(_columnIndexOfCountryId);
          }
          final String _tmpState_code;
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
          final String _tmpWebsite;
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null;
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite);
          }
          final String _tmpSummary;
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
          _item = new Airport(_tmpId,_tmpIata,_tmpIcao,_tmpCode,_tmpName,_tmpShortName,_tmpLatitude,_tmpLongitude,_tmpElevation,_tmpCity,_tmpCountry_id,_tmpState_code,_tmpClassification,_tmpWikipedia,_tmpFacebook,_tmpTwitter,_tmpWebsite,_tmpSummary,_tmpWeather_id,_tmpTimezone_id,_tmpCity_id,_tmpGradientStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column maps straight to String, Float, Integer or Long
  // through the statement's text, double and long accessors, so this DAO declares no type
  // converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
