/*
 * A paging source keyed by String that yields Airline items and holds an AirlinesApi. load returns
 * LoadResult.Error for every request without calling the API, and getRefreshKey returns null, so a
 * refresh carries no key.
 */
package com.cysanor.theflighttracker.features.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cysanor.flightsframework.bll.AirlinesApi
import com.cysanor.flightsframework.models.Airline

class AirlinePagingDataSource(val airlinesApi: AirlinesApi) : PagingSource<String, Airline>() {


        override suspend fun load(params: LoadParams<String>): LoadResult<String, Airline> {
            return LoadResult.Error(Error("lol"))
        }



        override fun getRefreshKey(state: PagingState<String, Airline>): String? {
           return null
        }

}
