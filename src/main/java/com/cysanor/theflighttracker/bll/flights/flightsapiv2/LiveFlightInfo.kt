/*
 * Holds one aircraft's position, altitude, heading, speed pair, transponder timestamp and status
 * from a live frame.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

class LiveFlightInfo(
    var flightId: String,
    var lat: Double,
    var lon: Double,
    var altitude: Float,
    var heading: Float,
    var spd: Pair<Float, Float>,
    var transponderLastUpdatedTimeStamp: UInt,
    var flightStatus: Int
)
