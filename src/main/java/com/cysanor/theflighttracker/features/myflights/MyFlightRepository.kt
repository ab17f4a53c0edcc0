package com.cysanor.theflighttracker.features.myflights

import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.database.models.Layover
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.shared.models.Trip

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.flow.Flow

/**
 * Each getter reaches the database through App.app, so App.app must be set before any call.
 */
object MyFlightRepository {

    /**
     * Offset form, the same format the cutoff below uses.
     */
    val dtf: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    fun getMyFlights(): Flow<List<FlightDTO>> = MyFlightsDatabaseV2.getDatabase(App.app).flightDao.myFlightsFlow()

    // Flights from 24 hours ago onward; the date is passed wrapped in quotes
    fun getMyRelevantFlights(): Flow<List<FlightDTO>> =
        MyFlightsDatabaseV2.getDatabase(App.app).flightDao.getMyFlightsFlowFromDate("\"${
            ZonedDateTime.now().minusHours(24L).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }\""
        )
    fun getMyTrips(): Flow<List<Trip>> = MyFlightsDatabaseV2.getDatabase(App.app).tripDao.allTrips()
    /**
     * Same trips as getMyTrips, in the reversed order the DAO supplies.
     */
    fun getMyTripsReverseOrder(): Flow<List<Trip>> = MyFlightsDatabaseV2.getDatabase(App.app).tripDao.allTripsReversed()
    fun getMyLayovers(): Flow<List<Layover>> = MyFlightsDatabaseV2.getDatabase(App.app).layoverDao.getAllFlow()

}
