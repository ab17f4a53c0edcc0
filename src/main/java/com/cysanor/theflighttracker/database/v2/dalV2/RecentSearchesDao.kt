/*
 * Room data access for SearchModel rows in RecentSearches. It supports reads sorted newest first,
 * lookup by id, and insert, update, delete and clear-all.
 */
package com.cysanor.theflighttracker.database.v2.dalV2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.database.v2.SearchModel
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentSearchesDao {
    /**
     * dateTime is the column that SearchModel.date maps to. Searches that share a date come back
     * in no defined order among themselves.
     */
    @Query("SELECT * FROM RecentSearches order by dateTime desc")
    fun recentSearchesSortedByDateDescendingFlow(): Flow<List<SearchModel>>

    @Query("SELECT * FROM RecentSearches order by dateTime desc")
    fun recentSearchesSortedByDateDescending(): List<SearchModel>

    @Query("SELECT * FROM RecentSearches")
    fun recentSearches(): List<SearchModel>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * from RecentSearches WHERE id IS :id limit 1")
    fun getRecentSearchById(id: Long): SearchModel?

    @Update
    fun updateRecentSearch(recentSearchModel: SearchModel)

    /**
     * With the autoGenerate key, a model whose id is 0 gets a new id, which is returned. A nonzero
     * existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentSearch(recentSearchModel: SearchModel): Long

    @Delete
    fun deleteRecentSearch(recentSearchModel: SearchModel)

    /**
     * Removes every recent search in one statement.
     */
    @Query("DELETE from RecentSearches")
    fun clearRecentSearches()
}
