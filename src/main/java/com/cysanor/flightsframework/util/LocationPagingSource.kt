/*
 * Pages airport search results: each load passes the query, entries, page size and cursor key to
 * AirportApi and returns the results forward-only, with no previous key.
 */
package com.cysanor.flightsframework.util

import androidx.paging.PagingSource
import com.cysanor.flightsframework.AirportApi
import com.cysanor.flightsframework.models.Location

class LocationPagingSource(var query: String, var dataEntries: List<String>? = null):
    ApiPagingSource<Location>() {
    override suspend fun load(params: PagingSource.LoadParams<String>): LoadResult<String, Location> {
        val apiResponse = AirportApi.searchAirport(query, dataEntries, params.loadSize, params.key)
        // A null response gives an empty page with no next key, which ends paging.
        val data:List<Location> = apiResponse?.data ?: listOf()
        val nextKey : String? = apiResponse?.meta?.pagination?.next
        return LoadResult.Page(data, null, nextKey)
    }
}
