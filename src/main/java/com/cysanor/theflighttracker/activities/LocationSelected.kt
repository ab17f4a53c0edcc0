package com.cysanor.theflighttracker.activities

import android.os.Bundle
import com.cysanor.flightsframework.models.AirportLocation
import com.cysanor.flightsframework.models.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * Only navigation moves to the main dispatcher. The location must be an AirportLocation or the
 * cast throws.
 */
internal suspend fun MainActivity.showLocationDetails(location: Location) {
    // get terminal maps: the airport's own, as the details and terminal maps screens read them
    val maps = (location as AirportLocation).item.terminalMaps.orEmpty()
    val bundle = Bundle()
    bundle.putParcelable("airport", location.item)
    // "maps" is omitted when the airport has no terminal maps, so readers of the bundle must treat
    // it as optional.
    if (maps.isNotEmpty()) bundle.putParcelableArrayList("maps", ArrayList(maps))
    withContext(Dispatchers.Main) {
        navigateToAirportDetails(this@showLocationDetails, bundle)
    }
}
