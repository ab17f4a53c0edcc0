/*
 * Drives MainActivity under Robolectric to the flight details screen and checks what its rows show
 * and what its buttons, menu, dialogs and journey page do. Results are read from the Room
 * database, preferences, WorkManager and started intents. Each test starts with fresh databases
 * from TrackedFlights and closes them afterwards. launch marks onboarding as shown, takes the
 * activity through resume, then runs the main looper for three seconds. Helpers wait with
 * idleUntil until the details list holds modules, scroll a module's row into view, run database
 * calls on another thread and run workers off the main thread. Subscriber features are exercised
 * twice: first without the isSubscribed preference, which reaches the paywall, then with it set.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.content.Intent
import android.Manifest
import android.app.Application
import android.provider.CalendarContract
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.cysanor.flightsframework.SubscriptionsApi
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.theflighttracker.FakeCalendarProvider
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.features.boardingpass.Parser
import com.cysanor.theflighttracker.jobs.CalendarSyncWorker
import com.cysanor.theflighttracker.shared.models.Trip
import com.cysanor.theflighttracker.util.CalendarUtils
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowPopupMenu
import java.util.concurrent.Executors
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.TrackedFlights
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.JourneyFragment
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.TodoAdapter
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import com.cysanor.theflighttracker.jobs.SetAlertsForFlightsWorkerV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The flight details screen, opened as the app opens it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class FlightDetailsTest {

    companion object {
        /**
         * Reads TestServer.server once before any test, so whatever that access sets up is in
         * place before the first screen loads.
         */
        @BeforeClass @JvmStatic fun start() {
            TestServer.server
        }
    }

    @Before fun freshDatabases() = TrackedFlights.fresh(ApplicationProvider.getApplicationContext())
    @After fun closeTheDatabases() = TrackedFlights.close()

    /** Starts the app as a returning user would, with [intent]'s extras; [created] sees it once created. */
    private fun launch(intent: Intent = Intent(), created: (MainActivity) -> Unit = {}): MainActivity {
        // The flag is committed before the activity is built, so it is already stored when the
        // activity is created.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true).commit()
        // setClass keeps the caller's extras and points the intent at MainActivity.
        intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        // created runs after onCreate but before onStart, so a listener it adds sees the very
        // first layout pass.
        created(controller.get())
        val activity = controller.start().postCreate(null).resume().visible().topActivityResumed(true).get()
        // Three seconds of main looper time let delayed work posted during startup run before any
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity
    }

    /**
     * The current screen is the primary navigation fragment of the host in fragment_container.
     */
    private fun MainActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment

    /** The details screen, once the flight has loaded into its list. */
    private fun MainActivity.details(): FlightDetailsV2Fragment {
        // The fragment can be on screen before its adapter holds modules. Waiting for a non-empty
        // list means the flight has been bound.
        idleUntil { (screen() as? FlightDetailsV2Fragment)?.adapter?.availableModules?.isNotEmpty() == true }
        return screen() as FlightDetailsV2Fragment
    }

    /** The row of module [layout], scrolled into view. */
    private fun FlightDetailsV2Fragment.row(layout: Int): View {
        // indexOf returns -1 for a module that is not listed, and the next line reports that as a
        // failure.
        val position = adapter!!.availableModules.indexOf(layout)
        assertTrue("module shown", position >= 0)
        val list = binding.detailsList
        // RecyclerView only lays out rows near the viewport, so the list scrolls first and then
        // waits with idleUntil(5) for the holder.
        list.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        // The holder is captured inside the condition, so the one found on the successful check is
        // the one returned.
        idleUntil(5) { list.findViewHolderForAdapterPosition(position).also { holder = it } != null }
        return holder!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aNotificationForAFlightOpensItsDetailsWithTheServersData() {
        val activity = launch(Intent().putExtra("data", "fl-tlp101-m"))
        val details = activity.details()
        // The navigation destination confirms the intent led to the details fragment itself.
        assertEquals(R.id.flightDetailsV2Fragment, activity.findNavController(R.id.fragment_container).currentDestination!!.id)
        assertEquals("T9 101", details.binding.flightdetailsHeader.text.toString())

        val header = details.row(R.layout.flight_details_v2_header)
        assertEquals(activity.getString(R.string.flightState_scheduled), header.text(R.id.flightstatus))
        val times = details.row(R.layout.list_item_myflight_flight_flightdetails)
        // startsWith is used because the badge continues with the distance after the time.
        assertTrue(times.text(R.id.statsbadge).startsWith("1h 10m"))
        val gates = details.row(R.layout.flight_details_v2_terminalgate)
        assertEquals("D4", gates.text(R.id.departure_gate_number))
        assertEquals("--", gates.text(R.id.arrival_gate_number))
        val plane = details.row(R.layout.flight_details_v3_plane)
        assertEquals("Airbus A320", plane.text(R.id.subtitle))
        val weather = details.row(R.layout.flight_details_destination_weather)
        // The weather text arrives after the row is bound, so the test waits for a city name
        // before comparing.
        idleUntil { weather.text(R.id.city_name).isNotEmpty() }
        assertEquals("London", weather.text(R.id.city_name))
    }

    private fun open(flightId: String) = launch(Intent().putExtra("data", flightId)).details()

    /**
     * A getter, so every use goes to the database instance that is current for the running test.
     */
    private val flights get() = MyFlightsDatabaseV2.getDatabase().flightDao

    /** Room refuses the main thread. */
    private fun <T> io(block: () -> T): T {
        var result: Result<T>? = null
        // join waits for the thread to end, so result is set before the !! below reads it.
        kotlin.concurrent.thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    private fun FlightDetailsV2Fragment.track() {
        // Tracking is stored asynchronously. The wait ends only once the flight is in the database
        // and the button shows the untrack label.
        binding.trackButton.performClick()
        val untrack = getString(R.string.flight_action_untrackflight)
        idleUntil { io { flights.hasFlight(flightId) } > 0 && binding.trackButton.text.toString() == untrack }
    }

    /**
     * Depth-first search of the view tree for the first EditText, or null. It finds the dialog's
     * input without knowing its id.
     */
    private fun View.firstEditText(): EditText? = when (this) {
        is EditText -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstEditText() }
        else -> null
    }

    @Test
    fun trackingFromTheDetailsPutsTheFlightInMyFlights() {
        val details = open("fl-rhj12-m")
        // hasFlight returns a count, so 0 means the flight is not stored.
        assertEquals(0, io { flights.hasFlight("fl-rhj12-m") })
        details.track()
        assertTrue(io { flights.getMyFlight("fl-rhj12-m") }.isBeingTracked)
        assertEquals(details.getString(R.string.flight_action_untrackflight), details.binding.trackButton.text.toString())

        // Untracked from the settings row, which hides once the flight is no longer tracked.
        details.row(R.layout.flight_details_flight_settings).findViewById<View>(R.id.untrack_flight).performClick()
        val track = details.getString(R.string.flight_action_trackflight)
        idleUntil { io { flights.hasFlight("fl-rhj12-m") } == 0 && details.binding.trackButton.text.toString() == track }
        assertEquals(0, io { flights.hasFlight("fl-rhj12-m") })
        assertEquals(details.getString(R.string.stopped_tracking_flight), ShadowToast.getTextOfLatestToast())
        // The row is fetched again after the change, so the visibility read is the one the rebind
        // set.
        assertEquals(View.GONE, details.row(R.layout.flight_details_flight_settings).findViewById<View>(R.id.untrack_flight).visibility)
    }

    @Test
    fun aSavedNoteShowsAgainWhenTheFlightIsOpenedAgain() {
        val details = open("fl-agu7-m")
        // Tracked first, because the note is read back below from the stored flight.
        details.track()
        details.row(R.layout.flight_details_note).findViewById<View>(R.id.note_button).performClick()
        val editor = ShadowDialog.getLatestDialog() as AlertDialog
        // Four lines, more than the two shown before the text is cut short.
        val note = "Window seat, row 12\nVegetarian meal\nTransfer desk in hall 2\nCall home on landing"
        // The dialog's input is reached through its window's decor view.
        editor.window!!.decorView.firstEditText()!!.setText(note)
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { io { flights.getMyFlight("fl-agu7-m") }.note != null }

        // A second launch builds a new activity and fragment, so the note must come back from
        // storage.
        val again = open("fl-agu7-m")
        idleUntil { again.flightDTO.note != null }
        assertEquals(note, again.row(R.layout.flight_details_note).text(R.id.flight_details_note))
        // Longer than two lines, it shows cut short until "read more" opens it.
        val more = again.row(R.layout.flight_details_note).findViewById<TextView>(R.id.flight_details_note_more)
        // Whether the read more link shows is only known after layout, so the test waits for it.
        idleUntil(2) { more.isShown }
        assertEquals(again.getString(R.string.airportDetails_about_more), more.text.toString())
        // A click expands the note and turns the link's label into less.
        more.performClick()
        assertEquals(again.getString(R.string.dictionary_less), more.text.toString())
    }

    @Test
    fun notificationsAreForSubscribersAndAreStoredAndPostedForThem() {
        val details = open("fl-luw481-m")
        details.track()
        // Without the subscriber flag, the toggle adds the fragment tagged Subscription and leaves
        // notifications off in the database.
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
        // runWork builds and runs a new instance of the worker rather than the queued one.
        runWork(SetAlertsForFlightsWorkerV2::class.java)
        // The device's Firebase token is used to ask SubscriptionsApi for active subscriptions.
        // runBlocking on Dispatchers.IO keeps that call off the main thread.
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals("fl-luw481-m", runBlocking(Dispatchers.IO) { SubscriptionsApi.getActiveSubscriptions(token)!!.data!! }.flightId)
    }

    /** Runs [worker] as WorkManager runs it: off the main thread, which answers Firebase meanwhile. */
    private fun runWork(worker: Class<out ListenableWorker>) {
        // get on the executor's future only waits for startWork to hand back the worker's own
        // future, not for the work to finish.
        val result = Executors.newSingleThreadExecutor().submit<com.google.common.util.concurrent.ListenableFuture<ListenableWorker.Result>> {
            TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), worker).build().startWork()
        }.get()
        // Waiting through idleUntil rather than result.get() keeps the main looper turning until
        // the future completes.
        idleUntil { result.isDone }
        // Equality with Result.success() also compares output data, so the worker must finish with
        // none.
        assertEquals(ListenableWorker.Result.success(), result.get())
    }

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())

    /**
     * The paywall is the dialog fragment tagged Subscription, or null while none is added.
     */
    private fun FlightDetailsV2Fragment.paywall() = parentFragmentManager.findFragmentByTag("Subscription") as DialogFragment?

    private fun View.findText(text: String): Boolean = (this as? TextView)?.text?.toString() == text ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).findText(text) })

    /**
     * Searching the whole window also finds text outside the fragment, such as a snackbar.
     */
    private fun FlightDetailsV2Fragment.shows(text: String) = requireActivity().window.decorView.findText(text)

    /** Picks the entry [title] of the screen's menu, then lets the app run until [done]. */
    private fun FlightDetailsV2Fragment.menu(title: Int, done: () -> Boolean = { false }) {
        binding.menuButton.performClick()
        // ShadowPopupMenu returns the last PopupMenu shown, here the one the menu button opened.
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Entries are matched by title, so a missing title throws NoSuchElementException.
        val item = (0 until menu.size()).map(menu::getItem).first { it.title == getString(title) }
        // The item's invoke method is looked up on its runtime class and called by reflection,
        // which runs the entry's selection.
        item.javaClass.getMethod("invoke").invoke(item)
        // With the default condition, which is never true, this call only lets pending work run up
        // to idleUntil's limit of 1.
        idleUntil(1, done)
    }

    @Test
    fun theCalendarSwitchIsForSubscribersAndPutsTheTrackedFlightsInTheChosenCalendar() {
        // FakeCalendarProvider is registered under the calendar authority, so calendar queries and
        // inserts reach it, and its events can be counted at the end.
        val calendar = Robolectric.setupContentProvider(FakeCalendarProvider::class.java, CalendarContract.AUTHORITY)
        val details = open("fl-rhj12-m")
        details.track()
        details.row(R.layout.flight_details_flight_settings).findViewById<View>(R.id.calendar).performClick()
        // Without the subscriber flag, the switch shows the paywall and calendar sync stays off.
        idleUntil(3) { details.paywall() != null }
        assertNotNull(details.paywall())
        assertFalse(prefs.getBoolean("pref_application_calendar_sync", false))
        details.paywall()!!.dismiss()

        // Paid, as only a test may set it, with calendar access: the device's calendars are offered.
        prefs.edit().putBoolean("isSubscribed", true).commit()
        // Calendar permissions are granted on the application's shadow before the second click.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        details.row(R.layout.flight_details_flight_settings).findViewById<View>(R.id.calendar).performClick()
        val calendars = ShadowDialog.getLatestDialog() as AlertDialog
        // The first calendar in the dialog's list is checked. Below, its id is stored as 7.
        calendars.listView.setItemChecked(0, true)
        calendars.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // No condition is awaited: this only lets the dialog's confirmation be handled.
        idleUntil(1) { false }
        assertTrue(prefs.getBoolean("pref_application_calendar_sync", false))
        assertEquals(listOf(7L), CalendarUtils.getCalendarSyncIds(details.requireContext()))
        assertTrue(details.row(R.layout.flight_details_flight_settings).findViewById<View>(R.id.calendar)
            .findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.toggle).isChecked)
        // Run by hand, the sync worker writes one event for the one tracked flight.
        runWork(CalendarSyncWorker::class.java)
        assertEquals(1, calendar.events.size)
    }

    @Test
    fun addingTheFlightToATripTracksItPutsItInTheTripAndSaysSo() {
        // The trip is stored before the screen opens, so the trip picker can list it.
        io { MyFlightsDatabaseV2.getDatabase().tripDao.insertTrip(Trip("Lisbon")) }
        val details = open("fl-luw481-m")
        details.binding.tripButton.performClick()
        val popup = ShadowDialog.getLatestDialog() as AlertDialog
        val trips = popup.findViewById<RecyclerView>(R.id.triplist)!!
        // The row at position 1 is the one clicked, so the test waits until it is laid out.
        idleUntil { trips.findViewHolderForAdapterPosition(1) != null }
        trips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The message gives the number of flights added and the trip's name.
        val said = "1 flight added to Lisbon"
        idleUntil { details.shows(said) }
        assertTrue(details.shows(said))
        // single() also checks that exactly one trip exists.
        assertEquals(listOf("fl-luw481-m"), io { MyFlightsDatabaseV2.getDatabase().tripDao.allTripsSynchronous() }.single().flightIds)
        // Adding to a trip also tracks the flight, in storage and on the button.
        assertTrue(io { flights.getMyFlight("fl-luw481-m") }.isBeingTracked)
        assertEquals(details.getString(R.string.flight_action_untrackflight), details.binding.trackButton.text.toString())
    }

    @Test
    fun theAirlineWebsiteRowOpensTheAirlinesSite() {
        val details = open("fl-rhj12-m")
        details.row(R.layout.flight_details_flight_settings).findViewById<View>(R.id.airline_website).performClick()
        // nextStartedActivity takes the started intent from the activity shadow's queue.
        val site = shadowOf(details.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals(TestServer.server.baseUrl() + "/pages/al-rhj", site.dataString)
    }

    @Test
    fun thePlaneButtonShowsThePlanesNameAndDescription() {
        val details = open("fl-tlp101-m")
        details.row(R.layout.flight_details_v3_plane).findViewById<View>(R.id.button).performClick()
        // The wait is on the popup's view, not just on the fragment, because the view is created
        // after the fragment is added.
        idleUntil(3) { details.parentFragmentManager.findFragmentByTag("DescriptionPopup")?.view != null }
        val popup = details.parentFragmentManager.findFragmentByTag("DescriptionPopup")!!.requireView()
        assertEquals("Airbus A320", popup.text(R.id.info_popup_subtitle))
        assertEquals("Narrow-body twin jet.", popup.text(R.id.info_popup_text))
    }

    @Test
    fun theMenuSharesTheFlightThroughTheChooser() {
        val details = open("fl-rhj12-m")
        details.menu(R.string.details_share)
        val chooser = shadowOf(details.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text begins with the flight code followed by a space.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("R2 12 "))
    }

    @Test
    fun theMenuShowsTheFlightsBoardingPass() {
        // Adding and removing through this menu are the boarding pass's own tests.
        val pass = Parser().parse("M1DOE/JANE            EABC123 AMSLHRT9 0101 350Y012A0001 100")
        // The flight is stored as tracked, with the parsed pass attached, before its screen opens.
        TrackedFlights.track(FlightDTO.create(TrackedFlights.fetch("fl-tlp101-m")).apply { boardingPass = pass })
        val details = open("fl-tlp101-m")
        details.menu(R.string.boardingpass_show)
        val navigation = details.requireActivity().findNavController(R.id.fragment_container)
        assertEquals(R.id.boardingPassFragment, navigation.currentDestination!!.id)
        // The FlightDTO passed to the boarding pass screen as a navigation argument carries the
        // same raw data.
        assertEquals(pass.rawData, navigation.currentBackStackEntry!!.arguments!!.getParcelable<FlightDTO>("flightDTO")!!.boardingPass!!.rawData)
    }

    @Test
    fun anArrivedFlightShowsItsBaggageClaimCarriersAndTimeDifferenceAndOpensItsAirports() {
        val details = open("fl-tlp101-y")
        assertEquals("7", details.row(R.layout.flight_details_baggage_claim).text(R.id.baggageclaim_value))
        // Amsterdam to London: London's clock is an hour behind.
        assertEquals("-1h", details.row(R.layout.flight_details_destination_timezone).text(R.id.timedifference))

        // The operating carrier, then the codeshare, each with its logo from the server.
        val carriers = details.row(R.layout.flight_details_v3_airline_list).findViewById<RecyclerView>(R.id.recyclerView)
        // Reads the logo drawable in the carrier row at [row].
        fun logo(row: Int) = carriers.getChildAt(row).findViewById<android.widget.ImageView>(R.id.imageView11).drawable
        // Logos load after binding, so the wait needs both rows and both drawables.
        idleUntil { carriers.childCount == 2 && logo(0) != null && logo(1) != null }
        assertEquals(listOf("T9 101", "G7 4101"), (0..1).map { carriers.getChildAt(it).text(R.id.textView52) })
        assertNotNull(logo(1))

        details.row(R.layout.flight_details_v3_airports).findViewById<View>(R.id.arrival).performClick()
        val navigation = details.requireActivity().findNavController(R.id.fragment_container)
        idleUntil(3) { navigation.currentDestination!!.id == R.id.airportDetailsFragment }
        assertEquals(R.id.airportDetailsFragment, navigation.currentDestination!!.id)
        // The airport screen receives the arrival airport, ap-lhr, as its argument.
        assertEquals("ap-lhr", navigation.currentBackStackEntry!!.arguments!!.getParcelable<com.cysanor.flightsframework.models.Airport>("airport")!!.id)
    }

    @Test
    fun theSeatMapOpensForSubscribersAndOthersGetThePaywall() {
        val details = open("fl-tlp101-m")
        details.row(R.layout.flight_details_v3_seatmap).findViewById<View>(R.id.button).performClick()
        idleUntil(3) { details.paywall() != null }
        assertNotNull(details.paywall())
        val started = shadowOf(details.requireActivity())
        // generateSequence drains every queued started intent until null. None of them may be a
        // VIEW intent.
        assertTrue(generateSequence { started.nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
        details.paywall()!!.dismiss()

        // Paid, as only a test may set it.
        prefs.edit().putBoolean("isSubscribed", true).commit()
        details.row(R.layout.flight_details_v3_seatmap).findViewById<View>(R.id.button).performClick()
        // For a subscriber, the click starts an intent for an image URL on TestServer.
        assertEquals(TestServer.server.baseUrl() + "/images/seatmap-1.png", started.nextStartedActivity.dataString)
    }

    @Test
    fun theProCarouselsButtonOpensThePaywall() {
        val details = open("fl-rhj12-m")
        val carousel = details.row(R.layout.flight_details_v3_subscription_ad)
        carousel.findViewById<View>(R.id.button).performClick()
        idleUntil(3) { details.paywall() != null }
        assertNotNull(details.paywall())
    }

    @Test
    fun inWidgetConfigModeTrackingAFlightClosesTheAppForTheWidget() {
        // The widgetConfigMode extra is on the launching intent, and the activity reports that
        // mode.
        val activity = launch(Intent().putExtra("widgetConfigMode", true))
        assertTrue(activity.isWidgetConfigMode)
        // Opened as a search result opens it.
        val flight = TrackedFlights.fetch("fl-rhj12-m")
        // The global action gets the arguments the test treats as a search result's: id, DTO and
        // origin.
        activity.findNavController(R.id.fragment_container).navigate(R.id.action_global_flightDetailsV2Fragment,
            bundleOf("flightId" to flight.id, "flightDTO" to FlightDTO.create(flight), "origin" to "Search Results"))
        val details = activity.details()
        details.track()
        // Tracking in this mode leaves the activity finishing.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFlightWhoseDataAreOldShowsTheOutdatedSnackbar() {
        // Tracked, but gone from the server, and still "scheduled" a day after it left.
        val old = TrackedFlights.fetch("fl-tlp101-y")
        // The copy keeps fl-tlp101-y's times but takes a new id and SCHEDULED status before it is
        // stored as tracked.
        TrackedFlights.track(FlightDTO.create(old.copy(id = "fl-gone", status = FlightStatus.SCHEDULED)))
        val outdated = ApplicationProvider.getApplicationContext<Application>().getString(R.string.details_outdated_data)
        // Caught as it is laid out, from the start: the snackbar shows for a few seconds only.
        var shown = false
        launch(Intent().putExtra("data", "fl-gone")) { activity ->
            val window = activity.window.decorView
            // The listener is added before the first layout and runs on every layout pass. shown
            // || keeps the flag true after the text disappears.
            window.viewTreeObserver.addOnGlobalLayoutListener { shown = shown || window.findText(outdated) }
        }
        idleUntil { shown }
        assertTrue(shown)
    }

    /** The journey page, opened from the header's journey widget. */
    private fun FlightDetailsV2Fragment.journey(): JourneyFragment {
        // The journey page is reached through the header row's widget.
        row(R.layout.flight_details_v2_header).findViewById<View>(R.id.widget).performClick()
        // It is a child fragment tagged Journey, and the wait ends once its view exists.
        idleUntil(3) { childFragmentManager.findFragmentByTag("Journey")?.view != null }
        return childFragmentManager.findFragmentByTag("Journey") as JourneyFragment
    }

    /** The step card at [position], opened. */
    private fun JourneyFragment.card(position: Int): View {
        val list = requireView().findViewById<RecyclerView>(R.id.journey_component_list)
        list.scrollToPosition(position)
        var card: View? = null
        idleUntil(3) { list.findViewHolderForAdapterPosition(position)?.itemView.also { card = it } != null }
        // A card counts as collapsed while grouper is not visible. Clicking its header expands it,
        // and the wait looks up a fresh holder because the rebind may replace the view.
        if (card!!.findViewById<View>(R.id.grouper).visibility != View.VISIBLE) {
            card!!.findViewById<View>(R.id.header).performClick()
            idleUntil(2) { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.grouper)?.isShown == true }
        }
        // Looked up again after expanding, for the same reason.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun JourneyFragment.checklist(): RecyclerView = card(0).findViewById(R.id.todolist)

    private fun RecyclerView.todo(position: Int): View {
        var row: View? = null
        idleUntil(3) { findViewHolderForAdapterPosition(position)?.itemView.also { row = it } != null }
        return row!!
    }

    /**
     * The texts as the adapter's models hold them, rather than as drawn on screen.
     */
    private val RecyclerView.todos get() = (adapter as TodoAdapter).models.map { it.description }

    /** Drags the checklist row at [from] by its handle onto the row at [to], as a finger would. */
    private fun RecyclerView.drag(from: Int, to: Int) {
        val row = todo(from)
        val handle = row.findViewById<View>(R.id.reorder)
        // The handle's centre in the list's coordinates: the row's offset plus the handle's offset
        // and half its size.
        val x = row.left + handle.left + handle.width / 2f
        val y = row.top + handle.top + handle.height / 2f
        // The drag stops 10 pixels short of the target row's top.
        val distance = todo(to).top - row.top - 10f
        val start = SystemClock.uptimeMillis()
        // Step n is sent at start plus 20n ms and at a tenth of the distance times n. The looper
        // then runs 20 ms, so each step is handled before the next.
        fun touch(action: Int, step: Int) {
            dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20L, action, x, y + distance * step / 10, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // One down at step 0, ten moves to the full distance, then up at the end.
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)
        // A second of looper time lets the drop settle and be saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun todosStored(flightId: String) = io { MyFlightsDatabaseV2.getDatabase().todoDao.todosForFlightSequential(flightId) }

    @Test
    fun aChecklistItemAddedOnTheJourneyPageStaysWithItsTextTickAndPlace() {
        // Opened from the flight's widget.
        val details = launch(Intent().putExtra("data", "fl-agu7-m").putExtra("widgetClick", true)).details()
        details.track()
        var checklist = details.journey().checklist()
        // Three default items plus the empty row for new text make 4.
        idleUntil { checklist.adapter!!.itemCount == 4 }
        val defaults = listOf(R.string.journey_onlineCheckIn, R.string.journey_passport, R.string.journey_packForTheWeather).map(details::getString)
        assertEquals(defaults, checklist.todos)

        // The last row adds what is typed in it.
        checklist.todo(3).findViewById<EditText>(R.id.todoText).setText("Buy a travel adapter")
        // Ticking the last row turns its typed text into an item, and a new empty row follows,
        // making 5.
        checklist.todo(3).findViewById<View>(R.id.checkbox).performClick()
        idleUntil { checklist.adapter!!.itemCount == 5 }
        assertEquals("Buy a travel adapter", checklist.todo(3).findViewById<EditText>(R.id.todoText).text.toString())
        assertEquals("", checklist.todo(4).findViewById<EditText>(R.id.todoText).text.toString())

        // The new item is edited and ticked, then the third default at row 2 is deleted. That
        // moves the new item to row 2, and the drag from 2 to 1 places it between the first two
        // defaults.
        checklist.todo(3).findViewById<EditText>(R.id.todoText).setText("Buy a UK travel adapter")
        checklist.todo(3).findViewById<View>(R.id.checkbox).performClick()
        checklist.todo(2).findViewById<View>(R.id.delete).performClick()
        idleUntil { checklist.adapter!!.itemCount == 4 }
        checklist.drag(2, 1)
        idleUntil { todosStored("fl-agu7-m").map { it.description } == listOf(defaults[0], "Buy a UK travel adapter", defaults[1]) }

        // It stays: the page opened again shows it from the database, ticked off, in its place.
        (details.childFragmentManager.findFragmentByTag("Journey") as JourneyFragment).dismiss()
        idleUntil(2) { details.childFragmentManager.findFragmentByTag("Journey") == null }
        checklist = details.journey().checklist()
        idleUntil { checklist.adapter!!.itemCount == 4 }
        assertEquals(listOf(defaults[0], "Buy a UK travel adapter", defaults[1]), checklist.todos)
        // Only the edited item is ticked.
        assertEquals(listOf(false, true, false), todosStored("fl-agu7-m").map { it.completed })
    }

    @Test
    fun theJourneyPageShowsEachStepWithTheAirportsMapTheArrivalAndTheNextFlight() {
        // Amsterdam-London tomorrow morning, then London-Lisbon: a layover in London.
        io { kotlinx.coroutines.runBlocking { FlightTrackUtils.trackFlight(FlightDTO.create(TrackedFlights.fetch("fl-luw481-m"))) } }
        val details = open("fl-tlp101-m")
        details.track()
        val journey = details.journey()
        val page = journey.requireView()
        assertEquals("T9 101", page.findViewById<TextView>(R.id.title).text.toString())
        // The first codeshare row shows the codeshare's code.
        assertEquals("G7 4101", page.findViewById<RecyclerView>(R.id.codeshares).getChildAt(0).findViewById<TextView>(R.id.text).text.toString())
        val titles = listOf(R.string.journey_getReadyCardTitle, R.string.journey_arrivingAirportCardTitle,
            R.string.journey_boardingCardTitle, R.string.journey_inFlightCardTitle).map(details::getString) +
            details.getString(R.string.journey_welcomeCardTitle, "London")
        // Each card is opened in turn and its description compared in order. The last title is
        // formatted with London.
        assertEquals(titles, titles.indices.map { journey.card(it).text(R.id.journey_description) })

        // The departure card's "What to do" opens the departure airport in the maps app.
        journey.card(1).findViewById<View>(R.id.airport_bottomaction).findViewById<View>(R.id.info_button).performClick()
        val map = shadowOf(details.requireActivity()).nextStartedActivity
        val amsterdam = details.flight.departureAirport
        // The intent opens geo: with the departure airport's coordinates and zoom 18, in the
        // Google Maps package.
        assertEquals("geo:${amsterdam.latitude},${amsterdam.longitude}?z=18", map.dataString)
        assertEquals("com.google.android.apps.maps", map.`package`)

        // The arrival card: London's weather from the server and the local arrival time.
        val arrival = journey.card(4)
        // ??? shows until the weather arrives, so the wait ends once it is gone.
        idleUntil { !arrival.findViewById<View>(R.id.airport_weather).text(R.id.text).contains("???") }
        assertTrue(arrival.findViewById<View>(R.id.airport_weather).text(R.id.text).matches(Regex("Weather in London: -?[0-9]+°.+")))
        // The expected time uses the same 12 or 24 hour pattern the device setting selects,
        // followed by the zone.
        val time = details.flight.arrivalInfo().scheduledAt.format(java.time.format.DateTimeFormatter.ofPattern(
            if (android.text.format.DateFormat.is24HourFormat(details.requireContext())) "HH:mm z" else "hh:mm a z"))
        // local_time_params is filled with that time and an empty second argument.
        assertEquals(details.getString(R.string.local_time_params, time, ""), arrival.findViewById<View>(R.id.airport_localtime).text(R.id.text))

        // "Next flight" opens the flight the layover leads to.
        arrival.findViewById<View>(R.id.airport_layover).findViewById<View>(R.id.info_button).performClick()
        // An identity check: the wait ends when a different fragment becomes the screen.
        idleUntil { (details.requireActivity() as MainActivity).screen() !== details }
        val next = (details.requireActivity() as MainActivity).screen() as FlightDetailsV2Fragment
        // The new screen's flightId argument must be the layover's next flight.
        assertEquals("fl-luw481-m", next.requireArguments().getString("flightId"))
    }
}
