/*
 * Maps each journey status to a fixed analytics event string. The when is an exhaustive
 * expression, so adding a status value stops compilation until it gets a mapping here.
 */
package com.cysanor.theflighttracker.util.analytics

import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.JourneyComponentAdapter

object AnalyticsHelper {

    fun mapJourneyStatusToAmplitude(status: JourneyComponentAdapter.Status): String {
        return when(status){
            JourneyComponentAdapter.Status.GetReady -> "get_ready"
            JourneyComponentAdapter.Status.ArriveAtAirport -> "arriving_airport"
            JourneyComponentAdapter.Status.PrepareToBoard -> "boarding"
            JourneyComponentAdapter.Status.InFlight -> "in_flight"
            JourneyComponentAdapter.Status.ArriveAtDestination -> "welcome"
            JourneyComponentAdapter.Status.Unknown -> "countdown"
            JourneyComponentAdapter.Status.Cancelled -> "cancelled"
        }
    }

}
