/*
 * Holds the search-results screen's state in two live data holders: the chosen recent search, set
 * either by id lookup or directly, and the flight result list.
 */
package com.cysanor.theflighttracker.features.searchresults

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanor.flightsframework.models.FlightSearchResults
import com.cysanor.theflighttracker.database.v2.SearchModel
import com.cysanor.theflighttracker.features.search.RecentSearchRepository

class SearchResultsViewModel: ViewModel() {

    val recentSearchModel = MutableLiveData<SearchModel>()
    fun updateRecentSearchModelWithId(id: Long) {
        // Hands this live data to the repository lookup, which is given the holder to fill.
        RecentSearchRepository.getRecentSearchModelById(id,recentSearchModel)
    }

    fun updateRecentSearchModel(model : SearchModel) {
        // postValue works from any thread; observers see the value later on the main thread, and
        // only the last of quick successive posts.
        recentSearchModel.postValue(model)
    }

    val flights = MutableLiveData<List<FlightSearchResults>>()
}
