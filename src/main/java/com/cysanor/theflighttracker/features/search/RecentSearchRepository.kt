/*
 * RecentSearchRepository reads saved searches from the database inside `AsyncHelper.run` and
 * delivers them through LiveData. Each query comes in two forms. One form creates a new
 * MutableLiveData and returns it. The other fills a LiveData that the caller passes in. Results go
 * out with `postValue`, which may be called from any thread and hands the value to observers on
 * the main thread.
 */
package com.cysanor.theflighttracker.features.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cysanor.framework.core.async.AsyncHelper
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.database.v2.SearchModel

object RecentSearchRepository {



    // Recent Search Related Functions
    fun getRecentSearchModels() : LiveData<List<SearchModel>>{
        val models = MutableLiveData<List<SearchModel>>()
        getRecentSearchModels(models)
        return models
    }

    /**
     * Use this form to refresh a LiveData that is already being observed. Each call runs the query
     * again and replaces the posted list as a whole.
     */
    fun getRecentSearchModels(recentSearchModelLiveData: MutableLiveData<List<SearchModel>>){

        AsyncHelper.run {
            recentSearchModelLiveData.postValue(
                MyFlightsDatabaseV2.getDatabase().recentSearchesDao
                    .recentSearchesSortedByDateDescending())
        }
    }

    fun getRecentSearchModelById(id : Long) : LiveData<SearchModel>{
        val models = MutableLiveData<SearchModel>()
        getRecentSearchModelById(id, models)
        return models
    }

    /**
     * Posts the single row that the DAO returns for `id` into the LiveData the caller supplied.
     */
    fun getRecentSearchModelById(id : Long, modelMutableLiveData: MutableLiveData<SearchModel>){
        AsyncHelper.run {
            modelMutableLiveData
                .postValue(MyFlightsDatabaseV2
                    .getDatabase().recentSearchesDao
                    .getRecentSearchById(id))
        }
    }

}
