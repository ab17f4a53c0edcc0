/*
 * Exposes the repository's flow of stored flights to observers; the flow is fetched once, when the
 * ViewModel is created.
 */
package com.cysanor.theflighttracker.shared.models

import androidx.lifecycle.ViewModel
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.features.myflights.MyFlightRepository
import kotlinx.coroutines.flow.Flow

class FlightViewModel() : ViewModel() {

    val flights: Flow<List<FlightDTO>> = MyFlightRepository.getMyFlights()

}
