/*
 * Stores FlightBoardingPass rows in BoardingPasses and reads them by flightId as LiveData, as a
 * Flow, or through a blocking call. It also has a batch lookup for many flights and an observable
 * list of every pass.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.features.boardingpass.FlightBoardingPass
import kotlinx.coroutines.flow.Flow

@Dao
interface MapBoardingPassDao {

    /**
     * IGNORE skips a pass whose key is already stored and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPass(pass: FlightBoardingPass): Long

    @Update
    fun updatePass(pass: FlightBoardingPass)

    @Delete
    fun deletePasses(pass: List<FlightBoardingPass>)

    @Delete
    fun deletePass(pass: FlightBoardingPass)

    /**
     * Room runs this query on a background executor and emits null when the flight has no pass.
     */
    @Query("SELECT * FROM BoardingPasses WHERE flightId =:flightId")
    fun passForFlight(flightId: String): LiveData<FlightBoardingPass?>

    @Query("SELECT * FROM BoardingPasses WHERE flightId =:flightId")
    fun passForFlightFlow(flightId: String): Flow<FlightBoardingPass?>

    /**
     * Blocks the calling thread, so it belongs off the main thread unless the database allows
     * main-thread queries.
     */
    @Query("SELECT * FROM BoardingPasses WHERE flightId =:flightId")
    fun passForFlightSequential(flightId: String): FlightBoardingPass?

    @Query("SELECT * FROM BoardingPasses WHERE flightId IN (:flightIds)")
    fun passesForFlights(flightIds: List<String>): List<FlightBoardingPass>

    /**
     * Re-emits the complete list whenever BoardingPasses changes.
     */
    @Query("SELECT * FROM BoardingPasses")
    fun allPasses(): LiveData<List<FlightBoardingPass>>

}
