/*
 * Holds a PlanesMapConnection and exposes its flight stream as LiveData, which collects the
 * underlying flow only while it has active observers. makeConnection swaps in a new LiveData
 * object, so observers must register again on the new one. closeConnection hands off to the
 * connection.
 */
package com.cysanor.theflighttracker.features.flightradar

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LiveFlightInfoWrapper
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.PlanesMapConnection

class FlightRadarViewModel : ViewModel() {
    var planesMapConnection: PlanesMapConnection = PlanesMapConnection()
    var flightLiveData: LiveData<LiveFlightInfoWrapper?> =
        planesMapConnection.makeConnection(null).asLiveData()

     fun makeConnection() {
        flightLiveData = planesMapConnection.makeConnection(null).asLiveData()
    }

    fun closeConnection(){
        planesMapConnection.closeConnection()
    }
}
