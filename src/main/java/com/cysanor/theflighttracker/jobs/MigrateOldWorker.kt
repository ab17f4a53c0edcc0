/*
 * Carries 1.x data into the current stores as background work. Old preference keys are copied to
 * their new names. Cached 1.x flights are converted to the V2 model, given new ids by the
 * migration server, fetched again from the flights server and tracked with their notes and trips.
 * Two maps link these steps: V2 id to old flight, built locally, and V2 id to new id, returned by
 * the server. They are joined into new id to old flight. A missing server answer makes the job
 * retry.
 */
package com.cysanor.theflighttracker.jobs

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.preference.PreferenceManager
import android.widget.Toast

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.cysanor.flightsframework.FlightsApi
import com.cysanor.flightsframework.MigrationApi
import com.cysanor.flightsframework.models.FlightIdMigrationPostInfo
import com.cysanor.framework.core.general.support.CrLimitLinkedList
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.MyFlightsDatabase
import com.cysanor.theflighttracker.database.StaticFlightInfoDatabase
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.shared.models.Trip
import com.cysanor.theflighttracker.util.GradientStyles
import com.cysanor.theflighttracker.util.RecentsListStorageHelper
import com.cysanor.theflighttracker.util.migration.CrCentralCacheDatabase
import com.cysanor.theflighttracker.util.migration.Flight
import com.cysanor.theflighttracker.util.migration.FlightBll
import com.cysanor.theflighttracker.util.migration.MigrationHelper

import java.time.format.DateTimeFormatter
import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The boolean input "TOAST" (default false) asks for a long toast when the work finishes, showing
 * how many flights the search returned.
 */
