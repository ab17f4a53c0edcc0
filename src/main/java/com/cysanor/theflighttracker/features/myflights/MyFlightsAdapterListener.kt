/*
 * Callbacks for taps and selection in the flights list, each with an empty default body so
 * implementers override only what they need.
 */
package com.cysanor.theflighttracker.features.myflights

import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.shared.models.Trip

interface MyFlightsAdapterListener {
    fun myFlightTapped(flight: FlightDTO) {}
    fun myTripTapped(trip: Trip) {}
    fun showAllFlightsTapped() {}
    fun updateSelection(list:List<FlightDTO>) {}
    fun newTripTapped() {}
    fun showAllTripsTapped() {}
}
