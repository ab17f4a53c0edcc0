/*
 * Callbacks for the trip popup: confirm receives the chosen trips and returns a Job, and reject is
 * called on cancel.
 */
package com.cysanor.theflighttracker.features.trips

import com.cysanor.theflighttracker.shared.models.Trip
import kotlinx.coroutines.Job

interface TripPopupListener {
    fun confirm(trips: List<Trip>) : Job
    fun reject() : Unit
}
