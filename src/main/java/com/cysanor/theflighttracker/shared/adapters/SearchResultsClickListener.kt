/*
 * Declares the callbacks for a search result's track and details actions; clickedTrack returns a
 * Boolean to its caller.
 */
package com.cysanor.theflighttracker.shared.adapters

import com.cysanor.flightsframework.models.FlightSearchResults

interface SearchResultsClickListener {
    fun clickedTrack(flight: FlightSearchResults): Boolean
    fun clickedDetails(flight: FlightSearchResults)
}
