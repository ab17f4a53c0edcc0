/*
 * Identifies a flight by airline id and number, read from JSON fields "a" and "n", and fills the
 * airline's name and display code from the local airline table at construction. isComplete
 * requires a non-blank airline id and a number, and toString prints the display code and number,
 * so a code built on the main thread prints "null" for its airline.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.cysanor.theflighttracker.database.StaticFlightInfoDatabase
import com.cysanor.theflighttracker.util.ThreadUtils
import java.io.Serializable

data class FlightCodeV2(@JsonProperty("a") var airlineId: String?, @JsonProperty("n") var flightNumber: Int?  ) : Serializable {

    var airlineName: String? = null
    var airlineDisplayCode: String? = null

    init {
        // airline details come from the local database, which is not queried on the main thread
        if (!ThreadUtils.isMainThread){
            val airline = if (airlineId != null) StaticFlightInfoDatabase.getDatabase().airlineDao().loadAirlineWithId(airlineId!!) else null
            // An airline id with no matching row leaves both name and display code null.
            if (airline != null){
                airlineName = airline.name
                airlineDisplayCode = airline.code
            }
        }
    }

    @JsonIgnore
    fun isComplete(): Boolean = airlineId != null && !airlineId!!.isBlank() && flightNumber != null

    override fun toString(): String {
        return "$airlineDisplayCode $flightNumber"
    }
}
