package com.cysanor.theflighttracker.features.flightdetails

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.cysanor.flightsframework.models.Airport
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.StaticFlightInfoDatabase
import com.cysanor.theflighttracker.database.models.TerminalMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the [TerminalMaps][TerminalMap] of [airport] from Room
 * and then navigates to the airport details with them on the main thread.
 */
internal suspend fun FlightDetailsV2Fragment.handleAirportClicked(airport: Airport?) {
    // The lookup runs on the caller's dispatcher; only navigation moves to Main, where
    // NavController must be used.
    val dao = StaticFlightInfoDatabase.getDatabase().terminalMapDao()
    // airport must not be null; a null throws NullPointerException before any navigation.
    val maps = dao.loadTerminalMapForAirportId(airportId = airport!!.id)

    val bundle = Bundle()
    bundle.putParcelable("airport", airport)

    // With no maps the "maps" key is left out entirely, not stored as an empty list.
    if (maps.isNotEmpty()) {
        bundle.putSerializable("maps", maps as ArrayList<TerminalMap>)
    }

    withContext(Dispatchers.Main) {
        findNavController().navigate(
            R.id.action_flightDetailsV2Fragment_to_airportDetailsFragment,
            bundle,
        )
    }
}