@Deprecated("Userbase on old version is shrinking. Will be removed in future version to clean up code.")
class MigrateOldWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    /**
     * Moves the 1.x flights of the central cache into the V2 store: the migration server gives
     * each its current id, the flights server its data, and each keeps its note and its trip. A
     * flight that does not convert is left behind; with no answer from the servers it tries again
     * later.
     */
    override suspend fun doWork(): Result {
        // Runs before any network call, so the copied preferences stay written even when the job
        // later retries. A rerun copies the same old values again.
        migrateAppSettings()
        val oldFlights = loadOldFlights()
        // Flights whose id cannot be converted are only left out of this map. If two old flights
        // share a V2 id, toMap keeps the later one.
        val oldByV2Id = oldFlights.mapNotNull { f ->
            runCatching { com.cysanor.theflighttracker.shared.models.Flight.convertFlightIdToV2Format(f.flightId) to f }.getOrNull()
        }.toMap()
        val newIds = migrateFlights(migrateToNewFlightModel(oldFlights)) ?: return Result.retry()
        // No search runs when nothing migrated. A null search result also leads to a retry.
        val newFlights = if (newIds.isEmpty()) emptyList()
            else FlightsApi.searchFlightByIds(newIds.values.toList())?.data ?: return Result.retry()
        // Joins the two maps through the V2 id. For example, if V2 id A maps to new id N and A
        // maps to old flight F, the result holds N to F. A returned V2 id that is missing from
        // oldByV2Id gives null, so that flight is tracked without a note or trip.
        val oldByNewId = newIds.entries.associate { (v2Id, newId) -> newId to oldByV2Id[v2Id] }
        trackNewFlights(newFlights, oldByNewId.mapValues { it.value?.notes })
        migrateTrips(oldByNewId)

        // The toast is shown after switching to Dispatchers.Main, since Android shows toasts from
        // the main thread.
        if (inputData.getBoolean("TOAST", false)) withContext(Dispatchers.Main) {
            Toast.makeText(applicationContext, applicationContext.getString(R.string.import_oldflights_toast_done, newFlights.size), Toast.LENGTH_LONG).show()
        }
        return Result.success()
    }

    /**
     * The 1.x flights: "FLIGHTS_ALL" names their ids, and each is cached under "Flight_" and its
     * id. A row that no longer reads as a flight is left out.
     */
    private fun loadOldFlights(): List<Flight> {
        val db = CrCentralCacheDatabase(applicationContext)
        // A missing entry, or data that is not a collection, yields an empty list, and then no
        // flights are migrated.
        val ids = db.getCacheItem("FLIGHTS_ALL")?.data as? Collection<*> ?: emptyList<Any>()
        // closeDb runs in also, after every lookup has finished.
        return ids.mapNotNull { db.getCacheItem(FlightBll.FlightBllCacheKeyFlight + it)?.data as? Flight }
            .also { db.closeDb() }
    }

    /**
     * Copies each old preference that exists to its new key with the same type: six alert switches
     * as Booleans, and the reminder, auto-delete, map and unit choices as Strings. Old keys stay
     * in place. An absent old key leaves the new key untouched, so a value already set under the
     * new key is not overwritten.
     */
    private fun migrateAppSettings() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val editor = sharedPreferences.edit()

        // get old pref values and map to new pref keys
        if (sharedPreferences.contains("pref_key_alert_settings__actual_departure")) {
            editor.putBoolean("pref_alert_actual_departure", sharedPreferences.getBoolean("pref_key_alert_settings__actual_departure", true))
        }
        if (sharedPreferences.contains("pref_key_alert_settings__actual_arrival")) {
            editor.putBoolean("pref_alert_actual_arrival", sharedPreferences.getBoolean("pref_key_alert_settings__actual_arrival", true))
        }
        if (sharedPreferences.contains("pref_key_alert_settings__gate_terminal_changes")) {
            editor.putBoolean("pref_alert_gate_terminal", sharedPreferences.getBoolean("pref_key_alert_settings__gate_terminal_changes", true))
        }
        if (sharedPreferences.contains("pref_key_alert_settings__scheduled_departure")) {
            editor.putBoolean("pref_alert_scheduled_departure", sharedPreferences.getBoolean("pref_key_alert_settings__scheduled_departure", true))
        }
        if (sharedPreferences.contains("pref_key_alert_settings__scheduled_arrival")) {
            editor.putBoolean("pref_alert_scheduled_arrival", sharedPreferences.getBoolean("pref_key_alert_settings__scheduled_arrival", true))
        }
        if (sharedPreferences.contains("pref_key_alert_settings__status_changes")) {
            editor.putBoolean("pref_alert_status", sharedPreferences.getBoolean("pref_key_alert_settings__status_changes", true))
        }
        if (sharedPreferences.contains("pref_key_alert_settings_arrival_reminder")) {
            editor.putString("pref_alert_arrival_reminder", sharedPreferences.getString("pref_key_alert_settings_arrival_reminder", "180"))
        }
        if (sharedPreferences.contains("pref_key_alert_settings_departure_reminder")) {
            editor.putString("pref_alert_departure_reminder", sharedPreferences.getString("pref_key_alert_settings_departure_reminder", "120"))
        }
        if (sharedPreferences.contains("pref_key_auto_delete_flights")) {
            // The value is in milliseconds, which is how DeleteOldFlightsWorker reads it.
            editor.putString("pref_application_auto_delete_flights", sharedPreferences.getString("pref_key_auto_delete_flights", "3600000"))
        }
        if (sharedPreferences.contains("pref_key_maps_type")) {
            editor.putString("pref_application_maps_type", sharedPreferences.getString("pref_key_maps_type", "1"))
        }
        if (sharedPreferences.contains("pref_key_temperature_type")) {
            editor.putString("pref_application_temperature_unit", sharedPreferences.getString("pref_key_temperature_type", "0"))
        }
        if (sharedPreferences.contains("pref_key_distance_type")) {
            editor.putString("pref_application_distance_unit", sharedPreferences.getString("pref_key_distance_type", "0"))
        }

        // finalize changes by applying them.
        editor.commit()
    }

    /**
     * Adds recents in list order, then saves each favourite with a cycling gradient style. Ids not
     * found in the static database are skipped in both loops.
     */
    private fun migrateAirports(recentAirports: CrLimitLinkedList<String>, favouriteAirports: LinkedList<String>) {
        for (id in recentAirports) {
            // load current ap
            val airport = StaticFlightInfoDatabase.getDatabase().airportDao().loadAirportWithId(id) ?: continue
            // update recents db
            RecentsListStorageHelper.insertRecentAirport(applicationContext, airport.id)
        }

        // With n styles, favourites get 0, 1, 2 … n-1, 0 in order, and a skipped id does not
        // advance the index. The extra modulo keeps the counter below n.
        var gradientIndex = 0
        for (id in favouriteAirports) {
            // update
            val airport = StaticFlightInfoDatabase.getDatabase().airportDao().loadAirportWithId(id) ?: continue
            airport.gradientStyle = gradientIndex++ % GradientStyles.values().size
            gradientIndex %= GradientStyles.values().size
            // add to favorites
            try { MyFlightsDatabase.getDatabase().favoriteAirport.insertAirport(airport) } catch (e: SQLiteConstraintException) {}
        }
    }

    /**
     * Same steps as migrateAirports, for airlines, with its own gradient counter starting at 0.
     */
    private fun migrateAirlines(recentAirlines: CrLimitLinkedList<String>, favouriteAirlines: LinkedList<String>) {
        for (id in recentAirlines) {
            // load current al
            val airline = StaticFlightInfoDatabase.getDatabase().airlineDao().loadAirlineWithId(id) ?: continue
            // update recents db
            RecentsListStorageHelper.insertRecentAirline(applicationContext, airline.id)
        }

        var gradientIndex = 0
        for (id in favouriteAirlines) {
            // update
            val airline = StaticFlightInfoDatabase.getDatabase().airlineDao().loadAirlineWithId(id) ?: continue
            airline.gradientStyle = gradientIndex++ % GradientStyles.values().size
            gradientIndex %= GradientStyles.values().size
            // add to favorites
            try { MyFlightsDatabase.getDatabase().favoriteAirline.insertAirline(airline) } catch (e: SQLiteConstraintException) {}
        }
    }

    /**
     * A flight that MigrationHelper cannot convert yields null and is dropped, so the result can
     * be shorter than the input.
     */
    private fun migrateToNewFlightModel(oldFlights: List<Flight>): List<FlightV2> {
        val flights = mutableListOf<FlightV2>()
        for (flight in oldFlights) {
            flight.let { f ->
                MigrationHelper.migrate1xFlightTo2xFlight(f)
                        ?.let { flights.add(it) }
            }
        }
        return flights
    }

    /**
     * Tracks the migrated flights, each with the note its old flight had.
     */
    private suspend fun trackNewFlights(newFlights: List<com.cysanor.flightsframework.models.Flight>, notes: Map<String, String?>) {
        if (newFlights.isEmpty()) return
        FlightTrackUtils.trackFlights(FlightDTO.create(newFlights).onEach { it.note = notes[it.flightId] })
    }

    /**
     * The current ids of these flights by their V2 ids, from the migration server, which knows a
     * flight by its V2 id and local departure time; null when it does not answer.
     */
    private suspend fun migrateFlights(flights: List<FlightV2>): Map<String, String>? {
        // No request is sent for an empty list, and the empty map also makes doWork skip the
        // flight search.
        if (flights.isEmpty()) return emptyMap()
        val ids = flights.map {
            // A 7:05 departure is sent as "07:05". A flight without a scheduled time sends an
            // empty string.
            FlightIdMigrationPostInfo(it.flightId, it.departureInfo.scheduledTime?.date?.format(DateTimeFormatter.ofPattern("HH:mm")) ?: "")
        }
        // Wraps the serialized list as the value of an "ids" field.
        val body = "{ \"ids\":" + Json.encodeToString(ListSerializer(FlightIdMigrationPostInfo.serializer()), ids) + "}"
        // If any part of the response is null, the result is null and doWork retries. If legacyId
        // is duplicated, the last pair wins.
        return MigrationApi.migrateFlights(body)?.data?.migrated?.associate { it.legacyId to it.id }
    }

    /**
     * Each 1.x trip, the flights sharing a trip guid, becomes a trip of their migrated flights under
     * that name, joining a trip of the name that is already there.
     */
    private fun migrateTrips(oldByNewId: Map<String, Flight?>) {
        val tripDao = MyFlightsDatabaseV2.getDatabase(applicationContext).tripDao
        // Flights whose old flight is null or has no trip guid join no trip. The guid is used as
        // the trip name both to look up a trip and to create one.
        oldByNewId.entries.filter { it.value?.tripGuid != null }
            .groupBy({ it.value!!.tripGuid }, { it.key })
            .forEach { (guid, flightIds) ->
                val trip = tripDao.getTripWithTripName(guid) ?: Trip(guid)
                // distinct stops a rerun, or an existing trip that already holds a flight, from
                // listing the same id twice.
                trip.flightIds = (trip.flightIds + flightIds).distinct().toMutableList()
                tripDao.insertTrip(trip)
            }
    }
}
