/*
 * Gives the airline search screen the user's favourite airlines as LiveData, loaded from the app
 * database once per ViewModel.
 */
package com.cysanor.theflighttracker.features.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.cysanor.theflighttracker.database.MyFlightsDatabase
import com.cysanor.theflighttracker.database.models.Airline

class AirlineSelectionViewModel : ViewModel() {

    val favoriteAirlines: LiveData<List<Airline>> = MyFlightsDatabase.getDatabase().favoriteAirline.allAirlinesLiveData()

}
