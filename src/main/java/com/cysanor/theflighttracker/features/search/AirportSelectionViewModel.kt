/*
 * Gives the airport search screen the user's favourite airports as LiveData, loaded from the app
 * database once per ViewModel.
 */
package com.cysanor.theflighttracker.features.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.cysanor.theflighttracker.database.MyFlightsDatabase
import com.cysanor.theflighttracker.database.models.Airport

class AirportSelectionViewModel : ViewModel() {

    val favoriteAirportsLiveData : LiveData<List<Airport>> = MyFlightsDatabase.getDatabase().favoriteAirport.allAirportsLiveData()

}
