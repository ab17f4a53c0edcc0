/*
 * Wraps the flight searches of retrofitSchedules as suspend calls that return the parsed response,
 * or null if the call throws for any reason. Filters left unset stay null, and depDate is the only
 * required argument of either search.
 */
package com.cysanor.flightsframework

import com.cysanor.flightsframework.models.FlightSearchResults
import com.cysanor.networkingframework.network.ImpalaResponseNew

object SchedulesApi {
    suspend fun searchFlight(
        depAirport: String? = null,
        arrAirport: String? = null,
        depCityId: Int? = null,
        arrCityId: Int? = null,
        depDate: String,
        airlineId: String? = null,
        pageSize: Int? = null,
        nextPageToken: String? = null,
    ): ImpalaResponseNew<List<FlightSearchResults>>? {
        return try {
            // Arguments are passed by name, so the parameter order here need not match the order
            // in the Retrofit interface.
            retrofitSchedules.searchFlight(
                depAirport = depAirport,
                arrAirport = arrAirport,
                depCityId = depCityId,
                arrCityId = arrCityId,
                depDate = depDate,
                airlineId = airlineId,
                pageSize = pageSize,
                nextPageToken = nextPageToken
            )
        } catch (ex: Throwable) {
            null
        }
    }

    /**
     * Looks up flights by airline and flight number on a single departure date.
     */
    suspend fun searchFlightByFlightDesignator(
        airlineId: String? = null,
        flightNr: String? = null,
        depDate: String
    ): ImpalaResponseNew<List<FlightSearchResults>>? {
        return try {
            retrofitSchedules.searchFlightByFlightDesignator(
                airlineId = airlineId,
                flightNr = flightNr,
                depDate = depDate
            )
        } catch (ex: Throwable) {
            null
        }
    }
}
