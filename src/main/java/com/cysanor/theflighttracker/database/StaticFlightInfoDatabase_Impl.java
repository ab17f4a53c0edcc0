/*
 * Builds the Room schema support for the reference-data database: an open delegate that creates,
 * drops and checks eight tables, an invalidation tracker over those same tables, and lazily
 * created DAO implementations that all share this database instance. Room calls the delegate's
 * hooks while it opens the file, then hands out DAOs through the getters at the end, which may be
 * called from any thread. The list of table names is written out five times (create, drop,
 * validate, tracker, clear), so adding, renaming or removing a table means changing every one of
 * those lists.
 */
package com.cysanor.theflighttracker.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.cysanor.theflighttracker.database.dal.AirlineDao;
import com.cysanor.theflighttracker.database.dal.AirlineDao_Impl;
import com.cysanor.theflighttracker.database.dal.AirportDao;
import com.cysanor.theflighttracker.database.dal.AirportDao_Impl;
import com.cysanor.theflighttracker.database.dal.AircraftDao;
import com.cysanor.theflighttracker.database.dal.AircraftDao_Impl;
import com.cysanor.theflighttracker.database.dal.TerminalMapDao;
import com.cysanor.theflighttracker.database.dal.TerminalMapDao_Impl;
import com.cysanor.theflighttracker.database.dal.SeatMapDao;
import com.cysanor.theflighttracker.database.dal.SeatMapDao_Impl;
import com.cysanor.theflighttracker.database.dal.TimezoneDao;
import com.cysanor.theflighttracker.database.dal.TimezoneDao_Impl;
import com.cysanor.theflighttracker.database.dal.CountryDao;
import com.cysanor.theflighttracker.database.dal.CountryDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for version 8 of the reference data in "flightapp.db": airlines, airports, aircraft,
 * terminal and seat maps, time zones and countries. The tables are created empty here; the
 * callback in StaticFlightInfoDatabase fills them from assets/sqldump.sql. Table names, columns
 * and the identity hash change together, as in MyFlightsDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StaticFlightInfoDatabase_Impl extends StaticFlightInfoDatabase {
  // Each DAO field starts null and is filled at most once by its getter below; volatile lets the
  // getter's first, unlocked read see a fully built instance published by another thread.
  private volatile AirlineDao _airlineDao;

  private volatile AirportDao _airportDao;

  private volatile AircraftDao _aircraftDao;

  private volatile TerminalMapDao _terminalMapDao;

  private volatile SeatMapDao _seatMapDao;

  private volatile TimezoneDao _timezoneDao;

  private volatile CountryDao _countryDao;

  @NonNull
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 8 is the number Room compares with the version stored in the file to decide whether
    // migrations run. The first hash must equal the value written into room_master_table at the
    // end of createAllTables, and the second is the alternate hash Room also accepts when it
    // checks an existing file, so an existing file passes if its stored hash matches either one.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(8, "fce9204c24ea80b9c92679127de55a76", "4247df9b540f59c25baea27a649acd75") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Only id is NOT NULL among the airline columns; every other column accepts NULL, which
        // onValidateSchema mirrors by passing false as the not-null flag for each of them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `airline` (`id` TEXT NOT NULL, `iata` TEXT, `icao` TEXT, `code` TEXT, `name` TEXT, `summary` TEXT, `wikipedia` TEXT, `facebook` TEXT, `twitter` TEXT, `frequentflyer` TEXT, `website` TEXT, `logo` TEXT, `hub_airport_id` TEXT, `color` TEXT, `countryname` TEXT, `gradientStyle` INTEGER, PRIMARY KEY(`id`))");
        // Column types here must match the types given to TableInfo.Column in onValidateSchema:
        // latitude, longitude and elevation are REAL, while classification and the weather,
        // timezone and city ids are INTEGER, so changing a type on one side alone makes validation
        // fail.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `airport` (`id` TEXT NOT NULL, `iata` TEXT, `icao` TEXT, `code` TEXT, `name` TEXT, `short_name` TEXT, `latitude` REAL, `longitude` REAL, `elevation` REAL, `city` TEXT, `country_id` TEXT, `state_code` TEXT, `classification` INTEGER, `wikipedia` TEXT, `facebook` TEXT, `twitter` TEXT, `website` TEXT, `summary` TEXT, `weather_id` INTEGER, `timezone_id` INTEGER, `city_id` INTEGER, `gradientStyle` INTEGER, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `aircraft` (`id` TEXT NOT NULL, `class` TEXT, `name` TEXT, `engine` TEXT, `average_speed` REAL, `wide_body` INTEGER, `wikipedia` TEXT, `image` TEXT, `nr_of_images` INTEGER, `summary` TEXT, `wingspan` REAL, `length` REAL, `height` REAL, `seating_capacity` INTEGER, `crew` INTEGER, `range` INTEGER, PRIMARY KEY(`id`))");
        // A single-column primary key, so each flightId can be stored at most once in this table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `flightnotification` (`flightId` TEXT NOT NULL, PRIMARY KEY(`flightId`))");
        // AUTOINCREMENT makes SQLite hand out ids that keep increasing and are not reused after a
        // row is deleted, unlike a plain INTEGER PRIMARY KEY.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `terminal_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airport_id` TEXT, `overview` TEXT, `name` TEXT, `filename` TEXT)");
        // A non-unique index, so one airport can have several terminal maps; the same index name,
        // column and uniqueness flag are expected again in the validation step for terminal_map.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_terminal_map_airport_id` ON `terminal_map` (`airport_id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `seat_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airline_id` TEXT, `aircraft_id` TEXT, `name` TEXT, `url` TEXT)");
        // Only airline_id is indexed on seat_map; lookups by aircraft_id alone have no index to
        // use.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_seat_map_airline_id` ON `seat_map` (`airline_id`)");
        // The table name starts with a capital T, and the same spelling is used in the drop,
        // validation, tracker and clear lists.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Timezone` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `country` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table is created alongside the entity tables so the identity hash can
        // be stored in the same step.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row: running createAllTables
        // again overwrites the stored hash instead of adding a second row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fce9204c24ea80b9c92679127de55a76')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // The drops leave room_master_table in place; its single row is rewritten by
        // createAllTables. No table here declares foreign keys, so the drop order does not matter.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `airline`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `airport`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `aircraft`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `flightnotification`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `terminal_map`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `seat_map`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Timezone`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `country`");
      }

      // Nothing extra runs after the tables are created on a fresh file; createAllTables alone
      // produces empty tables.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up the invalidation tracker on this connection, which the LiveData and Flow queries
        // over these tables rely on to learn that a table was written.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Room removes full-text-search sync triggers before migration steps run; this schema
        // declares no FTS tables, as the empty shadow-table map in createInvalidationTracker also
        // shows.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // No follow-up work after migrations; onValidateSchema is what checks the resulting tables.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the tables one by one: build the expected TableInfo from the entity's columns, read
      // the live one from the connection, compare. The first table that differs ends the check
      // with a false result whose message prints both sides, and later tables are not examined.
      // Each TableInfo.Column takes the name, SQL type, not-null flag, primary-key position (1 for
      // id, 0 for the rest), default value and origin.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The map is keyed by column name; TableInfo equality compares the whole column set, so a
        // column added to createAllTables but not listed here, or the other way round, fails the
        // check.
        final Map<String, TableInfo.Column> _columnsAirline = new HashMap<String, TableInfo.Column>(16);
        _columnsAirline.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("iata", new TableInfo.Column("iata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("icao", new TableInfo.Column("icao", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("wikipedia", new TableInfo.Column("wikipedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("frequentflyer", new TableInfo.Column("frequentflyer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("hub_airport_id", new TableInfo.Column("hub_airport_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("countryname", new TableInfo.Column("countryname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("gradientStyle", new TableInfo.Column("gradientStyle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Airline has neither foreign keys nor indices, so both expected sets are empty and the
        // live table must have none either.
        final Set<TableInfo.ForeignKey> _foreignKeysAirline = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAirline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAirline = new TableInfo("airline", _columnsAirline, _foreignKeysAirline, _indicesAirline);
        // Reads the actual columns, foreign keys and indices of the airline table from the opened
        // database for the comparison.
        final TableInfo _existingAirline = TableInfo.read(connection, "airline");
        if (!_infoAirline.equals(_existingAirline)) {
          // The message names the table and its model class and prints expected against found, so
          // a failure points at the entity whose definition drifted from the file.
          return new RoomOpenDelegate.ValidationResult(false, "airline(com.cysanor.theflighttracker.database.models.Airline).\n"
                  + " Expected:\n" + _infoAirline + "\n"
                  + " Found:\n" + _existingAirline);
        }
        // Airport has 22 columns, matching the CREATE statement in createAllTables, with id as the
        // only primary-key and not-null column.
        final Map<String, TableInfo.Column> _columnsAirport = new HashMap<String, TableInfo.Column>(22);
        _columnsAirport.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("iata", new TableInfo.Column("iata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("icao", new TableInfo.Column("icao", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("elevation", new TableInfo.Column("elevation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("country_id", new TableInfo.Column("country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("state_code", new TableInfo.Column("state_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("classification", new TableInfo.Column("classification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("wikipedia", new TableInfo.Column("wikipedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("weather_id", new TableInfo.Column("weather_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("timezone_id", new TableInfo.Column("timezone_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("city_id", new TableInfo.Column("city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirport.put("gradientStyle", new TableInfo.Column("gradientStyle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAirport = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAirport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAirport = new TableInfo("airport", _columnsAirport, _foreignKeysAirport, _indicesAirport);
        final TableInfo _existingAirport = TableInfo.read(connection, "airport");
        if (!_infoAirport.equals(_existingAirport)) {
          return new RoomOpenDelegate.ValidationResult(false, "airport(com.cysanor.theflighttracker.database.models.Airport).\n"
                  + " Expected:\n" + _infoAirport + "\n"
                  + " Found:\n" + _existingAirport);
        }
        // Aircraft has 16 columns; "class" is used as a plain column name here, matching the
        // backquoted name in the CREATE statement.
        final Map<String, TableInfo.Column> _columnsAircraft = new HashMap<String, TableInfo.Column>(16);
        _columnsAircraft.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("class", new TableInfo.Column("class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("engine", new TableInfo.Column("engine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("average_speed", new TableInfo.Column("average_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("wide_body", new TableInfo.Column("wide_body", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("wikipedia", new TableInfo.Column("wikipedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("nr_of_images", new TableInfo.Column("nr_of_images", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("wingspan", new TableInfo.Column("wingspan", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("length", new TableInfo.Column("length", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("seating_capacity", new TableInfo.Column("seating_capacity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("crew", new TableInfo.Column("crew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("range", new TableInfo.Column("range", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAircraft = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAircraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAircraft = new TableInfo("aircraft", _columnsAircraft, _foreignKeysAircraft, _indicesAircraft);
        final TableInfo _existingAircraft = TableInfo.read(connection, "aircraft");
        if (!_infoAircraft.equals(_existingAircraft)) {
          return new RoomOpenDelegate.ValidationResult(false, "aircraft(com.cysanor.theflighttracker.database.models.Aircraft).\n"
                  + " Expected:\n" + _infoAircraft + "\n"
                  + " Found:\n" + _existingAircraft);
        }
        // The notification table has only its key column, which is both the primary key and NOT
        // NULL.
        final Map<String, TableInfo.Column> _columnsFlightnotification = new HashMap<String, TableInfo.Column>(1);
        _columnsFlightnotification.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFlightnotification = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFlightnotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlightnotification = new TableInfo("flightnotification", _columnsFlightnotification, _foreignKeysFlightnotification, _indicesFlightnotification);
        final TableInfo _existingFlightnotification = TableInfo.read(connection, "flightnotification");
        if (!_infoFlightnotification.equals(_existingFlightnotification)) {
          return new RoomOpenDelegate.ValidationResult(false, "flightnotification(com.cysanor.theflighttracker.database.models.FlightNotification).\n"
                  + " Expected:\n" + _infoFlightnotification + "\n"
                  + " Found:\n" + _existingFlightnotification);
        }
        // For terminal_map the id is an INTEGER primary key; the AUTOINCREMENT keyword itself is
        // not part of this comparison.
        final Map<String, TableInfo.Column> _columnsTerminalMap = new HashMap<String, TableInfo.Column>(5);
        _columnsTerminalMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalMap.put("airport_id", new TableInfo.Column("airport_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalMap.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalMap.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTerminalMap = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTerminalMap = new HashSet<TableInfo.Index>(1);
        // The index is described by name, unique flag (false), column list and sort order, and
        // must agree with the CREATE INDEX statement in createAllTables, name included.
        _indicesTerminalMap.add(new TableInfo.Index("index_terminal_map_airport_id", false, Arrays.asList("airport_id"), Arrays.asList("ASC")));
        final TableInfo _infoTerminalMap = new TableInfo("terminal_map", _columnsTerminalMap, _foreignKeysTerminalMap, _indicesTerminalMap);
        final TableInfo _existingTerminalMap = TableInfo.read(connection, "terminal_map");
        if (!_infoTerminalMap.equals(_existingTerminalMap)) {
          return new RoomOpenDelegate.ValidationResult(false, "terminal_map(com.cysanor.theflighttracker.database.models.TerminalMap).\n"
                  + " Expected:\n" + _infoTerminalMap + "\n"
                  + " Found:\n" + _existingTerminalMap);
        }
        // Seat map rows have five columns: the generated id, the airline and aircraft ids, a name
        // and a url.
        final Map<String, TableInfo.Column> _columnsSeatMap = new HashMap<String, TableInfo.Column>(5);
        _columnsSeatMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeatMap.put("airline_id", new TableInfo.Column("airline_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeatMap.put("aircraft_id", new TableInfo.Column("aircraft_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeatMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeatMap.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSeatMap = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSeatMap = new HashSet<TableInfo.Index>(1);
        // Same rule as for terminal_map: the expected index must match the one created for
        // seat_map, including its exact name.
        _indicesSeatMap.add(new TableInfo.Index("index_seat_map_airline_id", false, Arrays.asList("airline_id"), Arrays.asList("ASC")));
        final TableInfo _infoSeatMap = new TableInfo("seat_map", _columnsSeatMap, _foreignKeysSeatMap, _indicesSeatMap);
        final TableInfo _existingSeatMap = TableInfo.read(connection, "seat_map");
        if (!_infoSeatMap.equals(_existingSeatMap)) {
          return new RoomOpenDelegate.ValidationResult(false, "seat_map(com.cysanor.theflighttracker.database.models.SeatMap).\n"
                  + " Expected:\n" + _infoSeatMap + "\n"
                  + " Found:\n" + _existingSeatMap);
        }
        final Map<String, TableInfo.Column> _columnsTimezone = new HashMap<String, TableInfo.Column>(2);
        _columnsTimezone.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTimezone = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTimezone = new HashSet<TableInfo.Index>(0);
        // Both the expected info and the read use "Timezone" with a capital T, as in the CREATE
        // statement.
        final TableInfo _infoTimezone = new TableInfo("Timezone", _columnsTimezone, _foreignKeysTimezone, _indicesTimezone);
        final TableInfo _existingTimezone = TableInfo.read(connection, "Timezone");
        if (!_infoTimezone.equals(_existingTimezone)) {
          return new RoomOpenDelegate.ValidationResult(false, "Timezone(com.cysanor.theflighttracker.database.models.Timezone).\n"
                  + " Expected:\n" + _infoTimezone + "\n"
                  + " Found:\n" + _existingTimezone);
        }
        // Country is keyed by a TEXT id, like airline, airport and aircraft, rather than by a
        // generated number.
        final Map<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(2);
        _columnsCountry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(connection, "country");
        if (!_infoCountry.equals(_existingCountry)) {
          return new RoomOpenDelegate.ValidationResult(false, "country(com.cysanor.theflighttracker.database.models.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Reached only when all eight tables matched; a null message goes with a valid result.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views in this schema, so both maps passed to the tracker are
    // empty.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tables the tracker watches; observers over a table left out of this list would not be
    // told about writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "airline","airport","aircraft","flightnotification","terminal_map","seat_map","Timezone","country");
  }

  @Override
  public void clearAllTables() {
    // Empties every listed table in one call; false tells Room there are no foreign keys to
    // account for while deleting.
    super.performClear(false, "airline","airport","aircraft","flightnotification","terminal_map","seat_map","Timezone","country");
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation reports, so Room
    // can check that every required converter was supplied when the database was built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AirlineDao.class, AirlineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AirportDao.class, AirportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AircraftDao.class, AircraftDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TerminalMapDao.class, TerminalMapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeatMapDao.class, SeatMapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimezoneDao.class, TimezoneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so Room needs none to be supplied.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migration steps are generated for this database; the list is always empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read returns the cached DAO in the common case, and the
  // second null check inside the lock keeps two threads that both saw null from building two
  // instances. The same pattern is repeated for every DAO getter below.
  @Override
  public AirlineDao airlineDao() {
    if (_airlineDao != null) {
      return _airlineDao;
    } else {
      synchronized(this) {
        if(_airlineDao == null) {
          _airlineDao = new AirlineDao_Impl(this);
        }
        return _airlineDao;
      }
    }
  }

  // Same lazy, one-instance pattern as airlineDao, for the airport DAO.
  @Override
  public AirportDao airportDao() {
    if (_airportDao != null) {
      return _airportDao;
    } else {
      synchronized(this) {
        if(_airportDao == null) {
          _airportDao = new AirportDao_Impl(this);
        }
        return _airportDao;
      }
    }
  }

  // Same lazy, one-instance pattern, for the aircraft DAO.
  @Override
  public AircraftDao aircraftDao() {
    if (_aircraftDao != null) {
      return _aircraftDao;
    } else {
      synchronized(this) {
        if(_aircraftDao == null) {
          _aircraftDao = new AircraftDao_Impl(this);
        }
        return _aircraftDao;
      }
    }
  }

  // Same lazy, one-instance pattern, for the terminal map DAO.
  @Override
  public TerminalMapDao terminalMapDao() {
    if (_terminalMapDao != null) {
      return _terminalMapDao;
    } else {
      synchronized(this) {
        if(_terminalMapDao == null) {
          _terminalMapDao = new TerminalMapDao_Impl(this);
        }
        return _terminalMapDao;
      }
    }
  }

  // Same lazy, one-instance pattern, for the seat map DAO.
  @Override
  public SeatMapDao SeatMapDao() {
    if (_seatMapDao != null) {
      return _seatMapDao;
    } else {
      synchronized(this) {
        if(_seatMapDao == null) {
          _seatMapDao = new SeatMapDao_Impl(this);
        }
        return _seatMapDao;
      }
    }
  }

  // Same lazy, one-instance pattern, for the time zone DAO.
  @Override
  public TimezoneDao timezoneDao() {
    if (_timezoneDao != null) {
      return _timezoneDao;
    } else {
      synchronized(this) {
        if(_timezoneDao == null) {
          _timezoneDao = new TimezoneDao_Impl(this);
        }
        return _timezoneDao;
      }
    }
  }

  // Same lazy, one-instance pattern, for the country DAO.
  @Override
  public CountryDao countryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }
}
