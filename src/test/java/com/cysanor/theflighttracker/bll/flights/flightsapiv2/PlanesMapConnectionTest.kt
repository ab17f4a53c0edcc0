/*
 * Checks that PlanesMapConnection turns each websocket text frame into one update carrying its ts
 * and a list of plane positions, drops malformed frames, and ends its flow when the socket closes
 * or fails. socketSending builds a fake OkHttpClient whose newWebSocket calls the listener
 * directly, first with every frame and then with the closing event. All of this happens before
 * newWebSocket returns, so once toList returns the collected list is complete.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import android.app.Application
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

/** How PlanesMapConnection reads the frames of the live planes websocket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlanesMapConnectionTest {

    /** A client whose websocket hands the listener [frames], then ends as [end] says. */
    private fun socketSending(vararg frames: String, end: (WebSocketListener, WebSocket) -> Unit) = object : OkHttpClient() {
        // The listener gets every frame and then the end event during this call, before the socket
        // is handed back, so the connection sees the whole exchange inside its own newWebSocket
        // call.
        override fun newWebSocket(request: Request, listener: WebSocketListener): WebSocket {
            // A stub socket whose send calls return false and whose close returns true; the tests
            // only need it as the handle passed to the listener.
            val socket = object : WebSocket {
                override fun request() = request
                override fun queueSize() = 0L
                override fun send(text: String) = false
                override fun send(bytes: ByteString) = false
                override fun close(code: Int, reason: String?) = true
                override fun cancel() {}
            }
            frames.forEach { listener.onMessage(socket, it) }
            end(listener, socket)
            return socket
        }
    }

    @Test
    fun eachPositionIsReadByPlaceAndMalformedFramesAreSkipped() = runBlocking {
        // Each inner array is read by place: id, latitude, longitude, altitude, heading, two
        // numbers that become the spd pair, a transponder timestamp and a status. The assertions
        // below check the first plane field by field.
        val positions = """{"ts": 1658817986, "ps": [
            ["fl-a", 45.5, 10.25, 1501.14, 229, -3.5, 340.768, 1658817066, 3],
            ["fl-b", -33.9, 151.2, 11000, 90, 0.0, 850.0, 1658817980, 3]]}"""
        // If the flow never completes, the ten-second timeout fails the test instead of letting it
        // hang.
        val updates = withTimeout(10_000) {
            PlanesMapConnection(socketSending(test, """{"ts": 1}""", positions, """{"ts": 2, "ps": []}""") { l, s ->
                l.onClosed(s, 1000, "done")
            }).makeConnection().toList()
        }
        // The sample with its missing comma and the frame without "ps" give nothing.
        assertEquals(listOf(1658817986, 2), updates.map { it.ts })
        // Destructuring takes the first two entries, so fewer than two positions throws instead of
        // passing.
        val (a, b) = updates[0].list
        assertEquals("fl-a", a.flightId)
        assertEquals(45.5, a.lat, 0.0)
        assertEquals(10.25, a.lon, 0.0)
        // The altitude 1501.14 is compared as a Float, so it comes back at Float precision.
        assertEquals(1501.14f, a.altitude)
        assertEquals(229f, a.heading)
        assertEquals(Pair(-3.5f, 340.768f), a.spd)
        // The transponder timestamp is compared as an unsigned value.
        assertEquals(1658817066u, a.transponderLastUpdatedTimeStamp)
        assertEquals(3, a.flightStatus)
        assertEquals("fl-b", b.flightId)
        // A frame with an empty "ps" array still yields an update, with no positions, instead of
        // being skipped.
        assertTrue(updates[1].list.isEmpty())
    }

    @Test
    fun aFailedSocketEndsTheFlowAndReportsAnError() = runBlocking {
        // Stays null until the listener is called, so it also shows whether onClosed ran.
        var closed: Pair<String?, Boolean>? = null
        val updates = withTimeout(10_000) {
            // No frames are sent, only onFailure, so the flow gets nothing before it ends.
            PlanesMapConnection(socketSending { l, s -> l.onFailure(s, IOException("refused"), null) })
                .makeConnection(object : WSListener {
                    override fun onClosed(msg: String?, error: Boolean) { closed = Pair(msg, error) }
                }).toList()
        }
        assertTrue(updates.isEmpty())
        // The message of the IOException reaches onClosed with the error flag set.
        assertEquals(Pair("refused", true), closed)
    }
}
