/*
 * One point in a LiveFlightPath, with its position, altitude, heading, speed pair, status and
 * transponder time.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

class PositionUpdate (
    var lat: Double,
    var lon: Double,
    var altitude: Float,
    var heading: Float,
    var spd: Pair<Float, Float>,
    var status: Int,
    var transponderLastUpdatedTimeStamp: UInt,
)
