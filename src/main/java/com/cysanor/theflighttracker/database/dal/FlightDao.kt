/*
 * Reads and writes FlightV2 rows in the MyFlights table by flightId, by id lists and by departure
 * date. Most reads exist both as blocking calls and as LiveData or Flow. The write methods differ
 * in conflict handling. insertOrReplace overwrites a stored flight that has the same key,
 * insertFlight keeps the stored one and returns -1, and updateFlight aborts on a constraint
 * conflict.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2
import kotlinx.coroutines.flow.Flow

@Dao
interface FlightDao {
    /**
     * departureDateTimeString is compared as text. The >= test follows time order only when the
     * argument and the stored values share one fixed-width format and offset.
     */
    @Query("SELECT COUNT(*) from MyFlights WHERE departureDateTimeString >= :offsetDateTime")
    fun getMyFlightCountFromDate(offsetDateTime: String): Int

    /**
     * LIKE treats % and _ in the argument as wildcards, so an id prefix followed by % counts every
     * flight starting with it. Without wildcards it works as a case-insensitive equality for ASCII
     * letters.
     */
    @Query("SELECT COUNT(*) from MyFlights WHERE flightId LIKE :flightId")
    fun getMyFlightCountContainingFlightId(flightId: String): Int

    @Query("SELECT * from MyFlights WHERE departureDateTimeString >= :offsetDateTime")
    fun getMyFlightsFromDate(offsetDateTime: String): List<FlightV2>

    @Query("SELECT * from MyFlights WHERE flightId IN (:flightIds)")
    fun getMyFlights(flightIds: List<String>): List<FlightV2>

    @Query("SELECT * from MyFlights WHERE departureDateTimeString >= :offsetDateTime")
    fun getMyFlightsLiveDataFromDate(offsetDateTime: String): LiveData<List<FlightV2>>

    @Query("SELECT * from MyFlights WHERE flightId IN (:flightIds)")
    fun getMyFlightsLiveData(flightIds: List<String>): LiveData<List<FlightV2>>

    /**
     * Returns null when the flight is not stored.
     */
    @Query("SELECT * from MyFlights WHERE flightId =:flightId")
    fun getMyFlight(flightId: String): FlightV2?

    @Query("SELECT * from MyFlights WHERE flightId =:flightId")
    fun getMyFlightF(flightId: String): Flow<FlightV2?>

    @Query("SELECT * from MyFlights WHERE flightId =:flightId")
    fun getMyFlightLiveData(flightId: String): LiveData<FlightV2?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplaceFlight(flight: FlightV2)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplaceFlights(flights: List<FlightV2>)

    /**
     * Returns the number of rows updated, which is 0 when no stored row has the flight's primary
     * key.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    fun updateFlight(flights: FlightV2): Int

    /**
     * REPLACE deletes a row that conflicts on a constraint and lets the update proceed. Returns
     * the number of rows changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateFlights(flights: List<FlightV2>): Int

    /**
     * Returns how many rows were deleted, which is 0 if the flight was not stored.
     */
    @Delete
    fun removeFlight(flight: FlightV2): Int

    @Delete
    fun removeFlights(flights: List<FlightV2>)

    /**
     * IGNORE returns -1 when the flight's key is already present and leaves the stored row
     * unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertFlight(flight: FlightV2): Long

    @Query("SELECT * FROM MyFlights")
    fun myFlights(): List<FlightV2>

    @Query("SELECT flightId FROM MyFlights")
    fun myFlightIds(): List<String>

    @Query("SELECT * from MyFlights")
    fun myFlightsLiveData(): LiveData<List<FlightV2>>

    @Query("SELECT COUNT(*) FROM MyFlights")
    fun myFlightCount(): Int

    /**
     * Returns 1 when the flight is stored and 0 otherwise.
     */
    @Query("SELECT exists(SELECT * FROM MyFlights WHERE flightId = :flightId)")
    fun hasFlight(flightId: String): Int

    /**
     * Returns 1 if any one of the ids is stored, not only when all of them are.
     */
    @Query("SELECT exists(SELECT * FROM MyFlights WHERE flightId IN (:flightIds))")
    fun hasFlights(flightIds: List<String>): Int
}
