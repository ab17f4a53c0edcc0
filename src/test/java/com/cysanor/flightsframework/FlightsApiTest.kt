/*
 * Checks FlightsApi.getFlightById against the replacement server. @Before touches
 * TestServer.server, whose lazy first use starts the server and points ImpalaWeb.baseUrl at it,
 * and each test runs the lookup inside runBlocking.
 */
package com.cysanor.flightsframework

import android.app.Application
import com.cysanor.flightsframework.models.FlightStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.cysanor.TestServer
import org.junit.Before

/** Looking up a flight goes through the gateway wrapper to the server that ImpalaWeb.baseUrl names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightsApiTest {

    @Before fun start() { TestServer.server }

    @Test
    fun aFlightIsFetchedByIdWithItsStatusAndRoute() = runBlocking {
        // The !! operators fail the test if the response or its data is missing for an id the
        // server serves.
        val flight = FlightsApi.getFlightById("fl-tlp305-t")!!.data!!
        assertEquals(FlightStatus.CANCELLED, flight.status)
        assertEquals("AMS", flight.departureAirport.iata)
        assertEquals("LIS", flight.arrivalAirport.iata)
    }

    @Test
    fun anUnknownFlightGivesNoData() = runBlocking {
        // With ?. the test passes whether the lookup gives no response or a response without data.
        assertNull(FlightsApi.getFlightById("no-such-flight")?.data)
    }
}
