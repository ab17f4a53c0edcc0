/*
 * Holds an airport and a set of flight times together as one value, with data-class equality and
 * copy.
 */
package com.cysanor.theflighttracker.util.frameworkextensions

import com.cysanor.flightsframework.models.Airport
import com.cysanor.flightsframework.models.FlightTimes

data class FlightBinder(
    val airport: Airport,
    val times : FlightTimes
) {
}
