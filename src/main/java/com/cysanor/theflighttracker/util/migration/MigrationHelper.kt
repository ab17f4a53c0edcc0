/*
 * Decides whether to offer recovery of old flights, shows a dialog that can start that recovery as
 * background work, and converts one old Flight record into a FlightV2. shouldShowMigrationPopup
 * looks at the cached "FLIGHTS_ALL" set. showMigrationPopup uses the MIGRATION_POPUP_SHOWN
 * preference so that answering the dialog stops it from appearing again. The retrieve button also
 * records MANUAL_MIGRATION_EXECUTED and enqueues MigrateOldWorker under the unique name
 * "MigrateFlights". migrate1xFlightTo2xFlight returns null instead of throwing when any field
 * fails to convert.
 */
package com.cysanor.theflighttracker.util.migration

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.AircraftId
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightCodeV2
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightStatus
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightTimeInfoV2
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightTimes
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2
import com.cysanor.theflighttracker.jobs.MigrateOldWorker
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TreeSet

object MigrationHelper {

    /**
     * Preference key set to true by either dialog button; once it is true, showMigrationPopup
     * returns without showing anything.
     */
    const val MIGRATION_POPUP_SHOWN = "shownMigrationPopup"
    /**
     * Preference key written true only when the user chooses to retrieve flights from the dialog.
     */
    const val MANUAL_MIGRATION_EXECUTED = "migratedManually3"

    const val SETTINGS_MANUAL_MIGRATION_DISMISSED = "dismissedSettingsMigration3"

    /**
     * Returns true only when a cache item under "FLIGHTS_ALL" exists and its data, cast to a set
     * of strings, is non-empty. The database is closed on both branches before returning, so each
     * call opens and releases its own connection.
     */
    fun shouldShowMigrationPopup(context: Context): Boolean {
        val db = CrCentralCacheDatabase(context)
        val item = db.getCacheItem("FLIGHTS_ALL")

        return if (item != null) {
            val hasFlights = (item.data as TreeSet<String>).isNotEmpty()
            db.closeDb()
            hasFlights
        } else {
            db.closeDb()
            false
        }
    }

    /**
     * The flag is set only by the two buttons, so a dialog closed some other way, such as with
     * back, leaves it false and the dialog can appear on the next call.
     */
    fun showMigrationPopup(context: Context) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        if (sharedPreferences.getBoolean(MIGRATION_POPUP_SHOWN, false)) {
            return
        }

