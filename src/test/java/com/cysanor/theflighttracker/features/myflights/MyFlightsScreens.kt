package com.cysanor.theflighttracker.features.myflights

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanor.TestServer
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.all
import com.cysanor.flightsframework.FlightsApi
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import com.cysanor.theflighttracker.shared.adapters.MyFlightsFlightsAdapter
import com.cysanor.advertfwk.NativeAdAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the My Flights, All Flights and trip tests do as a user: start, track, look, tap, swipe. */
object MyFlightsScreens {

    val prefs get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
    val db get() = MyFlightsDatabaseV2.getDatabase()

    fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [done] holds, letting the database and the server answer. */
    fun idleUntil(seconds: Long = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        check(done()) { "still waiting after $seconds s" }
    }

    /** Database work stays off the main thread, as in the program. */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Fetches each flight from the replacement server and tracks it as search does. */
    fun track(vararg ids: String): List<FlightDTO> = ids.map { id ->
        TestServer.server
        io { FlightDTO.create(FlightsApi.getFlightById(id)!!.data!!).also { FlightTrackUtils.trackFlight(it) } }
    }

    fun tripFlights(name: String) = io { db.tripDao.allTripsSynchronous() }.single { it.tripName == name }.flightIds

    /** Starts the program past onboarding and opens the My Flights tab. The flight details screen
     *  is replaced by a blank one: these tests look at the way there, not at what it shows. */
    /** The database is a process-wide singleton: each test starts on its own, empty one. */
    fun freshDatabase() {
        TestServer.server
        MyFlightsDatabaseV2.removeInstance()
        MyFlightsDatabaseV2.getDatabase(ApplicationProvider.getApplicationContext())
    }

    fun launchMyFlights(): MainActivity {
        prefs.edit().putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(3000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".FlightDetailsV2Fragment")) Fragment() else super.instantiate(classLoader, className)
        }
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_myflights
        idle()
        return activity
    }

    val MainActivity.screen: Fragment
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    val MainActivity.destination get() = findNavController(R.id.fragment_container).currentDestination!!.id

    val Fragment.list: RecyclerView get() = requireView().findViewById(R.id.list_container)

    /** Each row: a flight's id, or the layout of any other row (headers, trips, empty, layover, ad). */
    fun RecyclerView.rows(): List<Any> {
        val shown = adapter ?: return emptyList()
        return (0 until shown.itemCount).map { i ->
            val type = shown.getItemViewType(i)
            if (type != R.layout.list_item_myflight_new) type
            else flightAdapter().getFlightAtPosition((shown as? NativeAdAdapter)?.getChildPosition(i) ?: i).flightId
        }
    }

    fun RecyclerView.flightAdapter(): MyFlightsFlightsAdapter =
        (adapter as? MyFlightsFlightsAdapter) ?: NativeAdAdapter::class.java.getDeclaredField("childAdapter")
            .apply { isAccessible = true }.get(adapter) as MyFlightsFlightsAdapter

    fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finished swipe, as the list's ItemTouchHelper reports it. */
    fun RecyclerView.swipe(position: Int) {
        val helper = (0 until itemDecorationCount).map { getItemDecorationAt(it) }.single { it is ItemTouchHelper }
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        row(position)
        callback.onSwiped(findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.LEFT)
    }

    fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    fun View.withText(text: String): View = all().first { it is TextView && it.text.toString() == text }

    /** The text of the snackbar now showing, waiting for it to appear. */
    fun MainActivity.snackbar(): TextView {
        idleUntil { window.decorView.all().any { it.id == com.google.android.material.R.id.snackbar_text && it.isShown } }
        return window.decorView.all().last { it.id == com.google.android.material.R.id.snackbar_text && it.isShown } as TextView
    }

    fun MainActivity.undo() {
        snackbar()
        window.decorView.all().last { it.id == com.google.android.material.R.id.snackbar_action && it.isShown }.performClick()
    }
}

/** Picks [title] from the popup menu now showing (a window of its own). */
fun chooseFromPopupMenu(title: String) {
    MyFlightsScreens.idle()
    val global = Class.forName("android.view.WindowManagerGlobal")
    @Suppress("UNCHECKED_CAST")
    val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<View>
    val item = windows.flatMap { it.all() }.last { it is TextView && it.text.toString() == title }
    var row: View = item
    while (row.parent !is android.widget.ListView) row = row.parent as View
    val menu = row.parent as android.widget.ListView
    menu.performItemClick(row, menu.getPositionForView(row), 0)
    MyFlightsScreens.idle()
}
