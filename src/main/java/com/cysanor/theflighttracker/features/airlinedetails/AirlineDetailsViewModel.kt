/*
 * Holds one airline's details, keyed by airlineId, as LiveData for the UI to observe. update
 * fetches the airline on the IO dispatcher, then switches to Main to publish the result to
 * airlineLiveData.
 */
package com.cysanor.theflighttracker.features.airlinedetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysanor.flightsframework.AirlineApi
import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.models.Country
import com.cysanor.flightsframework.models.Flight

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AirlineDetailsViewModel(val airlineId: String) : ViewModel() {

    val airlineLiveData = MutableLiveData<Airline>()
    var airlineFlights = MutableLiveData<List<Flight>>()
    var airlineCountry = MutableLiveData<Country>()

    fun update() {
        // viewModelScope cancels this fetch when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val airline = AirlineApi.airlineDetails(airlineId)
            withContext(Dispatchers.Main) {
                // A null response publishes null, so observers must handle a null Airline.
                airlineLiveData.postValue(airline?.data)
            }
        }
    }

}
