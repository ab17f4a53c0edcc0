/*
 * Robolectric tests that drive the My Flights tab through the MyFlightsScreens helpers. Each test
 * starts from freshDatabase and opens the tab with launchMyFlights, then taps, swipes or toggles
 * views. Before asserting, it pumps the main looper with idle or idleUntil, then checks list rows,
 * the navigation destination, shared preferences, the database and WorkManager. A list is compared
 * as a mixed list of layout ids and flight ids: headers, the trips strip and layover decorations
 * appear as layouts, and flights as their ids. The paid cases set isSubscribed partway through a
 * test, after the unpaid path has been checked on the same open sheet.
 */
package com.cysanor.theflighttracker.features.myflights

import android.Manifest
import androidx.appcompat.app.AlertDialog
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.all
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.destination
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.freshDatabase
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.db
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.idle
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.idleUntil
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.io
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.launchMyFlights
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.list
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.prefs
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.row
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.rows
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.screen
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.swipe
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.track
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.tripFlights
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.undo
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.withText
import com.cysanor.theflighttracker.jobs.SetAlertsForFlightsWorkerV2
import com.cysanor.theflighttracker.shared.models.Trip
import com.getkeepsafe.taptargetview.TapTargetView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The My Flights tab as a user meets it from the start: the list, a flight's way out, the sheets. */
@RunWith(RobolectricTestRunner::class)
class MyFlightsTest {

    /**
     * Runs before every test, so counts such as the single remaining flight after a swipe rely on
     * nothing being left from an earlier test.
     */
    @Before fun start() = freshDatabase()

    @Test
    fun theListShowsTripsThenTheUpcomingFlightsInDepartureOrderJoinedByTheirLayover() {
        val activity = launchMyFlights()
        assertEquals(R.id.myFlightsListFragment, activity.destination)
        val list = activity.screen.list
        // The empty tab: the trips header, the trips strip, the upcoming header, and an empty_list
        // row in place of flights.
        val empty = listOf(R.layout.trips_header, R.layout.list_trips_myflights_fragment, R.layout.myflights_header, R.layout.empty_list)
        // The rows appear only after queued work runs, so the test polls for them rather than
        // asserting straight after launch.
        idleUntil { list.rows() == empty }
        // On a first run a tap target points at the bell; dismissing it is remembered.
        val targets = activity.window.decorView.all().filterIsInstance<TapTargetView>()
        assertTrue(targets.isNotEmpty())
        // Every tap target found in the window is closed, not just the first one.
        targets.forEach { it.dismiss(false) }
        // Gives pending work time to run so the flag is stored before it is read.
        idle(1000)
        // The default is true, so this passes only if the dismissal actually wrote false under
        // that key.
        assertFalse(prefs.getBoolean("TRIGGER_NOTIFICATION_ITEM_01", true))

        // Tracked later-first, shown in departure order: Lisbon-London today, London-New York
        // tomorrow, joined by the layover in London.
        track("fl-agu7-m", "fl-luw480-t")
        // Six rows are the three fixed rows plus two flights and the layover between them;
        // empty_list is gone once a flight exists.
        idleUntil { list.rows().size == 6 }
        assertEquals(listOf(R.layout.trips_header, R.layout.list_trips_myflights_fragment, R.layout.myflights_header,
            "fl-luw480-t", R.layout.layover_info_decoration, "fl-agu7-m"), list.rows())
        // Index 2 is the myflights_header row in the expected list above.
        assertEquals("Upcoming flights", (list.row(2).findViewById<TextView>(R.id.list_header_text)).text)
    }

    @Test
    fun aTapOpensTheFlightAndASwipeUntracksItUntilUndoPutsItBackIntoItsTrip() {
        // Only the second tracked flight is kept, and only its flightId is used below.
        val (_, london) = track("fl-agu21-t", "fl-agu7-t")
        // A trip holding just that flight, so untracking and undo can be seen in the trip's own
        // flight list.
        io { db.tripDao.insertTrip(Trip("New York").apply { flightIds.add(london.flightId) }) }
        val activity = launchMyFlights()
        idleUntil { activity.screen.list.rows().contains(london.flightId) }

        // The row is found by flight id because its position depends on the header and trip rows
        // above it.
        activity.screen.list.row(activity.screen.list.rows().indexOf(london.flightId)).performClick()
        idle()
        assertEquals(R.id.flightDetailsV2Fragment, activity.destination)
        // Navigation carries the tapped flight's id as the flightId argument.
        assertEquals(london.flightId, activity.screen.requireArguments().getString("flightId"))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // The list is read again after going back, since activity.screen is looked up anew each
        // time.
        val list = activity.screen.list
        idleUntil { list.rows().contains(london.flightId) }
        list.swipe(list.rows().indexOf(london.flightId))
        idleUntil { !list.rows().contains(london.flightId) }
        // Untracking also takes the flight out of its trip, leaving the trip empty.
        assertEquals(listOf<String>(), tripFlights("New York"))
        // One of the two tracked flights remains stored.
        assertEquals(1, io { db.flightDao.myFlightCount() })

        // Undo must restore both the row and the flight's place in the New York trip.
        activity.undo()
        idleUntil { list.rows().contains(london.flightId) }
        assertEquals(listOf(london.flightId), tripFlights("New York"))
    }

