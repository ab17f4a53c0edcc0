/*
 * Follows one trip through the My Flights screens using MyFlightsScreens helpers. Two flights are
 * tracked into a fresh database, and a trip named Lisbon is created from the trips strip, with its
 * flights picked in All Flights. The trip is then opened, renamed to Porto, has a flight swiped
 * off and restored with undo, visits Add flight and comes back, and is finally deleted. Dialogs
 * are answered through answer(), and each step is followed by idle() or idleUntil so database and
 * navigation work has finished before the checks. freshDatabase runs before the test, so counts
 * start from only the tracked flights.
 */
package com.cysanor.theflighttracker.features.trips

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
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
import com.cysanor.theflighttracker.features.myflights.chooseFromPopupMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A trip's life from the My Flights tab: created with two flights, shown, renamed, trimmed, deleted. */
@RunWith(RobolectricTestRunner::class)
class TripsTest {

    /**
     * Types text into the dialog's only EditText when text is given (single() throws on none or
     * several), then presses OK and idles; null only confirms, as the delete prompt needs.
     */
    private fun answer(text: String?) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        text?.let { dialog.window!!.decorView.all().filterIsInstance<EditText>().single().setText(it) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Before fun start() = freshDatabase()

    @Test
    fun aTripCreatedWithTwoFlightsShowsItsCountAndFlightsAndIsRenamedTrimmedAndDeleted() {
        track("fl-agu21-t", "fl-agu7-t")
        val activity = launchMyFlights()
        idleUntil { activity.screen.list.rows().contains("fl-agu7-t") }
        (activity.screen.list.row(1) as RecyclerView).row(0).performClick()
        answer("Lisbon")

        // The new trip's flights are picked in All Flights, which returns with a snackbar.
        assertEquals(R.id.allFlightsListFragment, activity.destination)
        val pick = activity.screen.list
        // Both tracked flights are listed; both are picked, and imageView12 finishes the picking
        // and returns.
        idleUntil { pick.rows().size == 2 }
        pick.row(0).performClick()
        pick.row(1).performClick()
        activity.findViewById<View>(R.id.imageView12).performClick()
        idleUntil { activity.destination == R.id.myFlightsListFragment }
        assertTrue(activity.snackbar().text.contains("Lisbon"))

        val strip = activity.screen.list.row(1) as RecyclerView
        // After creation the strip holds two items, with the new trip's card at position 1.
        idleUntil { strip.adapter!!.itemCount == 2 }
        val card = strip.row(1)
        assertEquals("Lisbon", card.findViewById<TextView>(R.id.trip_name).text)
        assertEquals("2 flights", card.findViewById<TextView>(R.id.trip_flightcount).text)
        card.performClick()
        idle()
        assertEquals(R.id.tripDetailsFragment, activity.destination)
        val details = activity.screen
        val name = details.requireView().findViewById<TextView>(R.id.textView16)
        // The details list is a header followed by both flights in the order they were tracked.
        idleUntil { details.list.rows() == listOf<Any>(R.layout.myflights_header, "fl-agu21-t", "fl-agu7-t") }
        assertEquals("Lisbon", name.text)

        details.requireView().findViewById<View>(R.id.more_dropdown).performClick()
        chooseFromPopupMenu("Rename trip")
        answer("Porto")
        idleUntil { name.text == "Porto" }

        // Position 2 is the second flight after the header; swiping it leaves only fl-agu21-t in
        // the trip until undo puts it back.
        details.list.swipe(2)
        idleUntil { details.list.rows().size == 2 }
        assertEquals(listOf("fl-agu21-t"), tripFlights("Porto"))
        activity.undo()
        idleUntil { tripFlights("Porto").size == 2 }

        details.requireView().findViewById<View>(R.id.more_dropdown).performClick()
        chooseFromPopupMenu("Add flight")
        assertEquals(R.id.allFlightsListFragment, activity.destination)
        // The back arrow returns to the details screen without adding anything.
        activity.findViewById<View>(R.id.back_arrow).performClick()
        idle()
        assertEquals(R.id.tripDetailsFragment, activity.destination)

        activity.screen.requireView().findViewById<View>(R.id.more_dropdown).performClick()
        chooseFromPopupMenu("Delete trip")
        // The delete prompt has no text field, so it is only confirmed.
        answer(null)
        assertEquals(R.id.myFlightsListFragment, activity.destination)
        // The trip count is read through io and retried until the deletion has reached the
        // database.
        idleUntil { io { db.tripDao.tripCount() } == 0 }
    }
}
