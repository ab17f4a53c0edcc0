/*
 * Stores and reads UserActivity rows in the useractivity table through a Room database, with one
 * row per pair of date text and event. Writes go through two statement adapters built in the
 * constructor: inserts replace any existing row with the same key, and deletes match on the key
 * columns only. Each write runs in its own transaction. Reads acquire a pooled query, decode every
 * cursor row back into a UserActivity the same way, and close the cursor and release the query in
 * finally. Dates pass through UserActivityConverters, and events pass through two private switch
 * mappers that know only becomeActive.
 */
package com.cysanor.impalaanalyticsframework.anonymousanalytics;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cysanor.impalaanalyticsframework.UserActivity;
import com.cysanor.impalaanalyticsframework.UserActivityEvent;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserActivityDao_Impl implements UserActivityDao {
  // Database that owns the connection, the transactions and the statement reuse for both adapters
  // and all queries.
  private final RoomDatabase __db;

  // Reused insert statement; it binds date, event and the two flags in table column order.
  private final EntityInsertionAdapter<UserActivity> __insertionAdapterOfUserActivity;

  private final EntityDeletionOrUpdateAdapter<UserActivity> __deletionAdapterOfUserActivity;

  public UserActivityDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserActivity = new EntityInsertionAdapter<UserActivity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a second insert with the same date text and event overwrite the old
        // row, so the two reported flags are updated by inserting again.
        return "INSERT OR REPLACE INTO `useractivity` (`date`,`event`,`reportedDay28`,`reportedDay30`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UserActivity value) {
        final String _tmp;
        _tmp = UserActivityConverters.zonedDateTimeToString(value.getDate());
        // A null date text is bound as SQL NULL instead of being passed to bindString; the table
        // declares date NOT NULL, so such an insert is rejected by the database.
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // The event is stored as its constant name; a null event throws NullPointerException at
        // the switch in the mapper.
        stmt.bindString(2, __UserActivityEvent_enumToString(value.getEvent()));
        final int _tmp_1;
        // SQLite has no boolean type, so the flags are stored as 1 for true and 0 for false; reads
        // treat any nonzero value as true.
        _tmp_1 = value.getReportedDay28() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getReportedDay30() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
      }
    };
    // Deletes match only the primary-key columns, so the flag values on the passed object do not
    // affect which row is removed.
    this.__deletionAdapterOfUserActivity = new EntityDeletionOrUpdateAdapter<UserActivity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `useractivity` WHERE `date` = ? AND `event` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UserActivity value) {
        final String _tmp;
        _tmp = UserActivityConverters.zonedDateTimeToString(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindString(2, __UserActivityEvent_enumToString(value.getEvent()));
      }
    };
  }

  @Override
  public void insertUserActivity(final UserActivity activity) {
    // Fails early if called inside a suspending transaction, where this blocking write is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    try {
      __insertionAdapterOfUserActivity.insert(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeUserActivity(final UserActivity activity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and that number is ignored, so deleting a row
      // that is not there does nothing and raises no error.
      __deletionAdapterOfUserActivity.handle(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserActivity> loadAllUserActivities() {
    // The query has no bind arguments, so the pooled statement is acquired with zero slots.
    final String _sql = "SELECT * FROM useractivity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is used as returned, without being copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once per query; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfReportedDay28 = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedDay28");
      final int _cursorIndexOfReportedDay30 = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedDay30");
      // The row count sizes the list up front; an empty table yields an empty list, never null.
      final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ZonedDateTime _item;
        final String _tmp;
        // Null column text is passed to the converter as null; if the converter then returns null,
        // the whole read aborts with IllegalStateException instead of building an entity without a
        // date.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _item = UserActivityConverters.stringToZonedDateTime(_tmp);
        if (_item == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final UserActivityEvent _tmpEvent;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEvent);
        // An event string outside the known constants throws IllegalArgumentException and aborts
        // the whole list.
        _tmpEvent = __UserActivityEvent_stringToEnum(_tmp_1);
        final boolean _tmpReportedDay28;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReportedDay28);
        _tmpReportedDay28 = _tmp_2 != 0;
        final boolean _tmpReportedDay30;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfReportedDay30);
        _tmpReportedDay30 = _tmp_3 != 0;
        final UserActivity _item_1 = new UserActivity(_item,_tmpEvent,_tmpReportedDay28,_tmpReportedDay30);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when a conversion throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserActivity loadUserActivityWithDateAndEvent(final LocalDate date,
      final UserActivityEvent event) {
    // Matches on the first ten characters of the stored date text, so the day string from
    // fromLocalDate must have the same layout as the start of the stored text; any time or zone
    // part after those characters is ignored.
    final String _sql = "SELECT * FROM useractivity where substr(date, 1, 10) = ? and event = ?";
    // Two slots: the day string first, then the event name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = UserActivityConverters.fromLocalDate(date);
    _statement.bindString(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindString(_argIndex, __UserActivityEvent_enumToString(event));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfReportedDay28 = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedDay28");
      final int _cursorIndexOfReportedDay30 = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedDay30");
      final UserActivity _result;
      // Only the first matching row is read. The key is the full date text, so several rows with
      // different times on the same day can match. Returns null when no row matches.
      if(_cursor.moveToFirst()) {
        final ZonedDateTime _tmpDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = UserActivityConverters.stringToZonedDateTime(_tmp_1);
        if (_tmpDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final UserActivityEvent _tmpEvent;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfEvent);
        _tmpEvent = __UserActivityEvent_stringToEnum(_tmp_2);
        final boolean _tmpReportedDay28;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfReportedDay28);
        _tmpReportedDay28 = _tmp_3 != 0;
        final boolean _tmpReportedDay30;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfReportedDay30);
        _tmpReportedDay30 = _tmp_4 != 0;
        _result = new UserActivity(_tmpDate,_tmpEvent,_tmpReportedDay28,_tmpReportedDay30);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserActivity> loadUserActivitiesInRange(final LocalDate dateFrom,
      final LocalDate dateTo) {
    // Compares the day prefix as text and is inclusive at both ends: a row matches when dateFrom
    // <= day <= dateTo as strings. If dateFrom equals dateTo, rows for that single day are
    // returned; if dateFrom sorts after dateTo, no row matches.
    final String _sql = "SELECT * FROM useractivity WHERE ? <= substr(date, 1, 10) and ? >= substr(date, 1, 10)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = UserActivityConverters.fromLocalDate(dateFrom);
    _statement.bindString(_argIndex, _tmp);
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = UserActivityConverters.fromLocalDate(dateTo);
    _statement.bindString(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfReportedDay28 = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedDay28");
      final int _cursorIndexOfReportedDay30 = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedDay30");
      final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ZonedDateTime _item;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDate);
        }
        _item = UserActivityConverters.stringToZonedDateTime(_tmp_2);
        if (_item == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
        }
        final UserActivityEvent _tmpEvent;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfEvent);
        _tmpEvent = __UserActivityEvent_stringToEnum(_tmp_3);
        final boolean _tmpReportedDay28;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfReportedDay28);
        _tmpReportedDay28 = _tmp_4 != 0;
        final boolean _tmpReportedDay30;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfReportedDay30);
        _tmpReportedDay30 = _tmp_5 != 0;
        final UserActivity _item_1 = new UserActivity(_item,_tmpEvent,_tmpReportedDay28,_tmpReportedDay30);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the converters are called as static methods, so Room has no converter instances
  // to supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each enum constant to the text stored in the event column. Only becomeActive is handled;
  // any other constant throws IllegalArgumentException, and null throws NullPointerException at
  // the switch.
  private String __UserActivityEvent_enumToString(final UserActivityEvent _value) {
    switch (_value) {
      case becomeActive: return "becomeActive";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the enum mapper. Matching is exact and case-sensitive, so "BecomeActive" would
  // throw, and a null string throws NullPointerException.
  private UserActivityEvent __UserActivityEvent_stringToEnum(final String _value) {
    switch (_value) {
      case "becomeActive": return UserActivityEvent.becomeActive;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
