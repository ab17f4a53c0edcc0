/*
 * Stores CalendarEvent rows and reads them by flightId, recording which flights have a calendar
 * entry.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.util.CalendarEvent

@Dao
interface CalendarSyncDao {

    /**
     * IGNORE skips an insert that hits a uniqueness conflict, and the call then returns -1 instead
     * of the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCalendarEvent(calEvent: CalendarEvent): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCalendarEvents(calEvent: List<CalendarEvent>)

    @Update
    fun updateCalendarEvent(calEvent: CalendarEvent)

    @Delete
    fun deleteCalendarEvent(calEvent: CalendarEvent)

    /**
     * Sorted by flightId descending, which is string order, not date order.
     */
    @Query("SELECT * FROM CalendarEvent ORDER BY flightId DESC")
    fun loadAllCalendarEvents(): List<CalendarEvent>

    /**
     * Returns null when no event has this flightId.
     */
    @Query("SELECT * FROM CalendarEvent WHERE flightId = :flightId")
    fun loadCalendarEventForFlightId(flightId: String): CalendarEvent?

    @Query("SELECT * FROM CalendarEvent WHERE flightId IN (:flightId)")
    fun loadCalendarEventForFlightIds(flightId: List<String>): List<CalendarEvent>

    /**
     * SQL EXISTS yields an integer, so this returns 1 when at least one event has the flightId and
     * 0 otherwise.
     */
    @Query("SELECT EXISTS(SELECT * FROM CalendarEvent WHERE flightId = :flightId)")
    fun hasEvent(flightId: String): Int
}
