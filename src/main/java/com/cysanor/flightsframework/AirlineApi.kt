/*
 * Asynchronous airline lookups (details, designator batch, flight board, seat maps, search), each
 * forwarding its arguments unchanged to the client from getRetrofitAirlines. Every call is wrapped
 * in runCatching, so an exception from creating the client or from the request itself returns null
 * instead of propagating. A null result therefore means the call failed, while a non-null
 * ImpalaResponseNew carries whatever the server sent.
 */
package com.cysanor.flightsframework

import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.SeatMap
import com.cysanor.networkingframework.network.ImpalaResponseNew

object AirlineApi {
    suspend fun airlineDetails(airlineId: String?): ImpalaResponseNew<Airline>? {
        // The client is built inside the try block, so a failure to create it also yields null.
        return runCatching {
            val api = getRetrofitAirlines()
            api.getAirlineDetails(airlineId)
        }.getOrNull()
    }

    suspend fun getAirlineByDesignators(designators: List<String>?): ImpalaResponseNew<List<Airline>>? {
        return runCatching {
            val api = getRetrofitAirlines()
            api.getAirlinesByDesignator(designators)
        }.getOrNull()
    }

    /**
     * pageSize and nextPageToken are passed through as given for paging, and null values are not
     * replaced.
     */
    suspend fun getFlightBoard(
        airlineId: String?,
        date: String?,
        pageSize: Int?,
        nextPageToken: String?
    ): ImpalaResponseNew<List<Flight>>? {
        return runCatching {
            val api = getRetrofitAirlines()
            api.getFlightBoard(airlineId, date, pageSize, nextPageToken)
        }.getOrNull()
    }

    suspend fun getSeatMapForAirlineAircraft(airlineId: String?, aircraftId: String?): ImpalaResponseNew<List<SeatMap>>? {
        return runCatching {
            val api = getRetrofitAirlines()
            api.getSeatMapForAirlineAircraft(airlineId, aircraftId)
        }.getOrNull()
    }

    /**
     * Paging arguments default to null, so a plain search call passes no page size or token.
     */
    suspend fun searchAirline(query: String?, pageSize: Int? = null, nextPageToken: String? = null): ImpalaResponseNew<List<Airline>>? {
        return runCatching {
            val api = getRetrofitAirlines()
            api.searchAirline(query, pageSize, nextPageToken)
        }.getOrNull()
    }
}
