/*
 * Exposes the flight stream from a PlanesMapConnection as LiveData. It is created once per view
 * model, so the stream survives fragment recreation; asLiveData collects it while observers are
 * active.
 */
package com.cysanor.theflighttracker.features.planesmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LiveFlightInfoWrapper
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.PlanesMapConnection

class PlanesMapViewModel: ViewModel() {

    var flightLiveData: LiveData<LiveFlightInfoWrapper> = PlanesMapConnection().makeConnection().asLiveData()
}
