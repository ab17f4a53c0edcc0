/*
 * Loads one airport's details on the IO dispatcher whenever update() is called and hands the
 * result to observers through airportLiveData.
 */
package com.cysanor.theflighttracker.features.airportdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysanor.flightsframework.AirportApi
import com.cysanor.flightsframework.models.Airport

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AirportDetailsViewModel(val airportId: String) : ViewModel() {

    val airportLiveData = MutableLiveData<Airport>()

    fun update() {
        viewModelScope.launch(Dispatchers.IO) {
            val airport = AirportApi.getAirportDetails(airportId)?.data
            withContext(Dispatchers.Main) {
                // A null response or null data posts nothing, so observers keep the last airport
                // they received.
                if (airport != null) airportLiveData.postValue(airport)
            }
        }
    }
}
