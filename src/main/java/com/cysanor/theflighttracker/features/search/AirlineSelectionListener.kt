/*
 * Callback that receives a chosen Airline together with an integer gradient index.
 */
package com.cysanor.theflighttracker.features.search

import com.cysanor.flightsframework.models.Airline

interface AirlineSelectionListener {
    fun onAirlineSelected(airline: Airline, newGradientIndex: Int)
}
