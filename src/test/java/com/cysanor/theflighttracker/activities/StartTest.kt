/*
 * Walks a new user in the Netherlands locale through the app's start and then checks the tabs.
 * firstLaunch is the shared path: launch, two onboarding pages, closing the paywall, accepting
 * consent, and waiting until both dialogs are gone. Each step waits with idleUntil or idles the
 * main looper, because the next dialog appears only after posted work runs. Dialogs are found by
 * tag in the activity's top-level fragment manager and screens through the navigation controller
 * of the fragment container.
 */
package com.cysanor.theflighttracker.activities

import android.os.Looper
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.freshDatabase
import com.cysanor.theflighttracker.util.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.annotation.Config
import com.cysanor.TestServer
import java.time.Duration

/** The program's start as a user in the EU meets it: splash, onboarding, paywall, consent, tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rNL")
class StartTest {

    companion object {
        @BeforeClass @JvmStatic fun start() {
            // The value is discarded; the read exists for what initialising TestServer.server
            // does, before any activity is built.
            TestServer.server
        }
    }

    private fun launch(): MainActivity {
        // A new process opens its own database; an earlier test's may still be held.
        freshDatabase()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Three seconds of looper time are enough for the splash to be gone, which firstLaunch
        // asserts straight after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity
    }

    /**
     * Looks only in the activity's own fragment manager; a dialog shown by a child manager returns
     * null here.
     */
    private fun MainActivity.dialog(tag: String) =
        supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun MainActivity.click(dialogTag: String, id: Int) {
        // !! makes a missing dialog fail the test at once.
        dialog(dialogTag)!!.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The promo text the onboarding's switcher shows. */
    private fun MainActivity.promoText() =
        (dialog("Onboarding")!!.requireView().findViewById<TextSwitcher>(R.id.promoTextSwitcher).currentView as TextView).text.toString()

    private fun MainActivity.currentDestination() =
        findNavController(R.id.fragment_container).currentDestination!!.id

    /**
     * The order matters: each click assumes the previous dialog has already moved on.
     */
    private fun firstLaunch(): MainActivity {
        val activity = launch()
        assertNull(activity.dialog("Splash")?.takeIf { it.isAdded })
        // The switcher shows the second promo only after the first next click, so the text
        // identifies the page.
        assertEquals(activity.getString(R.string.onboarding_promo_1), activity.promoText())
        activity.click("Onboarding", R.id.nextbutton)
        assertEquals(activity.getString(R.string.onboarding_promo_2), activity.promoText())
        activity.click("Onboarding", R.id.nextbutton)
        // The paywall is only closable once it is resumed; checking merely that it exists is too
        // early.
        idleUntil { activity.dialog("Subscription")?.isResumed == true }
        activity.click("Subscription", R.id.close)
        idleUntil { activity.dialog("privacy_popup")?.view?.findViewById<View>(R.id.iab_accept) != null }
        activity.click("privacy_popup", R.id.iab_accept)
        // Waits for both dialogs, since dismissal finishes on later looper passes.
        idleUntil { activity.dialog("privacy_popup") == null && activity.dialog("Subscription") == null }
        return activity
    }

    @Test
    fun aNewUserGoesThroughOnboardingPaywallAndConsentToTheSearchTab() {
        val activity = firstLaunch()
        assertNull(activity.dialog("Onboarding"))
        assertNull(activity.dialog("Subscription"))
        assertNull(activity.dialog("privacy_popup"))
        assertEquals(R.id.searchFragment, activity.currentDestination())
        assertEquals(R.id.nav_search, activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        // The My Flights tutorial waits for a tracked flight.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(Constants.Did_Show_MyFlights_Tutorial, false))
    }

    @Test
    fun aSecondStartShowsNeitherOnboardingNorConsent() {
        // The preferences written during the first launch survive within the test, so the second
        // launch starts as a returning user.
        firstLaunch().finish()
        val again = launch()
        // The condition never holds, so this always idles the full two seconds, giving any late
        // dialog time to appear.
        idleUntil(2) { false }
        assertNull(again.dialog("Onboarding"))
        assertNull(again.dialog("privacy_popup"))
        assertEquals(R.id.searchFragment, again.currentDestination())
    }

    @Test
    fun eachTabShowsItsStartScreen() {
        val activity = firstLaunch()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        // mapOf keeps insertion order, so the loop visits the tabs in this order and ends back on
        // Search.
        val tabs = mapOf(
            R.id.nav_myflights to R.id.myFlightsListFragment,
            R.id.nav_airports to R.id.listPickerAirportFragment,
            R.id.nav_airlines to R.id.listPickerAirlineFragment,
            R.id.nav_settings to R.id.settingsPreferenceFragment,
            R.id.nav_search to R.id.searchFragment,
        )
        for ((tab, screen) in tabs) {
            navigation.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, activity.currentDestination())
            val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            // The destination id alone would pass before the screen exists, so its view and
            // resumed state are checked too.
            assertNotNull(host.childFragmentManager.primaryNavigationFragment?.view)
            assertTrue(host.childFragmentManager.primaryNavigationFragment!!.isResumed)
        }
    }
}
