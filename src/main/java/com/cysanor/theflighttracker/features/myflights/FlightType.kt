/*
 * Three flight list kinds, passed to the view model factory as its type.
 */
package com.cysanor.theflighttracker.features.myflights

enum class FlightType {
    MyFlights,
    AllFlights,
    Trips,
}
