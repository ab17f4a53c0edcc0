/*
 * Maps flight status names to enum constants and to display colors. Each constant carries a short
 * code in value, but the lookup ignores that code.
 */
package com.cysanor.theflighttracker.shared.enums

import android.content.res.Resources
import com.cysanor.theflighttracker.R

enum class FlightStatus(val value: String) {
    Active("A"),
    Scheduled("S"),
    Diverted("D"),
    Redirected("R"),
    Cancelled("C"),
    Landed("L"),
    DataNeeded("DN"),
    NotOperational("NO"),
    Unknown("U");

    companion object {
        /**
         * Matches on the constant's name, ignoring case. So "landed" gives Landed, while "L" or
         * any unmatched key gives Unknown.
         */
        fun getFlightStatus(key: String): FlightStatus {
            for (item in values()) {
                if (key.equals(item.name, ignoreCase = true)) {
                    return item
                }
            }
            return Unknown
        }

        fun getFlightStatusColor(res: Resources, flightStatus: FlightStatus): Int {
            return when (flightStatus) {
                Active -> res.getColor(R.color.flightstatus_active)
                Scheduled -> res.getColor(R.color.flightstatus_scheduled)
                Landed -> res.getColor(R.color.flightstatus_landed)
                Cancelled -> res.getColor(R.color.flightstatus_cancelled)
                else -> res.getColor(R.color.flightstatus_cancelled)
            }
        }
    }
}
