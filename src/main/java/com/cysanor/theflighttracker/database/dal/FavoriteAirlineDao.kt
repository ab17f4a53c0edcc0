/*
 * Keeps Airline-shaped rows in the FavoriteAirlines table. It supports insert, update, delete,
 * lookup by id, plain and LiveData listings, and a count.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.database.models.Airline

@Dao
interface FavoriteAirlineDao {
    /**
     * Re-inserting a row whose key is already stored is skipped and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAirline(airline: Airline): Long

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun updateAirline(airline: Airline)

    @Delete
    fun deleteAirline(airline: Airline)

    /**
     * Returns null when no favourite has this airlineObjectId.
     */
    @Query("SELECT * FROM FavoriteAirlines WHERE airlineObjectId =:id")
    fun getAirlineWithId(id: String): Airline?

    @Query("SELECT * FROM FavoriteAirlines")
    fun allAirlines(): List<Airline>

    /**
     * Room re-runs the query and emits a new list whenever the FavoriteAirlines table changes.
     */
    @Query("SELECT * FROM FavoriteAirlines")
    fun allAirlinesLiveData(): LiveData<List<Airline>>

    @Query("SELECT COUNT(*) FROM FavoriteAirlines")
    fun favAirlineCount(): Int
}
