/*
 * Looks up a SeatMap by aircraft id or by airline id. Each lookup returns null when nothing
 * matches.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.room.Dao
import androidx.room.Query
import com.cysanor.theflighttracker.database.models.SeatMap

@Dao
interface SeatMapDao {

    /**
     * If several rows share the id, Room returns the first row the query yields.
     */
    @Query("SELECT * FROM SeatMap WHERE aircraftId = :aircraftId")
    fun loadSeatMapForAircraftId(aircraftId: String): SeatMap?

    @Query("SELECT * FROM SeatMap WHERE airlineId = :airlineId")
    fun loadSeatMapForAirlineId(airlineId: String): SeatMap?

}
