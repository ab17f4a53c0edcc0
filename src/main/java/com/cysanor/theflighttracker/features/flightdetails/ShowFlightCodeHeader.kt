/*
 * Sets the header text to the flight's displayed code.
 */
package com.cysanor.theflighttracker.features.flightdetails

import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.displayedFlightCode

fun FlightDetailsV2Fragment.showFlightCodeHeader(flight: Flight) {
    // Skips the update once the fragment is detached, since binding is not usable then.
    if(!isAdded || activity == null || view == null || context == null) {return}
    binding.flightdetailsHeader.text = flight.displayedFlightCode()
}
