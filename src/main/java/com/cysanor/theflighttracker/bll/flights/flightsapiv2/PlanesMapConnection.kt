/*
 * Streams live aircraft frames from a websocket as a Kotlin Flow, and also builds a sample frame
 * from test values. Collecting makeConnection opens a socket through the given OkHttpClient and
 * pushes each parsed frame into the flow. A close or failure reports to the optional listener and
 * ends the flow. The most recently opened socket is kept so that closeConnection can shut it from
 * outside the collector.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

var testHeading = 229
var testLat = 45
var testLon = 10

var testTimeStamp = 1658817066
var testRQTS =  1658817986

/**
 * The text is built once at file initialization, so later changes to the test variables leave it
 * unchanged.
 */
val test = "{\n" +
        "    \"ts\": $testRQTS,\n" +
        "    \"ps\": [\n" +
        "        [\n" +
        "          \"20220817_KL_1234_AMS_VCE\"\n" +
        "          \"1234\",\n" + //flightNR
        "          \"LJ60\",\n" + //flight ID
        "          \"AMS\",\n" + //dep airport
        "          \"VCE\",\n" + //arr airport
        "          \"KL\",\n" + //airline id
        "          $testLat,\n" + //lat
        "          $testLon,\n" + //lon
        "          1501.14,\n" + //alt
        "          $testHeading,\n" + //heading
        "          0.0,\n" +
        "          340.768,\n" + //spd
        "          false,\n" +
        "          $testTimeStamp,\n" +
        "          2\n" + //status
        "        ]\n" +
        "    ]\n" +
        "}"

/**
 * The live planes websocket: each text frame {"ts": ..., "ps": [[...], ...]} becomes one
 * LiveFlightInfoWrapper (read by LFIDeserializer). The URL comes from [socketUrl], a setting
 * (default: the system property "planes.socketUrl").
 */
class PlanesMapConnection(private val client: OkHttpClient = OkHttpClient()) {

    companion object {
        const val SOCKET_URL_PROPERTY = "planes.socketUrl"
        /**
         * Read once, when the companion is first used; setting the system property afterwards has
         * no effect unless this is reassigned.
         */
        var socketUrl: String = System.getProperty(SOCKET_URL_PROPERTY, "")

        val mapper: ObjectMapper = ObjectMapper().registerModule(
            SimpleModule().addDeserializer(LiveFlightInfoWrapper::class.java, LFIDeserializer())
        )
    }

    /**
     * Holds only the socket from the latest collection; sockets opened by earlier collections are
     * not reachable from here.
     */
    private var webSocket: WebSocket? = null

    /**
     * Cold flow: each collection opens a new socket and replaces webSocket.
     */
    fun makeConnection(listener: WSListener? = null): Flow<LiveFlightInfoWrapper> = callbackFlow {
        val socket = client.newWebSocket(Request.Builder().url(socketUrl).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                try {
                    // trySend never suspends the OkHttp thread; a frame that fails to parse is
                    // logged and skipped, so the flow keeps running.
                    trySend(mapper.readValue(text, LiveFlightInfoWrapper::class.java))
                } catch (e: Exception) {
                    Log.w("PlanesMapConnection", "unreadable frame", e)
                }
            }

            // Both callbacks notify the listener before closing the channel, passing false on a
            // normal close and true on a failure; closing the channel completes the collector.
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                listener?.onClosed(reason, false)
                channel.close()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                listener?.onClosed(t.message, true)
                channel.close()
            }
        })
        webSocket = socket
        // Runs when the channel closes or the collector is cancelled; 1000 is the normal websocket
        // close code.
        awaitClose { socket.close(1000, null) }
    }

    fun closeConnection() {
        webSocket?.close(1000, null)
        // Clearing the field means a second call does nothing.
        webSocket = null
    }
}
