/*
 * Builds the Room open helper and invalidation tracker for a one-table SQLite database of user
 * activity rows, and hands out a single lazily created DAO. The open-helper delegate creates the
 * table with a composite date and event key, records the schema identity hash, passes lifecycle
 * events to registered callbacks, and checks on open that the live table matches the expected
 * columns. clearAllTables empties the table inside a transaction and then checkpoints and compacts
 * the file. Type converters, auto-migration specs and auto migrations are all reported as empty.
 */
package com.cysanor.impalaanalyticsframework.anonymousanalytics;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserActivityDatabase_Impl extends UserActivityDatabase {
  // volatile so that a DAO published by one thread is seen fully built by other threads in the
  // unlocked check in getUserActivityDao.
  private volatile UserActivityDao _userActivityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 1; RoomOpenHelper uses the delegate below for the create, migrate, open and
    // validate steps.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // date and event form the primary key, so one row exists per exact date text and event;
        // the flag columns have no default and must always be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `useractivity` (`date` TEXT NOT NULL, `event` TEXT NOT NULL, `reportedDay28` INTEGER NOT NULL, `reportedDay30` INTEGER NOT NULL, PRIMARY KEY(`date`, `event`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that RoomOpenHelper compares on later opens to detect a schema
        // that no longer matches this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f770752c43a758b3da58e132329af1e')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // After the table is dropped, each registered callback is told that a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `useractivity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised before user callbacks run,
        // so those callbacks see an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserActivity = new HashMap<String, TableInfo.Column>(4);
        // Key position 1 for date and 2 for event mirrors PRIMARY KEY(date, event); 0 marks the
        // flag columns as non-key.
        _columnsUserActivity.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("event", new TableInfo.Column("event", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("reportedDay28", new TableInfo.Column("reportedDay28", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActivity.put("reportedDay30", new TableInfo.Column("reportedDay30", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActivity = new TableInfo("useractivity", _columnsUserActivity, _foreignKeysUserActivity, _indicesUserActivity);
        // Reads the table as it exists on disk; any difference in columns, types, nullability, key
        // order, foreign keys or indices fails validation.
        final TableInfo _existingUserActivity = TableInfo.read(_db, "useractivity");
        if (! _infoUserActivity.equals(_existingUserActivity)) {
          // The failure message lists the expected and the found table descriptions so that a
          // mismatch can be diagnosed.
          return new RoomOpenHelper.ValidationResult(false, "useractivity(com.cysanor.impalaanalyticsframework.UserActivity).\n"
                  + " Expected:\n" + _infoUserActivity + "\n"
                  + " Found:\n" + _existingUserActivity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f770752c43a758b3da58e132329af1e", "3cffe5053e840d565b7e4409ad78ad8b");
    // The database file name and context come from the configuration; the callback built above
    // runs creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only useractivity is observed; there are no shadow tables or views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "useractivity");
  }

  @Override
  public void clearAllTables() {
    // Blocking work that is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `useractivity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages back into the main
      // database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside an open transaction, so VACUUM is skipped if the caller
      // still holds one; otherwise it rebuilds the file to release freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // There is one DAO, and it needs no converter instances.
    _typeConvertersMap.put(UserActivityDao.class, UserActivityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs or auto migrations are declared, so both this set and the migration
  // list below are empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserActivityDao getUserActivityDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_userActivityDao != null) {
      return _userActivityDao;
    } else {
      synchronized(this) {
        if(_userActivityDao == null) {
          _userActivityDao = new UserActivityDao_Impl(this);
        }
        return _userActivityDao;
      }
    }
  }
}
