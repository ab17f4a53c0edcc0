/*
 * Robolectric tests that drive the search tab of MainActivity against TestServer. Each test first
 * calls launch, which stores the returning-user flags, empties the database and builds the
 * activity. launch also swaps FlightDetailsV2Fragment for a plain Fragment, so details navigation
 * can be checked without that screen. The helpers click views and run queued main-looper tasks,
 * and idleUntil polls for asynchronous work up to a deadline. Results are read from the
 * SearchResultsFragment tagged "Results" in the search fragment's child manager and flattened to
 * "designator number: ids" strings. The tables are emptied again after each test, because the
 * database outlives it.
 */
package com.cysanor.theflighttracker.features.search

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.TestServer
import com.cysanor.flightsframework.models.FlightSearchResults
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.flightdetails.FlightDetailLayoverFragment
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import com.cysanor.theflighttracker.features.searchresults.SearchResultsFragment
import com.cysanor.theflighttracker.util.Constants
import com.cysanor.theflighttracker.util.DateUtils
import com.google.android.material.tabs.TabLayout
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

/** The search tab as a returning user meets it from MainActivity, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Runs once for the class, before any test.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() {
            // Reading the property only triggers whatever setup the access performs; the value is
            // discarded.
            TestServer.server
        }
    }

    /**
     * Set only by launch, so every test must call launch before using host, search or
     * navController.
     */
    private lateinit var activity: MainActivity

    /**
     * Polls done; each round advances the main looper by 100 ms of virtual time, then sleeps 10 ms
     * of real time so background threads can finish. With the default 10 s the deadline is 10000
     * ms ahead. The final assert checks done once more, so a condition that turns true on the last
     * round still passes, and a timeout fails with the message.
     */
    private fun idleUntil(seconds: Long = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("condition not met in $seconds s", done())
    }

    /**
     * Blocks the test until block returns on the IO dispatcher, keeping database calls off the
     * thread the test runs on.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * A second start with nothing stored yet: onboarding was seen, so the search tab opens with no
     * popup over it. The database outlives a test, so it is emptied before and after each.
     */
    private fun launch() {
        // The application context is used because the activity does not exist yet.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // An ad-free user (set here, among the tests alone): tracking then asks for no interstitial,
        // whose loader App keeps for the whole run and InterstitialTest needs untouched.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true)
            .putBoolean("hasAdvertisements", false).apply()
        // Empties every table before the activity starts, so it opens with nothing stored.
        io { MyFlightsDatabaseV2.getDatabase(context).clearAllTables() }
        // setup takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The details screen is another part's work: a plain fragment stands in for it here, so
        // these tests see only where the search sends the user.
        host.fragmentFactory = object : FragmentFactory() {
            // Matched by class-name suffix; every other class is built as usual.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".FlightDetailsV2Fragment")) Fragment() else super.instantiate(classLoader, className)
        }
        // Three seconds of looper time let the first screen settle before any test touches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @After fun emptyTheDatabase() {
        // Runs after each test, so the next launch and any later test class start from empty
        // tables.
        io { MyFlightsDatabaseV2.getDatabase(ApplicationProvider.getApplicationContext()).clearAllTables() }
    }

    private val host: FragmentManager
        get() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager
    /**
     * The cast throws if another screen is primary, so this is only valid while the search tab is
     * shown.
     */
    private val search get() = host.primaryNavigationFragment as SearchFragment
    /**
     * Null when no results are shown, which several tests assert after a change to the form.
     */
    private val results get() = search.childFragmentManager.findFragmentByTag("Results") as SearchResultsFragment?
    private val navController get() = activity.findNavController(R.id.fragment_container)

    /**
     * Runs everything the click queued on the main looper, so its effects are visible to the next
     * line.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The view type comes from the caller, so a wrong type fails at the point of use rather than
     * here.
     */
    private fun <T : View> find(id: Int): T = search.requireView().findViewById(id)

    private fun flightCode(airline: String, number: String) {
        // Tab 1 holds the flight-code form; a later test checks that loading a recent code search
        // selects it.
        search.requireView().findViewById<TabLayout>(R.id.search_recent_tabs).getTabAt(1)!!.select()
        click(find(R.id.recent_search_flightcode_text))
        submitFlightCodeDialog(airline, number)
    }

    /** Types [airline] and [number] into the open flight-code dialog and submits them. */
    private fun submitFlightCodeDialog(airline: String, number: String) {
        // The flight-code dialog is a fragment tagged AdvancedSearch in the search fragment's
        // child manager; the !! fails if it is not open.
        val dialog = search.childFragmentManager.findFragmentByTag("AdvancedSearch")!!.requireView()
        dialog.findViewById<EditText>(R.id.advanced_popup_airline_text).setText(airline)
        dialog.findViewById<EditText>(R.id.advanced_popup_flightcode_text).setText(number)
        click(dialog.findViewById(R.id.confirmButton))
    }

    /** Picks in the picker [tag] that opens on [field]: types [query], taps the one row it finds. */
    private fun pick(field: Int, tag: String, query: String) {
        click(find(field))
        val picker = host.findFragmentByTag(tag)!!
        picker.requireView().findViewById<EditText>(R.id.adapter_filter_edittext).setText(query)
        val list = picker.requireView().findViewById<RecyclerView>(R.id.list_picker_recyclerview)
        // The filter must narrow the list to exactly one bound row; a query matching none or
        // several makes idleUntil fail after 10 s.
        idleUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // Waits for the picker to close, so the form shows the choice before the caller goes on.
        idleUntil { host.findFragmentByTag(tag) == null }
    }

    private fun searchAndWait(): List<FlightSearchResults> {
        // The results fragment appears asynchronously after the tap, so its view is awaited first.
        click(find(R.id.recent_search_searchbutton))
        idleUntil { results?.view != null }
        val list = results!!.requireView().findViewById<RecyclerView>(R.id.search_results_recyclerview)
        val status = results!!.requireView().findViewById<View>(R.id.composeHolder)
        // Ends either with rows or with the compose status view shown, which covers empty and
        // error states.
        idleUntil { list.adapter!!.itemCount > 0 || status.visibility == View.VISIBLE }
        // Returns what the adapter holds; it is empty when only the status view is showing.
        return results!!.adapter!!.snapshot().items
    }

    /**
     * For example, one result with two legs becomes "L4 512: fl-luw512-t1, fl-luw512-t2".
     */
    private fun List<FlightSearchResults>.codes() = map { "${it.airline.designator} ${it.flightNumber}: " + it.flights.joinToString { f -> f.id } }

    /** The texts the compose status view shows, and a tap on its [tap] button. */
    private fun statusTexts(tap: String? = null): List<String> {
        // The compose view's first child is cast to ViewRootForTest to reach its semantics tree.
        val owner = (results!!.requireView().findViewById<ComposeView>(R.id.composeHolder).getChildAt(0) as ViewRootForTest).semanticsOwner
        val nodes = owner.getAllSemanticsNodes(mergingEnabled = true)
        // Merged nodes flatten each text list in tree order, giving title then message for the
        // empty state.
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // first throws if no node shows exactly t; the click action runs after the texts were
        // collected, so the returned list shows the state before the tap.
        tap?.let { t -> nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { s -> s.text == t } == true }
            .config[SemanticsActions.OnClick].action!!.invoke() }
        return texts
    }

    /** The row at [index] of [list], scrolled to. */
    private fun row(list: RecyclerView, index: Int): View {
        // A row off screen has no view holder until scrolled to and laid out, hence the wait.
        list.scrollToPosition(index)
        idleUntil { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun resultRow(index: Int): View = row(results!!.requireView().findViewById(R.id.search_results_recyclerview), index)

    @Test
    fun aFlightCodeSearchListsTheServersFlight() {
        launch()
        // airline and number are typed into the dialog, which writes them back to the form as "T9
        // 101".
        flightCode("T9", "101")
        assertEquals("T9 101", find<TextView>(R.id.recent_search_flightcode_text).text.toString())
        assertEquals(listOf("T9 101: fl-tlp101-t"), searchAndWait().codes())
        // The results screen titles itself with the searched code.
        assertEquals("T9 101", find<TextView>(R.id.route).text.toString())

        // The same flight tomorrow, picked in the date dialog.
        val tomorrow = LocalDate.now().plusDays(1)
        click(find(R.id.recent_search_date))
        val dates = host.findFragmentByTag("DatePicker")!!.requireView()
        // DatePicker months count from zero, so LocalDate's monthValue is lowered by one; March, 3
        // in LocalDate, is 2 for the picker.
        dates.findViewById<DatePicker>(R.id.date_picker).updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
        click(dates.findViewById(R.id.date_picker_ok_button))
        // Changing the date drops the shown results until the next search.
        assertNull(results)
        // The flight a day later carries a different id from the server.
        assertEquals(listOf("T9 101: fl-tlp101-m"), searchAndWait().codes())
    }

    @Test
    fun anEmptyFlightNumberIsRefused() {
        launch()
        flightCode("T9", "")
        // The search is tried with no flight number.
        click(find(R.id.recent_search_searchbutton))
        assertEquals(activity.getString(R.string.search_flight_error_nocompleteflightcode), ShadowToast.getTextOfLatestToast())
        // A refused search opens no results screen.
        assertNull(results)
    }

    @Test
    fun aRouteSearchListsTheServersFlights() {
        launch()
        // The query must leave exactly one airport in the picker, shown as Amsterdam (AMS)
        // afterwards.
        pick(R.id.recent_search_departure_name, "AirportPicker", "Polder")
        pick(R.id.recent_search_arrival_name, "AirportPicker", "LHR")
        assertEquals("Amsterdam (AMS)", find<TextView>(R.id.recent_search_departure_name).text.toString())
        assertEquals(listOf("T9 101: fl-tlp101-t"), searchAndWait().codes())

        // The airline filter, then the swap: each change drops the results until the next search.
        click(find(R.id.button5))
        // Filtering by airline drops the results, as changing the date does.
        pick(R.id.recent_search_airline_text, "AirlinePicker", "Atlantic")
        assertNull(results)
        assertEquals(listOf("G7 4101: fl-tlp101-t"), searchAndWait().codes())
        click(find(R.id.recent_search_clear_airline))
        // The swap exchanges departure and arrival, so London becomes the departure.
        click(find(R.id.recent_search_swap))
        assertEquals("London (LHR)", find<TextView>(R.id.recent_search_departure_name).text.toString())
        // The reverse route has two matches, listed in this order.
        assertEquals(listOf("L4 512: fl-luw512-t2", "T9 102: fl-tlp102-t"), searchAndWait().codes())
    }

    @Test
    fun aSearchWithNoMatchShowsTheEmptyStateAndOfflineARetry() {
        launch()
        pick(R.id.recent_search_departure_name, "AirportPicker", "Polder")
        pick(R.id.recent_search_arrival_name, "AirportPicker", "JFK")
        // A route with no flights returns an empty list, and the wait in searchAndWait ends on the
        // status view.
        assertEquals(listOf<FlightSearchResults>(), searchAndWait())
        val noResults = listOf(activity.getString(R.string.general_error_noResultsFound_title), activity.getString(R.string.general_error_noResultsFound_message))
        // The status texts come in order: the no-results title, then its message.
        idleUntil { statusTexts() == noResults }
        assertEquals(noResults, statusTexts())

        // Offline, the same state says so and offers a retry, which loads again once back online.
        val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network is kept so it can be restored before the retry.
        val online = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // A disconnected Wi-Fi network makes the next search fail as offline.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        click(find(R.id.recent_search_searchbutton))
        idleUntil { statusTexts().contains(activity.getString(R.string.search_alert_noConnectionTitle)) }
        // Back online before the retry, so the retry can load and land on no results again.
        connectivity.setActiveNetworkInfo(online)
        statusTexts(tap = activity.getString(R.string.retry))
        idleUntil { statusTexts().contains(activity.getString(R.string.general_error_noResultsFound_title)) }
    }

    @Test
    fun anotherTabIsChosenWithTheFlightCodeDialogOpenWhichComesBackWithTheSearch() {
        // The flight-code dialog is left open while the user moves to settings and back.
        launch()
        search.requireView().findViewById<TabLayout>(R.id.search_recent_tabs).getTabAt(1)!!.select()
        click(find(R.id.recent_search_flightcode_text))
        click(activity.findViewById(R.id.nav_settings))
        assertEquals(R.id.settingsPreferenceFragment, navController.currentDestination!!.id)
        click(activity.findViewById(R.id.nav_search))
        assertEquals(R.id.searchFragment, navController.currentDestination!!.id)
        // The dialog is still under its tag after the round trip; otherwise the !! in
        // submitFlightCodeDialog would fail.
        submitFlightCodeDialog("T9", "101")
        assertEquals("T9 101", find<TextView>(R.id.recent_search_flightcode_text).text.toString())
    }

    @Test
    fun reselectingTheTabTakesTheResultsAwayBackToTheForm() {
        launch()
        flightCode("T9", "101")
        searchAndWait()
        // Tapping the already selected search tab clears the results but stays on searchFragment.
        click(activity.findViewById(R.id.nav_search))
        assertNull(results)
        assertEquals(R.id.searchFragment, navController.currentDestination!!.id)
    }

    @Test
    fun recentSearchesAreListedAndATapLoadsTheForm() {
        launch()
        flightCode("G7", "7")
        searchAndWait()
        flightCode("T9", "101")
        searchAndWait()
        val list = find<RecyclerView>(R.id.recent_search_recyclerview)
        // Two searches give three items; the two searches sit at positions 1 and 2, newest first.
        idleUntil { list.adapter!!.itemCount == 3 }
        // One more looper pass lays out the rows before their view holders are read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("T9 101", "G7 7"), rows.map { it.findViewById<TextView>(R.id.recent_search_item_detail).text.toString() })

        search.requireView().findViewById<TabLayout>(R.id.search_recent_tabs).getTabAt(0)!!.select()
        // The older search, G7 7, is tapped while tab 0 is selected.
        click(rows[1])
        // Loading a flight-code search switches back to tab 1, fills the field, and does not
        // search by itself.
        assertEquals(1, search.requireView().findViewById<TabLayout>(R.id.search_recent_tabs).selectedTabPosition)
        assertEquals("G7 7", find<TextView>(R.id.recent_search_flightcode_text).text.toString())
        assertNull(results)
    }

    @Test
    fun aTrackedResultIsStoredInMyFlightsAndUntrackedAgain() {
        launch()
        flightCode("T9", "305")
        searchAndWait()
        val dao = MyFlightsDatabaseV2.getDatabase().flightDao
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // The tutorial flag starts unset, since only the onboarding and ad flags were stored.
        assertFalse(prefs.getBoolean(Constants.Did_Show_MyFlights_Tutorial, false))
        click(resultRow(0).findViewById(R.id.track_flight_button))
        // hasFlights returns how many of the given ids are stored: 1 after tracking, 0 after
        // untracking.
        assertEquals(1, io { dao.hasFlights(listOf("fl-tlp305-t")) })
        assertEquals(activity.getString(R.string.flight_toast_tracked), ShadowToast.getTextOfLatestToast())
        // The first tracked flight shows the My Flights tutorial; later ones badge the tab.
        idleUntil { prefs.getBoolean(Constants.Did_Show_MyFlights_Tutorial, false) }
        // The same button untracks the flight.
        click(resultRow(0).findViewById(R.id.track_flight_button))
        assertEquals(0, io { dao.hasFlights(listOf("fl-tlp305-t")) })
        click(resultRow(0).findViewById(R.id.track_flight_button))
        // Tracking again after the tutorial was shown badges the tab instead.
        assertTrue(activity.findViewById<View>(R.id.notifications_badge) != null)
    }

    @Test
    fun aResultOpensItsFlightAndAMultiLegResultTheLayoverScreen() {
        launch()
        flightCode("T9", "305")
        searchAndWait()
        click(resultRow(0).findViewById(R.id.flight_details_button))
        // The destination id is still flightDetailsV2Fragment, although launch's factory built a
        // plain Fragment for it.
        assertEquals(R.id.flightDetailsV2Fragment, navController.currentDestination!!.id)
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals("fl-tlp305-t", args.getString("flightId"))
        // origin tells the details screen where it was opened from.
        assertEquals("Search Results", args.getString("origin"))
        navController.navigateUp()
        // Runs the back navigation before the next search is typed into the form.
        shadowOf(Looper.getMainLooper()).idle()

        flightCode("L4", "512")
        assertEquals(listOf("L4 512: fl-luw512-t1, fl-luw512-t2"), searchAndWait().codes())
        click(resultRow(0).findViewById(R.id.flight_details_button))
        // A result with two legs opens the layover screen instead of a single flight.
        assertEquals(R.id.flightDetailLayoverFragment, navController.currentDestination!!.id)
        // The legs arrive as a parcelable FlightDTO list in leg order.
        val legs = navController.currentBackStackEntry!!.arguments!!.getParcelableArrayList<FlightDTO>("flightDTO")!!
        assertEquals(listOf("fl-luw512-t1", "fl-luw512-t2"), legs.map { it.flightId })
    }

    private fun layoverScreen(): FlightDetailLayoverFragment {
        launch()
        flightCode("L4", "512")
        searchAndWait()
        click(resultRow(0).findViewById(R.id.flight_details_button))
        // Waits until the layover screen is primary and resumed, so tests can read its view at
        // once.
        idleUntil { (host.primaryNavigationFragment as? FlightDetailLayoverFragment)?.isResumed == true }
        return host.primaryNavigationFragment as FlightDetailLayoverFragment
    }

    @Test
    fun theLayoverScreenListsTheLegsTracksThemAllAndOpensOne() {
        val screen = layoverScreen()
        val view = screen.requireView()
        val list = view.findViewById<RecyclerView>(R.id.layover_recyclerview)
        // Two legs give three rows, the middle one being the layover between them.
        idleUntil { list.adapter!!.itemCount == 3 }
        assertEquals("L4 512", view.findViewById<TextView>(R.id.title).text.toString())
        // Leg one lands at 09:40, leg two leaves at 11:00.
        assertEquals(DateUtils.getTimeString(activity, 80 * 60), row(list, 1).findViewById<TextView>(R.id.myflight_header_count).text.toString())

        // One tap tracks both legs.
        click(view.findViewById(R.id.trackButton))
        val dao = MyFlightsDatabaseV2.getDatabase().flightDao
        assertEquals(2, io { dao.hasFlights(listOf("fl-luw512-t1", "fl-luw512-t2")) })
        // The button then offers to untrack.
        assertEquals(activity.getString(R.string.flight_action_untrackflight), view.findViewById<TextView>(R.id.trackButton).text.toString())

        // Row 2 is the second leg; opening it records Layover Details as the origin.
        click(row(list, 2))
        assertEquals(R.id.flightDetailsV2Fragment, navController.currentDestination!!.id)
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals("fl-luw512-t2", args.getString("flightId"))
        assertEquals("Layover Details", args.getString("origin"))
    }

    @Test
    fun theLayoverScreenAddsAllLegsToANewTrip() {
        val screen = layoverScreen()
        click(screen.requireView().findViewById(R.id.tripButton))
        // The trip button opens the newest AlertDialog, holding a list of trips.
        val popup = ShadowDialog.getLatestDialog() as AlertDialog
        val trips = popup.findViewById<RecyclerView>(R.id.triplist)!!
        idleUntil { trips.findViewHolderForAdapterPosition(0) != null }
        // Tapping row 0 opens a second AlertDialog, where the trip is named.
        click(trips.findViewHolderForAdapterPosition(0)!!.itemView)
        val name = ShadowDialog.getLatestDialog() as AlertDialog
        // Searches the view tree depth-first and returns the first EditText, since the name field
        // is reached without an id.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(name.window!!.decorView)!!.setText("Lisbon and on")
        click(name.getButton(AlertDialog.BUTTON_POSITIVE))
        val dao = MyFlightsDatabaseV2.getDatabase().tripDao
        // The trip is written asynchronously, so the test waits for it to appear.
        idleUntil { io { dao.allTripsSynchronous() }.isNotEmpty() }
        // single fails unless exactly one trip exists, which holds because the tables were emptied
        // at launch.
        val trip = io { dao.allTripsSynchronous() }.single()
        assertEquals("Lisbon and on", trip.tripName)
        assertEquals(listOf("fl-luw512-t1", "fl-luw512-t2"), trip.flightIds)
        // Adding the legs to a trip also stores both as tracked flights.
        assertEquals(2, io { MyFlightsDatabaseV2.getDatabase().flightDao.hasFlights(trip.flightIds) })
    }
}
