/*
 * Runs each background worker as WorkManager would, through TestListenableWorkerBuilder, against
 * the replacement server and fresh databases. Results are checked through the server's API, the
 * Room databases or a fake calendar provider. The run helper starts the worker on its own thread
 * and then pumps the main looper until the worker's future completes, so callbacks posted to the
 * main thread can run. Every test but the first expects Result.success.
 */
package com.cysanor.theflighttracker.jobs

import android.provider.CalendarContract
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.cysanor.TestServer
import com.cysanor.flightsframework.SubscriptionsApi
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.FakeCalendarProvider
import com.cysanor.theflighttracker.TrackedFlights
import com.cysanor.theflighttracker.TrackedFlights.db
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightCodeV2
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightStatus
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightTimeInfoV2
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightTimes
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2
import com.cysanor.theflighttracker.database.MyFlightsDatabase
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.shared.models.Trip
import com.cysanor.theflighttracker.util.CalendarUtils
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.Executors

/** The background workers, each run as WorkManager runs it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    /**
     * Creates the shared replacement server before the first test.
     */
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    private val app: App get() = ApplicationProvider.getApplicationContext()

    @Before fun freshDatabases() = TrackedFlights.fresh(app)
    @After fun closeTheDatabases() = TrackedFlights.close()

    /**
     * Defaults to empty input data; only the alert test passes any.
     */
    private fun run(worker: Class<out ListenableWorker>, input: Data = Data.EMPTY): ListenableWorker.Result {
        // Started off the main thread, as WorkManager starts it (Room refuses the main thread).
        val result = Executors.newSingleThreadExecutor().submit<com.google.common.util.concurrent.ListenableFuture<ListenableWorker.Result>> {
            TestListenableWorkerBuilder.from(app, worker).setInputData(input).build().startWork()
        }.get()
        // Firebase answers on the main thread, which the test holds: let it run meanwhile.
        TrackedFlights.idle { result.isDone }
        return result.get()
    }

    @Test
    fun alertsArePostedWithTheTokenAndTheDevicesClockFormat() {
        val flight = TrackedFlights.track("fl-rhj12-m").single()
        // Alerts are posted only for flights with notifications switched on, so this flight's flag
        // is set first.
        db { it.flightDao.setNotificationsForFlightId(flight.flightId, true) }
        // The same token the worker sends is used to read the flight's subscription back from the
        // server.
        val token = FirebaseMessaging.getInstance().token.result

        ShadowSettings.set24HourTimeFormat(true)
        assertEquals(ListenableWorker.Result.success(), run(SetAlertsForFlightsWorkerV2::class.java))
        var posted = runBlocking(Dispatchers.IO) { SubscriptionsApi.getActiveSubscriptions(token)!!.data!! }
        assertEquals(flight.flightId, posted.flightId)
        // A 24-hour device clock is posted as useTwelveHourClock = false.
        assertEquals(false, posted.useTwelveHourClock)

        ShadowSettings.set24HourTimeFormat(false)
        run(SetAlertsForFlightsWorkerV2::class.java)
        posted = runBlocking(Dispatchers.IO) { SubscriptionsApi.getActiveSubscriptions(token)!!.data!! }
        // Switching the device to 12-hour and rerunning the worker posts true.
        assertEquals(true, posted.useTwelveHourClock)

        // Turned off on the flight's details (stored first, then posted), the flight's alerts stop.
        db { it.flightDao.setNotificationsForFlightId(flight.flightId, false) }
        // Input with a flightId and enabled = false targets that one flight, and both its status
        // updates and travel reminders are posted as off.
        run(SetAlertsForFlightsWorkerV2::class.java, workDataOf("flightId" to flight.flightId, "enabled" to false))
        posted = runBlocking(Dispatchers.IO) { SubscriptionsApi.getActiveSubscriptions(token)!!.data!! }
        assertEquals(false to false, posted.statusUpdatesEnabled to posted.travelRemindersEnabled)
    }

    @Test
    fun recentFlightsAreRefreshedFromTheServerAndSoAreTheirCalendarEvents() {
        val calendar = Robolectric.setupContentProvider(FakeCalendarProvider::class.java, CalendarContract.AUTHORITY)
        // Chooses calendar 7; without a chosen calendar, no event is written at all.
        CalendarUtils.setCalendarSyncIds(app, listOf(7L))
        val fresh = TrackedFlights.fetch("fl-tlp101-m")
        // The stale copy expects to depart five hours before its schedule, so a refresh must
        // visibly move the time back.
        val stale = fresh.copy(expectedDepartureAt = fresh.scheduledDepartureAt.minusHours(5))
        TrackedFlights.track(FlightDTO.create(stale))
        // The calendar event starts out at the stale time.
        db { CalendarUtils.insertEvent(stale) }

        assertEquals(ListenableWorker.Result.success(), run(UpdateFlightsWorkerV2::class.java))

        val stored = db { it.flightDao.getMyFlight(fresh.id).flight }
        // Compares instants rather than ZonedDateTime values, so that a zone difference alone
        // cannot fail the check.
        assertEquals(fresh.departureInfo().mostAccurateTime().toInstant(), stored.departureInfo().mostAccurateTime().toInstant())
        // The event's DTSTART, in epoch milliseconds, must follow the refreshed time too.
        assertEquals(fresh.departureInfo().mostAccurateTime().toInstant().toEpochMilli(),
            calendar.events.values.single().getAsLong(CalendarContract.Events.DTSTART))
    }

    @Test
    fun oldFlightsOutsideTripsAreUntrackedOnceTheSettingsAgeHasPassed() {
        val landed = TrackedFlights.fetch("fl-tlp101-y")
        // The landed flight is stored twice, once under the id "in-a-trip" that a trip below
        // claims. With the third flight that makes three rows.
        TrackedFlights.track(FlightDTO.create(landed), FlightDTO.create(landed.copy(id = "in-a-trip")))
        TrackedFlights.track("fl-tlp101-m")
        db { it.tripDao.insertTrip(Trip("London").apply { flightIds.add("in-a-trip") }) }

        // Auto-delete off: nothing goes.
        assertEquals(ListenableWorker.Result.success(), run(DeleteOldFlightsWorker::class.java))
        assertEquals(3, db { it.flightDao.myFlightCount() })

        // The age is stored as a string of milliseconds: 3,600,000 is one hour.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_application_auto_delete_flights", "3600000").commit()
        run(DeleteOldFlightsWorker::class.java)
        // Only the landed flight outside any trip goes. The trip's copy and the flight that has
        // not yet aged out stay.
        assertEquals(listOf("in-a-trip", "fl-tlp101-m").sorted(), db { it.flightDao.myFlightIds() }.sorted())
    }

    @Test
    fun legacyFlightIdsAreSentToTheMigrationServerWithTheirLocalDepartureTime() {
        // Departs today at 18:40 London time, the local time the migration request must carry.
        val departure = ZonedDateTime.of(LocalDate.now(), LocalTime.of(18, 40), ZoneId.of("Europe/London"))
        runBlocking(Dispatchers.IO) {
            // Writes a V2 flight straight into MyFlightsDatabase, the store the migration worker
            // reads from.
            MyFlightsDatabase.getDatabase(app).flightDao.insertOrReplaceFlight(FlightV2("T9102-LHR-AMS-T", FlightCodeV2("al-tlp", 102), emptyList(),
                FlightTimeInfoV2("ap-lhr", FlightTimes(departure, null, null, null, null, null, null), null, null, null, "0"),
                FlightTimeInfoV2("ap-ams", FlightTimes(departure.plusMinutes(65), null, null, null, null, null, null), null, null, null, "1"),
                FlightStatus.Scheduled, null, null))
        }
        // Counts the requests received so far, so that only this run's requests are searched.
        val before = TestServer.server.received().size

        assertEquals(ListenableWorker.Result.success(), run(MigrateFlightsAPIV2::class.java))

        // Keeps the requests received under "migration" and flattens every "ids" array they sent
        // into one list.
        val sent = TestServer.server.received().drop(before).filter { it.key == "migration" }.flatMap { it.value["ids"] }
        // On failure, the message lists what was actually sent.
        assertTrue(sent.toString(), sent.any { it["id"].asText() == "T9102-LHR-AMS-T" && it["departure_local_time"].asText() == "18:40" })
    }

    @Test
    fun calendarSyncWritesAnEventForEachTrackedFlightThatHasNone() {
        val calendar = Robolectric.setupContentProvider(FakeCalendarProvider::class.java, CalendarContract.AUTHORITY)
        CalendarUtils.setCalendarSyncIds(app, listOf(7L))
        val (withEvent, without) = TrackedFlights.track("fl-tlp101-m", "fl-agu7-m")
        // Only the first flight gets a calendar event beforehand.
        db { CalendarUtils.insertEvent(withEvent.flight) }

        assertEquals(ListenableWorker.Result.success(), run(CalendarSyncWorker::class.java))

        // After the sync, the calendar holds two events and the event table has a row for each
        // flight. The existing event was not duplicated.
        assertEquals(2, calendar.events.size)
        assertEquals(setOf(withEvent.flightId, without.flightId), db { it.calendarEventDao.loadAllCalendarEvents() }.map { it.flightId }.toSet())
    }
}
