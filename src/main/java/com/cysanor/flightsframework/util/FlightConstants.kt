/*
 * Groups a shared flight constant as a compile-time Long value.
 */
package com.cysanor.flightsframework.util

object FlightConstants {
    const val outdatedFlightConstant = 3600000L
}
