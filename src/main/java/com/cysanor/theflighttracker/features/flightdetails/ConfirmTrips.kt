/*
 * Marks the current flight as tracked and links it to the chosen trips. It then saves those trips
 * and updates the UI on the main thread. An empty list returns before any state changes.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.os.Bundle
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.shared.models.Trip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FlightDetailsV2Fragment.confirmTrips(trips: List<Trip>) {
    if (trips.isEmpty()) return
    tracking = true
    val bundle = Bundle().apply {
        putString("origin", previousScreen)
    }
    FlightTrackUtils.trackFlight(flightDTO, bundle)
    for (trip in trips) {
        // The check keeps each flight id in a trip at most once, even if confirmTrips is called
        // again.
        if (!trip.flightIds.contains(flight.id)) {
            trip.flightIds.add(flight.id)
        }
    }
    MyFlightsDatabaseV2.getDatabase().tripDao.insertTrips(trips)
    // Only the UI step is moved to the main dispatcher; tracking and the trip insert run on the
    // caller's context.
    withContext(Dispatchers.Main) {
        confirmTripsUi(trips)
    }
}
