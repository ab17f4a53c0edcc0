/*
 * Holds a mutable, observable list of flights that screens can share and watch.
 */
package com.cysanor.theflighttracker.features.airportdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanor.flightsframework.models.Flight

class FlightBoardViewModel: ViewModel() {
    var mutableLiveData = MutableLiveData<List<Flight>>()
}
