package com.cysanor.theflighttracker.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cysanor.flightsframework.FlightsApi
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.util.CalendarUtils
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

class UpdateFlightsWorkerV2(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

  /**
   * The database queries and the network call run on the IO dispatcher.
   */
  override val coroutineContext: CoroutineDispatcher = Dispatchers.IO

  override suspend fun doWork(): Result = coroutineScope {
    MyFlightsDatabaseV2.getDatabase(applicationContext)

    // Database instance
    val flightDao = MyFlightsDatabaseV2.getDatabase().flightDao

    // Filter - today - 96h
    val now = ZonedDateTime.now()
    // Flights from the last 96 hours onward; quoted like the stored times, as in the alerts
    // worker.
    val dbDate = "\"" + dtf.format(now.minusHours(96)) + "\""

    // Load in memory flights
    val inMemFlights = flightDao.getMyFlightsFromDate(offsetDateTime = dbDate)

    // Stop if no data
    if ( inMemFlights.isEmpty() ) {
      return@coroutineScope Result.success()
    }

    // Convert to flightIds
    val flightIds = inMemFlights.map { it.flightId }

    // Fetch api data
    val airportWrapper = FlightsApi.searchFlightByIds(flightIds)

    // Map to FlightDTO
    val usableFlights = mutableListOf<FlightDTO>()
    // A null response or null data leaves usableFlights empty. Returned ids with no local match
    // are dropped, and when two local flights share an id only the first is refreshed.
    airportWrapper?.data?.forEach { flightData ->
      inMemFlights
      .firstOrNull { it.flightId == flightData.id }
      ?.let {
        it.flight = flightData
        usableFlights.add(it)
      }
    }

    // Save on database
    MyFlightsDatabaseV2.getDatabase().flightDao.updateFlights(flights = usableFlights)

    // Check Calendar event update
    usableFlights.forEach {
      // Calendar events are updated only after the new flight data is saved.
      CalendarUtils.updateEvent(flight = it)
    }

    Result.success()
  }

  val dtf: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME


}
