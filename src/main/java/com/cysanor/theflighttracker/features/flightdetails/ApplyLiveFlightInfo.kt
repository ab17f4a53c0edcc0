/*
 * Hands live flight data to the adapter and has it recheck modules; null input is ignored.
 */
package com.cysanor.theflighttracker.features.flightdetails

import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LiveFlightInfo

fun FlightDetailsV2Fragment.applyLiveFlightInfo(liveFlightInfo: LiveFlightInfo?) {
    liveFlightInfo?.let {
        adapter?.liveFlightInfo = it
        adapter?.checkAvailableModules()
    }
}
