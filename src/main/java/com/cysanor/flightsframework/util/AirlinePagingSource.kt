/*
 * Pages forward through airline search results for a query, passing Paging's load size and key to
 * AirlineApi.
 */
package com.cysanor.flightsframework.util

import com.cysanor.flightsframework.AirlineApi
import com.cysanor.flightsframework.models.Airline

/**
 * The query is read on every load, so changing it alters later pages from this same source.
 */
internal class AirlinePagingSource(var query: String) : ApiPagingSource<Airline>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Airline> = AirlineApi.searchAirline(query,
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
