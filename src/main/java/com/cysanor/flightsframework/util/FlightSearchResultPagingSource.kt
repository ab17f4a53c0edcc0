/*
 * Pages flight search results from SchedulesApi, picking a designator lookup or a route search
 * from its fields on each load. Only the route search passes Paging's load size and key.
 */
package com.cysanor.flightsframework.util

import com.cysanor.flightsframework.SchedulesApi
import com.cysanor.flightsframework.models.FlightSearchResults

internal class FlightSearchResultPagingSource(
    var departureIata: String?,
    var departureToCityId: Int?,
    var arrivalIata: String?,
    var arrivalToCityId: Int?,
    var airlineIata: String?,
    var flightNumber: String?,
    var date: String,
) : ApiPagingSource<FlightSearchResults>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, FlightSearchResults> {
        // Copying the vars into locals lets the compiler smart-cast them to non-null for the
        // designator call.
        val airlineId = airlineIata
        val airlineCode = flightNumber
        // With both airline id and code set, search by flight designator instead of route.
        val response = if (airlineId != null && airlineCode != null) SchedulesApi.searchFlightByFlightDesignator(airlineId,
            airlineCode,
            date,
        )
        else SchedulesApi.searchFlight(departureIata,
            arrivalIata,
            departureToCityId,
            arrivalToCityId,
            date,
            airlineId,
            params.loadSize,
            params.key,
        )
        // A null response from either branch gives an empty page with no next key.
        return LoadResult.Page(
            data = response?.data ?: emptyList(),
            prevKey = null,
            nextKey = response?.meta?.pagination?.next,
        )
    }
}
