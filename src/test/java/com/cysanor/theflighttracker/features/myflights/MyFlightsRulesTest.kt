/*
 * Tests the data rules beneath the My Flights lists without screens: which tracked flights count
 * as relevant, how layovers are created, merged into a list and removed, and how untracking
 * changes trips. Flights come from FlightsApi against the test server and are often copied with
 * new ids or times before FlightDTO.create wraps them for FlightTrackUtils. Each test starts from
 * freshDatabase, and all database and network work runs in io on the IO dispatcher.
 */
package com.cysanor.theflighttracker.features.myflights

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cysanor.flightsframework.FlightsApi
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.models.Layover
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.db
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.freshDatabase
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.io
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.track
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.tripFlights
import com.cysanor.theflighttracker.shared.models.LayoverConnector
import com.cysanor.theflighttracker.shared.models.Trip
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** The rules the lists rest on: which flights are upcoming, how layovers link them, trip membership. */
@RunWith(RobolectricTestRunner::class)
class MyFlightsRulesTest {

    /**
     * The application context the merge container is built with.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each test starts from an empty database, so layovers and trips from one test cannot leak
     * into another.
     */
    @Before fun start() = freshDatabase()

    /**
     * Both !! operators throw if the server has no such flight or returns no data.
     */
    private fun fetch(id: String) = io { FlightsApi.getFlightById(id)!!.data!! }

    @Test
    fun upcomingFlightsAreThoseArrivingFromADayAgoOnInTimeOrderWhateverTheirZone() {
        // Times are stored in each airport's offset: New York is behind UTC, Frankfurt ahead.
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        // Copies a fetched flight under a new id, with scheduled times given in minutes from now
        // and expected and actual times cleared, so only the scheduled times count; -33 * 60 and
        // -25 * 60 mean it departed 33 h ago and landed 25 h ago.
        fun flight(like: String, id: String, departsIn: Long, arrivesIn: Long) = FlightDTO.create(fetch(like).copy(id = id,
            scheduledDepartureAt = now.plusMinutes(departsIn), expectedDepartureAt = null, actualDepartureAt = null,
            scheduledArrivalAt = now.plusMinutes(arrivesIn), expectedArrivalAt = null, actualArrivalAt = null))
        io {
            // Tracking order differs from the expected order, so the result has to come from
            // sorting.
            FlightTrackUtils.trackFlight(flight("fl-agu7-t", "london-in-150-min", 150, 600))
            FlightTrackUtils.trackFlight(flight("fl-rhj12-t", "frankfurt-in-120-min", 120, 190))
            FlightTrackUtils.trackFlight(flight("fl-agu7-t", "landed-in-new-york-25-h-ago", -33 * 60, -25 * 60))
            FlightTrackUtils.trackFlight(flight("fl-agu7-t", "landed-in-new-york-23-h-ago", -31 * 60, -23 * 60))
        }
        // The cutoff is an arrival one day ago: landing 23 h ago is kept and 25 h ago is dropped.
        // The rest follow in time order (-23 h, +120 min, +150 min), whatever each airport's
        // offset.
        assertEquals(listOf("landed-in-new-york-23-h-ago", "frankfurt-in-120-min", "london-in-150-min"),
            io { MyFlightRepository.getMyRelevantFlights().first() }.map { it.flightId })
        // getMyFlights applies no cutoff, so all four flights are returned, including the one that
        // landed 25 h ago.
        assertEquals(4, io { MyFlightRepository.getMyFlights().first() }.size)
    }

    @Test
    fun aLayoverLinksAFlightToTheNextOneFromItsArrivalAirportWithinADay() {
        // Lisbon-London today, London-Lisbon tomorrow morning; London-New York today leaves first.
        track("fl-luw480-t", "fl-agu7-t", "fl-luw481-m")
        // Exactly one pair is stored, from the Lisbon-London arrival to the London-Lisbon flight;
        // fl-agu7-t gets no layover.
        assertEquals(listOf("fl-luw480-t" to "fl-luw481-m"), io { db.layoverDao.getAll() }.map { it.startFlight to it.endFlight })

        // Linked flights follow each other, joined by a connector; a chain stops at a flight the
        // list does not hold, and without layovers shown the flights stand in their own order.
        val (a, b, c, d) = listOf("fl-luw480-t", "fl-luw481-m", "fl-agu7-t", "fl-agu21-t").map { FlightDTO.create(fetch(it)) }
        // The container is filled directly, so merge is tested apart from the database.
        val merge = MyFlightViewModel.MergeContainer(app, FlightType.AllFlights).apply {
            flights = listOf(a, c, b, d)
            // The layovers are given out of order, and one points to an id that is not among the
            // flights.
            layovers = listOf(Layover(null, c.flightId, "not-tracked"), Layover(null, b.flightId, d.flightId), Layover(null, a.flightId, b.flightId))
        }
        // The chain from a runs a→b→d with a connector between each pair; c's layover leads to an
        // absent id, so c stands alone after the chain.
        assertEquals(listOf(a, LayoverConnector(a.flight, b.flight), b, LayoverConnector(b.flight, d.flight), d, c), merge.merge())
        merge.showLayovers = false
        // With showLayovers false, merge returns the flights in their given order and adds no
        // connectors.
        assertEquals(listOf(a, c, b, d), merge.merge())

        // Untracking the onward flight removes the one layover that ended at it, leaving the table
        // empty.
        io { FlightTrackUtils.unTrackFlight(FlightDTO.create(fetch("fl-luw481-m"))) }
        assertEquals(listOf<Layover>(), io { db.layoverDao.getAll() })
    }

    @Test
    fun twoFlightsReachingTheSameOnwardFlightLinkOnlyOneLayoverToIt() {
        // A copy of Lisbon-London under another id is tracked first, so two flights could link to
        // fl-luw481-m, yet only one layover ends there.
        io { FlightTrackUtils.trackFlight(FlightDTO.create(fetch("fl-luw480-t").copy(id = "lisbon-london-again"))) }
        track("fl-luw480-t", "fl-luw481-m")
        assertEquals(listOf("fl-luw481-m"), io { db.layoverDao.getAll() }.map { it.endFlight })
    }

    @Test
    fun untrackingTakesAFlightOutOfEveryTripAndTrackingAloneDoesNotPutItBack() {
        // a and b are both fetched fl-agu7 flights: b goes in both trips and a only in Both.
        val (a, b) = track("fl-agu7-t", "fl-agu7-m")
        io {
            db.tripDao.insertTrip(Trip("Both").apply { flightIds.addAll(listOf(a.flightId, b.flightId)) })
            db.tripDao.insertTrip(Trip("Other").apply { flightIds.add(b.flightId) })
            // Untracking runs in the same io block, after both trips are inserted.
            FlightTrackUtils.unTrackFlight(a)
        }
        // Both loses a, and Other, which never held a, is unchanged.
        assertEquals(listOf(b.flightId), tripFlights("Both"))
        assertEquals(listOf(b.flightId), tripFlights("Other"))
        // Undo is the screens' own work (tested with them): tracking again leaves the trips as they are.
        io { FlightTrackUtils.trackFlight(a) }
        // Tracking a again does not restore it to Both.
        assertEquals(listOf(b.flightId), tripFlights("Both"))
    }
}
