package com.cysanor.theflighttracker.features.flightdetails

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.cysanor.flightsframework.models.Airport
import com.cysanor.theflighttracker.R
import com.cysanor.flightsframework.models.TerminalMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Navigates to the airport details with the [TerminalMaps][TerminalMap] of [airport] on the main
 * thread.
 */
internal suspend fun FlightDetailsV2Fragment.handleAirportClicked(airport: Airport?) {
    // Only navigation moves to Main, where NavController must be used. airport must not be null;
    // a null throws NullPointerException before any navigation.
    val maps = airport!!.terminalMaps.orEmpty()

    val bundle = Bundle()
    bundle.putParcelable("airport", airport)

    // With no maps the "maps" key is left out entirely, not stored as an empty list.
    if (maps.isNotEmpty()) {
        bundle.putParcelableArrayList("maps", ArrayList(maps))
    }

    withContext(Dispatchers.Main) {
        findNavController().navigate(
            R.id.action_flightDetailsV2Fragment_to_airportDetailsFragment,
            bundle,
        )
    }
}
