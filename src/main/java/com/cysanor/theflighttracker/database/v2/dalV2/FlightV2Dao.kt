/*
 * Room data access for the MyFlights table of saved flights. It offers the same row sets as
 * one-shot lists, Flow, LiveData and a PagingSource for paging, along with per-flight notification
 * flags and bulk insert, update and delete. Date filters compare flightDate to a string exactly.
 * The notification queries also read the enableFlightNotifications value from UserSettings.
 */
package com.cysanor.theflighttracker.database.v2.dalV2

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.features.boardingpass.MapBoardingPassInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface FlightV2Dao {

    /**
     * Get a list of flight IDs that have a notification.
     */
    @Query("SELECT flightTrackerId FROM MyFlights WHERE notRequested IS 0 AND flightDetails IS NULL AND (SELECT enableFlightNotifications FROM UserSettings) IS 1")
    fun flightIdsWithNotifications(): List<String>

    /**
     * Get a list of flight IDs that have a notification.
     */
    @Query("SELECT flightTrackerId FROM MyFlights WHERE flightDate = :after AND notRequested IS 0 AND flightDetails IS NULL AND (SELECT enableFlightNotifications FROM UserSettings) IS 1")
    fun flightIdsWithNotifications(after: String): List<String>

    /**
     * Total number of saved flights, with no filter.
     */
    @Query("SELECT count(*) FROM MyFlights")
    fun myFlightCount(): Int

    /**
     * The PagingSource pages newest flightDate first, and Room invalidates it when MyFlights
     * changes.
     */
    @Query("SELECT * FROM MyFlights ORDER BY flightDate DESC")
    fun myFlightsPS(): PagingSource<Int, FlightDTO>

    @Query("SELECT * FROM MyFlights ORDER BY flightDate DESC")
    fun myFlights(): List<FlightDTO>

    @Query("SELECT flightTrackerId from MyFlights ORDER BY flightDate DESC")
    fun myFlightIds(): List<String>

    @Query("SELECT * FROM MyFlights ORDER BY flightDate DESC")
    fun myFlightsFlow(): Flow<List<FlightDTO>>

    @Query("SELECT * FROM MyFlights ORDER BY flightDate DESC")
    fun myFlightsLiveData(): LiveData<List<FlightDTO>>

    /**
     * The match is exact string equality on flightDate, so the argument must be formatted exactly
     * as the stored value. A date written with a different time part or offset matches nothing.
     */
    @Query("SELECT * FROM MyFlights WHERE flightDate = :offsetDateTime")
    fun getMyFlightsFromDate(offsetDateTime: String): List<FlightDTO>

    @Query("SELECT flightTrackerId FROM MyFlights WHERE flightDate = :offsetDateTime")
    fun getMyFlightIdsFromDate(offsetDateTime: String): List<String>

    @Query("SELECT COUNT(*) FROM MyFlights WHERE flightDate = :offsetDateTime")
    fun getMyFlightCountFromDate(offsetDateTime: String): Int

    @Query("SELECT * FROM MyFlights WHERE flightDate = :offsetDateTime")
    fun getMyFlightsFlowFromDate(offsetDateTime: String): Flow<List<FlightDTO>>

    @Query("SELECT * FROM MyFlights WHERE flightDate = :offsetDateTime")
    fun getMyFlightsLiveDataFromDate(offsetDateTime: String): LiveData<List<FlightDTO>>

    /**
     * Looks up a single flight by flightTrackerId; no ORDER BY or LIMIT is given.
     */
    @Query("SELECT * FROM MyFlights WHERE flightTrackerId = :flightId")
    fun getMyFlight(flightId: String): FlightDTO

    @Query("SELECT * FROM MyFlights WHERE flightTrackerId = :flightId")
    fun getMyFlightF(flightId: String): Flow<FlightDTO>

    @Query("SELECT * FROM MyFlights WHERE flightTrackerId = :flightId")
    fun getMyFlightLiveData(flightId: String): LiveData<FlightDTO>

    @Query("SELECT COUNT(*) FROM MyFlights WHERE flightTrackerId = :flightId")
    fun getMyFlightCountContainingFlightId(flightId: String): Int

    /**
     * Returns the notifyUser column of the matching row.
     */
    @Query("SELECT notifyUser FROM MyFlights WHERE flightTrackerId = :flightId")
    fun hasNotificationEnabled(flightId: String): Boolean

    /**
     * EXISTS yields 1 when a row with this id is present and 0 otherwise, returned as an Int
     * rather than a Boolean.
     */
    @Query("SELECT EXISTS (SELECT flightTrackerId FROM MyFlights WHERE flightTrackerId = :flightId)")
    fun hasFlight(flightId: String): Int

    /**
     * Yields 1 if any of the ids is saved, not only when all of them are. For example, ids [a, b]
     * with only b saved give 1.
     */
    @Query("SELECT EXISTS (SELECT flightTrackerId FROM MyFlights WHERE flightTrackerId IN(:flightIds))")
    fun hasFlights(flightIds: List<String>): Int

    /**
     * Room expands the list into IN placeholders. With no ORDER BY, rows need not come back in the
     * order of flightIds.
     */
    @Query("SELECT * FROM MyFlights WHERE flightTrackerId IN (:flightIds)")
    fun getMyFlights(flightIds: List<String>): List<FlightDTO>

    @Query("SELECT * FROM MyFlights WHERE flightTrackerId IN (:flightIds)")
    fun getMyFlightsFlow(flightIds: List<String>): Flow<List<FlightDTO>>

    @Query("SELECT * FROM MyFlights WHERE flightTrackerId IN (:flightIds)")
    fun getMyFlightsLiveData(flightIds: List<String>): LiveData<List<FlightDTO>>

    @Query("UPDATE MyFlights SET notifyUser = :notify WHERE flightTrackerId = :flightId")
    fun setNotificationsForFlightId(flightId: String, notify: Boolean)

    /**
     * Sets the flag on every saved flight in one statement, with no WHERE clause.
     */
    @Query("UPDATE MyFlights SET notifyUser = :notify")
    fun setNotificationsForAllFlights(notify: Boolean)

    /**
     * Writes the new json and clears isComplete to 0 in the same statement, so the flight counts
     * as incomplete again. IN with a single id behaves like equality.
     */
    @Query("UPDATE MyFlights SET json = :json, isComplete = 0 WHERE flightTrackerId IN (:flightId)")
    fun updateFlight(flightId: String, json: String)

    /**
     * Room binds MapBoardingPassInfo through a type converter. The result goes into the same json
     * column that updateFlight writes, so whichever call runs last decides the stored value.
     */
    @Query("UPDATE MyFlights SET json = :boardingPass WHERE flightTrackerId IN (:flightId)")
    fun updateBoardingPassForFlightId(flightId: String, boardingPass: MapBoardingPassInfo)

    /**
     * REPLACE deletes any row with the same key and inserts this one. The return value is the new
     * rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFlight(flight: FlightDTO): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplaceFlight(flight: FlightDTO)

    /**
     * The list is inserted in one Room transaction, with each item replacing any row that has the
     * same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplaceFlights(flights: List<FlightDTO>)

    @Update
    fun updateFlight(flights: FlightDTO): Int

    @Update
    fun updateFlights(flights: List<FlightDTO>): Int

    /**
     * Returns how many rows were deleted, either 0 or 1.
     */
    @Delete
    fun removeFlight(flight: FlightDTO): Int

    @Delete
    fun removeFlights(flights: List<FlightDTO>)
}
