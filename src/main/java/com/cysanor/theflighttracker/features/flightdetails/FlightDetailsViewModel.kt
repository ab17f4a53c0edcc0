/*
 * Turns a stored flight into a live stream of flight details. Each time the database emits the
 * flight's row, the flight is fetched again from the flights API and merged with that row. A seat
 * map is attached when the aircraft type can be worked out. The results reach the UI as LiveData,
 * collected on the IO dispatcher.
 */
package com.cysanor.theflighttracker.features.flightdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.cysanor.flightsframework.AirlineApi
import com.cysanor.flightsframework.FlightsApi
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.mostAccurateDesignator
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

class FlightDetailsViewModel(flightId: String, var fallbackFlightData: FlightDTO) : ViewModel() {
    /**
     * The flow starts when the LiveData gets an active observer, so network and database work
     * happen on IO and not during construction.
     */
    var flightLiveData: LiveData<FlightDTO> = getMyFlightFlow(flightId).asLiveData(Dispatchers.IO)

    fun getMyFlightFlow(flightId: String): Flow<FlightDTO> {
        // channelFlow is needed because send runs inside the collectLatest block, which is its own
        // coroutine. A new database emission cancels any API work still running for the previous
        // row.
        return channelFlow {

            //Query datatbase
            MyFlightsDatabaseV2.getDatabase().flightDao.getMyFlightF(flightId).collectLatest { it ->

                var data: Flight? = null
                var dto: FlightDTO?

                //Query API
                val flightRequest = FlightsApi.getFlightById(flightId)
                data = flightRequest?.data

                //Extract data
                if (data != null) {
                    // The API data is the base, and the stored row's properties are copied onto
                    // it.
                    dto = FlightDTO.create(data).copyPropertiesFrom(it)
                } else {
                    // When the request or its data is null, the constructor's fallback is sent and
                    // the stored row is not used.
                    dto = fallbackFlightData
                }

                //Query seatmaps
                val aircraftIcaoOrIata =
                    (data?.extendedStatus?.aircraft)?.mostAccurateDesignator()
                // A seat map is only requested when fresh API data exists and the aircraft has a
                // designator.
                if (data != null && aircraftIcaoOrIata != null) {
                    val seatmapRequest = AirlineApi.getSeatMapForAirlineAircraft(
                        data.airline.id,
                        aircraftIcaoOrIata
                    )
                    dto.seatMaps = seatmapRequest?.data
                }

                //Send result back to viewmodel
                this.send(dto)
            }
        }
    }
}
