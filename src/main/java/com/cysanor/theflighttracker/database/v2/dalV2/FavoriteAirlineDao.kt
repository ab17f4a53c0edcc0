/*
 * Room data access for the FavoriteAirlines table. It offers a row count, one-shot and observable
 * reads, lookup by id, and insert, update and delete. Calls that are not suspend or Flow run
 * synchronously, so callers keep them off the main thread.
 */
package com.cysanor.theflighttracker.database.v2.dalV2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.database.v2.AirlineDTO
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteAirlineDao {

    @Query("SELECT count(*) FROM FavoriteAirlines")
    fun favAirlineCount(): Int

    @Query("SELECT * FROM FavoriteAirlines")
    fun allAirlines(): List<AirlineDTO>

    /**
     * The Flow emits the current list again whenever Room sees FavoriteAirlines change.
     */
    @Query("SELECT * FROM FavoriteAirlines")
    fun allAirlinesLiveData(): Flow<List<AirlineDTO>>

    @Query("SELECT * FROM FavoriteAirlines WHERE id IS :id LIMIT 1")
    fun getAirlineWithId(id: String): AirlineDTO

    /**
     * REPLACE means that inserting an airline whose key already exists overwrites that row. The
     * return value is the SQLite rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAirline(airline: AirlineDTO): Long

    @Update
    fun updateAirline(airline: AirlineDTO)

    @Delete
    fun deleteAirline(airline: AirlineDTO)

    /**
     * Deletes by id alone, without an entity instance; an id that is not present deletes nothing.
     */
    @Query("DELETE FROM FavoriteAirlines WHERE id is :id")
    fun deleteAirline(id: String)
}
