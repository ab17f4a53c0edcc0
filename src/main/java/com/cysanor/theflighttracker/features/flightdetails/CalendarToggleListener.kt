/*
 * Wraps the listener as a Boolean function that passes its argument to calendarToggleTapped and
 * returns that result.
 */
package com.cysanor.theflighttracker.features.flightdetails

class CalendarToggleListener(private val listener: FlightDetailsV2Adapter.ListenerInterface) : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return listener.calendarToggleTapped(p1)
    }
}
