/*
 * Stores FlightNote rows in FlightNotes and reads them by flightId as LiveData, as a Flow, or
 * through a blocking call. It also has a batch lookup for many flights and an observable list of
 * all notes.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.database.models.FlightNote
import kotlinx.coroutines.flow.Flow

@Dao
interface NoteDao {

    /**
     * IGNORE returns -1 and keeps the stored note when the key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertNote(note: FlightNote): Long

    @Update
    fun updateNote(note: FlightNote)

    @Delete
    fun deleteNotes(note: List<FlightNote>)

    @Delete
    fun deleteNote(note: FlightNote)

    /**
     * Emits null while the flight has no note, and a new value when the table changes.
     */
    @Query("SELECT * FROM FlightNotes WHERE flightId =:flightId")
    fun noteForFlight(flightId: String): LiveData<FlightNote?>

    @Query("SELECT * FROM FlightNotes WHERE flightId =:flightId")
    fun noteForFlightFlow(flightId: String): Flow<FlightNote?>

    /**
     * Blocking call that returns null when the flight has no note.
     */
    @Query("SELECT * FROM FlightNotes WHERE flightId =:flightId")
    fun noteForFlightSequential(flightId: String): FlightNote?

    @Query("SELECT * FROM FlightNotes WHERE flightId IN (:flightIds)")
    fun notesForFlights(flightIds: List<String>): List<FlightNote>

    /**
     * Re-emits every note whenever FlightNotes changes.
     */
    @Query("SELECT * FROM FlightNotes")
    fun allNotes(): LiveData<List<FlightNote>>

}
