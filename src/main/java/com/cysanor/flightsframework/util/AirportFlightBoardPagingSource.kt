/*
 * Pages forward through an airport's flight board of a given board type for one date, passing
 * Paging's load size and key to AirportApi.
 */
package com.cysanor.flightsframework.util

import com.cysanor.flightsframework.AirportApi
import com.cysanor.flightsframework.bll.FlightsApi
import com.cysanor.flightsframework.models.Flight

internal class AirportFlightBoardPagingSource(
    val airportId: String,
    val type: FlightsApi.FlightBoardType,
    val date: String,
) : ApiPagingSource<Flight>() {
    /**
     * A null response becomes an empty final page.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Flight> = AirportApi.getFlightBoard(airportId, type, date, params.loadSize, params.key).let { response ->
        LoadResult.Page(
            data = response?.data ?: emptyList(),
            prevKey = null,
            nextKey = response?.meta?.pagination?.next,
        )
    }
}
