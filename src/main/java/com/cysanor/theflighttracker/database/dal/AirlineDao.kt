/*
 * Lookup and search queries over the Airline table. Exact matches use the object id, the ICAO id
 * or the IATA id. Substring searches wrap the term in % so it matches anywhere in the name or code
 * column.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.database.models.Airline

@Dao
interface AirlineDao {
    @Query("SELECT * FROM Airline")
    fun loadAllAirlines(): List<Airline>

    @Query("SELECT * from Airline WHERE (airlineObjectId =:airlineId)")
    fun loadAirlineWithIataOrIcao(airlineId: String): Airline

    @Query("SELECT * from Airline WHERE (airlineObjectId =:airlineId)")
    fun loadAirlineLikeIataOrIcao(airlineId: String): Airline

    /**
     * Compares one string against both code columns, so callers need not know which kind of code
     * they hold.
     */
    @Query("SELECT * from Airline WHERE (airlineIcaoObjectId =:id OR airlineIataObjectId =:id)")
    fun loadAirlineWithId(id: String): Airline

    @Query("SELECT * from Airline WHERE (airlineIcaoObjectId = :icao)")
    fun loadAirlinetWithIcao(icao: String): Airline

    @Query("SELECT * from Airline WHERE (airlineIataObjectId = :iata)")
    fun loadAirlineWithIata(iata: String): Airline

    /**
     * The SQL builds the pattern, so "air" becomes %air%. SQLite's LIKE ignores case for ASCII
     * letters, and any % or _ in the argument acts as a wildcard.
     */
    @Query("SELECT * FROM Airline WHERE (airlineName LIKE '%' || :id || '%')")
    fun loadAllAirlinesContainingName(id: String): List<Airline>

    @Query("SELECT * FROM Airline WHERE (airlineIcaoObjectId LIKE '%' || :id || '%')")
    fun loadAllAirlinesContainingIATAOrICAO(id: String): List<Airline>

    @Query("SELECT * FROM Airline WHERE (airlineName LIKE '%' || :id || '%') OR (airlineIataObjectId LIKE '%' || :id || '%')")
    fun loadAllAirlinesContainingIATAOrName(id: String): List<Airline>

    @Query("SELECT * FROM Airline WHERE (airlineName LIKE '%' || :id || '%') OR (airlineIcaoObjectId LIKE '%' || :id || '%')")
    fun loadAllAirlinesContainingICAOOrName(id: String): List<Airline>

    /**
     * ABORT makes a constraint conflict fail this update and roll it back instead of replacing
     * rows.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    fun updateAirline(airline: Airline)

    @Query("SELECT * from Airline WHERE (airlineIataObjectId = :ids OR airlineIcaoObjectId = :ids)")
    fun loadAllAirlinesWithIds(vararg ids: String): List<Airline>
}
