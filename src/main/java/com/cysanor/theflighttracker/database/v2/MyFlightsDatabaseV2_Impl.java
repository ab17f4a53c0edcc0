/*
 * Builds and checks the SQLite schema of the live flight store, and hands out its DAOs. When Room
 * opens the file it calls the delegate's callbacks: createAllTables for a new file,
 * onValidateSchema to compare each table with the expected columns, and onOpen to start the
 * invalidation tracker. The same seven table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding or renaming a table
 * means editing every one of these lists. Each DAO getter builds its implementation on first use
 * and then returns that same instance to every caller.
 */
package com.cysanor.theflighttracker.database.v2;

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
import com.cysanor.theflighttracker.database.dal.CalendarSyncDao_MyFlightsDatabaseV2_Impl;
import com.cysanor.theflighttracker.database.dal.LayoverDao;
import com.cysanor.theflighttracker.database.dal.LayoverDao_MyFlightsDatabaseV2_Impl;
import com.cysanor.theflighttracker.database.dal.TodoDao;
import com.cysanor.theflighttracker.database.dal.TodoDao_MyFlightsDatabase_Impl;
import com.cysanor.theflighttracker.database.dal.TripsDao;
import com.cysanor.theflighttracker.database.dal.TripsDao_MyFlightsDatabaseV2_Impl;
import com.cysanor.theflighttracker.database.v2.dalV2.FavoriteDao;
import com.cysanor.theflighttracker.database.v2.dalV2.FavoriteDao_Impl;
import com.cysanor.theflighttracker.database.v2.dalV2.FlightV2Dao;
import com.cysanor.theflighttracker.database.v2.dalV2.FlightV2Dao_Impl;
import com.cysanor.theflighttracker.database.v2.dalV2.RecentSearchesDao;
import com.cysanor.theflighttracker.database.v2.dalV2.RecentSearchesDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for version 3 of "myflightsV2", the live store: tracked flights, favourites,
 * recent searches, trips, layovers, calendar events and todo items. The tables are those the kept
 * DAO _Impl classes read and write; the todo items share TodoDao_MyFlightsDatabase_Impl with the
 * legacy store. Table names, columns and the identity hash change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyFlightsDatabaseV2_Impl extends MyFlightsDatabaseV2 {
  // The seven DAO caches start null and are filled lazily by their getters. They are volatile so
  // that the unlocked read in a getter sees a fully built instance published by another thread.
  private volatile FlightV2Dao _flightV2Dao;

  private volatile FavoriteDao _favoriteDao;

  private volatile RecentSearchesDao _recentSearchesDao;

  private volatile TodoDao _todoDao;

  private volatile LayoverDao _layoverDao;

  private volatile CalendarSyncDao _calendarSyncDao;

  private volatile TripsDao _tripsDao;

  @NonNull
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // The version number decides which migrations Room runs. Room compares the hash stored in
    // room_master_table against the first hash, or the second, older form, on each open. A
    // mismatch means the file was built from a different schema, and the open fails.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "72ffa48c1b9514ab90836728c95436c3", "54442c2733002d00445ef277de62a722") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The departure_ and arrival_ column names, their order of NOT NULL flags and the flightId
        // primary key must match the flight checks in onValidateSchema exactly, or every open
        // fails validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `flight` (`flightId` TEXT NOT NULL, `flight` TEXT NOT NULL, `notificationsEnabled` INTEGER NOT NULL, `note` TEXT, `boardingPass` TEXT, `isBeingTracked` INTEGER NOT NULL, `departure_scheduledAt` TEXT NOT NULL, `departure_expectedAt` TEXT, `departure_actualAt` TEXT, `arrival_scheduledAt` TEXT NOT NULL, `arrival_expectedAt` TEXT, `arrival_actualAt` TEXT, PRIMARY KEY(`flightId`))");
        // AUTOINCREMENT makes SQLite hand out ids above any used before, so an id from a deleted
        // favourite is not given to a new one.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dbId` TEXT NOT NULL, `type` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` TEXT NOT NULL, `date` TEXT, `updatedDate` TEXT, `dep_id` TEXT, `dep_display` TEXT, `dep_type` TEXT, `arr_id` TEXT, `arr_display` TEXT, `arr_type` TEXT, `airName` TEXT, `airDesig` TEXT)");
        // Trip keeps all of its flight ids in the single TEXT column flightIds rather than in a
        // join table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Trip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripName` TEXT NOT NULL, `flightIds` TEXT NOT NULL)");
        // Unlike the other tables, layover's id has no NOT NULL. That is why the layover check
        // below expects notNull false for id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `layover` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startFlight` TEXT NOT NULL, `endFlight` TEXT NOT NULL)");
        // reminderId is nullable, so a calendar event row can exist without a reminder.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CalendarEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` INTEGER NOT NULL, `reminderId` INTEGER, `flightId` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TodoItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flightId` TEXT NOT NULL, `description` TEXT NOT NULL, `completed` INTEGER NOT NULL)");
        // room_master_table holds the identity hash that Room checks against the delegate on later
        // opens.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, even if this runs
        // again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72ffa48c1b9514ab90836728c95436c3')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // The drop order is free, because the schema declares no foreign keys between these
        // tables.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `flight`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Favorites`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `searches`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Trip`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `layover`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CalendarEvent`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TodoItems`");
      }

      // No rows are seeded after creation; new databases start empty.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on every open, so observers of these tables are told about writes
        // made through this connection's database.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Room removes its FTS sync triggers before migrating. This schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each table is checked in turn: the expected TableInfo is built here, read back from
        // SQLite, and compared, and the first mismatch ends validation. A Column takes the name,
        // SQL type, NOT NULL flag, primary-key position (0 for none) and default. For example,
        // flightId is TEXT, NOT NULL, and the first and only key column.
        final Map<String, TableInfo.Column> _columnsFlight = new HashMap<String, TableInfo.Column>(12);
        _columnsFlight.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlight.put("flight", new TableInfo.Column("flight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlight.put("notificationsEnabled", new TableInfo.Column("notificationsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlight.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlight.put("boardingPass", new TableInfo.Column("boardingPass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlight.put("isBeingTracked", new TableInfo.Column("isBeingTracked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlight.put("departure_scheduledAt", new TableInfo.Column("departure_scheduledAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlight.put("departure_expectedAt", new TableInfo.Column("departure_expectedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlight.put("departure_actualAt", new TableInfo.Column("departure_actualAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlight.put("arrival_scheduledAt", new TableInfo.Column("arrival_scheduledAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlight.put("arrival_expectedAt", new TableInfo.Column("arrival_expectedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlight.put("arrival_actualAt", new TableInfo.Column("arrival_actualAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the flight table must have no foreign keys and no indices. Adding an
        // index in the DDL without adding it here makes validation fail.
        final Set<TableInfo.ForeignKey> _foreignKeysFlight = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFlight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlight = new TableInfo("flight", _columnsFlight, _foreignKeysFlight, _indicesFlight);
        // TableInfo.read takes the table's actual columns, keys and indices from the open
        // connection.
        final TableInfo _existingFlight = TableInfo.read(connection, "flight");
        // On a mismatch the delegate returns at once, so tables further down are not checked until
        // this one is right.
        if (!_infoFlight.equals(_existingFlight)) {
          // The message names the table and its entity class, then prints the expected and found
          // shapes one after the other to make the differing column easy to find.
          return new RoomOpenDelegate.ValidationResult(false, "flight(com.cysanor.theflighttracker.database.v2.FlightDTO).\n"
                  + " Expected:\n" + _infoFlight + "\n"
                  + " Found:\n" + _existingFlight);
        }
        // Favorites expects three columns; only id is a key column.
        final Map<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(3);
        _columnsFavorites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("dbId", new TableInfo.Column("dbId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("Favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(connection, "Favorites");
        if (!_infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenDelegate.ValidationResult(false, "Favorites(com.cysanor.theflighttracker.database.models.Favorite).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        // All search columns except id and state may be null, matching the DDL above.
        final Map<String, TableInfo.Column> _columnsSearches = new HashMap<String, TableInfo.Column>(12);
        _columnsSearches.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("dep_id", new TableInfo.Column("dep_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("dep_display", new TableInfo.Column("dep_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("dep_type", new TableInfo.Column("dep_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("arr_id", new TableInfo.Column("arr_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("arr_display", new TableInfo.Column("arr_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("arr_type", new TableInfo.Column("arr_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("airName", new TableInfo.Column("airName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearches.put("airDesig", new TableInfo.Column("airDesig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSearches = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSearches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearches = new TableInfo("searches", _columnsSearches, _foreignKeysSearches, _indicesSearches);
        final TableInfo _existingSearches = TableInfo.read(connection, "searches");
        if (!_infoSearches.equals(_existingSearches)) {
          return new RoomOpenDelegate.ValidationResult(false, "searches(com.cysanor.theflighttracker.database.v2.SearchModel).\n"
                  + " Expected:\n" + _infoSearches + "\n"
                  + " Found:\n" + _existingSearches);
        }
        // Trip's flightIds is NOT NULL, so an empty trip still needs some text stored, such as an
        // empty string.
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
        // The notNull flag is false here to match layover's DDL, which omits NOT NULL on id.
        // Changing one without the other breaks validation.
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
        // Only reminderId is nullable among the four CalendarEvent columns.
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
        // The schema is reported valid only after all seven tables matched. Tables in the file
        // that are not listed here are not inspected.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these seven tables notify observers; a table left out of this list would
    // change silently.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "flight","Favorites","searches","Trip","layover","CalendarEvent","TodoItems");
  }

  @Override
  public void clearAllTables() {
    // The false argument tells Room there are no foreign keys to defer while it deletes the rows
    // of all seven tables.
    super.performClear(false, "flight","Favorites","searches","Trip","layover","CalendarEvent","TodoItems");
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface is keyed to the converter classes its implementation declares, and Room
    // checks that each one is registered before use.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FlightV2Dao.class, FlightV2Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentSearchesDao.class, RecentSearchesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TodoDao.class, TodoDao_MyFlightsDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(LayoverDao.class, LayoverDao_MyFlightsDatabaseV2_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarSyncDao.class, CalendarSyncDao_MyFlightsDatabaseV2_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripsDao.class, TripsDao_MyFlightsDatabaseV2_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty, so Room generates no automatic schema steps for this database.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // This is double-checked locking. The unlocked read serves every call after the first. If two
  // threads first call at the same time, the second one to take the lock finds the field already
  // set and returns the same instance.
  @Override
  public FlightV2Dao getFlightDao() {
    if (_flightV2Dao != null) {
      return _flightV2Dao;
    } else {
      synchronized(this) {
        if(_flightV2Dao == null) {
          _flightV2Dao = new FlightV2Dao_Impl(this);
        }
        return _flightV2Dao;
      }
    }
  }

  // Favourites follow the same lazy, single-instance pattern as the flight DAO.
  @Override
  public FavoriteDao getFavoritesDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  // The recent-searches DAO is cached the same way, one instance per database object.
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

  // The layover DAO is built on first call and kept for the life of this database object.
  @Override
  public LayoverDao getLayoverDao() {
    if (_layoverDao != null) {
      return _layoverDao;
    } else {
      synchronized(this) {
        if(_layoverDao == null) {
          _layoverDao = new LayoverDao_MyFlightsDatabaseV2_Impl(this);
        }
        return _layoverDao;
      }
    }
  }

  // The calendar DAO follows the same pattern. Its instance is stored in _calendarSyncDao, even
  // though the getter is named for events.
  @Override
  public CalendarSyncDao getCalendarEventDao() {
    if (_calendarSyncDao != null) {
      return _calendarSyncDao;
    } else {
      synchronized(this) {
        if(_calendarSyncDao == null) {
          _calendarSyncDao = new CalendarSyncDao_MyFlightsDatabaseV2_Impl(this);
        }
        return _calendarSyncDao;
      }
    }
  }

  // The trips DAO is the last lazily built instance, returned unchanged on every later call.
  @Override
  public TripsDao getTripDao() {
    if (_tripsDao != null) {
      return _tripsDao;
    } else {
      synchronized(this) {
        if(_tripsDao == null) {
          _tripsDao = new TripsDao_MyFlightsDatabaseV2_Impl(this);
        }
        return _tripsDao;
      }
    }
  }
}
