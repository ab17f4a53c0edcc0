/*
 * Checks how MyFirebaseMessagingService handles a data message and a new token, by building the
 * service with Robolectric and handing it the intent the way Firebase delivers it. Each test gets
 * fresh databases before it runs and closes them after, and notifications are read from the shadow
 * NotificationManager. A paid user's message must both post a notification that opens the flight
 * and refresh the stored flight, while an unpaid user's message posts nothing. A new token must
 * enqueue the alert-setting worker once.
 */
package com.cysanor.theflighttracker

import android.app.NotificationManager
import android.content.Intent
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.cysanor.TestServer
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.theflighttracker.TrackedFlights.db
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.jobs.SetAlertsForFlightsWorkerV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push: a data message for a tracked flight, delivered to the service as Firebase delivers it, and a new token. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    companion object {
        /**
         * The value is discarded; the read exists for what initialising TestServer.server does,
         * before any test fetches a flight.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    private val app: App get() = ApplicationProvider.getApplicationContext()

    /**
     * Opens databases for this test's App, so rows from an earlier test do not leak in.
     */
    @Before fun freshDatabases() = TrackedFlights.fresh(app)
    @After fun closeTheDatabases() = TrackedFlights.close()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * create() runs the service's lifecycle first; handleIntent then takes the intent directly,
     * with no broadcast involved.
     */
    private fun deliver(intent: Intent) = Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().get().handleIntent(intent)

    /**
     * The "message" extra holds a JSON payload whose flight_id names the tracked flight the
     * service must look up.
     */
    private fun message(flightId: String) = Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("message", """{"title":"Gate change","message":"G7 7 now boards at gate B2","notification_type":"status_update","flight_id":"$flightId"}""")

    @Test
    fun forAPaidUserAMessagePostsTheNotificationThatOpensTheFlightAndStoresTheRefreshedFlight() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isSubscribed", true).commit()
        val fresh = TrackedFlights.fetch("fl-agu7-m")
        // The stored copy's expected departure is five hours before the scheduled one, so it
        // differs from the server's flight until the message refreshes it.
        TrackedFlights.track(FlightDTO.create(fresh.copy(expectedDepartureAt = fresh.scheduledDepartureAt.minusHours(5))))

        deliver(message(fresh.id))

        val posted = notifications.allNotifications.single()
        assertEquals(MyFirebaseMessagingService.channelId, posted.channelId)
        assertEquals("Gate change", posted.extras.getString("android.title"))
        // The saved intent of the notification's PendingIntent must start MainActivity with the
        // flight id in its "data" extra.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals(fresh.id, opens.getStringExtra("data"))
        // The refresh finishes off the main thread; idle polls for up to ten seconds and does not
        // fail on timeout, so the assert on the next line is what fails.
        TrackedFlights.idle { db { it.flightDao.getMyFlight(fresh.id).flight.departureInfo().mostAccurateTime().isEqual(fresh.departureInfo().mostAccurateTime()) } }
        assertTrue(db { it.flightDao.getMyFlight(fresh.id).flight.departureInfo().mostAccurateTime().isEqual(fresh.departureInfo().mostAccurateTime()) })
    }

    @Test
    fun forAnUnpaidUserAMessagePostsNothing() {
        // isSubscribed is not set here, so the user counts as unpaid.
        TrackedFlights.track("fl-agu7-m")
        deliver(message("fl-agu7-m"))
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun aNewTokenSchedulesTheAlertsAgain() {
        // The test WorkManager must be in place before the service tries to enqueue work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "a-new-token"))
        // Work is looked up by the worker class's name as its tag; exactly one entry is expected.
        val scheduled = WorkManager.getInstance(app).getWorkInfosByTag(SetAlertsForFlightsWorkerV2::class.java.name).get()
        assertEquals(1, scheduled.size)
    }
}
