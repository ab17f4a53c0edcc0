/*
 * Stores SearchV2Model rows in RecentSearches. It supports insert, lookup by id, update, delete, a
 * full clear, and two listings sorted by date.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.SearchV2Model

@Dao
interface RecentSearchesDao {

    /**
     * IGNORE skips a search whose key is already stored and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRecentSearch(recentSearchModel: SearchV2Model): Long

    @Delete
    fun deleteRecentSearch(recentSearchModel: SearchV2Model)

    /**
     * Returns null when no search has that id.
     */
    @Query("SELECT * FROM RecentSearches WHERE id =:id")
    fun getRecentSearchById(id: Long): SearchV2Model?

    @Update
    fun updateRecentSearch(recentSearchModel: SearchV2Model)

    @Query("DELETE FROM RecentSearches")
    fun clearRecentSearches()

    /**
     * ASC lists the smallest date first, and recentSearchesSortedByDateDescending gives the
     * reverse order.
     */
    @Query("SELECT * FROM RecentSearches ORDER BY date ASC")
    fun recentSearches(): List<SearchV2Model>

    @Query("SELECT * FROM RecentSearches ORDER BY date DESC")
    fun recentSearchesSortedByDateDescending(): List<SearchV2Model>
}
