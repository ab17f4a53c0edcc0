package com.cysanor.theflighttracker.util

import android.content.Context
import androidx.preference.PreferenceManager
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightStatus
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2
import com.cysanor.theflighttracker.database.StaticFlightInfoDatabase
import com.cysanor.theflighttracker.database.models.Airline
import com.cysanor.theflighttracker.database.models.Airport
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stateless helpers, except that the compensation start date is persisted in the default shared
 * preferences.
 */
object FlightCompensationUtils {

    /**
     * Matched by exact, case-sensitive equality against Airport.country_id, so codes must use the
     * same form as the database.
     */
    val compensationCountries = listOf("AT",
        "BE",
        "BG",
        "HR",
        "CY",
        "CZ",
        "DK",
        "EE",
        "FI",
        "FR",
        "DE",
        "GR",
        "HU",
        "IE",
        "IT",
        "LV",
        "LT",
        "LU",
        "MT",
        "NL",
        "PL",
        "PT",
        "RO",
        "SK",
        "SI",
        "ES",
        "SE",
        "GB",
        "GP",
        "GF",
        "MQ",
        "RE",
        "YT")

    // For EU compensation, the minimum required delay is 3 hours.
    const val MINIMUM_REQUIRED_DELAY_SECONDS = 10800 // 3 hrs in seconds.

    /**
     * 14 × 86,400 s = 1,209,600 s.
     */
    const val MINIMUM_REQUIRED_CANCELLED_SECONDS = 1209600 // 14 x 24h = 2 weeks in seconds.

    /**
     * Returns the start date (and time) that our app is able to know delayed and cancelled flights that might be eligible for compensation.
     */
    fun getStartDateForNotifications(context: Context): ZonedDateTime {
        // A missing key falls back to "", which the blank check below treats as unset.
        var storedStartDateString = PreferenceManager.getDefaultSharedPreferences(context).getString("FLIGHT_COMPENSATION_START_DATE", "")

        // The first call stores the current time, and later calls return that same instant until
        // the preferences are cleared. apply() writes asynchronously, but the value is returned
        // straight away.
        if(storedStartDateString.isNullOrBlank()) {
            storedStartDateString = Converters.ZonedDateTimeToString(ZonedDateTime.now())
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("FLIGHT_COMPENSATION_START_DATE", storedStartDateString).apply()
        }

        return Converters.StringToZonedDateTime(storedStartDateString)!!
    }

    /**
     * Returns true if the departure airport is in the EU, or if both the arrival airport and the operating airline are.
     */
    fun isEUFlight(departureIsEU: Boolean, arrivalIsEU: Boolean, airlineIsEU: Boolean) : Boolean {
        // && binds tighter than ||, so an EU departure is enough on its own. For example (false,
        // true, false) gives false, and (true, false, false) gives true.
        return departureIsEU || arrivalIsEU && airlineIsEU
    }


    /**
     * Returns whether the given flight is eligible for flight compensation.
     */
    suspend fun eligibleForFlightCompensation(flight: FlightV2, airline: Airline, departureAirport: Airport, arrivalAirport: Airport) : Boolean {
        return withContext(Dispatchers.IO) {
            return@withContext eligibleForDelayedFlightCompensation(flight, airline, departureAirport, arrivalAirport)
        }
    }

    suspend fun eligibleForDelayedFlightCompensation(flight: FlightV2, airline: Airline, departureAirport: Airport, arrivalAirport: Airport) : Boolean {
        // Throws NullPointerException if the scheduled arrival or its date, or the most accurate
        // arrival time, is null.
        return withContext(Dispatchers.IO) {

            // NOTE: It's possible the flight status is Cancelled. In that case, we can either assign a delay of 0 or return nothing and let the calling function deal with it.
            // Make sure the flight is delayed.
            if (ChronoUnit.SECONDS.between(flight.arrivalInfo.scheduledTime!!.date!!, flight.arrivalInfo.mostAccurateTime!!) < MINIMUM_REQUIRED_DELAY_SECONDS) {
                // A late arrival under 10,800 s is rejected: 2 h 59 m = 10,740 s fails, while
                // exactly 3 h passes.
                return@withContext false
            }

            val departureIsEU = compensationCountries.contains(departureAirport.country_id)
            val arrivalIsEU = compensationCountries.contains(arrivalAirport.country_id)
            // The hub airport's country stands for the airline's. A null hub id throws, and an
            // unknown hub gives a null country, which counts as non-EU.
            val airlineHubIsEU = compensationCountries.contains(StaticFlightInfoDatabase.getDatabase().airportDao().loadAirportWithId(airline.hub_airport_id!!)?.country_id)

            return@withContext isEUFlight(departureIsEU, arrivalIsEU, airlineHubIsEU)
        }
    }

    suspend fun eligibleForCancelledFlightCompensation(flight: FlightV2, airline: Airline, departureAirport: Airport, arrivalAirport: Airport) : Boolean {
        return withContext(Dispatchers.IO) {

            if(flight.flightStatus == FlightStatus.Cancelled) {
                TODO("Implement The API call that allows us to see *when* the flight was cancelled.")
            }

            return@withContext false
        }
    }
}
