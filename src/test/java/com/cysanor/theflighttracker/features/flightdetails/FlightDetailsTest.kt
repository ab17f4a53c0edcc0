package com.cysanor.theflighttracker.features.flightdetails

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.cysanor.TestServer
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import com.cysanor.theflighttracker.jobs.SetAlertsForFlightsWorkerV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The flight details screen, opened as the app opens it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class FlightDetailsTest {

    companion object {
        @BeforeClass @JvmStatic fun start() {
            TestServer.server
        }
    }

    private fun idleUntil(seconds: Long = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Starts the app as a returning user would, with [intent]'s extras. */
    private fun launch(intent: Intent = Intent()): MainActivity {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true).commit()
        intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity
    }

    private fun MainActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment

    /** The details screen, once the flight has loaded into its list. */
    private fun MainActivity.details(): FlightDetailsV2Fragment {
        idleUntil { (screen() as? FlightDetailsV2Fragment)?.adapter?.availableModules?.isNotEmpty() == true }
        return screen() as FlightDetailsV2Fragment
    }

    /** The row of module [layout], scrolled into view. */
    private fun FlightDetailsV2Fragment.row(layout: Int): View {
        val position = adapter!!.availableModules.indexOf(layout)
        assertTrue("module shown", position >= 0)
        val list = binding.detailsList
        list.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        idleUntil(5) { list.findViewHolderForAdapterPosition(position).also { holder = it } != null }
        return holder!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aNotificationForAFlightOpensItsDetailsWithTheServersData() {
        val activity = launch(Intent().putExtra("data", "fl-tlp101-m"))
        val details = activity.details()
        assertEquals(R.id.flightDetailsV2Fragment, activity.findNavController(R.id.fragment_container).currentDestination!!.id)
        assertEquals("T9 101", details.binding.flightdetailsHeader.text.toString())

        val header = details.row(R.layout.flight_details_v2_header)
        assertEquals(activity.getString(R.string.flightState_scheduled), header.text(R.id.flightstatus))
        val times = details.row(R.layout.list_item_myflight_flight_flightdetails)
        assertTrue(times.text(R.id.statsbadge).startsWith("1h 10m"))
        val gates = details.row(R.layout.flight_details_v2_terminalgate)
        assertEquals("D4", gates.text(R.id.departure_gate_number))
        assertEquals("--", gates.text(R.id.arrival_gate_number))
        val plane = details.row(R.layout.flight_details_v3_plane)
        assertEquals("Airbus A320", plane.text(R.id.subtitle))
        val weather = details.row(R.layout.flight_details_destination_weather)
        idleUntil { weather.text(R.id.city_name).isNotEmpty() }
        assertEquals("London", weather.text(R.id.city_name))
    }

    private fun open(flightId: String) = launch(Intent().putExtra("data", flightId)).details()

    private val flights get() = MyFlightsDatabaseV2.getDatabase().flightDao

    /** Room refuses the main thread. */
    private fun <T> io(block: () -> T): T {
        var result: Result<T>? = null
        kotlin.concurrent.thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    private fun FlightDetailsV2Fragment.track() {
        binding.trackButton.performClick()
        val untrack = getString(R.string.flight_action_untrackflight)
        idleUntil { io { flights.hasFlight(flightId) } > 0 && binding.trackButton.text.toString() == untrack }
    }

    private fun View.firstEditText(): EditText? = when (this) {
        is EditText -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstEditText() }
        else -> null
    }

    @Test
    fun trackingFromTheDetailsPutsTheFlightInMyFlights() {
        val details = open("fl-rhj12-m")
        assertEquals(0, io { flights.hasFlight("fl-rhj12-m") })
        details.track()
        assertTrue(io { flights.getMyFlight("fl-rhj12-m") }.isBeingTracked)
        assertEquals(details.getString(R.string.flight_action_untrackflight), details.binding.trackButton.text.toString())

        details.binding.trackButton.performClick()
        idleUntil { io { flights.hasFlight("fl-rhj12-m") } == 0 }
        assertEquals(0, io { flights.hasFlight("fl-rhj12-m") })
    }

    @Test
    fun aSavedNoteShowsAgainWhenTheFlightIsOpenedAgain() {
        val details = open("fl-agu7-m")
        details.track()
        details.row(R.layout.flight_details_note).findViewById<View>(R.id.note_button).performClick()
        val editor = ShadowDialog.getLatestDialog() as AlertDialog
        editor.window!!.decorView.firstEditText()!!.setText("Window seat, row 12")
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { io { flights.getMyFlight("fl-agu7-m") }.note != null }

        val again = open("fl-agu7-m")
        idleUntil { again.flightDTO.note != null }
        assertEquals("Window seat, row 12", again.row(R.layout.flight_details_note).text(R.id.flight_details_note))
    }

    @Test
    fun notificationsAreForSubscribersAndAreStoredAndPostedForThem() {
        val details = open("fl-luw481-m")
        details.track()
        details.row(R.layout.flight_details_v3_notificationtoggle).performClick()
        idleUntil(3) { details.parentFragmentManager.findFragmentByTag("Subscription") != null }
        assertNotNull(details.parentFragmentManager.findFragmentByTag("Subscription"))
        assertFalse(io { flights.hasNotificationEnabled("fl-luw481-m") })

        // Paid, as only a test may set it.
        PreferenceManager.getDefaultSharedPreferences(details.requireContext()).edit().putBoolean("isSubscribed", true).commit()
        details.row(R.layout.flight_details_v3_notificationtoggle).performClick()
        idleUntil { io { flights.hasNotificationEnabled("fl-luw481-m") } }
        assertTrue(io { flights.hasNotificationEnabled("fl-luw481-m") })
        // The alerts for the flight go to the subscriptions server through the alerts worker.
        val work = WorkManager.getInstance(details.requireContext())
            .getWorkInfosByTag(SetAlertsForFlightsWorkerV2::class.java.name).get()
        assertTrue(work.isNotEmpty())
    }
}
