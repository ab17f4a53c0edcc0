package com.cysanor.theflighttracker.database.dal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.TodoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TodoDao_MyFlightsDatabase_Impl implements TodoDao {
  // Database shared by every method here: blocking calls borrow connections from it, and its
  // invalidation tracker drives the LiveData and Flow queries.
  private final RoomDatabase __db;

  // Binds id, flightId, description and completed, in that order, to the four placeholders of the
  // INSERT OR REPLACE statement below; the single-item and list inserts both use it.
  private final EntityInsertAdapter<TodoItem> __insertAdapterOfTodoItem;

  // Binds only the id, so a delete matches rows by id alone and ignores the item's other field
  // values.
  private final EntityDeleteOrUpdateAdapter<TodoItem> __deleteAdapterOfTodoItem;

  // Binds five parameters: the four new column values, then the id again for the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<TodoItem> __updateAdapterOfTodoItem;

  public TodoDao_MyFlightsDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTodoItem = new EntityInsertAdapter<TodoItem>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TodoItem entity) {
        // Parameter indexes are 1-based and must follow the column order in createQuery; swapping
        // two binds would write values into the wrong columns.
        statement.bindLong(1, entity.getId());
        // A null flightId is bound as SQL NULL rather than as text.
        if (entity.getFlightId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFlightId());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        // The boolean is stored as an integer, 1 for true and 0 for false; the read methods turn
        // any nonzero value back into true.
        final int _tmp = entity.getCompleted() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new item with id 0 never stores 0 as its key and
        // the table's key rules pick the value. OR REPLACE means an insert that conflicts with an
        // existing row's key replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `TodoItems` (`id`,`flightId`,`description`,`completed`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__deleteAdapterOfTodoItem = new EntityDeleteOrUpdateAdapter<TodoItem>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TodoItem entity) {
        // Single parameter for `id = ?`; deleting an item whose id has no row changes nothing.
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `TodoItems` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfTodoItem = new EntityDeleteOrUpdateAdapter<TodoItem>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TodoItem entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getFlightId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFlightId());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        final int _tmp = entity.getCompleted() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // The fifth parameter is the same id as the first, so the row keeps its key. For example,
        // an item with id 7 runs SET id = 7 ... WHERE id = 7.
        statement.bindLong(5, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and raise an error instead of
        // replacing or skipping rows.
        return "UPDATE OR ABORT `TodoItems` SET `id` = ?,`flightId` = ?,`description` = ?,`completed` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public long insertTodo(@NonNull final TodoItem todo) {
    // The flags mean not read-only and inside a transaction. The returned long is the row id of
    // the inserted or replacing row, which is useful when the id was 0 and the database assigned
    // one.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfTodoItem.insertAndReturnId(_connection, todo);
    });
  }

  @Override
  public void insertTodos(@NonNull final List<TodoItem> todos) {
    // The whole list is inserted in one transaction, so a failure part-way through leaves none of
    // the list's rows written. An empty list runs no inserts.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTodoItem.insert(_connection, todos);
      return null;
    });
  }

  @Override
  public void deleteTodo(@NonNull final TodoItem todo) {
    // The count of deleted rows from handle is not returned; the method gives the caller no sign
    // of whether a row matched.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfTodoItem.handle(_connection, todo);
      return null;
    });
  }

  @Override
  public void deleteTodos(@NonNull final List<TodoItem> todo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each item is deleted by its id in turn, all inside the same transaction.
      __deleteAdapterOfTodoItem.handleMultiple(_connection, todo);
      return null;
    });
  }

  @Override
  public void updateTodo(@NonNull final TodoItem todo) {
    // Updates the row whose id equals the item's id; if no row has that id, nothing is written and
    // no error is raised.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfTodoItem.handle(_connection, todo);
      return null;
    });
  }

  @Override
  public void updateTodos(@NonNull final List<TodoItem> todos) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each item in the list is updated by its own id, all in one transaction.
      __updateAdapterOfTodoItem.handleMultiple(_connection, todos);
      return null;
    });
  }

  @Override
  @NonNull
  public LiveData<List<TodoItem>> allTodos() {
    final String _sql = "SELECT * FROM TodoItems";
    return __db.getInvalidationTracker().createLiveData(new String[] {"TodoItems"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name from the SELECT * result, and the lookup throws
        // if a column is missing. The positions are found once, before the row loop.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final List<TodoItem> _result = new ArrayList<TodoItem>();
        // step() moves to the next row and returns false after the last one, so an empty table
        // gives an empty list, not null.
        while (_stmt.step()) {
          final TodoItem _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final boolean _tmpCompleted;
          final int _tmp;
          // The stored integer is read as a long and narrowed to int, and only 0 counts as false:
          // a stored 1 gives true, a stored 0 gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          _item = new TodoItem(_tmpId,_tmpFlightId,_tmpDescription,_tmpCompleted);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or row read
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<TodoItem> allTodosS() {
    final String _sql = "SELECT * FROM TodoItems";
    // Read-only and without a transaction; the caller's thread blocks until the whole list is
    // built, so each call returns a snapshot with no later updates.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final List<TodoItem> _result = new ArrayList<TodoItem>();
        while (_stmt.step()) {
          final TodoItem _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          _item = new TodoItem(_tmpId,_tmpFlightId,_tmpDescription,_tmpCompleted);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<TodoItem> todosForFlightSequential(@NonNull final String flightId) {
    // Returns only rows whose flightId equals the argument. In SQL, `flightId = NULL` never
    // matches, so rows with a NULL flightId are not returned by this query.
    final String _sql = "SELECT * FROM TodoItems WHERE flightId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The single parameter is bound inside the lambda, just before the rows are read.
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final List<TodoItem> _result = new ArrayList<TodoItem>();
        while (_stmt.step()) {
          final TodoItem _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          _item = new TodoItem(_tmpId,_tmpFlightId,_tmpDescription,_tmpCompleted);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public LiveData<List<TodoItem>> todosForFlight(@NonNull final String flightId) {
    final String _sql = "SELECT * FROM TodoItems WHERE flightId = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"TodoItems"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final List<TodoItem> _result = new ArrayList<TodoItem>();
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          _result.add(new TodoItem(_tmpId,_tmpFlightId,_tmpDescription,_tmpCompleted));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public Flow<List<TodoItem>> todosForFlightsFlow(@NonNull final String flightId) {
    final String _sql = "SELECT * FROM TodoItems WHERE flightId = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"TodoItems"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (flightId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, flightId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final List<TodoItem> _result = new ArrayList<TodoItem>();
        while (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          _result.add(new TodoItem(_tmpId,_tmpFlightId,_tmpDescription,_tmpCompleted));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<TodoItem> todosForFlights(@NonNull final List<String> flightIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The SQL text depends on the list size, so it is built before the database block. For ids
    // ["A1","B2","C3"] the statement becomes `... flightId IN (?,?,?)`.
    _stringBuilder.append("SELECT * FROM TodoItems WHERE flightId IN (");
    final int _inputSize = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Ids are bound in list order starting at index 1, matching the placeholders appended
        // above. The placeholder count and the number of binds both come from the same list, so
        // the list must not change between the two steps.
        for (String _item : flightIds) {
          // A null entry is bound as NULL, which cannot match under IN, so it adds no rows.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFlightId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flightId");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final List<TodoItem> _result = new ArrayList<TodoItem>();
        while (_stmt.step()) {
          final TodoItem _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpFlightId;
          if (_stmt.isNull(_columnIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _stmt.getText(_columnIndexOfFlightId);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          _item_1 = new TodoItem(_tmpId,_tmpFlightId,_tmpDescription,_tmpCompleted);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteTodosForFlightIds(@NonNull final List<String> flightIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM TodoItems WHERE flightId in (");
    final int _inputSize = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Unlike the reads, this runs as a write inside a transaction, so every row matching any of
    // the ids is deleted in one step or not at all.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : flightIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // One step() runs the DELETE to completion; it returns no rows, so the result is not read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because every column maps to a long, String or boolean, so no type
    // converters are required.
    return Collections.emptyList();
  }
}