    @Test
    fun theBellsSwitchesRefuseAnUnpaidUserWithThePaywallAndSetTheAlertsOfAPaidOne() {
        val activity = launchMyFlights()
        activity.screen.requireView().findViewById<View>(R.id.notificationicon).performClick()
        idle()
        val fragments = activity.screen.parentFragmentManager
        // The bell opens the sheet under this tag in the screen's parent fragment manager.
        val sheet = fragments.findFragmentByTag("NotificationBottomSheet") as DialogFragment
        val status = sheet.requireView().findViewWithTag<SwitchCompat>("statustoggle")
        status.performClick()
        idle()
        // Unpaid: the switch springs back off instead of staying on.
        assertFalse(status.isChecked)
        assertNotNull(fragments.findFragmentByTag("SubscriptionDialog"))
        // contains is used rather than getBoolean, so even a stored false would fail the check.
        assertFalse(prefs.contains("pref_alert_status"))
        (fragments.findFragmentByTag("SubscriptionDialog") as DialogFragment).dismiss()

        // Paid (set here, among the tests): a tap on the row switches reminders on and reschedules.
        prefs.edit().putBoolean("isSubscribed", true).commit()
        // Counts WorkManager entries tagged with the worker's class name; get blocks on the
        // returned future.
        val alerts = { WorkManager.getInstance(ApplicationProvider.getApplicationContext())
            .getWorkInfosByTag(SetAlertsForFlightsWorkerV2::class.java.name).get().size }
        // The count before the tap is kept so the check is "one more", whatever earlier work was
        // queued.
        val queued = alerts()
        val reminders = sheet.requireView().findViewWithTag<SwitchCompat>("travremindtoggle")
        (reminders.parent as View).performClick()
        // The tap goes to the switch's parent row, so the row itself must toggle the switch.
        idle()
        assertTrue(reminders.isChecked)
        assertTrue(prefs.getBoolean("pref_alert_travel_reminders", false))
        assertEquals(queued + 1, alerts())
    }

    @Test
    fun theIntegrationsSheetKeepsCalendarAndTripItBehindThePaywall() {
        val activity = launchMyFlights()
        activity.screen.requireView().findViewById<View>(R.id.integrationicon).performClick()
        idle()
        val fragments = activity.screen.parentFragmentManager
        // The integrations icon opens its sheet under this tag.
        val sheet = fragments.findFragmentByTag("IntegrationBottomSheet") as DialogFragment
        val calendar = sheet.requireView().findViewWithTag<SwitchCompat>("caltoggle")
        calendar.performClick()
        idle()
        // Unpaid, the calendar switch springs back off and the sync preference stays false.
        assertFalse(calendar.isChecked)
        assertFalse(prefs.getBoolean("pref_application_calendar_sync", false))
        (fragments.findFragmentByTag("SubscriptionDialog") as DialogFragment).dismiss()
        // Lets the paywall close before the next tap.
        idle()

        (sheet.requireView().withText("TripIt").parent as View).performClick()
        idle()
        (fragments.findFragmentByTag("SubscriptionDialog") as DialogFragment).dismiss()
        idle()
        // Unpaid, the TripIt row only shows the paywall and leaves the user on the list.
        assertEquals(R.id.myFlightsListFragment, activity.destination)

        // Paid, with calendar access: the switch offers the device's calendars; declining turns it off.
        prefs.edit().putBoolean("isSubscribed", true).commit()
        // With both calendar permissions already granted, the switch goes straight to the calendar
        // choice.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        calendar.performClick()
        idle()
        // The calendar chooser is the newest dialog; the switch stays on while it is open.
        val calendars = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(calendar.isChecked)
        calendars.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(calendar.isChecked)
        // The default here is true, so the check passes only if declining wrote false.
        assertFalse(prefs.getBoolean("pref_application_calendar_sync", true))

        (sheet.requireView().withText("TripIt").parent as View).performClick()
        idle()
        // Paid, the TripIt row opens settings rooted at the pref_tripit screen.
        assertEquals(R.id.settingsPreferenceFragment, activity.destination)
        assertEquals("pref_tripit", activity.screen.requireArguments().getString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT))
    }
}
