/*
 * Room entity linking a calendar event, and an optional reminder, to a flight id; an id of 0 lets
 * Room assign the key on insert.
 */
package com.cysanor.theflighttracker.util

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CalendarEvent(@PrimaryKey(autoGenerate = true) val id: Long = 0, val eventId: Long, val reminderId: Long? = null, var flightId: String)
