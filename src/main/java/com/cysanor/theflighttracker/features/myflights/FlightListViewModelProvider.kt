/*
 * Factory that builds a MyFlightViewModel from the application, a FlightType and a trip id, which
 * defaults to -1.
 */
package com.cysanor.theflighttracker.features.myflights

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FlightListViewModelProvider(val app: Application, val type: FlightType, val tripId: Int = -1) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is not inspected; every call constructs a new MyFlightViewModel.
        return MyFlightViewModel(app, type, tripId) as T
    }
}
