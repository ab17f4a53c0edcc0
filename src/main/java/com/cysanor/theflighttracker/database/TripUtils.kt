package com.cysanor.theflighttracker.database

import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.shared.models.Trip
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

object TripUtils {
    /**
     * Runs on Dispatchers.IO through a new MainScope. Await the Deferred to know the delete
     * finished.
     */
    fun deleteTrip(trip: Trip): Deferred<Unit> = MainScope().async(Dispatchers.IO) {
        MyFlightsDatabaseV2.getDatabase().tripDao.deleteTrip(trip)
    }
}
