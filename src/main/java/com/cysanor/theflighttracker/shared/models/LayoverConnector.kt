/*
 * Mutable data class pairing two framework flights, compared by both flights.
 */
package com.cysanor.theflighttracker.shared.models

import com.cysanor.flightsframework.models.Flight

data class LayoverConnector(
        var depFlight: Flight,
        var arrFlight: Flight)
