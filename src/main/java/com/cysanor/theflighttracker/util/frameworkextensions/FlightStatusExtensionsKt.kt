/*
 * Gives the same FlightStatus to string-resource mapping as FlightStatusExtensions, as an
 * extension that Java reaches through FlightStatusExtensionsKt; both tables must change together
 * to stay consistent.
 */
@file:JvmName("FlightStatusExtensionsKt")

package com.cysanor.theflighttracker.util.frameworkextensions

import androidx.annotation.StringRes
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.theflighttracker.R

@StringRes
fun FlightStatus.resId() : Int {
    return when (this) {
        FlightStatus.SCHEDULED -> R.string.flightState_scheduled
        FlightStatus.AIRBORNE -> R.string.flightState_enroute
        FlightStatus.CANCELLED -> R.string.flightState_cancelled
        FlightStatus.LANDED -> R.string.flightState_landed
        FlightStatus.DIVERTED -> R.string.flightState_diverted
    }
}
