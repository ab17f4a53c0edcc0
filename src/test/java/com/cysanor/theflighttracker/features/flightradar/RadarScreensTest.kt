package com.cysanor.theflighttracker.features.flightradar

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cysanor.TestServer
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LiveFlightInfoWrapper
import com.cysanor.theflighttracker.features.planesmap.PlanesMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The two radar screens, started as Android starts a fragment, get the live planes through their view models. */
@RunWith(RobolectricTestRunner::class)
class RadarScreensTest {

    companion object {
        @BeforeClass @JvmStatic fun start() {
            TestServer.server
        }
    }

    /** Shows [fragment] and waits for the first update that [data] reads from it. */
    private fun firstUpdate(fragment: Fragment, data: () -> LiveFlightInfoWrapper?): LiveFlightInfoWrapper {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val deadline = System.currentTimeMillis() + 10_000
        while (data() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val update = data()
        // Closed, the screen lets go of its connection once the live data's grace period is over.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNotNull("an update arrived", update)
        return update!!
    }

    /** The server's long-haul flight that is in the air all day, at cruising height. */
    private fun LiveFlightInfoWrapper.longHaul() = list.single { it.flightId == "fl-agu8-air" }

    @Test
    fun theFlightRadarShowsTheAirborneFlights() {
        val fragment = FlightRadarFragment()
        val update = firstUpdate(fragment) { fragment.mapData }
        assertEquals(3, update.longHaul().flightStatus)
    }

    @Test
    fun thePlanesMapShowsTheAirborneFlights() {
        val fragment = PlanesMapFragment()
        val update = firstUpdate(fragment) { fragment.mapData }
        assertEquals(11000f, update.longHaul().altitude)
    }
}
