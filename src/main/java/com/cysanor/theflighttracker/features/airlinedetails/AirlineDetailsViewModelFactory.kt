/*
 * Lets ViewModelProvider build AirlineDetailsViewModel with the airline id its constructor needs.
 */
package com.cysanor.theflighttracker.features.airlinedetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AirlineDetailsViewModelFactory(private val airlineId: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that AirlineDetailsViewModel cannot be assigned to falls through to
        // the exception below.
        if (modelClass.isAssignableFrom(AirlineDetailsViewModel::class.java))
            @Suppress("UNCHECKED_CAST")
            return AirlineDetailsViewModel(airlineId) as T

        throw IllegalArgumentException("Unknown Viewmodel Class")
    }
}
