/*
 * Keeps the status panel's image and texts as Compose state holding resource ids, so changing any
 * one recomposes the panel; the defaults show the no-connection message with a retry button.
 */
package com.cysanor.theflighttracker.features.searchresults.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanor.theflighttracker.R

class SearchResultStatusVM: ViewModel() {
    var imageResource by mutableIntStateOf(R.drawable.no_network_error)
    var textTitle by mutableIntStateOf(R.string.search_alert_noConnectionTitle)
    var textSubTitle by mutableIntStateOf(R.string.search_alert_noConnectionMessage)
    var buttonTitle by mutableIntStateOf(R.string.retry)
    /**
     * Only the act of posting matters here: the retry button posts null, and observers react to
     * the event.
     */
    var retry = MutableLiveData<Unit>()
}
