/*
 * Checks under Robolectric that the flight details screen, opened for an airborne flight, shows
 * its live info module, updates it from the planes websocket, and drops that connection when
 * closed. The test marks onboarding as shown, launches MainActivity with a data extra naming the
 * flight, and waits until the details adapter offers the live info layout. Rows are read through
 * the live helper and compared with the adapter's liveFlightInfo. The steps must run in order: the
 * movement check needs the first latitude, and the close check counts the server's planes clients
 * just before the close button is pressed.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanor.TestServer
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The details' live info module, fed by the planes websocket while the screen is open. */
@RunWith(RobolectricTestRunner::class)
class LiveFlightInfoTest {

    /**
     * Only reads TestServer.server, once before the class's tests, so the shared server object
     * exists before any activity is launched.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() {
            TestServer.server
        }
    }

    /** The live info row's text in [stats] ([R.id.location_info] or [R.id.speed_info]) at [id]. */
    private fun RecyclerView.live(stats: Int, id: Int): String {
        val adapter = adapter as FlightDetailsV2Adapter
        // The module's position is the index of its layout in availableModules, which only works
        // while the adapter is a FlightDetailsV2Adapter.
        val position = adapter.availableModules.indexOf(R.layout.flight_details_v3_live_info)
        // Scrolling first lets the list bind that row; the wait then keeps polling for a view
        // holder and stores its itemView in row.
        scrollToPosition(position)
        var row: View? = null
        idleUntil(5) { findViewHolderForAdapterPosition(position)?.itemView.also { row = it } != null }
        // The stats id picks the location or speed block and id picks the TextView inside it;
        // row!! throws if no view holder appeared.
        return row!!.findViewById<View>(stats).findViewById<TextView>(id).text.toString()
    }

    @Test
    fun anAirborneFlightsDetailsShowItsLivePositionUntilTheScreenCloses() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // commit() rather than apply() writes the flag synchronously, so it is in place before the
        // activity reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true).commit()
        val intent = Intent(context, MainActivity::class.java).putExtra("data", "fl-agu8-air")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The fragment is looked up again on each call because it is null until navigation reaches
        // FlightDetailsV2Fragment.
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.primaryNavigationFragment as? FlightDetailsV2Fragment
        // Waits until the live layout is listed; only then are liveFlightInfo and its row expected
        // to exist.
        idleUntil(20) { screen()?.adapter?.availableModules?.contains(R.layout.flight_details_v3_live_info) == true }
        val details = screen()!!
        val list = details.binding.detailsList
        val info = details.adapter!!.liveFlightInfo!!
        assertEquals("fl-agu8-air", info.flightId)

        // label1 holds the value and value1 the caption, the reverse of what the ids suggest; a
        // lat of 38.72231 formats as 38.7223.
        val latitude = list.live(R.id.location_info, R.id.label1)
        assertEquals("%.4f".format(info.lat), latitude)
        assertEquals(activity.getString(R.string.latitude), list.live(R.id.location_info, R.id.value1))
        assertEquals("%.4f".format(info.lon), list.live(R.id.location_info, R.id.label2))
        // The speed must have at least two digits, start with 1 to 9, and be followed directly by
        // the mph text: "540" plus that text passes, "7" or "05" plus it fails.
        assertTrue(list.live(R.id.speed_info, R.id.label2).matches(Regex("[1-9][0-9]+${activity.getString(R.string.mph)}")))
        assertEquals(activity.getString(R.string.details_lastUpdatedLessThanAMinute),
            details.view!!.findViewById<TextView>(R.id.last_received).text.toString())

        // The plane moves on with the next messages.
        idleUntil { list.live(R.id.location_info, R.id.label1) != latitude }
        assertNotEquals(latitude, list.live(R.id.location_info, R.id.label1))

        // Closing the screen closes its connection to the planes websocket.
        val open = TestServer.server.planesClients()
        details.binding.closeButton.performClick()
        idleUntil { TestServer.server.planesClients() < open }
        assertEquals(open - 1, TestServer.server.planesClients())
    }
}
