package com.cysanor.theflighttracker.util

/**
 * flightId is a var, so changing it also changes equals and hashCode.
 */
data class CalendarEvent(val id: Long = 0, val eventId: Long, val reminderId: Long? = null, var flightId: String)
