/*
 * Adds a calendar event for every tracked flight that has none yet. It collects the flight ids of
 * the stored calendar events and removes the tracked flights with those ids from the full list. It
 * then inserts an event for each flight left, and it always reports success.
 */
package com.cysanor.theflighttracker.jobs

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.util.CalendarUtils

import java.util.ArrayList

class CalendarSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        val calendarEvents = MyFlightsDatabaseV2.getDatabase().calendarEventDao.loadAllCalendarEvents()
        val flightIds = ArrayList<String>()
        calendarEvents.forEach { flightIds.add(it.flightId) }

        // tracked flights that have no calendar event yet
        val myFlights = MyFlightsDatabaseV2.getDatabase().flightDao.myFlights().toMutableList()
        // removeAll matches by equals, so a flight is skipped only when the DTO returned for its
        // id equals the one in myFlights().
        myFlights.removeAll(MyFlightsDatabaseV2.getDatabase().flightDao.getMyFlights(flightIds))
        myFlights.map { it.flight }.forEach {
            CalendarUtils.insertEvent(it)
        }

        return Result.success()
    }

    companion object {
        val TAG = "CalendarSyncWorker"
    }
}
