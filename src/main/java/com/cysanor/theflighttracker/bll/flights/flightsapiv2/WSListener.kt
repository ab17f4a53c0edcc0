/*
 * One callback taking an optional close message and an error flag.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

interface WSListener {
    fun onClosed(msg: String?, error: Boolean)
}
