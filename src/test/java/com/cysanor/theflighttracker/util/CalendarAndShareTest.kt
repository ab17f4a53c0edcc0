/*
 * Checks that CalendarUtils keeps device calendar events in line with tracked flights, and that
 * the share chooser's callback logs an analytics event. The calendar tests install
 * FakeCalendarProvider under the real calendar authority and inspect its events map. They also
 * check the app's own calendar-event table through the database helper. Nothing is written until a
 * calendar id is chosen through setCalendarSyncIds. The share test captures analytics by adding a
 * plugin to the Amplitude instance before the chooser's report is sent.
 */
package com.cysanor.theflighttracker.util

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import android.provider.CalendarContract
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import com.cysanor.TestServer
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.FakeCalendarProvider
import com.cysanor.theflighttracker.TrackedFlights
import com.cysanor.theflighttracker.TrackedFlights.db
import com.cysanor.theflighttracker.database.v2.FlightDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** The device calendar kept in step with the tracked flights, and the share flow's report of the app picked. */
@RunWith(RobolectricTestRunner::class)
class CalendarAndShareTest {
    companion object {
        /**
         * Creates the shared replacement server before any test.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    private val app: App get() = ApplicationProvider.getApplicationContext()

    /**
     * Fresh databases for each test, closed after it.
     */
    @Before fun freshDatabases() = TrackedFlights.fresh(app)
    @After fun closeTheDatabases() = TrackedFlights.close()

    @Test
    fun eventsAreWrittenUpdatedAndDeletedInTheChosenCalendar() {
        val calendar = Robolectric.setupContentProvider(FakeCalendarProvider::class.java, CalendarContract.AUTHORITY)
        val flight = TrackedFlights.track("fl-luw481-m").single()

        // No calendar chosen: nothing is written.
        db { CalendarUtils.insertEvent(flight.flight) }
        // No sync calendar has been chosen yet, so the insert is a no-op.
        assertTrue(calendar.events.isEmpty())

        CalendarUtils.setCalendarSyncIds(app, listOf(7L))
        assertEquals(listOf(7L), CalendarUtils.getCalendarSyncIds(app))
        db { CalendarUtils.insertEvent(flight.flight) }
        // A second insert for the same flight must not create a second event.
        db { CalendarUtils.insertEvent(flight.flight) }
        val event = calendar.events.values.single()
        assertEquals(7L, event.getAsLong(CalendarContract.Events.CALENDAR_ID))
        // The title carries the route as "LHR - LIS"; on failure the message shows the actual
        // title.
        assertTrue(event.getAsString(CalendarContract.Events.TITLE), event.getAsString(CalendarContract.Events.TITLE).contains("LHR - LIS"))

        val later = FlightDTO.create(flight.flight.copy(expectedDepartureAt = flight.flight.scheduledDepartureAt.plusHours(2)))
        // The updated DTO expects to leave two hours after schedule, so DTSTART must move by
        // exactly those two hours.
        db { CalendarUtils.updateEvent(later) }
        assertEquals(flight.flight.scheduledDepartureAt.plusHours(2).toInstant().toEpochMilli(), calendar.events.values.single().getAsLong(CalendarContract.Events.DTSTART))

        db { CalendarUtils.deleteEvent(flight.flight) }
        assertTrue(calendar.events.isEmpty())
        // Deleting removes both the calendar event and the app's record linking it to the flight.
        assertNull(db { it.calendarEventDao.loadCalendarEventForFlightId(flight.flightId) })

        // clearSyncIds reports success, after which no calendar is chosen.
        assertTrue(CalendarUtils.clearSyncIds(app))
        assertTrue(CalendarUtils.getCalendarSyncIds(app).isEmpty())
    }

    @Test
    fun aRefusedCalendarPermissionSwitchesTheSyncOff() {
        val calendar = Robolectric.setupContentProvider(FakeCalendarProvider::class.java, CalendarContract.AUTHORITY)
        // The fake provider now refuses access, as it would without the calendar permission.
        calendar.refused = true
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putBoolean("pref_application_calendar_sync", true).commit()
        CalendarUtils.setCalendarSyncIds(app, listOf(7L))
        val flight = TrackedFlights.track("fl-luw481-m").single()

        db { CalendarUtils.insertEvent(flight.flight) }

        // A refused write switches the calendar-sync preference off and stores no event record.
        assertFalse(prefs.getBoolean("pref_application_calendar_sync", true))
        assertTrue(db { it.calendarEventDao.loadAllCalendarEvents() }.isEmpty())
    }

    @Test
    fun theAppPickedInTheShareChooserIsLoggedWithTheScreenItCameFrom() {
        // A thread-safe list, since the plugin may be called off the test thread.
        val logged = CopyOnWriteArrayList<BaseEvent>()
        // Without the collection flag, no events would reach the plugins.
        AnalyticsManager.updateFlags(setOf(AnalyticsManager.SettingsFlags.AllowAnalyticsCollection))
        AnalyticsManager.amplitudeInstance!!.add(object : Plugin {
            // A Before plugin sees every event ahead of sending and returns it unchanged,
            // recording a copy.
            override val type = Plugin.Type.Before
            override lateinit var amplitude: Amplitude
            override fun execute(event: BaseEvent): BaseEvent? = event.also { logged.add(it) }
        })
        // Wraps the share intent in a chooser and tags it with the screen name "Flight Details".
        val chooser = ShareReceiver.chooser(app, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "L4 481"), "Flight Details")
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)

        // The chooser, once the user picks an app, reports it through the intent sender it was given.
        val report = chooser.extras!!.keySet().map { chooser.extras!!.get(it) }.filterIsInstance<IntentSender>().single()
        // Plays the system's part: it reports the chosen component through that sender.
        report.sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")), null, null)
        // Runs the resulting broadcast on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // Amplitude processes events asynchronously, so the test waits until the share event
        // arrives.
        TrackedFlights.idle { logged.any { it.eventType == "flight_shared" } }
        val shared = logged.first { it.eventType == "flight_shared" }
        // The chosen package is logged under its platform display name, and the screen under
        // "source".
        assertEquals("WhatsApp", shared.eventProperties!!["to_platform"])
        assertEquals("Flight Details", shared.eventProperties!!["source"])
    }
}
