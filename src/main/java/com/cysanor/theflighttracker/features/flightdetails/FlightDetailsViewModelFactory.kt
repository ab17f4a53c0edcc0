/*
 * Supplies ViewModelProvider with a FlightDetailsViewModel built from a flight id and fallback
 * data, since that view model has no no-argument constructor.
 */
package com.cysanor.theflighttracker.features.flightdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanor.theflighttracker.database.v2.FlightDTO

class FlightDetailsViewModelFactory(private val flightId: String, private val flightData: FlightDTO) : ViewModelProvider.Factory {

    @Override
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class fails with IllegalArgumentException.
        if (modelClass.isAssignableFrom(FlightDetailsViewModel::class.java)) {
            return FlightDetailsViewModel(flightId, flightData) as T
        }
        throw IllegalArgumentException("Unknown Viewmodel Class")
    }

}
