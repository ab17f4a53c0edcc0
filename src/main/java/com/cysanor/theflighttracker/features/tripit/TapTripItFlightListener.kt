/*
 * Callback that receives how many flights are currently selected.
 */
package com.cysanor.theflighttracker.features.tripit

interface TapTripItFlightListener {
    fun tappedFlights(count: Int)
}
