/*
 * Callback that receives the chosen airport, a direction label and a gradient style.
 */
package com.cysanor.theflighttracker.features.search

import com.cysanor.theflighttracker.database.models.Airport

interface AirportSelectionListener {
    fun onAirportSelected(airport: Airport?, departureOrArrival: String?, newGradientStyle: Int)
}