        AlertDialog.Builder(context).setTitle("Lost your flights after the update?")
            .setMessage("You can retrieve old flights by tapping retrieve flights below or by going to settings.\n\nIf you didn't have a problem with migration, please disregard this message.")
            .setPositiveButton("Retrieve Flights") { _, _ ->

                val sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(context)

                // commit() writes synchronously, so both flags are stored before the work request
                // is built and enqueued.
                sharedPreferences.edit().putBoolean(MIGRATION_POPUP_SHOWN, true).putBoolean(
                    MANUAL_MIGRATION_EXECUTED, true
                ).commit()

                // The worker's input data holds a single boolean, "TOAST", set to true.
                val migrationFlagsSaveData = Data.Builder().putBoolean("TOAST", true).build()

                val oneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(MigrateOldWorker::class.java).setInputData(
                        migrationFlagsSaveData
                    ).build()
                // With KEEP, if work named "MigrateFlights" is already pending or running, this
                // request is dropped rather than starting a second migration.
                WorkManager.getInstance().beginUniqueWork(
                    "MigrateFlights", ExistingWorkPolicy.KEEP,
                    oneTimeWorkRequest
                )
                    .enqueue()

            }.setNegativeButton("Dismiss") { _, _ ->
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                sharedPreferences.edit().putBoolean(
                    MIGRATION_POPUP_SHOWN, true
                ).commit()
            }.show()
    }

    /**
     * Builds a FlightV2 field by field. Any exception from number parsing, splitting or time
     * conversion is caught, so the whole flight yields null and callers must handle a missing
     * result.
     */
    fun migrate1xFlightTo2xFlight(flight: Flight): FlightV2? {

        return try {

            val newFlightId =
                com.cysanor.theflighttracker.shared.models.Flight.Companion.convertFlightIdToV2Format(flightId = flight.flightId)

            // toInt() throws on a non-numeric flight number, which makes the whole conversion
            // return null.
            val newFlightCode =
                FlightCodeV2(airlineId = flight.airlineId, flightNumber = flight.flightNumber.toInt())

            val newFlightCodeShares = mutableListOf<FlightCodeV2>()

            flight.codeShares.forEach {
                // Code share text is "<airline> <number><suffix>"
                val codeShareAirlineAndNumbers = it.toString().split(" ")
                // dropLast(1) removes the one-character suffix, so "XY 123A" becomes airline "XY"
                // and number 123. Text with no space makes index 1 throw, which nulls the whole
                // flight.
                newFlightCodeShares.add(
                    FlightCodeV2(
                        airlineId = codeShareAirlineAndNumbers[0],
                        flightNumber = codeShareAirlineAndNumbers[1].dropLast(1).toInt()
                    )
                )
            }

            // Dividing the millisecond timestamp by 1000 drops the sub-second part. The instant is
            // then placed in a fixed offset built from whole hours, so offset 2 gives zone
            // UTC+02:00. ZoneOffset.ofHours throws outside -18..18, which ends in null.
            val scheduledTime = FlightTimes(
                date = ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(
                        flight.departureDate.time / 1000
                    ), ZoneId.ofOffset("UTC", ZoneOffset.ofHours(flight.departureTimeZoneOffset.toInt()))
                ),
                null,
                null,
                terminal = flight.departureTerminal,
                gate = flight.departureGate,
                null,
                null
            )

            // The actual departure reuses the departure offset, terminal and gate; only the
            // instant differs from the scheduled time.
            val actualTime = FlightTimes(
                date = ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(
                        flight.actualDepartureDate.time / 1000
                    ), ZoneId.ofOffset("UTC", ZoneOffset.ofHours(flight.departureTimeZoneOffset.toInt()))
                ),
                null,
                null,
                terminal = flight.departureTerminal,
                gate = flight.departureGate,
                null,
                null
            )

            // timeZoneOffset stores the zone id string, for example "UTC+02:00" for offset 2 or
            // "UTC" for offset 0.
            val departureTimeInfo = FlightTimeInfoV2(
                airportId = flight.departureAirportId,
                scheduledTime = scheduledTime,
                estimatedTime = null,
                actualTime = actualTime,
                flightTimeDelayCodes = null,
                timeZoneOffset = ZoneId.ofOffset(
                    "UTC", ZoneOffset.ofHours(flight.departureTimeZoneOffset.toInt())
                ).id
            )

            // Arrival times use the arrival offset, so departure and arrival can carry different
            // zones.
            val scheduledTimeArr = FlightTimes(
                date = ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(
                        flight.arrivalDate.time / 1000
                    ), ZoneId.ofOffset("UTC", ZoneOffset.ofHours(flight.arrivalTimeZoneOffset.toInt()))
                ),
                null,
                null,
                terminal = flight.arrivalTerminal,
                gate = flight.arrivalGate,
                null,
                null
            )

            val actualTimeArr = FlightTimes(
                date = ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(
                        flight.actualArrivalDate.time / 1000
                    ), ZoneId.ofOffset("UTC", ZoneOffset.ofHours(flight.arrivalTimeZoneOffset.toInt()))
                ),
                null,
                null,
                terminal = flight.arrivalTerminal,
                gate = flight.arrivalGate,
                null,
                null
            )

            val arrivalTimeInfo = FlightTimeInfoV2(
                airportId = flight.arrivalAirportId,
                scheduledTime = scheduledTimeArr,
                estimatedTime = null,
                actualTime = actualTimeArr,
                flightTimeDelayCodes = null,
                timeZoneOffset = ZoneId.ofOffset(
                    "UTC", ZoneOffset.ofHours(flight.arrivalTimeZoneOffset.toInt())
                ).id
            )

            // The when covers null and every listed old status. Active maps to InAir and Landed to
            // ArrivatedAtGate. Diverted, Redirected, DataNeeded and NotOperational have no direct
            // counterpart and fall back to Unknown.
            val newFlightStatus = when (flight.flightStatusOnServer) {
                null -> FlightStatus.Unknown
                FlightBll.FlightStatus.Active -> FlightStatus.InAir
                FlightBll.FlightStatus.Scheduled -> FlightStatus.Scheduled
                FlightBll.FlightStatus.Cancelled -> FlightStatus.Cancelled
                FlightBll.FlightStatus.Landed -> FlightStatus.ArrivatedAtGate
                FlightBll.FlightStatus.Diverted -> FlightStatus.Unknown
                FlightBll.FlightStatus.Redirected -> FlightStatus.Unknown
                FlightBll.FlightStatus.DataNeeded -> FlightStatus.Unknown
                FlightBll.FlightStatus.NotOperational -> FlightStatus.Unknown
                FlightBll.FlightStatus.Unknown -> FlightStatus.Unknown
            }

            // Planned and actual aircraft ids are carried over. tailNumber has no old source and
            // is left null.
            val aircraft = AircraftId(
                flight.aircraftId, flight.actualAircraftId
            )

            val newFlightRecord = FlightV2(
                flightId = newFlightId,
                displayedFlightCode = newFlightCode,
                flightCodes = newFlightCodeShares,
                departureInfo = departureTimeInfo,
                arrivalInfo = arrivalTimeInfo,
                flightStatus = newFlightStatus,
                aircraftId = aircraft,
                tailNumber = null
            )

            newFlightRecord

        } catch (e: Exception) {
            // The stack trace is only printed; the caller sees just the null result.
            e.printStackTrace()
            null
        }
    }

    private enum class DepArr {
        Departure, Arrival, Diverted
    }
}
