/*
 * Room data access for the Favorites table. Each query filters by a FavoriteType, so favorites of
 * different kinds share one table but are read, counted and deleted separately. The favoriteType
 * parameter is bound through whatever type converter the database registers for FavoriteType.
 */
package com.cysanor.theflighttracker.database.v2.dalV2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.database.models.Favorite
import com.cysanor.theflighttracker.database.models.FavoriteType
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {

    /**
     * Counts only rows of the given type. For example, two favorites of one type and three of
     * another give 2 for the first type.
     */
    @Query("SELECT count(*) FROM Favorites WHERE favoriteType Is :favoriteType")
    fun favCount(favoriteType: FavoriteType): Int

    @Query("SELECT * FROM Favorites WHERE favoriteType Is :favoriteType")
    fun allFavorites(favoriteType: FavoriteType): List<Favorite>

    /**
     * The Flow emits again on any change to Favorites, even a change to rows of another type.
     */
    @Query("SELECT * FROM Favorites WHERE favoriteType Is :favoriteType")
    fun allFavoritesFlow(favoriteType: FavoriteType): Flow<List<Favorite>>

    /**
     * Both the stored id (dbId) and favoriteType must match, so the same id under another type is
     * not returned.
     */
    @Query("SELECT * FROM Favorites WHERE dbId IS :id AND favoriteType IS :favoriteType")
    fun getFavById(id: String, favoriteType: FavoriteType): Favorite

    /**
     * REPLACE overwrites a row with the same primary key. The return value is the SQLite rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavorite(favorite: Favorite): Long

    @Update
    fun updateFavorite(favorite: Favorite)

    @Delete
    fun deleteFavorite(favorite: Favorite)

    /**
     * Both the id and the type must match, so a row with this dbId under another type is kept.
     */
    @Query("DELETE FROM Favorites WHERE dbId is :id AND favoriteType IS :favoriteType")
    fun deleteFavorite(id: String, favoriteType: FavoriteType)

}
