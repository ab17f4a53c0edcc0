package com.cysanor.advertfwk

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.cysanor.flightsframework.FlightsApi
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.ReturningUser
import com.cysanor.theflighttracker.activities.ReturningUser.openTab
import com.cysanor.theflighttracker.activities.ReturningUser.screen
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.features.flightdetails.FlightDetailsV2Fragment
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.io
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.list
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.rows
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The interstitial that tracking a flight asks for: with no ad to fill it, the app carries on.
 * Its own class loader (instrumentedPackages) gives it a fresh App-wide ad manager, as a real
 * launch has, not one whose load an earlier test left waiting on a main looper since reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rNL", instrumentedPackages = ["com.cysanor.advertfwk"])
class InterstitialTest {

    @Test
    fun aFlightTrackedFromItsDetailsIsInMyFlightsAfterItsInterstitialGetsNoFill() {
        val activity = ReturningUser.launch().get()
        val flight = io { FlightDTO.create(FlightsApi.getFlightById("fl-rhj12-m")!!.data!!) }
        activity.findNavController(R.id.fragment_container).navigate(R.id.action_global_flightDetailsV2Fragment, bundleOf("flightDTO" to flight))
        assertTrue(idleUntil { activity.screen is FlightDetailsV2Fragment })
        (activity.screen as FlightDetailsV2Fragment).binding.trackButton.performClick()
        // The interstitial's request starts with the Amazon bid, which gets no fill; MAX, asked
        // next, fills none here either.
        assertTrue(idleUntil { !AdvertisementManager.AmazonStuff.ftiAd })
        idleUntil(1) { false }

        val myFlights = activity.openTab(R.id.nav_myflights)
        assertTrue(idleUntil { myFlights.list.rows().contains("fl-rhj12-m") })
        assertFalse(activity.isFinishing)
    }
}
