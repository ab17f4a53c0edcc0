/*
 * Drives All Flights through the MyFlightsScreens helpers, on a fresh database for each test.
 * Flights are tracked from the test server, MainActivity is launched on the My Flights tab, and
 * the header button opens the All Flights list. rows() gives a flight's id for a flight row and
 * the layout id for any other row, so the expected lists mix strings and layout ids. One test
 * checks where the ad row sits at phone size. The other walks through swipe with undo, edit-mode
 * selection, moving flights to a trip, untracking, and back navigation, and each step depends on
 * the state the one before it left.
 */
package com.cysanor.theflighttracker.features.myflights

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.applovin.mediation.ads.MaxAdView
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.all
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.db
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.destination
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.freshDatabase
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.idle
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.idleUntil
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.io
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.launchMyFlights
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.list
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.row
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.rows
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.screen
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.snackbar
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.swipe
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.track
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.tripFlights
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.undo
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.withText
import com.cysanor.theflighttracker.shared.models.Trip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** All Flights, opened from the My Flights header: ad rows, a swipe with undo, edit mode. */
@RunWith(RobolectricTestRunner::class)
class AllFlightsTest {

    /**
     * freshDatabase swaps the process-wide database singleton for an empty one, so flights tracked
     * in one test never appear in the next.
     */
    @Before fun start() = freshDatabase()

    /**
     * The qualifiers give a 360 by 640 dp screen, the phone size at which the ad row's place is
     * checked.
     */
    @Test @Config(qualifiers = "w360dp-h640dp")
    fun onAPhoneAllFlightsLaysOutTheAdRowAfterTheFirstTwoFlights() {
        track("fl-tlp101-t", "fl-agu7-t", "fl-luw480-t")
        val activity = launchMyFlights()
        val home = activity.screen.list
        // Waiting for the last tracked flight ensures the home list holds all three before the
        // header is used.
        idleUntil { home.rows().contains("fl-luw480-t") }
        // The header row is found by its layout id among the rows, and its list_header_button
        // opens All Flights.
        home.row(home.rows().indexOf(R.layout.myflights_header)).findViewById<View>(R.id.list_header_button).performClick()
        idle()
        val list = activity.screen.list
        // A view holder at position 3 means the list is bound past the ad row at position 2, which
        // follows flights 0 and 1.
        idleUntil { list.findViewHolderForAdapterPosition(3) != null }
        // The ad row's itemView is itself the MaxAdView.
        assertTrue(list.findViewHolderForAdapterPosition(2)!!.itemView is MaxAdView)
    }

    @Test
    fun allFlightsSwipesEditsAndMovesAndUntracksTheSelection() {
        track("fl-agu7-m", "fl-agu21-t", "fl-luw481-m", "fl-agu7-t")
        // The Work trip exists before launch, so the move dialog later has a trip to offer.
        io { db.tripDao.insertTrip(Trip("Work")) }
        val activity = launchMyFlights()
        val home = activity.screen.list
        idleUntil { home.rows().contains("fl-agu7-m") }
        home.row(home.rows().indexOf(R.layout.myflights_header)).findViewById<View>(R.id.list_header_button).performClick()
        idle()
        // The destination is checked by its navigation graph id.
        assertEquals(R.id.allFlightsListFragment, activity.destination)

        // Every tracked flight in departure order, an ad row after the first two.
        val list = activity.screen.list
        // Four flights plus one ad row make five rows.
        idleUntil { list.rows().size == 5 }
        // Because the ad layout sits at index 2, every later adapter position is one higher than
        // the flight's own position.
        assertEquals(listOf("fl-agu21-t", "fl-agu7-t", R.layout.adaptive_ad_flightdetails, "fl-luw481-m", "fl-agu7-m"), list.rows())

        // The row below the ad is the one untracked, and undo tracks it again.
        list.swipe(3)
        // Swiping position 3, the first row after the ad, removes fl-luw481-m; the wait ends when
        // that id is gone from the rows.
        idleUntil { !list.rows().contains("fl-luw481-m") }
        // undo waits for the snackbar the swipe showed and clicks its action.
        activity.undo()
        idleUntil { list.rows().contains("fl-luw481-m") }

        // Edit mode: pick two flights, move them to a trip, then stop tracking them.
        activity.findViewById<View>(R.id.button8).performClick()
        // Rows 0 and 1 are the two flights before the ad; the counter then confirms that the
        // clicks selected them.
        list.row(0).performClick()
        list.row(1).performClick()
        // The counter text is compared literally, so it depends on the default English strings.
        assertEquals("2 selected", activity.findViewById<TextView>(R.id.textView20).text)
        // imageView8 opens the trip dialog; idling lets it be built before it is fetched as the
        // latest dialog.
        activity.findViewById<View>(R.id.imageView8).performClick()
        idle()
        val popup = ShadowDialog.getLatestDialog() as AlertDialog
        // The trip list may fill after the dialog opens, so the test waits for a TextView reading
        // Work and then clicks its parent row.
        idleUntil { popup.window!!.decorView.all().any { it is TextView && it.text == "Work" } }
        (popup.window!!.decorView.withText("Work").parent as View).performClick()
        // Confirming moves both selected flights; the snackbar names the trip, and Work stores
        // them in list order.
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(activity.snackbar().text.contains("Work"))
        assertEquals(listOf("fl-agu21-t", "fl-agu7-t"), tripFlights("Work"))

        // imageView9 untracks the selection after a confirming dialog; with two flights left the
        // ad row disappears, and Work is emptied.
        activity.findViewById<View>(R.id.imageView9).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { list.rows() == listOf<Any>("fl-luw481-m", "fl-agu7-m") }
        assertEquals(listOf<String>(), tripFlights("Work"))

        // The first back arrow press is expected to keep All Flights as the destination; only the
        // second, after idling, returns to My Flights.
        activity.findViewById<View>(R.id.back_arrow).performClick()
        assertEquals(R.id.allFlightsListFragment, activity.destination)
        activity.findViewById<View>(R.id.back_arrow).performClick()
        idle()
        assertEquals(R.id.myFlightsListFragment, activity.destination)
    }
}
