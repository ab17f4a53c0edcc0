/*
 * Reads Country rows either by id or by name.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.room.Dao
import androidx.room.Query
import com.cysanor.theflighttracker.database.models.Country

@Dao
interface CountryDao {
    @Query("SELECT * FROM Country WHERE countryObjectId = :id")
    fun getCountryById(id: String): Country

    /**
     * LOWER on both sides makes the match case-insensitive, so "france" finds "France".
     */
    @Query("SELECT * from Country WHERE (LOWER(countryName) = LOWER(:name))")
    fun getCountryByCountryName(name: String): Country
}
