/*
 * Assembles JSON bodies for managing a device's flight notification subscriptions and posts them
 * via App.flightNotificationService. Every method takes the same route: fields go into a HashMap,
 * the map becomes a JSONObject string, and that string becomes an application/json request body
 * passed to a single service method. subscribeToFlightIdsSynchronous is the one method that blocks
 * on a call and can throw IOException to its caller. The remaining calls are enqueued, so those
 * methods return before any response arrives. AlertSettings holds the per-flight options read when
 * building subscriptions.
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

object FlightNotificationsV3Companion {

    @Throws(IOException::class)
    fun subscribeToFlightIdsSynchronous(
        deviceId: String,
        cleanupOthers: Boolean = false,
        alertSettings: List<AlertSettings>
    ) {
        // cleanupSubscriptions carries cleanupOthers, which defaults to false. sandboxAccount is
        // always sent as false.
        val subscriptionsRequest = hashMapOf(
            "deviceToken" to deviceId,
            "sandboxAccount" to false,
            "cleanupSubscriptions" to cleanupOthers,
            "subscriptions" to mutableListOf<Any>()
        )


        // The cast is needed because the map's value type is Any. The list is the one put in the
        // map, so entries added here end up in the JSON.
        val subscriptions = subscriptionsRequest["subscriptions"] as MutableList<Any>
        // Adds one map per AlertSettings, in list order. For example, sendReminders true and
        // trackStatusChanges false yield "travelRemindersEnabled":true and
        // "statusUpdatesEnabled":false.
        alertSettings.forEach { alertSetting ->
            val subscription = hashMapOf(
                "flightId" to alertSetting.flightId,
                "statusUpdatesEnabled" to alertSetting.trackStatusChanges,
                "travelRemindersEnabled" to alertSetting.sendReminders
            )
            subscriptions.add(subscription)
        }


        // org.json converts the nested Map and List values into JSON objects and an array.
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
     * An empty flightIds list still sends a request, with an empty subscriptions array.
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

    /**
     * As in unsubscribeToAll, the body holds only deviceToken. The method returns Unit, and its
     * callback does not read the response.
     */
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

    /**
     * A plain value holder whose flightId is sent as given, with no check for blank or repeated
     * ids.
     */
    data class AlertSettings(
        val flightId: String,
        val sendReminders: Boolean,
        val trackStatusChanges: Boolean
    )
}
