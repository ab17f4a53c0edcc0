/*
 * Finds this fragment's flight in a batch of live data and applies it on the main thread.
 */
package com.cysanor.theflighttracker.features.flightdetails

import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LiveFlightInfoWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FlightDetailsV2Fragment.updateLiveFlightInfo(it: LiveFlightInfoWrapper) {
    // Takes the first entry whose flightId matches; with no match, null is passed and nothing
    // changes.
    val liveFlightInfo = it.list.firstOrNull { t -> t.flightId == flightId }
    withContext(Dispatchers.Main) {
        applyLiveFlightInfo(liveFlightInfo)
    }
}
