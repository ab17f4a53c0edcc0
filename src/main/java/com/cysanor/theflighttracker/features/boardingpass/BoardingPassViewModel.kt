/*
 * Exposes a MutableLiveData of SuccessCode that any holder of this ViewModel can set or observe.
 */
package com.cysanor.theflighttracker.features.boardingpass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BoardingPassViewModel: ViewModel() {
    val flightBoardingPass = MutableLiveData<SuccessCode>()
}
