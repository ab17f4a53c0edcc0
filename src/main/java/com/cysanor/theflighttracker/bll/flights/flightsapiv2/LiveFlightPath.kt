/*
 * Holds a flight's identifiers, airports, status, last transponder time and the position updates
 * that make up its path.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

class LiveFlightPath(
    var flightId: String,
    var flightNr: String,
    var airlineId: String,
    var depAirport: String,
    var arrAirport: String,
    var flightStatus: Int,
    var transponderLastUpdatedTimeStamp: UInt,
    var positionUpdates: List<PositionUpdate>
)
