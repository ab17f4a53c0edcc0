/*
 * Puts a FlightDTO for flightId into the bundle only when that flight is not already saved locally
 * and the flights API returns it; otherwise the bundle is left unchanged.
 */
package com.cysanor.theflighttracker.activities

import android.os.Bundle
import com.cysanor.flightsframework.FlightsApi
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2

internal suspend fun addFlightToBundle(flightId: String, bundle: Bundle) {
    val flightsDAO = MyFlightsDatabaseV2.getDatabase().flightDao
    val flightDTO = flightsDAO.getMyFlight(flightId)
    if (flightDTO != null) {
        return
    }
    val flight = FlightsApi.getFlightById(flightId)?.data
    if (flight != null) {
        val dto = FlightDTO.create(flight)
        bundle.putParcelable("flightDTO", dto)
    }
}
