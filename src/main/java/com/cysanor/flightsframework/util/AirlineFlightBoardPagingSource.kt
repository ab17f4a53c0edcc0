/*
 * Pages forward through an airline's flight board for one date, passing Paging's load size and key
 * to AirlineApi.
 */
package com.cysanor.flightsframework.util

import com.cysanor.flightsframework.AirlineApi
import com.cysanor.flightsframework.models.Flight

internal class AirlineFlightBoardPagingSource(val airlineId: String, val date: String) : ApiPagingSource<Flight>() {
    /**
     * A null response becomes an empty page with no next key, which ends paging.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Flight> = AirlineApi.getFlightBoard(airlineId,
        date,
        params.loadSize,
        params.key,
    ).let { response ->
        LoadResult.Page(
            data = response?.data ?: emptyList(),
            prevKey = null,
            nextKey = response?.meta?.pagination?.next,
        )
    }
}
