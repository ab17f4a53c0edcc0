/*
 * Keeps Airport-shaped rows in the FavoriteAirports table. It supports insert, update, delete,
 * lookup by id, plain and LiveData listings, a count, and a listing without group rows.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.database.models.Airport

@Dao
interface FavoriteAirportDao {

    /**
     * IGNORE skips inserting an airport whose key is already stored and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAirport(airport: Airport): Long

    @Update
    fun updateAirport(airport: Airport)

    @Delete
    fun deleteAirport(airport: Airport)

    @Query("SELECT * FROM FavoriteAirports WHERE airportObjectId =:id")
    fun getAirportWithId(id: String): Airport

    @Query("SELECT * FROM FavoriteAirports")
    fun allAirports(): List<Airport>

    /**
     * Emits a fresh list each time Room sees FavoriteAirports change.
     */
    @Query("SELECT * FROM FavoriteAirports")
    fun allAirportsLiveData(): LiveData<List<Airport>>

    @Query("SELECT COUNT(*) FROM FavoriteAirports")
    fun favAirportCount(): Int

    /**
     * isAirportGroup = 0 leaves out group rows.
     */
    @Query("SELECT * FROM FavoriteAirports WHERE isAirportGroup = 0")
    fun allUnGroupedAirports(): List<Airport>
}
