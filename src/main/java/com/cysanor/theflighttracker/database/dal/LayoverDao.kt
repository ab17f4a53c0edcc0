/*
 * Manages Layover rows, each linking a firstFlightId and a secondFlightId. It offers bulk and
 * single insert and delete, plus full reads as a list or a Flow.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cysanor.theflighttracker.database.models.Layover
import kotlinx.coroutines.flow.Flow

@Dao
interface LayoverDao {

    @Query("SELECT * FROM Layovers")
    fun getAll(): List<Layover>

    /**
     * The Flow re-emits the full list whenever the Layovers table changes.
     */
    @Query("SELECT * FROM Layovers")
    fun getAllFlow(): Flow<List<Layover>>

    @Query("DELETE FROM Layovers")
    fun deleteAll()

    /**
     * One list binds both IN clauses, so a layover is returned when either of its two flights is
     * in the list.
     */
    @Query("SELECT * FROM Layovers WHERE firstFlightId IN (:flightIds) OR secondFlightId IN (:flightIds)")
    fun getAllForFlightIds(flightIds: List<String>): List<Layover>

    @Delete
    fun delete(layover: Layover)

    @Delete
    fun delete(layovers: List<Layover>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(layover: Layover): Long

    /**
     * Returns one row id per input, in order, with -1 for each item skipped on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(layover: List<Layover>): List<Long>
}
