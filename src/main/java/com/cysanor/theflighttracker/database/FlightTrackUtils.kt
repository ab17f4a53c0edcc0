/*
 * Records flights as tracked or removes them, and keeps the dependent data in step: flight rows,
 * alert scheduling, layover computation, calendar events, per-flight to-do lists, trip membership
 * and analytics user properties. Each tracking call sets the tracked flag and writes the flight
 * rows before it reschedules alerts and recalculates layovers, so those steps see the new rows. A
 * block on Dispatchers.IO then updates counters and, on Android 13 and later, may ask the current
 * MainActivity for notification permission. Removal deletes the rows first, then refreshes alerts
 * and layovers and clears to-dos, trip links and calendar events.
 */
package com.cysanor.theflighttracker.database

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.bll.flights.ServerNotificationsRepository
import com.cysanor.theflighttracker.database.models.LayoverCalculator
import com.cysanor.theflighttracker.database.models.TodoItem
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.shared.models.Trip
import com.cysanor.theflighttracker.util.CalendarUtils
import com.cysanor.theflighttracker.util.PrefMan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FlightTrackUtils {

    /**
     * Returns the id that insertFlight yields for the row; the analytics and permission work runs
     * on Dispatchers.IO only after the database, alert, layover and calendar steps finish.
     */
    suspend fun trackFlight(flightDTO: FlightDTO, analyticsBundle: Bundle? = null): Long {
        val flight = flightDTO.flight
        val flightDao = MyFlightsDatabaseV2.getDatabase().flightDao
        flightDTO.isBeingTracked = true
        val id = flightDao.insertFlight(flightDTO)
        // Alert work is scheduled for this single flight id here, while the batch and removal
        // paths call the no-argument form.
        ServerNotificationsRepository.scheduleAlertWork(flight.id, true, false)
        LayoverCalculator.calculateLayovers()
        val pm = PrefMan(App.app)
        // Calendar events are written only when the user has turned on calendar sync, which
        // defaults to off.
        if (pm.getBoolean("pref_application_calendar_sync", false)) {
            CalendarUtils.insertEvent(flight)
        }
        val todoItems = MyFlightsDatabaseV2.getDatabase().todoDao.todosForFlightSequential(flight.id)
        // The check-in, passport and weather to-dos are added only when the flight has none, so a
        // flight that already has to-dos gets no duplicates.
        if (todoItems.isEmpty()) {
            MyFlightsDatabaseV2.getDatabase().todoDao.insertTodo(TodoItem(0L, flight.id, App.app.getString(R.string.journey_onlineCheckIn), false))
            MyFlightsDatabaseV2.getDatabase().todoDao.insertTodo(TodoItem(0L, flight.id, App.app.getString(R.string.journey_passport), false))
            MyFlightsDatabaseV2.getDatabase().todoDao.insertTodo(TodoItem(0L, flight.id, App.app.getString(R.string.journey_packForTheWeather), false))
        }

        withContext(Dispatchers.IO) {
            // The lifetime counter is read, incremented and written back; for example, a stored 4
            // becomes 5.
            val newTotalFlightCount = (PrefMan(App.app).getInt("total_flights_tracked", 0) + 1).also {
                PrefMan(App.app).edit().putInt("total_flights_tracked", it).apply()
            }
            // The current count is read from the database after the insert, while history is the
            // lifetime counter, so history does not drop when flights are later removed.
            val properties = mapOf(
                "flights_tracked_current" to MyFlightsDatabaseV2.getDatabase().flightDao.myFlightCount(),
                "flights_tracked_history" to newTotalFlightCount,
            )
            AnalyticsManager.setUserProperties(properties)

            val pm = PrefMan(App.app)
            // Per-flight notifications are enabled when either status alerts or travel reminders
            // are on.
            if (pm.getBoolean("pref_alert_status", false) || pm.getBoolean("pref_alert_travel_reminders", false)) {
                MyFlightsDatabaseV2.getDatabase().flightDao.setNotificationsForFlightId(flight.id, true)
            }

            // The permission prompt is considered only when system notifications are disabled and
            // the paywall grants "notifications" access for the current subscription state.
            if (!NotificationManagerCompat.from(App.app).areNotificationsEnabled() &&
                App.paywallManager.gotAccess(
                    "notifications",
                    App.inAppPurchaseManagerNew.isSubbed()
                )
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The launch is posted to the main looper because this block runs on an IO
                    // thread; if the current activity is not a MainActivity or has no handler,
                    // nothing happens.
                    Handler(Looper.getMainLooper()).post {
                        (App.activityContainer.currentActivity.get() as? MainActivity)?.permissionResultHandler?.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
        return id
    }

    /**
     * All DTOs are flagged and written in one insertOrReplaceFlights call, and the lifetime
     * counter grows by the list size even if some flights were already tracked; for example, a
     * stored 4 plus 3 flights gives 7.
     */
    suspend fun trackFlights(flightDTOs: List<FlightDTO>, analyticsBundle: Bundle? = null) {
        val flights = flightDTOs.map { it.flight }
        val flightDao = MyFlightsDatabaseV2.getDatabase().flightDao
        for (flightDTO in flightDTOs) {
            flightDTO.isBeingTracked = true
        }
        flightDao.insertOrReplaceFlights(flightDTOs)
        ServerNotificationsRepository.scheduleAlertWork()
        LayoverCalculator.calculateLayovers()
        val pm = PrefMan(App.app)
        if (pm.getBoolean("pref_application_calendar_sync", false)) {
            for (flight in flights) {
                CalendarUtils.insertEvent(flight)
            }
        }

        withContext(Dispatchers.IO) {
            val newTotalFlightCount = (PrefMan(App.app).getInt("total_flights_tracked", 0) + flights.size).also {
                PrefMan(App.app).edit().putInt("total_flights_tracked", it).apply()
            }
            val properties = mapOf(
                "flights_tracked_current" to MyFlightsDatabaseV2.getDatabase().flightDao.myFlightCount(),
                "flights_tracked_history" to newTotalFlightCount,
            )
            AnalyticsManager.setUserProperties(properties)

            for (flight in flights) {
                // Unlike trackFlight, to-do seeding and notification flags are handled per flight
                // inside the IO block.
                if (MyFlightsDatabaseV2.getDatabase().todoDao.todosForFlightSequential(flight.id).isEmpty()) {
                    MyFlightsDatabaseV2.getDatabase().todoDao.insertTodo(TodoItem(0L, flight.id, App.app.getString(R.string.journey_onlineCheckIn), false))
                    MyFlightsDatabaseV2.getDatabase().todoDao.insertTodo(TodoItem(0L, flight.id, App.app.getString(R.string.journey_passport), false))
                    MyFlightsDatabaseV2.getDatabase().todoDao.insertTodo(TodoItem(0L, flight.id, App.app.getString(R.string.journey_packForTheWeather), false))
                }

                val pm = PrefMan(App.app)
                if (pm.getBoolean("pref_alert_status", false) || pm.getBoolean("pref_alert_travel_reminders", false)) {
                    MyFlightsDatabaseV2.getDatabase().flightDao.setNotificationsForFlightId(flight.id, true)
                }
            }
            if (!NotificationManagerCompat.from(App.app).areNotificationsEnabled() &&
                App.paywallManager.gotAccess(
                    "notifications",
                    App.inAppPurchaseManagerNew.isSubbed()
                )
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Handler(Looper.getMainLooper()).post {
                        (App.activityContainer.currentActivity.get() as? MainActivity)?.permissionResultHandler?.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
    }

    /**
     * Returns the count from removeFlight. After the row is removed, alerts and layovers are
     * refreshed, the flight's to-dos are deleted, its id is dropped from every trip that lists it,
     * and its calendar event is deleted.
     */
    suspend fun unTrackFlight(flightDTO: FlightDTO): Int {
        val flight = flightDTO.flight
        val rowsDeleted = MyFlightsDatabaseV2.getDatabase().flightDao.removeFlight(flightDTO)
        ServerNotificationsRepository.scheduleAlertWork()
        LayoverCalculator.calculateLayovers()
        MyFlightsDatabaseV2.getDatabase().todoDao.deleteTodosForFlightIds(listOf(flight.id))
        // Delete flight from trips
        val trips = MyFlightsDatabaseV2.getDatabase().tripDao.getTripsWithFlightId(flight.id)
        for (trip in trips) {
            trip.flightIds.remove(flight.id)
        }
        // Trips are written back through insertTrips with the id removed; a trip left with no
        // flights is still saved.
        MyFlightsDatabaseV2.getDatabase().tripDao.insertTrips(trips)

        CalendarUtils.deleteEvent(flight)

        // Only the current count is updated here; the lifetime counter keeps its value.
        withContext(Dispatchers.IO) {
            val properties = mapOf(
                "flights_tracked_current" to MyFlightsDatabaseV2.getDatabase().flightDao.myFlightCount()
            )
            AnalyticsManager.setUserProperties(properties)
        }
        return rowsDeleted
    }

    /**
     * To-dos for all ids are deleted in one call. Trips are gathered into tripsToUpdate across
     * flights, and the list so far is written after each flight.
     */
    suspend fun unTrackFlights(flightDTOs: List<FlightDTO>) {
        val flights = flightDTOs.map { it.flight }
        MyFlightsDatabaseV2.getDatabase().flightDao.removeFlights(flightDTOs)
        ServerNotificationsRepository.scheduleAlertWork()
        LayoverCalculator.calculateLayovers()
        val tripsToUpdate = ArrayList<Trip>()
        MyFlightsDatabaseV2.getDatabase().todoDao.deleteTodosForFlightIds(flights.map { it.id })
        // Delete flight from trips
        for (flight in flights) {
            val trips = MyFlightsDatabaseV2.getDatabase().tripDao.getTripsWithFlightId(flight.id)
            for (trip in trips) {
                trip.flightIds.remove(flight.id)
                tripsToUpdate.add(trip)
            }
            MyFlightsDatabaseV2.getDatabase().tripDao.insertTrips(tripsToUpdate)
        }

        // Delete from calendar
        for (flight in flights) {
            // Each flight's calendar event is deleted whatever the calendar sync setting.
            CalendarUtils.deleteEvent(flight)
        }

        withContext(Dispatchers.IO) {
            val properties = mapOf(
                "flights_tracked_current" to MyFlightsDatabaseV2.getDatabase().flightDao.myFlightCount()
            )
            AnalyticsManager.setUserProperties(properties)
        }
    }
}
