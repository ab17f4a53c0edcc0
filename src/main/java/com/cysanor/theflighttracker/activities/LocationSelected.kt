package com.cysanor.theflighttracker.activities

import android.os.Bundle
import com.cysanor.flightsframework.models.AirportLocation
import com.cysanor.flightsframework.models.Location
import com.cysanor.theflighttracker.database.StaticFlightInfoDatabase
import com.cysanor.theflighttracker.database.models.TerminalMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * The terminal map query runs on the caller's context, and only navigation moves to the main
 * dispatcher. The location must be an AirportLocation or the cast throws.
 */
internal suspend fun MainActivity.showLocationDetails(location: Location) {
    // get terminal maps
    val maps = StaticFlightInfoDatabase.getDatabase().terminalMapDao().loadTerminalMapForAirportId(location.id)
    val bundle = Bundle()
    bundle.putParcelable("airport", (location as AirportLocation).item)
    // "maps" is omitted when the airport has no terminal maps, so readers of the bundle must treat
    // it as optional.
    if (maps.isNotEmpty()) bundle.putSerializable("maps", maps as ArrayList<TerminalMap>)
    withContext(Dispatchers.Main) {
        navigateToAirportDetails(this@showLocationDetails, bundle)
    }
}
