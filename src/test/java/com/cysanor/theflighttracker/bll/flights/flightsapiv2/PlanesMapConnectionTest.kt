package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The live planes map reads positions from the websocket that PlanesMapConnection.socketUrl names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlanesMapConnectionTest {

    @Test
    fun positionsOfAirborneFlightsArriveFromTheSocket() = runBlocking {
        val server = StubServer.start()
        try {
            PlanesMapConnection.socketUrl = server.planesSocketUrl()
            val update = withTimeout(10_000) { PlanesMapConnection().makeConnection().first() }
            assertTrue(update.ts > 0)
            assertTrue(update.list.isNotEmpty())
            update.list.forEach {
                assertTrue(it.flightId.isNotEmpty())
                assertTrue(it.lat in -90.0..90.0 && it.lon in -180.0..180.0)
                assertEquals(3, it.flightStatus)
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun anUnreachableSocketEndsTheFlowAndReportsAnError() = runBlocking {
        val server = StubServer.start()
        PlanesMapConnection.socketUrl = server.planesSocketUrl()
        server.stop()
        var closedWithError: Boolean? = null
        val updates = withTimeout(10_000) {
            PlanesMapConnection().makeConnection(object : WSListener {
                override fun onClosed(msg: String?, error: Boolean) { closedWithError = error }
            }).toList()
        }
        assertTrue(updates.isEmpty())
        assertEquals(true, closedWithError)
    }
}
