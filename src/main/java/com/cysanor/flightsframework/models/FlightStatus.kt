/*
 * Lists the states a flight can report, from scheduled to landed.
 */
package com.cysanor.flightsframework.models

enum class FlightStatus {
    LANDED,
    DIVERTED,
    CANCELLED,
    AIRBORNE,
    SCHEDULED,
}
