/*
 * Room access to the trips table: whole-table reads, lookups by name, id or the flightIds column,
 * inserts, updates, deletes and a row count. Flow and LiveData variants re-run when the table
 * changes; the rest block the caller.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.shared.models.Trip
import kotlinx.coroutines.flow.Flow

@Dao
interface TripsDao {

    @Query("SELECT * FROM trips")
    fun allTrips(): Flow<List<Trip>>

    @Query("SELECT * FROM trips")
    fun allTripsReversed(): Flow<List<Trip>>

    @Query("SELECT * FROM trips")
    fun allTripsSynchronous(): List<Trip>

    /**
     * REPLACE turns an insert with an existing key into an overwrite, so this also serves as an
     * upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrip(trip: Trip)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrips(trips: List<Trip>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateTrip(trip: Trip)

    /**
     * LIMIT 1 keeps only the first match; null means no trip has this name.
     */
    @Query("SELECT * FROM trips WHERE trip_name = :tripName LIMIT 1")
    fun getTripWithTripName(tripName: String): Trip?

    @Query("SELECT * FROM trips WHERE trip_flightIds IN (:flightId)")
    fun getTripWithFlightId(flightId: String): Trip?

    @Query("SELECT * FROM trips WHERE trip_flightIds IN (:flightId)")
    fun getTripsWithFlightId(flightId: String): List<Trip>

    @Query("SELECT * FROM trips WHERE trip_id IN (:id) LIMIT 1")
    fun getTripWithTripId(id: Int): Trip?

    @Query("SELECT * FROM trips WHERE trip_id IN (:ids)")
    fun getTripsWithTripIds(ids: List<String>): List<Trip>

    @Query("SELECT * FROM trips WHERE trip_id IN (:ids)")
    fun getTripsWithTripIdsFlow(ids: List<String>): Flow<List<Trip>>

    @Query("SELECT * FROM trips WHERE trip_id IN (:id) LIMIT 1")
    fun getTripWithTripIdLiveData(id: Int): LiveData<Trip>

    @Query("SELECT * FROM trips WHERE trip_id IN (:id) LIMIT 1")
    fun getTripWithTripIdFlow(id: Int): Flow<Trip>

    /**
     * Rows are matched by primary key; trips not in the table are skipped.
     */
    @Delete
    fun deleteTrips(trips: List<Trip>)

    @Delete
    fun deleteTrip(trip: Trip)

    /**
     * Counts rows on the calling thread.
     */
    @Query("SELECT COUNT(*) FROM trips")
    fun tripCount(): Int
}
