/*
 * Walks a subscriber through the TripIt screen in settings. Import is disabled before sign-in, the
 * login row opens a browser intent, and the sign-in page's redirect is handed back to the activity
 * as a new VIEW intent. Once a token exists, the import list shows three flights. Two of them are
 * picked and imported, and the flight DAO is read on a worker thread to check that exactly those
 * two are in My Flights and that the bottom navigation moved to that tab.
 */
package com.cysanor.theflighttracker.features.tripit

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Browser
import android.view.View
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.activities.ReturningUser.launch
import com.cysanor.theflighttracker.activities.ReturningUser.openTab
import com.cysanor.theflighttracker.activities.ReturningUser.screen
import com.cysanor.theflighttracker.activities.ReturningUser.startedActivity
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.database.v2.dalV2.FlightV2Dao
import com.cysanor.theflighttracker.features.settings.SettingsPreferenceFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** TripIt in Settings for a subscriber: sign in through the browser, then import two of the trips' flights. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rNL")
class TripItImportTest {

    /**
     * Throws if the key is missing; idling lets the navigation the click starts settle before the
     * next lookup.
     */
    private fun SettingsPreferenceFragment.click(key: String) {
        findPreference<Preference>(key)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Submits the query to a new single-thread executor and blocks on get(), so the DAO is never
     * called on the main thread; any exception from the query is rethrown wrapped in an
     * ExecutionException.
     */
    private fun <T> onDatabase(query: (FlightV2Dao) -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { query(MyFlightsDatabaseV2.getDatabase().flightDao) }.get()

    private fun myFlightIds() = onDatabase { dao -> dao.myFlights().map { it.flight.id } }

    @Test
    fun signingInListsTheTripsFlightsAndImportingTwoPutsThemInMyFlights() {
        val controller = launch(paid = true)
        val activity = controller.get()
        (activity.openTab(R.id.nav_settings) as SettingsPreferenceFragment).click("pref_tripit")
        val tripIt = activity.screen as SettingsPreferenceFragment
        // Import is off until sign-in has stored a token.
        assertFalse(tripIt.findPreference<Preference>("pref_key_import_flights")!!.isEnabled)
        tripIt.click("pref_key_login_tripit")

        // The browser shows TripIt's sign-in page, which sends it back to the app.
        val browser = startedActivity { it.action == Intent.ACTION_VIEW }!!
        // Redirects are not followed, so the Location header still holds the callback URI.
        val signIn = URL(browser.dataString).openConnection() as HttpURLConnection
        signIn.instanceFollowRedirects = false
        val callback = Uri.parse(signIn.getHeaderField("Location"))
        // The callback arrives as a new intent on the running activity, with the browser
        // application id extra that a browser adds when it opens a link.
        controller.newIntent(Intent(Intent.ACTION_VIEW, callback).putExtra(Browser.EXTRA_APPLICATION_ID, "browser"))
        assertTrue(idleUntil { TripItController.getInstance()!!.hasAccessToken(activity) })

        val settings = activity.screen as SettingsPreferenceFragment
        // The settings screen the activity shows next carries the callback URI in its "oAuth"
        // argument.
        assertEquals(callback.toString(), settings.requireArguments().getString("oAuth"))
        // Re-entering the TripIt screen from the refreshed settings, then starting the import.
        settings.click("pref_tripit")
        (activity.screen as SettingsPreferenceFragment).click("pref_key_import_flights")
        val flights = (activity.screen as TripItFragment).requireView()
        val list = flights.findViewById<RecyclerView>(R.id.list_container)
        // Waits until all three of the trips' flights are listed.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 3 })
        // Rows 0 and 2 are scrolled into view and idled first, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        for (row in listOf(0, 2)) {
            list.scrollToPosition(row)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        }
        flights.findViewById<View>(R.id.tripit_import_button).performClick()

        assertTrue(idleUntil { myFlightIds().size == 2 })
        // Rows 0 and 2 correspond to fl-tlp101-t and fl-agu7-m; the middle flight, fl-luw481-m, is
        // left out.
        assertEquals(setOf("fl-tlp101-t", "fl-agu7-m"), myFlightIds().toSet())
        // After the import the bottom navigation has switched to My Flights.
        assertEquals(R.id.nav_myflights, activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
    }
}
