/*
 * Singleton object holding a private channel identifier string and one method that accepts an
 * Android context, a flight and a compensation claim.
 */
package com.cysanor.theflighttracker.util

import android.content.Context
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2
import com.cysanor.theflighttracker.database.models.CompensationClaim

object NotificationUtils {
    private val channelId: String = "FLIGHTPLUS_FLIGHTCOMPENSATION"

    fun sendCompensationNotificationForFlight(
        context: Context,
        flight: FlightV2,
        compensationClaim: CompensationClaim
    ) {

    }
}
