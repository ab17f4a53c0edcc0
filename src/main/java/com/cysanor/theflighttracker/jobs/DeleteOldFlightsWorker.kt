/*
 * Untracks tracked flights that belong to no trip and whose most accurate arrival time lies more
 * than the configured number of hours in the past. The period is read from a string preference
 * holding milliseconds and is cut to whole hours. A value of zero, which is also the default, ends
 * the job at once. Matching flights are gathered first and then untracked in a single call.
 */
package com.cysanor.theflighttracker.jobs

import android.content.Context

import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

class DeleteOldFlightsWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {
        // Called with the application context before the context-free getDatabase() calls below.
        MyFlightsDatabaseV2.getDatabase(applicationContext)
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        // Example: "3600000" gives 1 hour. Any value under 3600000 truncates to 0 and so also
        // turns deletion off. A non-numeric string makes toLong throw.
        val hours = TimeUnit.MILLISECONDS.toHours(sharedPrefs.getString("pref_application_auto_delete_flights", "0")!!.toLong())
        if (hours == 0L) { return Result.success() }

        // flights outside a trip that arrived longer ago than the configured period
        val flightsToDelete = mutableListOf<FlightDTO>()
        for (dto in MyFlightsDatabaseV2.getDatabase().flightDao.myFlights()) {
            if (MyFlightsDatabaseV2.getDatabase().tripDao.getTripWithFlightId(dto.flightId) == null) {
                val hoursSinceTimeOfFlightIsNow = dto.arrivalTimes.mostAccurateTime().toInstant().until(Instant.now(), ChronoUnit.HOURS)
                // until counts whole elapsed hours. With hours = 1, a flight that arrived 1 h 59
                // min ago gives 1 and is kept, and one that arrived 2 h ago is deleted.
                if (hoursSinceTimeOfFlightIsNow > hours) { flightsToDelete.add(dto) }
            }
        }

        FlightTrackUtils.unTrackFlights(flightsToDelete)
        return Result.success()
    }
}
