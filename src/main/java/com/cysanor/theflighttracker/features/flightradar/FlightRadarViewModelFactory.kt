/*
 * Builds only FlightDetailsViewModel, passing it the flight id and FlightDTO given to the factory;
 * any other requested class throws IllegalArgumentException. The cast to T is unchecked, but the
 * isAssignableFrom test comes before it.
 */
package com.cysanor.theflighttracker.features.flightradar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.features.flightdetails.FlightDetailsViewModel

@Suppress("UNCHECKED_CAST")
class FlightRadarViewModelFactory(
    private val flightId: String,
    private val flightData: FlightDTO
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(FlightDetailsViewModel::class.java) -> {
                FlightDetailsViewModel(
                    flightId,
                    flightData
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown Viewmodel Class")
        }
    }
}
