/*
 * Returns every TerminalMap row for an airport id as a list, which is empty when the airport has
 * none.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.room.Dao
import androidx.room.Query
import com.cysanor.theflighttracker.database.models.TerminalMap

@Dao
interface TerminalMapDao {

    @Query("SELECT * FROM TerminalMap WHERE airportId = :airportId")
    fun loadTerminalMapForAirportId(airportId: String): List<TerminalMap>

}
