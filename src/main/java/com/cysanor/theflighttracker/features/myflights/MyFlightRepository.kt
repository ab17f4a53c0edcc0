package com.cysanor.theflighttracker.features.myflights

import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.database.models.Layover
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.shared.models.Trip

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each getter reaches the database through App.app, so App.app must be set before any call.
 */
object MyFlightRepository {

    /**
     * Offset form, the same format the cutoff below uses.
     */
    val dtf: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    fun getMyFlights(): Flow<List<FlightDTO>> = MyFlightsDatabaseV2.getDatabase(App.app).flightDao.myFlightsFlow().inDepartureOrder()

    // Flights from 24 hours ago onward; the date is passed wrapped in quotes. Stored times carry
    // their airport's offset and compare as text, off by up to a day: the query reaches a day
    // further back and the cutoff itself is applied to the arrival times.
    fun getMyRelevantFlights(): Flow<List<FlightDTO>> {
        val from = ZonedDateTime.now().minusHours(24L)
        return MyFlightsDatabaseV2.getDatabase(App.app).flightDao.getMyFlightsFlowFromDate("\"${
            from.minusDays(1L).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }\""
        ).map { flights -> flights.filter { it.arrivalTimes.scheduledAt.isAfter(from) } }.inDepartureOrder()
    }

    /** The database orders the offset times as text; this orders them by the instant. */
    private fun Flow<List<FlightDTO>>.inDepartureOrder() =
        map { flights -> flights.sortedBy { it.departureTimes.scheduledAt.toInstant() } }

    fun getMyTrips(): Flow<List<Trip>> = MyFlightsDatabaseV2.getDatabase(App.app).tripDao.allTrips()
    /**
     * Same trips as getMyTrips, in the reversed order the DAO supplies.
     */
    fun getMyTripsReverseOrder(): Flow<List<Trip>> = MyFlightsDatabaseV2.getDatabase(App.app).tripDao.allTripsReversed()
    fun getMyLayovers(): Flow<List<Layover>> = MyFlightsDatabaseV2.getDatabase(App.app).layoverDao.getAllFlow()

}
