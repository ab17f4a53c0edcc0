/*
 * Exercises TripItController's OAuth sign-in, flight loading and sign-out against TestServer, with
 * a plain Application and no activity. signInAtTripIt calls authorize and catches the VIEW intent
 * the controller starts. It then requests that URL without following redirects and returns the
 * Location callback. completeAuthorization exchanges the callback and reports through a lambda
 * that is run from the main looper. loadFlights blocks on a latch until its observer is called.
 */
package com.cysanor.theflighttracker.features.tripit

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.cysanor.flightsframework.models.Flight
import com.cysanor.networkingframework.ImpalaWeb
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.cysanor.TestServer

/** TripIt sign-in (OAuth round trip through the browser) and the trips' flights, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripItControllerTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Reads the singleton; the !! fails the test if no instance exists.
     */
    private val tripIt get() = TripItController.getInstance()!!

    /**
     * TestServer.server is read only for its side effect, so the server exists before the
     * controller makes any request.
     */
    @Before fun start() {
        TestServer.server
    }


    /** Runs the main looper until the condition holds (the controller posts its results there). */
    private fun awaitMain(condition: () -> Boolean) {
        // The deadline is ten seconds, with a check every 20 ms after draining the looper; the
        // final assert turns a timeout into a failure.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Starts sign-in and lets the "browser" open the authorize page; returns where TripIt sends it back. */
    private fun signInAtTripIt(): String {
        tripIt.authorize(app)
        var browser: Intent? = null
        // nextStartedActivity consumes the intent it returns, so the first non-null one is kept in
        // browser instead of being read again.
        awaitMain { browser = browser ?: shadowOf(app).nextStartedActivity; browser != null }
        assertEquals(Intent.ACTION_VIEW, browser!!.action)
        val page = URL(browser!!.dataString).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header, the callback, can be
        // read directly.
        page.instanceFollowRedirects = false
        assertEquals(302, page.responseCode)
        return page.getHeaderField("Location")
    }

    private fun loadFlights(): List<Flight> {
        val latch = CountDownLatch(1)
        var result: List<Flight> = emptyList()
        // The observer counts the latch down; waiting at most 20 seconds and asserting true makes
        // a missing callback fail instead of returning the empty initial list.
        tripIt.getLoadTripItAsyncRequestTask(app, Observer { result = it; latch.countDown() })
        assertTrue(latch.await(20, TimeUnit.SECONDS))
        return result
    }

    @Test
    fun signInThenTheUpcomingTripsFlightsLoadAndSignOutForgetsTheToken() {
        assertFalse(tripIt.hasAccessToken(app))
        // Without a token, loading gives an empty list rather than an error.
        assertEquals(emptyList<Flight>(), loadFlights())

        val callback = signInAtTripIt()
        assertTrue(callback.startsWith(TripItController.callbackUri))
        var signedIn: Boolean? = null
        tripIt.completeAuthorization(app, callback) { signedIn = it }
        awaitMain { signedIn != null }
        assertTrue(signedIn!!)
        assertTrue(tripIt.hasAccessToken(app))

        // These are the trips' flight ids, in the order the controller returns them.
        assertEquals(listOf("fl-tlp101-t", "fl-luw481-m", "fl-agu7-m"), loadFlights().map { it.id })

        tripIt.clearAccessToken(app)
        assertFalse(tripIt.hasAccessToken(app))
    }

    @Test
    fun aCallbackWithTheWrongVerifierDoesNotSignIn() {
        // Only the verifier value is replaced; the regex stops at the next "&", so the other
        // parameters stay intact.
        val callback = signInAtTripIt().replace(Regex("oauth_verifier=[^&]*"), "oauth_verifier=wrong")
        var signedIn: Boolean? = null
        tripIt.completeAuthorization(app, callback) { signedIn = it }
        awaitMain { signedIn != null }
        assertFalse(signedIn!!)
        assertFalse(tripIt.hasAccessToken(app))
    }
}
