/*
 * Maps each FlightStatus to its display string resource, with AIRBORNE shown as the en-route text.
 * The when has no else branch, so a new FlightStatus value must be mapped here before this
 * compiles.
 */
package com.cysanor.theflighttracker.util.frameworkextensions

import androidx.annotation.StringRes
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.theflighttracker.R

object FlightStatusExtensions {
    @StringRes fun flightStatusToTextRes(flightStatus: FlightStatus) : Int {
        return when (flightStatus) {
            FlightStatus.SCHEDULED -> R.string.flightState_scheduled
            FlightStatus.AIRBORNE -> R.string.flightState_enroute
            FlightStatus.CANCELLED -> R.string.flightState_cancelled
            FlightStatus.LANDED -> R.string.flightState_landed
            FlightStatus.DIVERTED -> R.string.flightState_diverted
        }
    }
}
