/*
 * Callback that receives a picked Location together with its departure-or-arrival tag.
 */
package com.cysanor.theflighttracker.features.search

import com.cysanor.flightsframework.models.Location

interface LocationSelectedListener {
    fun onLocationSelected(airport: Location, departureOrArrival:String?)
}
