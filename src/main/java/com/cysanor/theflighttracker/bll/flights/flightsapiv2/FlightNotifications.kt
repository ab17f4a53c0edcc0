/*
 * Builds JSON request bodies for a device's flight notification subscriptions and sends them
 * through App.flightNotificationService. Each method follows the same path: fields go into a
 * HashMap, the map becomes a JSONObject string, and that string is wrapped as an application/json
 * body for one service call. Only the subscribe method runs a call on the calling thread and lets
 * its IOException reach the caller. Every other call is enqueued with callbacks that do nothing.
 * AlertSettings carries one flight's choices into the subscribe request.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.cysanor.theflighttracker.App
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FlightNotificationsCompanion {

    /**
     * Declares IOException so Java callers must handle a failure of the blocking execute call. An
     * empty alertSettings list still sends a request, with an empty subscriptions array.
     */
    @Throws(IOException::class)
    fun subscribeToFlightIdsSynchronous(
        deviceId: String,
        cleanupOthers: Boolean = false,
        alertSettings: List<AlertSettings>
    ) {
        val subscriptionsRequest = hashMapOf(
            "deviceToken" to deviceId,
            "sandboxAccount" to false,
            "cleanupSubscriptions" to cleanupOthers,
            "subscriptions" to mutableListOf<Any>()
        )


        // The map's values are typed Any, so the list must be cast back. It is the same instance
        // stored above, so adding to it fills the request.
        val subscriptions = subscriptionsRequest["subscriptions"] as MutableList<Any>
        // The JSON names differ from the property names. For example, flight "X" with reminders on
        // and tracking off becomes
        // {"flightId":"X","statusUpdatesEnabled":false,"travelRemindersEnabled":true}.
        alertSettings.forEach { alertSetting ->
            val subscription = hashMapOf(
                "flightId" to alertSetting.flightId,
                "statusUpdatesEnabled" to alertSetting.trackStatusChanges,
                "travelRemindersEnabled" to alertSetting.sendReminders
            )
            subscriptions.add(subscription)
        }


        // org.json turns the nested list and maps into a JSON array and objects. Key order follows
        // the HashMap, not the order written above.
        val json = JSONObject(subscriptionsRequest as Map<*, *>).toString()
        val requestBody = json.toRequestBody("application/json".toMediaType())

        // subscribe once
        App.flightNotificationService
            .subscribeToFlightNotifications(requestBody)
            .execute()

        // and then once more asynchronously
        App.flightNotificationService
            .subscribeToFlightNotifications(requestBody)
            .enqueue(object : Callback<Void?> {
                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {

                }

                override fun onFailure(call: Call<Void?>, t: Throwable) {

                }
            })
    }

    /**
     * Sends one {"flightId"} entry per id. The ids are neither checked nor deduplicated, so a
     * repeated id goes out as a repeated entry.
     */
    fun unsubscribeToFlightIds(deviceId: String, flightIds: List<String>) {
        val subscriptionsRequest = hashMapOf(
            "deviceToken" to deviceId,
            "subscriptions" to mutableListOf<Any>()
        )


        val subscriptions = subscriptionsRequest["subscriptions"] as MutableList<Any>
        flightIds.forEach { flightId ->
            val subscription = hashMapOf(
                "flightId" to flightId
            )
            subscriptions.add(subscription)
        }


        val json = JSONObject(subscriptionsRequest as Map<*, *>).toString()
        val requestBody = json.toRequestBody("application/json".toMediaType())

        App.flightNotificationService
            .unsubscribeToFlightNotifications(requestBody)
            .enqueue(object : Callback<Void?> {
                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {

                }

                override fun onFailure(call: Call<Void?>, t: Throwable) {

                }
            })
    }

    /**
     * The body holds only the device token, with no subscription list. The method returns before
     * the server answers.
     */
    fun unsubscribeToAll(deviceId: String) {
        val map = hashMapOf(
            "deviceToken" to deviceId
        )

        val json = JSONObject(map as Map<*, *>).toString()

        val requestBody = json.toRequestBody("application/json".toMediaType())

        App.flightNotificationService
            .unsubscribeToAllFlightNotifications( requestBody )
            .enqueue( object : Callback<Void?> {
                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {

                }

                override fun onFailure(call: Call<Void?>, t: Throwable) {

                }
            } )
    }

    fun listSubscriptions(deviceId: String) {
        val map = hashMapOf(
            "deviceToken" to deviceId
        )

        val json = JSONObject(map as Map<*, *>).toString()

        val requestBody = json.toRequestBody("application/json".toMediaType())

        App.flightNotificationService
            .listFlightNotifications( requestBody )
            .enqueue( object : Callback<Void?> {
                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {

                }

                override fun onFailure(call: Call<Void?>, t: Throwable) {

                }
            } )
    }

    data class AlertSettings(
        val flightId: String,
        val sendReminders: Boolean,
        val trackStatusChanges: Boolean
    )
}
