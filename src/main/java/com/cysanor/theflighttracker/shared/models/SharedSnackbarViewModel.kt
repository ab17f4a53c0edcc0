/*
 * Lets any caller post a message string, which may be null, for observers of snackbarData to
 * receive on the main thread.
 */
package com.cysanor.theflighttracker.shared.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedSnackbarViewModel: ViewModel() {
    private val _snackbarData = MutableLiveData<String>()
    val snackbarData: LiveData<String>
        get() = _snackbarData

    fun postSnackbarData(string: String?) {
        // postValue can be called from any thread; if several posts arrive before dispatch, only
        // the last is delivered.
        _snackbarData.postValue(string)
    }
}
