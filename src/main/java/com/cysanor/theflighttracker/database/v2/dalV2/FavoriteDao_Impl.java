/*
 * Stores and reads favourite airports and airlines in SQLite through Room. Each public method
 * wraps its work in DBUtil.performBlocking, asking for a read-only connection for queries and a
 * writable connection inside a transaction for changes. Whole-entity insert, update and delete go
 * through three adapters built once in the constructor. The queries prepare their own statements
 * and share one row reader. FavoriteType crosses the database boundary only through two private
 * switches, so the stored text and the enum constants must stay in step.
 */
package com.cysanor.theflighttracker.database.v2.dalV2;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.cysanor.theflighttracker.database.models.Favorite;
import com.cysanor.theflighttracker.database.models.FavoriteType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements FavoriteDao over the single `Favorites` table. A favourite is found by the id of the
 * airport or airline it stands for (dbId) and its type, stored as the FavoriteType name; the
 * autoincrement id only keys the row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Impl implements FavoriteDao {
  // The database every call runs on; the Flow query also registers with it to learn when Favorites
  // changes.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Favorite> __insertAdapterOfFavorite;

  private final EntityDeleteOrUpdateAdapter<Favorite> __deleteAdapterOfFavorite;

  private final EntityDeleteOrUpdateAdapter<Favorite> __updateAdapterOfFavorite;

  public FavoriteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, inserting a Favorite whose id already exists overwrites that row
    // instead of failing; with id 0 a new row is added.
    this.__insertAdapterOfFavorite = new EntityInsertAdapter<Favorite>() {
      @Override
      protected @NonNull String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns the next key.
        return "INSERT OR REPLACE INTO `Favorites` (`id`,`dbId`,`type`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Favorite entity) {
        // Bind positions follow the column list: id, dbId, type.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getDbId());
        statement.bindText(3, __FavoriteType_enumToString(entity.getType()));
      }
    };
    // Matches on id alone, so the dbId and type of the passed entity are ignored; an id with no
    // row deletes nothing.
    this.__deleteAdapterOfFavorite = new EntityDeleteOrUpdateAdapter<Favorite>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `Favorites` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Favorite entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFavorite = new EntityDeleteOrUpdateAdapter<Favorite>() {
      @Override
      protected @NonNull String createQuery() {
        // On a constraint violation OR ABORT undoes this statement and raises an error.
        return "UPDATE OR ABORT `Favorites` SET `id` = ?,`dbId` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Favorite entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getDbId());
        statement.bindText(3, __FavoriteType_enumToString(entity.getType()));
        // The id is bound twice, as the new value and as the WHERE key, so an update never moves a
        // row to another id.
        statement.bindLong(4, entity.getId());
      }
    };
  }

  @Override
  public long insertFavorite(@NonNull final Favorite favorite) {
    // insertAndReturnId gives the rowid of the written row; for an entity with id 0 that is the
    // key SQLite just assigned, for example 7 when 6 is the largest key used so far.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfFavorite.insertAndReturnId(_connection, favorite);
    });
  }

  @Override
  public void updateFavorite(@NonNull final Favorite favorite) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfFavorite.handle(_connection, favorite);
      return null;
    });
  }

  @Override
  public void deleteFavorite(@NonNull final Favorite favorite) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfFavorite.handle(_connection, favorite);
      return null;
    });
  }

  @Override
  public int favCount(@NonNull final FavoriteType favoriteType) {
    final String _sql = "SELECT count(*) FROM Favorites WHERE type = ?";
    // true, false asks for a read-only connection with no transaction, as every query below does.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, __FavoriteType_enumToString(favoriteType));
        final int _result;
        // count(*) yields one row even when nothing matches, so a type with no favourites already
        // gives 0 from the query.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even when binding or reading throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  @Override
  public List<Favorite> allFavorites(@NonNull final FavoriteType favoriteType) {
    // With no ORDER BY, rows come back in whatever order SQLite reads them; no match gives an
    // empty list, not null.
    final String _sql = "SELECT * FROM Favorites WHERE type = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, __FavoriteType_enumToString(favoriteType));
        return __readFavorites(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits the list again every time the Favorites table is written.
  @NonNull
  @Override
  public Flow<List<Favorite>> allFavoritesFlow(@NonNull final FavoriteType favoriteType) {
    final String _sql = "SELECT * FROM Favorites WHERE type = ?";
    // false asks for no transaction; the statement is prepared, read and closed anew for each
    // emission.
    return FlowUtil.createFlow(__db, false, new String[] {"Favorites"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, __FavoriteType_enumToString(favoriteType));
        return __readFavorites(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  // The id is the airport or airline id stored in dbId. No match gives null.
  @Override
  public Favorite getFavById(@NonNull final String id, @NonNull final FavoriteType favoriteType) {
    final String _sql = "SELECT * FROM Favorites WHERE dbId = ? AND type = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, id);
        _stmt.bindText(2, __FavoriteType_enumToString(favoriteType));
        final List<Favorite> _list = __readFavorites(_stmt);
        // If several rows share the dbId and type, only the first one read is returned.
        return _list.isEmpty() ? null : _list.get(0);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteFavorite(@NonNull final String id, @NonNull final FavoriteType favoriteType) {
    // Unlike deleteFavorite(Favorite), which matches the row id, this removes every row with the
    // given dbId and type.
    final String _sql = "DELETE FROM Favorites WHERE dbId = ? AND type = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, id);
        _stmt.bindText(2, __FavoriteType_enumToString(favoriteType));
        // One step runs the DELETE, which returns no rows to read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empty because the enum is mapped by the private switches, not by a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The caller binds parameters first and closes the statement afterwards; column indexes are
  // looked up by name once before the loop, and a missing column throws.
  private static List<Favorite> __readFavorites(@NonNull final SQLiteStatement _stmt) {
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dbId");
    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
    final List<Favorite> _result = new ArrayList<Favorite>();
    while (_stmt.step()) {
      final int _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
      final String _tmpDbId = _stmt.getText(_columnIndexOfDbId);
      final FavoriteType _tmpType = __FavoriteType_stringToEnum(_stmt.getText(_columnIndexOfType));
      _result.add(new Favorite(_tmpId,_tmpDbId,_tmpType));
    }
    return _result;
  }

  // Stores the constant's name as text, for example Airline becomes "Airline"; a value outside the
  // two cases throws.
  private static String __FavoriteType_enumToString(@NonNull final FavoriteType _value) {
    switch (_value) {
      case Airport: return "Airport";
      case Airline: return "Airline";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive, so a stored "airport" throws instead of mapping to
  // Airport.
  private static FavoriteType __FavoriteType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Airport": return FavoriteType.Airport;
      case "Airline": return FavoriteType.Airline;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
