/*
 * Queries over the Airport table. They cover exact lookups by code or objectId, substring searches
 * on name, city and codes, id-list lookups, and two nearest-airport queries ranked by great-circle
 * distance. Most queries come in pairs, where one adds isAirportGroup = 0 to leave group rows out.
 * loadAllAirports and loadAllUnGroupedAirports suspend; the rest run synchronously on the calling
 * thread.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.cysanor.theflighttracker.database.models.Airport

@Dao
interface AirportDao {

    @Insert
    fun updateAirport(airport: Airport)

    /**
     * Returns null when no airport has that IATA code.
     */
    @Query("SELECT * FROM Airport WHERE iataCode = :iata")
    fun loadAirportWithIata(iata: String): Airport?

    @Query("SELECT * FROM Airport WHERE icaoCode = :icao")
    fun loadAirportWithIcao(icao: String): Airport

    @Query("SELECT * FROM Airport WHERE objectId = :id")
    fun loadAirportWithId(id: String): Airport

    /**
     * Excludes group rows, so an id that names an airport group yields no match.
     */
    @Query("SELECT * FROM Airport WHERE objectId = :id AND isAirportGroup = 0")
    fun loadUngroupedAirportWithId(id: String): Airport

    @Query("SELECT * FROM Airport WHERE (iataCode = :id) OR (icaoCode = :id)")
    fun loadAllAirportsContainingCodeOrNameOrCity(id: String): List<Airport>

    @Query("SELECT * FROM Airport WHERE (airportName LIKE '%' || :id || '%') OR (city LIKE '%' || :id || '%')")
    fun loadAllAirportsContainingNameOrCity(id: String): List<Airport>

    @Query("SELECT * FROM Airport WHERE ((airportName LIKE '%' || :id || '%') OR (city LIKE '%' || :id || '%')) AND isAirportGroup = 0")
    fun loadAllUnGroupedAirportsContainingNameOrCity(id: String): List<Airport>

    @Query("SELECT * FROM Airport WHERE (airportName LIKE '%' || :id || '%') OR (city LIKE '%' || :id || '%') OR (iataCode LIKE '%' || :id || '%')")
    fun loadAllAirportsContainingIATAOrNameOrCity(id: String): List<Airport>

    @Query("SELECT * FROM Airport WHERE ((airportName LIKE '%' || :id || '%') OR (city LIKE '%' || :id || '%') OR (iataCode LIKE '%' || :id || '%')) AND isAirportGroup = 0")
    fun loadAllUnGroupedAirportsContainingIATAOrNameOrCity(id: String): List<Airport>

    @Query("SELECT * FROM Airport WHERE (airportName LIKE '%' || :id || '%') OR (city LIKE '%' || :id || '%') OR (icaoCode LIKE '%' || :id || '%')")
    fun loadAllAirportsContainingICAOOrNameOrCity(id: String): List<Airport>

    @Query("SELECT * FROM Airport WHERE ((airportName LIKE '%' || :id || '%') OR (city LIKE '%' || :id || '%') OR (icaoCode LIKE '%' || :id || '%')) AND isAirportGroup = 0")
    fun loadAllUnGroupedAirportsContainingICAOOrNameOrCity(id: String): List<Airport>

    /**
     * Room expands IN (:ids) into one bound parameter per vararg element, so ids match as a set. A
     * call with no ids matches nothing.
     */
    @Query("SELECT * FROM Airport WHERE objectId IN (:ids)")
    fun loadAllAirportsWithIds(vararg ids: String): List<Airport>

    @Query("SELECT * FROM Airport WHERE objectId IN (:ids) AND isAirportGroup = 0")
    fun loadAllUnGroupedAirportsWithIds(vararg ids: String): List<Airport>

    /**
     * suspend lets Room run this query off the caller's thread, so coroutine callers do not block.
     */
    @Query("SELECT * FROM Airport")
    suspend fun loadAllAirports(): List<Airport>

    @Query("SELECT * FROM Airport WHERE isAirportGroup = 0")
    suspend fun loadAllUnGroupedAirports(): List<Airport>

    /**
     * Uses the spherical law of cosines. 0.01745329251 is pi/180 for degrees to radians, and 6371
     * is Earth's mean radius in km, so distance is in kilometres. For a point at 0,0 and an
     * airport at 0,1 it gives acos(cos(0.01745)) * 6371, about 111.2 km. Rows are sorted by
     * distance and only the nearest 6 are returned. The name and description filters drop rows
     * mentioning train or railway.
     */
    @Query("SELECT *, (ACOS(COS((:lat) * 0.01745329251) * COS(latitude * 0.01745329251) * " +
            "COS(longitude * 0.01745329251 - (:lng) * 0.01745329251) + SIN((:lat) * 0.01745329251) * SIN(latitude * 0.01745329251)) * 6371) AS distance " +
            "FROM Airport WHERE (municipalityIsEnglish OR airportName like (NULL) OR airportDescription like (NULL)) AND airportName NOT LIKE '%train%' AND airportDescription NOT LIKE '%railway%' AND airportName NOT LIKE '%railway%' ORDER BY distance LIMIT 6")
    fun loadNearestAirports(lat: Double, lng: Double): List<Airport>

    /**
     * Orders by the same distance formula written inline rather than a selected column. Only rows
     * with isAirportGroup = 0 are kept, and the nearest 6 are returned.
     */
    @Query("SELECT * FROM Airport WHERE isAirportGroup = 0 AND (municipalityIsEnglish OR (airportName like (NULL) OR airportDescription like (NULL)) AND airportName NOT LIKE '%train%' AND airportDescription NOT LIKE '%railway%' AND airportName NOT LIKE '%railway%')  ORDER BY (ACOS(COS((:lat) * 0.01745329251) * COS(latitude * 0.01745329251) * " +
            "COS(longitude * 0.01745329251 - (:lng) * 0.01745329251) + SIN((:lat) * 0.01745329251) * SIN(latitude * 0.01745329251)) * 6371) LIMIT 6 ")
    fun loadUnGroupedNearestAirports(lat: Double, lng: Double): List<Airport>
}
