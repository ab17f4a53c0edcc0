package com.cysanor.theflighttracker.features.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.database.v2.SearchModel
import java.time.LocalDate

class RecentSearchViewModel : ViewModel() {

    var modelTouched: Boolean = false
    /**
     * The date is fixed when the ViewModel is created, not when the search runs.
     */
    var currentModel = SearchModel(date = LocalDate.now())

    val flow = MyFlightsDatabaseV2.getDatabase()
        .recentSearchesDao.recentSearchesSortedByDateDescendingFlow()
    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val recentSearchModelLiveData: LiveData<List<SearchModel>> = flow.asLiveData()

    /**
     * Deletes the stored searches, other than the current one's row, that hold the same search.
     */
    fun deleteDuplicateRecentSearchModels(model: SearchModel) {
        val dao = MyFlightsDatabaseV2.getDatabase().recentSearchesDao
        dao.recentSearches().filter { it.id != currentModel.id && it.createListItem() == model }
            .forEach { dao.deleteRecentSearch(it) }
    }
}

/**
 * A search as the recents list compares it: its content without its row id and time.
 */
fun SearchModel.createListItem(): SearchModel = copy(id = 0, updatedDate = null)
