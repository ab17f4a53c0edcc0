/*
 * Declares a callback that hands a mutable list of chosen Trip objects to its implementer.
 */
package com.cysanor.theflighttracker.features.trips

import com.cysanor.theflighttracker.shared.models.Trip

interface AddToTripAdapterListener {
    fun addToTrips(tripList: MutableList<Trip>)
}
