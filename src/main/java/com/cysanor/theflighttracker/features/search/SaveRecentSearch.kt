/*
 * Suspend extension on SearchFragment that stores the current recent search, then hands the same
 * model to the search results view model.
 */
package com.cysanor.theflighttracker.features.search

import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2

internal suspend fun SearchFragment.saveRecentSearch() {
    // A zero id means the model is not yet stored, so it is inserted; any other id is updated.
    if (recentSearchViewModel!!.currentModel.id != 0L) {
        MyFlightsDatabaseV2.getDatabase().recentSearchesDao.updateRecentSearch(recentSearchViewModel!!.currentModel)
    } else {
        MyFlightsDatabaseV2.getDatabase().recentSearchesDao.insertRecentSearch(recentSearchViewModel!!.currentModel)
    }
    searchResultsViewModel!!.updateRecentSearchModel(recentSearchViewModel!!.currentModel)
}
