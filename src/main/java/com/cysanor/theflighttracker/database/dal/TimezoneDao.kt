/*
 * Reads one Timezone row by its integer timezoneId from the static flight information database.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.room.Dao
import androidx.room.Query
import com.cysanor.theflighttracker.database.models.Timezone

@Dao
interface TimezoneDao {

    @Query("SELECT * FROM Timezone WHERE timezoneId = :timezoneId")
    fun loadTimezoneStringWithId(timezoneId: Int): Timezone

}
