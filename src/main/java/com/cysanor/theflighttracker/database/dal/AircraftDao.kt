/*
 * Reads a single Aircraft row by its objectId from the static flight information database.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.room.Dao
import androidx.room.Query
import com.cysanor.theflighttracker.database.models.Aircraft

@Dao
interface AircraftDao {
    @Query("SELECT * FROM Aircraft WHERE objectId = :id")
    fun loadAircraftWithId(id: String): Aircraft
}
