/*
 * Plain string record of one flight's airports, airline, number and date; only departureDate can
 * be reassigned.
 */
package com.cysanor.theflighttracker.features.tripit

data class TripItFlightDataModel(val depAirport: String,
                                 val arrAirport: String, val airlineCode: String,
                                 val flightNumber: String, var departureDate: String)
