/*
 * Builds a FlightDetailsViewModel from the flightId and FlightDTO given to the constructor; any
 * other requested class makes create throw IllegalArgumentException.
 */
package com.cysanor.theflighttracker.features.planesmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.features.flightdetails.FlightDetailsViewModel

class PlanesMapViewModelFactory(private val flightId: String, private val flightData: FlightDTO) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom also accepts supertypes such as ViewModel itself; the unchecked cast
        // relies on this check.
        return if (modelClass.isAssignableFrom(FlightDetailsViewModel::class.java)) {
            FlightDetailsViewModel(flightId, flightData) as T
        } else {
            throw IllegalArgumentException("Unknown Viewmodel Class")
        }
    }
}
