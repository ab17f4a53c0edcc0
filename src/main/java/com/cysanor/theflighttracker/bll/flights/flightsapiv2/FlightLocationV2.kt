/*
 * Mutable holder for an airport id plus an optional gate and terminal.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

data class FlightLocationV2(
    var airportId: String?,
    var gate: String?,
    var terminal: String?
)
