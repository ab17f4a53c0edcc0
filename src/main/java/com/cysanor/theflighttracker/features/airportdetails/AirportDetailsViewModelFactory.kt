/*
 * Builds AirportDetailsViewModel with a fixed airport id, which lets a ViewModelProvider create a
 * view model that needs a constructor argument.
 */
package com.cysanor.theflighttracker.features.airportdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AirportDetailsViewModelFactory(private val airportId: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AirportDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AirportDetailsViewModel(airportId) as T
        }
        // Reached when AirportDetailsViewModel cannot be assigned to the requested class.
        throw IllegalArgumentException("Unknown Viewmodel Class")
    }
}
