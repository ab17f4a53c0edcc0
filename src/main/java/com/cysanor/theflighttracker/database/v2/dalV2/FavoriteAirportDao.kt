/*
 * Room data access for the FavoriteAirports table. It offers a row count, one-shot and observable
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
import com.cysanor.theflighttracker.database.v2.AirportDTO
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteAirportDao {

    @Query("SELECT count(*) FROM FavoriteAirports")
    fun favAirportCount(): Int

    @Query("SELECT * FROM FavoriteAirports")
    fun allAirports(): List<AirportDTO>

    /**
     * The Flow emits again whenever Room sees FavoriteAirports change.
     */
    @Query("SELECT * FROM FavoriteAirports")
    fun allAirportsLiveData(): Flow<List<AirportDTO>>

    @Query("SELECT * FROM FavoriteAirports WHERE id IS :id LIMIT 1")
    fun getAirportWithId(id: String): AirportDTO

    /**
     * REPLACE overwrites an existing row with the same key. The return value is the SQLite rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAirport(airport: AirportDTO): Long

    @Update
    fun updateAirport(airport: AirportDTO)

    @Delete
    fun deleteAirport(airport: AirportDTO)

    /**
     * Deletes by id without needing the entity; an unknown id is a no-op.
     */
    @Query("DELETE FROM FavoriteAirports WHERE id is :id")
    fun deleteAirport(id: String)
}
