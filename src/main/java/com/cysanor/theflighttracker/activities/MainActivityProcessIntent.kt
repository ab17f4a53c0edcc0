/*
 * Opens the flight named by a notification intent. The id from the "data" extra is looked up in
 * the local database first, and fetched from the API otherwise. The result and a "Notification"
 * origin are bundled for the main-thread display call.
 */
package com.cysanor.theflighttracker.activities

import android.content.Intent
import android.os.Bundle

import com.cysanor.flightsframework.FlightsApi
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.processIntentBody(intent: Intent) {
    // Intents without a "data" string do nothing.
    val data = intent.extras?.getString("data")
    data?.let {
        val intentArgs = Bundle().apply {
            putString("flightId", it)
        }
        var myFlight : FlightDTO? = MyFlightsDatabaseV2.getDatabase().flightDao.getMyFlight(it)

        // Not stored locally: fetch the flight from the API.
        if (myFlight == null){
            // If the API also returns no data, myFlight stays null and null is stored.
            myFlight = FlightsApi.getFlightById(it)?.data?.let { flight ->
                FlightDTO.create(flight)
            }
        }

        intentArgs.putParcelable("flightDTO", myFlight)
        intentArgs.putString("origin", "Notification")

        // The display call touches the UI, so it is switched to the main thread.
        withContext(Dispatchers.Main){
            showFlightFromIntent(intentArgs)
        }
    }
}
