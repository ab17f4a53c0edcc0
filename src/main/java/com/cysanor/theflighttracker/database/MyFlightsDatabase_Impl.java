/*
 * Implements the Room database declared by MyFlightsDatabase. It creates, drops, clears and checks
 * twelve flight-related SQLite tables, and it hands out one lazily built DAO object per DAO
 * interface. The delegate from createOpenDelegate carries schema version 11. Room calls its
 * createAllTables for a new database file, onPreMigrate and onPostMigrate around migrations,
 * onValidateSchema to compare each live table with the layout expected here, and onOpen to start
 * change tracking. The same twelve table names appear in createAllTables, dropAllTables,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing all
 * four. The DAO getters all lock this instance and pass it to each DAO they construct.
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

import com.cysanor.theflighttracker.database.dal.CalendarSyncDao;
import com.cysanor.theflighttracker.database.dal.CalendarSyncDao_MyFlightsDatabase_Impl;
import com.cysanor.theflighttracker.database.dal.CompensationClaimDao;
import com.cysanor.theflighttracker.database.dal.CompensationClaimDao_Impl;
import com.cysanor.theflighttracker.database.dal.FavoriteAirlineDao;
import com.cysanor.theflighttracker.database.dal.FavoriteAirlineDao_Impl;
import com.cysanor.theflighttracker.database.dal.FavoriteAirportDao;
import com.cysanor.theflighttracker.database.dal.FavoriteAirportDao_Impl;
import com.cysanor.theflighttracker.database.dal.FlightDao;
import com.cysanor.theflighttracker.database.dal.FlightDao_Impl;
import com.cysanor.theflighttracker.database.dal.FlightNotificationDao;
import com.cysanor.theflighttracker.database.dal.FlightNotificationDao_Impl;
import com.cysanor.theflighttracker.database.dal.LayoverDao;
import com.cysanor.theflighttracker.database.dal.LayoverDao_MyFlightsDatabase_Impl;
import com.cysanor.theflighttracker.database.dal.MapBoardingPassDao;
import com.cysanor.theflighttracker.database.dal.MapBoardingPassDao_Impl;
import com.cysanor.theflighttracker.database.dal.NoteDao;
import com.cysanor.theflighttracker.database.dal.NoteDao_Impl;
import com.cysanor.theflighttracker.database.dal.RecentSearchesDao;
import com.cysanor.theflighttracker.database.dal.RecentSearchesDao_Impl;
import com.cysanor.theflighttracker.database.dal.TodoDao;
import com.cysanor.theflighttracker.database.dal.TodoDao_MyFlightsDatabase_Impl;
import com.cysanor.theflighttracker.database.dal.TripsDao;
import com.cysanor.theflighttracker.database.dal.TripsDao_MyFlightsDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class is final, so the delegate, the tracker setup and the DAO caching below cannot be
 * changed by a subclass. The abstract DAO getters it fills in are declared by MyFlightsDatabase,
 * and their names are kept exactly as that type declares them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyFlightsDatabase_Impl extends MyFlightsDatabase {
  // Starts null and is set at most once, by getFlightDao, while holding the lock on this instance.
  // Because the field is volatile, a thread that reads a non-null value without the lock sees a
  // fully constructed DAO written by another thread.
  private volatile FlightDao _flightDao;

  // Cached by getRecentSearchesDao under the same set-once rule as _flightDao.
  private volatile RecentSearchesDao _recentSearchesDao;

  // Cached by getFavoriteAirport, whose name differs from the field's; the same set-once rule
  // applies.
  private volatile FavoriteAirportDao _favoriteAirportDao;

  // Cached by getFavoriteAirline, whose name differs from the field's; the same set-once rule
  // applies.
  private volatile FavoriteAirlineDao _favoriteAirlineDao;

  // Cached by getNoteDao under the same set-once rule.
  private volatile NoteDao _noteDao;

  private volatile TodoDao _todoDao;

  // Cached by getTripDao, which builds the TripsDao_MyFlightsDatabase_Impl class.
  private volatile TripsDao _tripsDao;

  // Cached by getLayoverDao, which builds the LayoverDao_MyFlightsDatabase_Impl class.
  private volatile LayoverDao _layoverDao;

  // Cached by getCalendarEventDao, which builds the CalendarSyncDao_MyFlightsDatabase_Impl class.
  private volatile CalendarSyncDao _calendarSyncDao;

  // Cached by getMapBoardingPassInfoDao under the same set-once rule.
  private volatile MapBoardingPassDao _mapBoardingPassDao;

  // Cached by getCompensationClaimDao under the same set-once rule.
  private volatile CompensationClaimDao _compensationClaimDao;

  // Cached by getNotificationDao, whose name differs from the field's; the same set-once rule
  // applies.
  private volatile FlightNotificationDao _flightNotificationDao;

  // Builds the one delegate object that Room uses to create, drop, migrate and validate this
  // schema. Each call returns a new anonymous delegate, and that delegate holds no state of its
  // own. Everything it does goes through the connection it is given and through
  // internalInitInvalidationTracker on this database.
  @NonNull
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // The 11 is the schema version. The second argument is the same identity string that
    // createAllTables writes into room_master_table, so the two must always be changed together,
    // or a stored identity will no longer match the expected one.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(11, "e7a030198778c97dd12b5f67f2b00389", "329b47df749900976d88d9d78688c8a7") {
      // Runs thirteen CREATE statements, one for each entity table plus room_master_table, and
      // then writes the identity row. IF NOT EXISTS turns each statement into a no-op when the
      // table is already present. An existing table with an older layout is therefore left as it
      // is, not replaced.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Holds one row per flightId, which is the text primary key. Departure and arrival are
        // each flattened into 25 prefixed columns: airportId, flightTimeDelayCodes, timeZoneOffset
        // and divertedAirportId, then date, blockDate, eventDate, terminal, gate, baggageClaim and
        // delay for each of scheduled, estimated and actual (4 + 3 × 7 = 25). Only flightId,
        // displayedFlightCode, flightCodes, flightStatus, and each side's airportId and
        // timeZoneOffset are NOT NULL. The delay columns are INTEGER and the rest are TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `my_flights` (`flightId` TEXT NOT NULL, `displayedFlightCode` TEXT NOT NULL, `flightCodes` TEXT NOT NULL, `flightStatus` TEXT NOT NULL, `aircraftId` TEXT, `tailNumber` TEXT, `departure_airportId` TEXT NOT NULL, `departure_flightTimeDelayCodes` TEXT, `departure_timeZoneOffset` TEXT NOT NULL, `departure_divertedAirportId` TEXT, `departure_scheduled_date` TEXT, `departure_scheduled_blockDate` TEXT, `departure_scheduled_eventDate` TEXT, `departure_scheduled_terminal` TEXT, `departure_scheduled_gate` TEXT, `departure_scheduled_baggageClaim` TEXT, `departure_scheduled_delay` INTEGER, `departure_estimated_date` TEXT, `departure_estimated_blockDate` TEXT, `departure_estimated_eventDate` TEXT, `departure_estimated_terminal` TEXT, `departure_estimated_gate` TEXT, `departure_estimated_baggageClaim` TEXT, `departure_estimated_delay` INTEGER, `departure_actual_date` TEXT, `departure_actual_blockDate` TEXT, `departure_actual_eventDate` TEXT, `departure_actual_terminal` TEXT, `departure_actual_gate` TEXT, `departure_actual_baggageClaim` TEXT, `departure_actual_delay` INTEGER, `arrival_airportId` TEXT NOT NULL, `arrival_flightTimeDelayCodes` TEXT, `arrival_timeZoneOffset` TEXT NOT NULL, `arrival_divertedAirportId` TEXT, `arrival_scheduled_date` TEXT, `arrival_scheduled_blockDate` TEXT, `arrival_scheduled_eventDate` TEXT, `arrival_scheduled_terminal` TEXT, `arrival_scheduled_gate` TEXT, `arrival_scheduled_baggageClaim` TEXT, `arrival_scheduled_delay` INTEGER, `arrival_estimated_date` TEXT, `arrival_estimated_blockDate` TEXT, `arrival_estimated_eventDate` TEXT, `arrival_estimated_terminal` TEXT, `arrival_estimated_gate` TEXT, `arrival_estimated_baggageClaim` TEXT, `arrival_estimated_delay` INTEGER, `arrival_actual_date` TEXT, `arrival_actual_blockDate` TEXT, `arrival_actual_eventDate` TEXT, `arrival_actual_terminal` TEXT, `arrival_actual_gate` TEXT, `arrival_actual_baggageClaim` TEXT, `arrival_actual_delay` INTEGER, PRIMARY KEY(`flightId`))");
        // Uses an AUTOINCREMENT integer id, so SQLite never hands out again an id that belonged to
        // a deleted row. date, departing and state are required. The airport ids, airline code and
        // flight-code parts may each be null, so a row can hold any subset of them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departureId` TEXT, `arrivalId` TEXT, `airlineCode` TEXT, `flightCodeAirlineCode` TEXT, `flightCodeNumber` INTEGER, `date` TEXT NOT NULL, `departing` INTEGER NOT NULL, `state` TEXT NOT NULL, `updatedDate` TEXT)");
        // Keyed by a text id. Every other column accepts null, including the REAL latitude,
        // longitude and elevation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `airport` (`id` TEXT NOT NULL, `iata` TEXT, `icao` TEXT, `code` TEXT, `name` TEXT, `short_name` TEXT, `latitude` REAL, `longitude` REAL, `elevation` REAL, `city` TEXT, `country_id` TEXT, `state_code` TEXT, `classification` INTEGER, `wikipedia` TEXT, `facebook` TEXT, `twitter` TEXT, `website` TEXT, `summary` TEXT, `weather_id` INTEGER, `timezone_id` INTEGER, `city_id` INTEGER, `gradientStyle` INTEGER, PRIMARY KEY(`id`))");
        // Same shape as airport: a text id key with all other columns nullable, and gradientStyle
        // stored as INTEGER.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `airline` (`id` TEXT NOT NULL, `iata` TEXT, `icao` TEXT, `code` TEXT, `name` TEXT, `summary` TEXT, `wikipedia` TEXT, `facebook` TEXT, `twitter` TEXT, `frequentflyer` TEXT, `website` TEXT, `logo` TEXT, `hub_airport_id` TEXT, `color` TEXT, `countryname` TEXT, `gradientStyle` INTEGER, PRIMARY KEY(`id`))");
        // All three columns are required. flightIds is a single TEXT column, so the schema keeps
        // no per-flight rows for a trip and no link to my_flights.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Trip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripName` TEXT NOT NULL, `flightIds` TEXT NOT NULL)");
        // Unlike the other AUTOINCREMENT tables, id here is not declared NOT NULL. The expected
        // column in onValidateSchema matches this with notNull false, and the two must stay in
        // agreement.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `layover` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startFlight` TEXT NOT NULL, `endFlight` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `FlightNotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flightId` TEXT NOT NULL, `note` TEXT NOT NULL)");
        // eventId is required and reminderId is optional, so a row can record a calendar event
        // that has no reminder.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CalendarEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` INTEGER NOT NULL, `reminderId` INTEGER, `flightId` TEXT NOT NULL)");
        // Each row holds one required boardingPass text value, and several rows may carry the same
        // flightId.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `FlightBoardingPass` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flightId` TEXT NOT NULL, `boardingPass` TEXT NOT NULL)");
        // Keyed by flightId, so a flight has at most one row here. The seven INTEGER NOT NULL
        // columns have no default, so every insert must supply a value for each of them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `compensation_claim` (`flightId` TEXT NOT NULL, `notificationShown` INTEGER NOT NULL, `notificationClicked` INTEGER NOT NULL, `popupShown` INTEGER NOT NULL, `popupClicked` INTEGER NOT NULL, `flightDetailsSeen` INTEGER NOT NULL, `flightDetailsDismissed` INTEGER NOT NULL, `compensationClaimed` INTEGER NOT NULL, PRIMARY KEY(`flightId`))");
        // A single-column table whose primary key is flightId. It can record at most one row per
        // flight and stores nothing else about it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `flightnotification` (`flightId` TEXT NOT NULL, PRIMARY KEY(`flightId`))");
        // description and completed are both required. An item links to its flight only by the
        // flightId text, as the notes do.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TodoItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flightId` TEXT NOT NULL, `description` TEXT NOT NULL, `completed` INTEGER NOT NULL)");
        // Room's bookkeeping table. dropAllTables does not drop it, so it stays in place when the
        // entity tables are dropped.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity string into the fixed row with id 42. OR REPLACE overwrites that row
        // instead of failing on the primary key when the row already exists, so the table keeps a
        // single identity row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7a030198778c97dd12b5f67f2b00389')");
      }

      // Drops the same twelve entity tables that createAllTables makes, in the same order. IF
      // EXISTS keeps the drop from failing on a file where some of the tables were never created.
      // room_master_table is not touched here.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `my_flights`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `searches`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `airport`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `airline`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Trip`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `layover`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `FlightNotes`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CalendarEvent`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `FlightBoardingPass`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `compensation_claim`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `flightnotification`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TodoItems`");
      }

      // No extra work runs after the tables are created. Setup that must happen once per new file
      // would go in this method.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs when the database is opened, after creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on this connection for the twelve tables named in
        // createInvalidationTracker. Without this step, observers of those tables would not be
        // told about writes.
        internalInitInvalidationTracker(connection);
      }

      // Runs before any migration step touches the tables.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes any FTS sync triggers before migrations run. None of the tables here is
        // registered as a full-text table, as the empty shadow-table map in
        // createInvalidationTracker shows.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Empty: no step runs once migrations have finished.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the live tables one at a time, in the order they are created. For each table it
      // builds the expected TableInfo from a column map and empty foreign-key and index sets, then
      // reads the actual one with TableInfo.read. It returns a failed result at the first
      // mismatch, so later tables are not checked in that run. Only when all twelve match does it
      // return a valid result.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The capacity 56 is the column count: 6 flight-level columns plus 25 per side for
        // departure and arrival (6 + 25 + 25 = 56).
        final Map<String, TableInfo.Column> _columnsMyFlights = new HashMap<String, TableInfo.Column>(56);
        // The Column arguments are the name, SQL type, not-null flag, position in the primary key,
        // default value and source. Position 1 marks the sole key column and 0 marks a column
        // outside the key; no default is set here. Keep each entry in step with its CREATE
        // statement, because a change in type, nullability or key position makes the comparison
        // fail.
        _columnsMyFlights.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("displayedFlightCode", new TableInfo.Column("displayedFlightCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("flightCodes", new TableInfo.Column("flightCodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("flightStatus", new TableInfo.Column("flightStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("aircraftId", new TableInfo.Column("aircraftId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("tailNumber", new TableInfo.Column("tailNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_airportId", new TableInfo.Column("departure_airportId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_flightTimeDelayCodes", new TableInfo.Column("departure_flightTimeDelayCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_timeZoneOffset", new TableInfo.Column("departure_timeZoneOffset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_divertedAirportId", new TableInfo.Column("departure_divertedAirportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_scheduled_date", new TableInfo.Column("departure_scheduled_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_scheduled_blockDate", new TableInfo.Column("departure_scheduled_blockDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_scheduled_eventDate", new TableInfo.Column("departure_scheduled_eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_scheduled_terminal", new TableInfo.Column("departure_scheduled_terminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_scheduled_gate", new TableInfo.Column("departure_scheduled_gate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_scheduled_baggageClaim", new TableInfo.Column("departure_scheduled_baggageClaim", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_scheduled_delay", new TableInfo.Column("departure_scheduled_delay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_estimated_date", new TableInfo.Column("departure_estimated_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_estimated_blockDate", new TableInfo.Column("departure_estimated_blockDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_estimated_eventDate", new TableInfo.Column("departure_estimated_eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_estimated_terminal", new TableInfo.Column("departure_estimated_terminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_estimated_gate", new TableInfo.Column("departure_estimated_gate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_estimated_baggageClaim", new TableInfo.Column("departure_estimated_baggageClaim", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_estimated_delay", new TableInfo.Column("departure_estimated_delay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_actual_date", new TableInfo.Column("departure_actual_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_actual_blockDate", new TableInfo.Column("departure_actual_blockDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_actual_eventDate", new TableInfo.Column("departure_actual_eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_actual_terminal", new TableInfo.Column("departure_actual_terminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_actual_gate", new TableInfo.Column("departure_actual_gate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_actual_baggageClaim", new TableInfo.Column("departure_actual_baggageClaim", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("departure_actual_delay", new TableInfo.Column("departure_actual_delay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_airportId", new TableInfo.Column("arrival_airportId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_flightTimeDelayCodes", new TableInfo.Column("arrival_flightTimeDelayCodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_timeZoneOffset", new TableInfo.Column("arrival_timeZoneOffset", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_divertedAirportId", new TableInfo.Column("arrival_divertedAirportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_scheduled_date", new TableInfo.Column("arrival_scheduled_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_scheduled_blockDate", new TableInfo.Column("arrival_scheduled_blockDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_scheduled_eventDate", new TableInfo.Column("arrival_scheduled_eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_scheduled_terminal", new TableInfo.Column("arrival_scheduled_terminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_scheduled_gate", new TableInfo.Column("arrival_scheduled_gate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_scheduled_baggageClaim", new TableInfo.Column("arrival_scheduled_baggageClaim", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_scheduled_delay", new TableInfo.Column("arrival_scheduled_delay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_estimated_date", new TableInfo.Column("arrival_estimated_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_estimated_blockDate", new TableInfo.Column("arrival_estimated_blockDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_estimated_eventDate", new TableInfo.Column("arrival_estimated_eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_estimated_terminal", new TableInfo.Column("arrival_estimated_terminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_estimated_gate", new TableInfo.Column("arrival_estimated_gate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_estimated_baggageClaim", new TableInfo.Column("arrival_estimated_baggageClaim", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_estimated_delay", new TableInfo.Column("arrival_estimated_delay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_actual_date", new TableInfo.Column("arrival_actual_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_actual_blockDate", new TableInfo.Column("arrival_actual_blockDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_actual_eventDate", new TableInfo.Column("arrival_actual_eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_actual_terminal", new TableInfo.Column("arrival_actual_terminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_actual_gate", new TableInfo.Column("arrival_actual_gate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_actual_baggageClaim", new TableInfo.Column("arrival_actual_baggageClaim", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFlights.put("arrival_actual_delay", new TableInfo.Column("arrival_actual_delay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected for this table, matching its CREATE statement,
        // which declares neither. Every table below follows the same rule.
        final Set<TableInfo.ForeignKey> _foreignKeysMyFlights = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMyFlights = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyFlights = new TableInfo("my_flights", _columnsMyFlights, _foreignKeysMyFlights, _indicesMyFlights);
        // Reads the columns, foreign keys and indices that the table actually has on the open
        // connection.
        final TableInfo _existingMyFlights = TableInfo.read(connection, "my_flights");
        // TableInfo equality compares the table name, the columns and the foreign keys. A
        // difference in a single column's type, nullability or key position is therefore enough to
        // fail.
        if (!_infoMyFlights.equals(_existingMyFlights)) {
          // The failure message names the table and its entity class, then prints the expected
          // layout and the found layout. This lets a mismatch report show which columns differ.
          return new RoomOpenDelegate.ValidationResult(false, "my_flights(com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2).\n"
                  + " Expected:\n" + _infoMyFlights + "\n"
                  + " Found:\n" + _existingMyFlights);
        }
        // Ten columns. The integer id is the key at position 1, and only id, date, departing and
        // state are expected as not null.
        final Map<String, TableInfo.Column> _columnsSearches = new HashMap<String, TableInfo.Column>(10);
        _columnsSearches.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("departureId", new TableInfo.Column("departureId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("arrivalId", new TableInfo.Column("arrivalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("airlineCode", new TableInfo.Column("airlineCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("flightCodeAirlineCode", new TableInfo.Column("flightCodeAirlineCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("flightCodeNumber", new TableInfo.Column("flightCodeNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("departing", new TableInfo.Column("departing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSearches = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSearches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearches = new TableInfo("searches", _columnsSearches, _foreignKeysSearches, _indicesSearches);
        final TableInfo _existingSearches = TableInfo.read(connection, "searches");
        if (!_infoSearches.equals(_existingSearches)) {
          return new RoomOpenDelegate.ValidationResult(false, "searches(com.cysanor.theflighttracker.bll.flights.flightsapiv2.SearchV2Model).\n"
                  + " Expected:\n" + _infoSearches + "\n"
                  + " Found:\n" + _existingSearches);
        }
        // Twenty-two columns. All are nullable except the text id key, and latitude, longitude and
        // elevation are expected as REAL.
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
        // Sixteen columns under the same rule as airport: only the text id is not null and part of
        // the key.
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
        final Set<TableInfo.ForeignKey> _foreignKeysAirline = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAirline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAirline = new TableInfo("airline", _columnsAirline, _foreignKeysAirline, _indicesAirline);
        final TableInfo _existingAirline = TableInfo.read(connection, "airline");
        if (!_infoAirline.equals(_existingAirline)) {
          return new RoomOpenDelegate.ValidationResult(false, "airline(com.cysanor.theflighttracker.database.models.Airline).\n"
                  + " Expected:\n" + _infoAirline + "\n"
                  + " Found:\n" + _existingAirline);
        }
        // Three columns, all expected not null, with the integer id as the key.
        final Map<String, TableInfo.Column> _columnsTrip = new HashMap<String, TableInfo.Column>(3);
        _columnsTrip.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tripName", new TableInfo.Column("tripName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("flightIds", new TableInfo.Column("flightIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTrip = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTrip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrip = new TableInfo("Trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
        final TableInfo _existingTrip = TableInfo.read(connection, "Trip");
        if (!_infoTrip.equals(_existingTrip)) {
          return new RoomOpenDelegate.ValidationResult(false, "Trip(com.cysanor.theflighttracker.shared.models.Trip).\n"
                  + " Expected:\n" + _infoTrip + "\n"
                  + " Found:\n" + _existingTrip);
        }
        final Map<String, TableInfo.Column> _columnsLayover = new HashMap<String, TableInfo.Column>(3);
        // Expected with notNull false because the layover CREATE statement leaves out NOT NULL on
        // id. Marking it true here without changing the table would make validation fail.
        _columnsLayover.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayover.put("startFlight", new TableInfo.Column("startFlight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayover.put("endFlight", new TableInfo.Column("endFlight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLayover = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLayover = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayover = new TableInfo("layover", _columnsLayover, _foreignKeysLayover, _indicesLayover);
        final TableInfo _existingLayover = TableInfo.read(connection, "layover");
        if (!_infoLayover.equals(_existingLayover)) {
          return new RoomOpenDelegate.ValidationResult(false, "layover(com.cysanor.theflighttracker.database.models.Layover).\n"
                  + " Expected:\n" + _infoLayover + "\n"
                  + " Found:\n" + _existingLayover);
        }
        final Map<String, TableInfo.Column> _columnsFlightNotes = new HashMap<String, TableInfo.Column>(3);
        _columnsFlightNotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightNotes.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightNotes.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFlightNotes = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFlightNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlightNotes = new TableInfo("FlightNotes", _columnsFlightNotes, _foreignKeysFlightNotes, _indicesFlightNotes);
        final TableInfo _existingFlightNotes = TableInfo.read(connection, "FlightNotes");
        if (!_infoFlightNotes.equals(_existingFlightNotes)) {
          return new RoomOpenDelegate.ValidationResult(false, "FlightNotes(com.cysanor.theflighttracker.database.models.FlightNote).\n"
                  + " Expected:\n" + _infoFlightNotes + "\n"
                  + " Found:\n" + _existingFlightNotes);
        }
        // Four columns, and reminderId is the only nullable one.
        final Map<String, TableInfo.Column> _columnsCalendarEvent = new HashMap<String, TableInfo.Column>(4);
        _columnsCalendarEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEvent.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEvent.put("reminderId", new TableInfo.Column("reminderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarEvent.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCalendarEvent = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCalendarEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarEvent = new TableInfo("CalendarEvent", _columnsCalendarEvent, _foreignKeysCalendarEvent, _indicesCalendarEvent);
        final TableInfo _existingCalendarEvent = TableInfo.read(connection, "CalendarEvent");
        if (!_infoCalendarEvent.equals(_existingCalendarEvent)) {
          return new RoomOpenDelegate.ValidationResult(false, "CalendarEvent(com.cysanor.theflighttracker.util.CalendarEvent).\n"
                  + " Expected:\n" + _infoCalendarEvent + "\n"
                  + " Found:\n" + _existingCalendarEvent);
        }
        // Three required columns, with boardingPass carrying the payload.
        final Map<String, TableInfo.Column> _columnsFlightBoardingPass = new HashMap<String, TableInfo.Column>(3);
        _columnsFlightBoardingPass.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightBoardingPass.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightBoardingPass.put("boardingPass", new TableInfo.Column("boardingPass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFlightBoardingPass = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFlightBoardingPass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlightBoardingPass = new TableInfo("FlightBoardingPass", _columnsFlightBoardingPass, _foreignKeysFlightBoardingPass, _indicesFlightBoardingPass);
        final TableInfo _existingFlightBoardingPass = TableInfo.read(connection, "FlightBoardingPass");
        if (!_infoFlightBoardingPass.equals(_existingFlightBoardingPass)) {
          return new RoomOpenDelegate.ValidationResult(false, "FlightBoardingPass(com.cysanor.theflighttracker.features.boardingpass.FlightBoardingPass).\n"
                  + " Expected:\n" + _infoFlightBoardingPass + "\n"
                  + " Found:\n" + _existingFlightBoardingPass);
        }
        // Eight columns: the flightId key plus seven required INTEGER columns.
        final Map<String, TableInfo.Column> _columnsCompensationClaim = new HashMap<String, TableInfo.Column>(8);
        _columnsCompensationClaim.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompensationClaim.put("notificationShown", new TableInfo.Column("notificationShown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompensationClaim.put("notificationClicked", new TableInfo.Column("notificationClicked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompensationClaim.put("popupShown", new TableInfo.Column("popupShown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompensationClaim.put("popupClicked", new TableInfo.Column("popupClicked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompensationClaim.put("flightDetailsSeen", new TableInfo.Column("flightDetailsSeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompensationClaim.put("flightDetailsDismissed", new TableInfo.Column("flightDetailsDismissed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompensationClaim.put("compensationClaimed", new TableInfo.Column("compensationClaimed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCompensationClaim = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCompensationClaim = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompensationClaim = new TableInfo("compensation_claim", _columnsCompensationClaim, _foreignKeysCompensationClaim, _indicesCompensationClaim);
        final TableInfo _existingCompensationClaim = TableInfo.read(connection, "compensation_claim");
        if (!_infoCompensationClaim.equals(_existingCompensationClaim)) {
          return new RoomOpenDelegate.ValidationResult(false, "compensation_claim(com.cysanor.theflighttracker.database.models.CompensationClaim).\n"
                  + " Expected:\n" + _infoCompensationClaim + "\n"
                  + " Found:\n" + _existingCompensationClaim);
        }
        // The capacity is 1 because flightId is the only column and also the whole key.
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
        // Four required columns. This is the last check before the valid result.
        final Map<String, TableInfo.Column> _columnsTodoItems = new HashMap<String, TableInfo.Column>(4);
        _columnsTodoItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoItems.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoItems.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoItems.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTodoItems = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTodoItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodoItems = new TableInfo("TodoItems", _columnsTodoItems, _foreignKeysTodoItems, _indicesTodoItems);
        final TableInfo _existingTodoItems = TableInfo.read(connection, "TodoItems");
        if (!_infoTodoItems.equals(_existingTodoItems)) {
          return new RoomOpenDelegate.ValidationResult(false, "TodoItems(com.cysanor.theflighttracker.database.models.TodoItem).\n"
                  + " Expected:\n" + _infoTodoItems + "\n"
                  + " Found:\n" + _existingTodoItems);
        }
        // Reached only when all twelve tables matched. The message is null because there is
        // nothing to report.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // Builds the tracker that tells observers about writes to the twelve listed tables.
  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table is registered with a shadow table and no view is registered
    // over these tables. Only the table names themselves are tracked.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The list must name the same tables as createAllTables. A table missing from it could still
    // be written to, but its observers would never be notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_flights","searches","airport","airline","Trip","layover","FlightNotes","CalendarEvent","FlightBoardingPass","compensation_claim","flightnotification","TodoItems");
  }

  // Deletes the rows of every entity table while keeping the tables and room_master_table in
  // place.
  @Override
  public void clearAllTables() {
    // The false tells performClear that the schema has no foreign keys, which matches the empty
    // foreign-key set every table declares. The table names are the same twelve used in
    // createAllTables.
    super.performClear(false, "my_flights","searches","airport","airline","Trip","layover","FlightNotes","CalendarEvent","FlightBoardingPass","compensation_claim","flightnotification","TodoItems");
  }

  // Pairs each DAO interface with the converter classes its implementation reports needing, so
  // those needs can be matched against the converters given to the database. There are twelve
  // entries, one for each DAO getter below.
  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are always the DAO interfaces, and values come from the implementation class that the
    // matching getter constructs.
    _typeConvertersMap.put(FlightDao.class, FlightDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentSearchesDao.class, RecentSearchesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteAirportDao.class, FavoriteAirportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteAirlineDao.class, FavoriteAirlineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoteDao.class, NoteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TodoDao.class, TodoDao_MyFlightsDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripsDao.class, TripsDao_MyFlightsDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(LayoverDao.class, LayoverDao_MyFlightsDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarSyncDao.class, CalendarSyncDao_MyFlightsDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(MapBoardingPassDao.class, MapBoardingPassDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CompensationClaimDao.class, CompensationClaimDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FlightNotificationDao.class, FlightNotificationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns a new empty set, because none of the automatic migrations needs a spec object.
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Ignores the given map and returns an empty list, so this class supplies no automatic migration
  // between schema versions.
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. Once the DAO exists, the unlocked read returns it without taking
  // a lock. Otherwise the method locks this instance, checks again and builds at most one
  // FlightDao_Impl. Every later call returns that same object.
  @Override
  public FlightDao getFlightDao() {
    // Fast path without the lock. Because the field is volatile, a non-null value seen here is a
    // fully built DAO.
    if (_flightDao != null) {
      return _flightDao;
    } else {
      // Every getter locks this same instance. Two different DAOs are therefore never constructed
      // at the same moment, and the lock can also contend with any other code that synchronizes on
      // the database object.
      synchronized(this) {
        // Second check under the lock, because another thread may have set the field between the
        // unlocked read and taking the lock.
        if(_flightDao == null) {
          // Passes this database to the DAO, so its queries run against these tables.
          _flightDao = new FlightDao_Impl(this);
        }
        return _flightDao;
      }
    }
  }

  // Same locking pattern as getFlightDao. It builds RecentSearchesDao_Impl once and caches it in
  // _recentSearchesDao.
  @Override
  public RecentSearchesDao getRecentSearchesDao() {
    if (_recentSearchesDao != null) {
      return _recentSearchesDao;
    } else {
      synchronized(this) {
        if(_recentSearchesDao == null) {
          _recentSearchesDao = new RecentSearchesDao_Impl(this);
        }
        return _recentSearchesDao;
      }
    }
  }

  // Same locking pattern as getFlightDao. It builds FavoriteAirportDao_Impl once and caches it in
  // _favoriteAirportDao.
  @Override
  public FavoriteAirportDao getFavoriteAirport() {
    if (_favoriteAirportDao != null) {
      return _favoriteAirportDao;
    } else {
      synchronized(this) {
        if(_favoriteAirportDao == null) {
          _favoriteAirportDao = new FavoriteAirportDao_Impl(this);
        }
        return _favoriteAirportDao;
      }
    }
  }

  // Same locking pattern as getFlightDao. It builds FavoriteAirlineDao_Impl once and caches it in
  // _favoriteAirlineDao.
  @Override
  public FavoriteAirlineDao getFavoriteAirline() {
    if (_favoriteAirlineDao != null) {
      return _favoriteAirlineDao;
    } else {
      synchronized(this) {
        if(_favoriteAirlineDao == null) {
          _favoriteAirlineDao = new FavoriteAirlineDao_Impl(this);
        }
        return _favoriteAirlineDao;
      }
    }
  }

  // Same locking pattern as getFlightDao. It builds NoteDao_Impl once and caches it in _noteDao.
  @Override
  public NoteDao getNoteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }

  @Override
  public TodoDao getTodoDao() {
    if (_todoDao != null) {
      return _todoDao;
    } else {
      synchronized(this) {
        if(_todoDao == null) {
          _todoDao = new TodoDao_MyFlightsDatabase_Impl(this);
        }
        return _todoDao;
      }
    }
  }

  // Same locking pattern as getFlightDao. It builds TripsDao_MyFlightsDatabase_Impl once and
  // caches it in _tripsDao.
  @Override
  public TripsDao getTripDao() {
    if (_tripsDao != null) {
      return _tripsDao;
    } else {
      synchronized(this) {
        if(_tripsDao == null) {
          _tripsDao = new TripsDao_MyFlightsDatabase_Impl(this);
        }
        return _tripsDao;
      }
    }
  }

  // Same locking pattern as getFlightDao. It builds LayoverDao_MyFlightsDatabase_Impl once and
  // caches it in _layoverDao.
  @Override
  public LayoverDao getLayoverDao() {
    if (_layoverDao != null) {
      return _layoverDao;
    } else {
      synchronized(this) {
        if(_layoverDao == null) {
          _layoverDao = new LayoverDao_MyFlightsDatabase_Impl(this);
        }
        return _layoverDao;
      }
    }
  }

  // Same locking pattern as getFlightDao. It returns a CalendarSyncDao, built as
  // CalendarSyncDao_MyFlightsDatabase_Impl and cached in _calendarSyncDao.
  @Override
  public CalendarSyncDao getCalendarEventDao() {
    if (_calendarSyncDao != null) {
      return _calendarSyncDao;
    } else {
      synchronized(this) {
        if(_calendarSyncDao == null) {
          _calendarSyncDao = new CalendarSyncDao_MyFlightsDatabase_Impl(this);
        }
        return _calendarSyncDao;
      }
    }
  }

  // Same locking pattern as getFlightDao. It builds MapBoardingPassDao_Impl once and caches it in
  // _mapBoardingPassDao.
  @Override
  public MapBoardingPassDao getMapBoardingPassInfoDao() {
    if (_mapBoardingPassDao != null) {
      return _mapBoardingPassDao;
    } else {
      synchronized(this) {
        if(_mapBoardingPassDao == null) {
          _mapBoardingPassDao = new MapBoardingPassDao_Impl(this);
        }
        return _mapBoardingPassDao;
      }
    }
  }

  // Same locking pattern as getFlightDao. It builds CompensationClaimDao_Impl once and caches it
  // in _compensationClaimDao.
  @Override
  public CompensationClaimDao getCompensationClaimDao() {
    if (_compensationClaimDao != null) {
      return _compensationClaimDao;
    } else {
      synchronized(this) {
        if(_compensationClaimDao == null) {
          _compensationClaimDao = new CompensationClaimDao_Impl(this);
        }
        return _compensationClaimDao;
      }
    }
  }

  // Same locking pattern as getFlightDao. It returns a FlightNotificationDao, built once as
  // FlightNotificationDao_Impl and cached in _flightNotificationDao.
  @Override
  public FlightNotificationDao getNotificationDao() {
    if (_flightNotificationDao != null) {
      return _flightNotificationDao;
    } else {
      synchronized(this) {
        if(_flightNotificationDao == null) {
          _flightNotificationDao = new FlightNotificationDao_Impl(this);
        }
        return _flightNotificationDao;
      }
    }
  }
}
