/*
 * Drives MainActivity under Robolectric through the Airports tab. Each test starts the app past
 * onboarding, picks the tab from the bottom navigation, types a query into the picker and opens
 * the first match. It then reads the details screen's views and the navigation controller's state.
 * screen() finds the current destination through the nav host's primaryNavigationFragment, and the
 * helpers wait with idleUntil because loading, filtering and binding finish on later looper turns.
 * The last test calls AirportDetailsFragment.isNight directly, without an activity.
 */
package com.cysanor.theflighttracker.features.airportdetails

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanor.DeviceLocation
import com.cysanor.TestServer
import com.cysanor.impalalocationframework.LocationController
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import com.cysanor.theflighttracker.features.search.ListPickerAirportAdapterLegacy
import com.cysanor.theflighttracker.features.search.ListPickerAirportFragment
import com.cysanor.theflighttracker.shared.fragments.SimplePopup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

/** The Airports tab and an airport's details, used from MainActivity against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceLocation::class])
class AirportsTest {

    /**
     * Touches TestServer.server once before any test, so whatever its first access sets up is done
     * before an activity is launched and asks it for data.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() {
            TestServer.server
        }
    }

    /**
     * commit() writes synchronously, so the onboarding flag is in place before the activity is
     * built and the app opens on its main screens.
     */
    private fun launch(): MainActivity {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true).commit()
        // Robolectric installs no content providers: Picasso's, which the favourites strip needs, by hand.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // setup() takes the activity through create, start and resume. The three seconds of
        // main-looper time that follow let the work posted during startup run before a test
        // touches any view.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity
    }

    /**
     * The nav host in fragment_container reports its current destination as its
     * primaryNavigationFragment. The !! fails the test if the container holds no fragment, and the
     * result is null while no destination is set.
     */
    private fun MainActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment

    private fun MainActivity.airportsTab(): ListPickerAirportFragment {
        // Selecting the item does what a tap would, so the bottom navigation moves to the Airports
        // destination. The wait lasts until that fragment is current and also has its view,
        // because the caller calls requireView() on it next.
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_airports
        idleUntil { screen() is ListPickerAirportFragment && screen()!!.view != null }
        return screen() as ListPickerAirportFragment
    }

    /** The texts of view [id] in each row of [list], scrolling row by row. */
    private fun rows(list: RecyclerView, id: Int): List<String> = (0 until list.adapter!!.itemCount).mapNotNull {
        // RecyclerView has view holders only for rows that are laid out, so each row is scrolled
        // to and given up to two idle seconds before it is read. Rows without a view of that id
        // are dropped by mapNotNull, so the result can be shorter than itemCount.
        list.scrollToPosition(it)
        idleUntil(2) { list.findViewHolderForAdapterPosition(it) != null }
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id)?.text?.toString()
    }

    /** Searches the Airports tab for [query] and opens the first airport found. */
    private fun MainActivity.openAirport(query: String): AirportDetailsFragment {
        val picker = airportsTab().requireView()
        // Setting the text drives the picker's filter. The results are read only once a holder
        // exists at position 0, and clicking that row opens the first airport found.
        picker.findViewById<EditText>(R.id.adapter_filter_edittext).setText(query)
        val results = picker.findViewById<RecyclerView>(R.id.list_picker_recyclerview)
        idleUntil { results.findViewHolderForAdapterPosition(0) != null }
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits until navigation has replaced the picker with the details fragment and its view
        // exists, because callers read its binding straight away.
        idleUntil { (screen() as? AirportDetailsFragment)?.view != null }
        return screen() as AirportDetailsFragment
    }

    /**
     * Moves the pager to page, then takes from the adapter's stored fragments the one whose
     * departureOrArrival equals the page number. With the tab titles asserted in the first test, 0
     * is departures and 1 is arrivals. first() throws if no fragment matches.
     */
    private fun AirportDetailsFragment.board(page: Int): RecyclerView {
        binding.airportflightboard.currentItem = page
        val board = airportViewPagerAdapter!!.storedFragments
            .map { it as AirportDetailsFlightboardFragment }.first { it.departureOrArrival == page }
        // A board counts as loaded once its view exists and its progress bar is GONE. Reading rows
        // before that could find an empty list.
        idleUntil { board.view != null && board.binding.dataProgressBar.visibility == View.GONE }
        return board.binding.flightboardRecyclerview
    }

    @Test
    fun searchingPartOfANameOpensTheAirportWithTodaysDeparturesAndArrivals() {
        val activity = launch()
        val details = activity.openAirport("Polder")
        // Both the nav destination and the displayed airport name are checked, so merely leaving
        // the picker is not enough to pass.
        assertEquals(R.id.airportDetailsFragment, activity.findNavController(R.id.fragment_container).currentDestination!!.id)
        assertEquals("Amsterdam Polder Airport", details.binding.textView27.text.toString())

        val local = details.binding.airportLocalTime
        // The local-time text must start with the weekday in the airport's own zone. For example,
        // on a Saturday the enum name SATURDAY gives SAT, and the comparison ignores case, so
        // "Sat" passes.
        val now = ZonedDateTime.now(ZoneId.of("Europe/Amsterdam"))
        assertTrue(local.textView11.text.startsWith(now.dayOfWeek.name.take(3), ignoreCase = true))
        // The text is blanked and then ACTION_TIME_TICK is sent. The text being refilled shows the
        // screen rewrites the time on the minute tick, not only when it is created.
        local.textView11.text = ""
        activity.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        idleUntil { local.textView11.text.isNotEmpty() }
        assertTrue("time kept current", local.textView11.text.isNotEmpty())
        // Weather arrives separately from the time, so the temperature text is awaited before the
        // icon's visibility is checked.
        idleUntil { local.weathertemp.text.isNotEmpty() }
        assertEquals(View.VISIBLE, local.weatherimage.visibility)

        val tabs = details.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.airport_details_flightboard_tablayout)
        assertEquals("Departures", tabs.getTabAt(0)!!.text)
        assertEquals("Arrivals", tabs.getTabAt(1)!!.text)
        // Lisbon must appear among departures but not among arrivals, which shows that each board
        // lists only its own direction.
        val departures = rows(details.board(0), R.id.flightboard_item_destination)
        assertTrue(departures.toString(), departures.containsAll(listOf("London, LHR", "Lisbon, LIS")))
        val arrivals = rows(details.board(1), R.id.flightboard_item_destination)
        assertTrue(arrivals.toString(), arrivals.containsAll(listOf("London, LHR", "London, LCY", "Frankfurt, FRA")))
        assertFalse(arrivals.contains("Lisbon, LIS"))

        // Tapping the first arrival leaves the details screen. The new back-stack entry's
        // arguments must carry the flight id, a FlightDTO with the same id, and flight_board as
        // the origin.
        details.board(1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.screen() !is AirportDetailsFragment }
        val controller = activity.findNavController(R.id.fragment_container)
        assertEquals(R.id.flightDetailsV2Fragment, controller.currentDestination!!.id)
        val args = controller.currentBackStackEntry!!.arguments!!
        val flightId = args.getString("flightId")!!
        assertTrue(flightId, flightId.startsWith("fl-"))
        assertEquals(flightId, args.getParcelable<FlightDTO>("flightDTO")!!.flightId)
        assertEquals("flight_board", args.getString("origin"))
    }

    @Test
    fun theDetailsButtonsOpenInfoWebsiteDirectionsAndTerminalMaps() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The directions intent is registered with the shadow package manager before launch so
        // that it resolves to the Maps package. The button's intent is later compared with this
        // exact data string and package.
        val directions = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=51.47,-0.45"))
            .setPackage("com.google.android.apps.maps")
        shadowOf(app.packageManager).addResolveInfoForIntent(directions, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Maps" }
        })
        val activity = launch()
        val details = activity.openAirport("Westfield")
        val view = details.requireView()

        // The info button shows a SimplePopup tagged DescriptionPopup in the parent fragment
        // manager. dismissNow() removes it synchronously, so it is gone before the next button is
        // clicked.
        view.findViewById<View>(R.id.details_info_button).performClick()
        idleUntil { details.parentFragmentManager.findFragmentByTag("DescriptionPopup")?.view != null }
        val popup = details.parentFragmentManager.findFragmentByTag("DescriptionPopup") as SimplePopup
        assertTrue(popup.requireView().findViewById<TextView>(R.id.info_popup_text).text.contains("made-up airport"))
        popup.dismissNow()

        view.findViewById<View>(R.id.details_website_button).performClick()
        // nextStartedActivity takes started intents off the shadow's queue one at a time, so each
        // click is checked against the intent that click started, in order.
        assertEquals(TestServer.server.baseUrl() + "/pages/ap-lhr", shadowOf(activity).nextStartedActivity.dataString)
        view.findViewById<View>(R.id.details_direction_button).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("google.navigation:q=51.47,-0.45", started.dataString)
        assertEquals("com.google.android.apps.maps", started.`package`)

        // The terminal-maps button is checked by its label as well as its id. Clicking it opens
        // TerminalMapsFragment, whose grid has one tile per terminal.
        val maps = view.findViewById<TextView>(R.id.button2)
        assertEquals("Terminal maps", maps.text.toString())
        maps.performClick()
        idleUntil { (activity.screen() as? TerminalMapsFragment)?.view != null }
        val grid = activity.screen()!!.requireView().findViewById<RecyclerView>(R.id.airport_terminalmaps_recyclerview)
        assertEquals(listOf("Terminal 2", "Terminal 5"), rows(grid, R.id.terminalmaps_textview))
        // The second tile, Terminal 5 at index 1, opens the server's second map image, which is
        // map2 in the expected URL.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(TestServer.server.baseUrl() + "/images/terminal-ap-lhr-map2.png", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aFavouriteShowsInTheTabsStripAndAfterARestartUntilItIsRemoved() {
        val activity = launch()
        var details = activity.openAirport("Tagus")
        // This is a lambda rather than a value: it reads details on each call, so after details is
        // reassigned below it finds the checkbox on the newly opened screen.
        val favorite = { details.requireView().findViewById<CheckBox>(R.id.favorite_button) }
        // A condition that never holds makes idleUntil spend its whole two seconds. This gives the
        // stored favourite state time to load before it is read, and the click time to be saved
        // afterwards.
        idleUntil(2) { false }
        assertFalse(favorite().isChecked)
        favorite().performClick()
        idleUntil(2) { false }
        details.binding.backArrow.performClick()

        // Reads the airport names in the favourites strip, which sits inside the
        // favourites-and-recents list. When the inner list is absent, the strip counts as empty.
        val strip = { picker: ListPickerAirportFragment ->
            val list = picker.requireView().findViewById<RecyclerView>(R.id.list_picker_favorites_recents)
            val shown = { list.findViewById<RecyclerView>(R.id.list_picker_favorites)?.let { rows(it, R.id.airport_name) }.orEmpty() }
            // The picker loads its lists, then rebinds the strip with them at a later layout.
            idleUntil { picker.requireView().findViewById<View>(R.id.progressbar).visibility == View.GONE &&
                shown().size == (list.adapter as ListPickerAirportAdapterLegacy).getFavorites().size }
            shown()
        }
        // After going back from the details, waits until the picker is current again before its
        // search is cleared.
        idleUntil { activity.screen() is ListPickerAirportFragment }
        // The search typed before is still there on the way back: clearing it shows the strip again.
        activity.screen()!!.requireView().findViewById<View>(R.id.clear_search).performClick()
        assertEquals(listOf("Lisbon Tagus Airport"), strip(activity.screen() as ListPickerAirportFragment))

        // Finishing and launching again gives a new activity over the same stored data, so the
        // favourite has to be read back from storage.
        activity.finish()
        val again = launch()
        assertEquals(listOf("Lisbon Tagus Airport"), strip(again.airportsTab()))
        // The recents are read from the same outer list as the strip, by the airport item name,
        // which for the opened airport begins with its code LIS.
        val recents = rows((again.screen() as ListPickerAirportFragment).requireView()
            .findViewById(R.id.list_picker_favorites_recents), R.id.airport_item_name)
        assertTrue("the opened airport is among the recents: $recents", recents.any { it.startsWith("LIS") })
        details = again.openAirport("Tagus")
        idleUntil { favorite().isChecked }
        assertTrue("the stored favourite is read back", favorite().isChecked)
        // Unchecking removes the favourite again, so after returning and clearing the search the
        // strip must be empty.
        favorite().performClick()
        idleUntil(2) { false }
        details.binding.backArrow.performClick()
        idleUntil { again.screen() is ListPickerAirportFragment }
        again.screen()!!.requireView().findViewById<View>(R.id.clear_search).performClick()
        assertEquals(emptyList<String>(), strip(again.screen() as ListPickerAirportFragment))
    }

    @Test
    fun thePickerAsksForTheLocationOnceItHasThePermission() {
        // Coarse location is granted before launch, so the picker can ask for a location as soon
        // as its tab opens.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = launch()
        var fix: android.location.Location? = null
        // The observer is added before the tab opens, so it catches the fix delivered for the
        // picker's request; the DeviceLocation shadow supplies that fix.
        LocationController.getInstance().addObserver { fix = it }
        activity.airportsTab()
        idleUntil { fix != null }
        assertEquals(DeviceLocation.fix, fix)
    }

    @Test
    fun nightIsWhenTheNextSunriseComesBeforeTheNextSunset() {
        val amsterdam = ZoneId.of("Europe/Amsterdam")
        // At Amsterdam's coordinates, 02:00 on the June solstice is before sunrise and so counts
        // as night, and 13:00 is day. 17:30 on the December solstice is after sunset, so it is
        // night.
        assertTrue(AirportDetailsFragment.isNight(52.31, 4.76, ZonedDateTime.of(2026, 6, 21, 2, 0, 0, 0, amsterdam)))
        assertFalse(AirportDetailsFragment.isNight(52.31, 4.76, ZonedDateTime.of(2026, 6, 21, 13, 0, 0, 0, amsterdam)))
        assertTrue(AirportDetailsFragment.isNight(52.31, 4.76, ZonedDateTime.of(2026, 12, 21, 17, 30, 0, 0, amsterdam)))
    }
}
