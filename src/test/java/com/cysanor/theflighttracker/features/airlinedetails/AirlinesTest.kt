/*
 * Drives MainActivity under Robolectric with onboarding marked as shown. It opens the Airlines
 * tab, filters the picker to one airline and opens its details, then checks them against the data
 * TestServer serves. launch stores the onboarding flag, builds the activity and lets the main
 * looper run for three seconds. screen returns the fragment currently shown by the navigation host
 * in fragment_container, and openAirline chains tab, filter, click and the wait for the board to
 * load. Each step waits with idleUntil for the views or the destination it needs. The second test
 * launches a new activity to read a stored favourite back.
 */
package com.cysanor.theflighttracker.features.airlinedetails

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanor.TestServer
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import com.cysanor.theflighttracker.features.search.ListPickerAirlineFragment
import com.cysanor.theflighttracker.shared.fragments.SimplePopup
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Airlines tab and an airline's details, used from MainActivity against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class AirlinesTest {

    companion object {
        /**
         * Touches TestServer.server once before any test, so it is set up before the activity
         * makes its first request.
         */
        @BeforeClass @JvmStatic fun start() {
            TestServer.server
        }
    }

    private fun launch(): MainActivity {
        // commit writes the preference before the activity is built, so the onboarding screen is
        // skipped.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true).commit()
        // setup takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity
    }

    /**
     * The navigation host's primary fragment is the destination currently on screen.
     */
    private fun MainActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment

    private fun MainActivity.airlinesTab(): ListPickerAirlineFragment {
        // Setting the selected item switches tabs as a tap would.
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_airlines
        // Waits until the picker fragment exists and has a view.
        idleUntil { screen() is ListPickerAirlineFragment && screen()!!.view != null }
        return screen() as ListPickerAirlineFragment
    }

    /**
     * Scrolls each position into view so its view holder is bound before it is read. mapNotNull
     * drops rows that have no text view with the given id.
     */
    private fun rows(list: RecyclerView, id: Int): List<String> = (0 until list.adapter!!.itemCount).mapNotNull {
        list.scrollToPosition(it)
        idleUntil(2) { list.findViewHolderForAdapterPosition(it) != null }
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id)?.text?.toString()
    }

    /** Searches the Airlines tab for [query] and opens the first airline found, once its board is in. */
    private fun MainActivity.openAirline(query: String): AirlineDetailsFragment {
        val picker = airlinesTab().requireView()
        // The text in this field filters the picker list.
        picker.findViewById<EditText>(R.id.adapter_filter_edittext).setText(query)
        val results = picker.findViewById<RecyclerView>(R.id.list_picker_recyclerview)
        // Waits until the filter leaves exactly one row and that row is bound.
        idleUntil { results.adapter!!.itemCount == 1 && results.findViewHolderForAdapterPosition(0) != null }
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { (screen() as? AirlineDetailsFragment)?.view != null }
        val details = screen() as AirlineDetailsFragment
        // The board counts as loaded once the progress bar is hidden.
        idleUntil { details.binding.progressbar.visibility == View.GONE }
        return details
    }

    @Test
    fun searchingAnAirlineOpensItsDetailsWithTodaysBoardAndARowOpensTheFlight() {
        val activity = launch()
        val details = activity.openAirline("tulip")
        assertEquals(R.id.airlineDetailsFragment, activity.findNavController(R.id.fragment_container).currentDestination!!.id)
        assertEquals("Tulip Air", details.binding.textView27.text.toString())
        val board = details.binding.airlineRecyclerview
        assertEquals(View.GONE, details.binding.emptyRecyclerview.visibility)
        // Pairs each row's origin text with its destination text by position.
        val routes = rows(board, R.id.flightboard_item_destination).zip(rows(board, R.id.flightboard_item_arrival))
        assertTrue(routes.toString(), routes.containsAll(listOf(
            "Amsterdam, AMS" to "London, LHR", "London, LHR" to "Amsterdam, AMS", "Amsterdam, AMS" to "Lisbon, LIS")))
        // Subtracts the status bar height from the header's layout height and divides by the
        // density to get dp. At density 2 this means a 400 px header plus the status bar height.
        val headerDp = details.binding.airlineDetailsHeaderRootlayout.layoutParams.height - MainActivity.status_bar_height
        assertEquals("the header keeps its height after the details load", 200f, headerDp / activity.resources.displayMetrics.density)

        // Tapping the first row of the board opens that flight.
        board.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.screen() !is AirlineDetailsFragment }
        val controller = activity.findNavController(R.id.fragment_container)
        assertEquals(R.id.flightDetailsV2Fragment, controller.currentDestination!!.id)
        // The arguments carry the flight id, a FlightDTO with the same id and the origin tag
        // "flight_board".
        val args = controller.currentBackStackEntry!!.arguments!!
        assertTrue(args.getString("flightId")!!.startsWith("fl-tlp"))
        assertEquals(args.getString("flightId"), args.getParcelable<FlightDTO>("flightDTO")!!.flightId)
        assertEquals("flight_board", args.getString("origin"))
    }

    @Test
    fun theInfoPopupWebsiteAndAFavouriteThatShowsInTheStripAfterARestart() {
        val activity = launch()
        val details = activity.openAirline("rhine")
        details.binding.detailsInfoButton.performClick()
        // The popup is added to the details fragment's parent fragment manager under the tag
        // "DescriptionPopup".
        idleUntil { details.parentFragmentManager.findFragmentByTag("DescriptionPopup")?.view != null }
        val popup = details.parentFragmentManager.findFragmentByTag("DescriptionPopup") as SimplePopup
        assertEquals("A made-up regional carrier from Frankfurt.", popup.requireView().findViewById<TextView>(R.id.info_popup_text).text.toString())
        // dismissNow removes the popup at once, before the next button is clicked.
        popup.dismissNow()
        details.binding.detailsWebsiteButton.performClick()
        // nextStartedActivity takes the started intent from the queue, so the next call sees the
        // intent from the Twitter button.
        assertEquals(TestServer.server.baseUrl() + "/pages/al-rhj", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(View.VISIBLE, details.binding.detailsTwitterButton.visibility)
        details.binding.detailsTwitterButton.performClick()
        assertEquals("https://twitter.example/rhinejet", shadowOf(activity).nextStartedActivity.dataString)

        // The airline starts out not marked as a favourite.
        assertFalse(details.binding.favoriteButton.isChecked)
        details.binding.favoriteButton.performClick()
        // The condition is never true, so the looper keeps running until idleUntil's bound and the
        // favourite's write can finish before the activity is finished.
        idleUntil(2) { false }
        activity.finish()

        // The new activity reads the same app storage, so the stored favourite is there.
        val again = launch()
        val favourites = again.airlinesTab().requireView().findViewById<RecyclerView>(R.id.list_picker_favorites_recents)
        // The strip is first bound empty, then again once the picker has loaded the favourites.
        idleUntil { (favourites.findViewById<RecyclerView>(R.id.list_picker_favorites)?.adapter?.itemCount ?: 0) > 0 }
        // Only the favourited airline appears in the favourites strip.
        assertEquals(listOf("Rhine Jet"), rows(favourites.findViewById(R.id.list_picker_favorites), R.id.airline_name))
        val reopened = again.openAirline("rhine")
        // The button's checked state is set after the stored favourite has been read, so the test
        // waits for it.
        idleUntil { reopened.binding.favoriteButton.isChecked }
        assertTrue("the stored favourite is read back", reopened.binding.favoriteButton.isChecked)
    }
}
