package com.cysanor.flightsframework

import android.app.Application
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.networkingframework.ImpalaWeb
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Looking up a flight goes through the gateway wrapper to the server that ImpalaWeb.baseUrl names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightsApiTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() {
            server = StubServer.start()
            ImpalaWeb.baseUrl = server.baseUrl()
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun aFlightIsFetchedByIdWithItsStatusAndRoute() = runBlocking {
        val flight = FlightsApi.getFlightById("fl-tlp305-t")!!.data!!
        assertEquals(FlightStatus.CANCELLED, flight.status)
        assertEquals("AMS", flight.departureAirport.iata)
        assertEquals("LIS", flight.arrivalAirport.iata)
    }

    @Test
    fun anUnknownFlightGivesNoData() = runBlocking {
        assertNull(FlightsApi.getFlightById("no-such-flight")?.data)
    }
}
