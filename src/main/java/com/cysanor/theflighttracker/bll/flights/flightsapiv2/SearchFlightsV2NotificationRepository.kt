/*
 * Declares the Retrofit endpoints for push-notification subscriptions; each is a JSON POST with
 * platform=fcm in the query and returns Call<Void>, so callers see only the HTTP status.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SearchFlightsV2NotificationRepository {
    /**
     * The body is a prebuilt RequestBody, so the caller must serialize the device id to JSON
     * itself.
     */
    @Headers("Content-Type: application/json")
    @POST("pushNotification/unsubscribeAll?platform=fcm")
    fun unsubscribeToAllFlightNotifications(@Body deviceId: RequestBody): Call<Void>

    @Headers("Content-Type: application/json")
    @POST("pushNotification/subscribe?platform=fcm")
    fun subscribeToFlightNotifications(@Body subscribeObject: RequestBody): Call<Void>

    @Headers("Content-Type: application/json")
    @POST("pushNotification/unsubscribe?platform=fcm")
    fun unsubscribeToFlightNotifications(@Body unsubscribeObject: RequestBody): Call<Void>

    /**
     * Typed Call<Void>, so Retrofit discards whatever body the server sends back.
     */
    @Headers("Content-Type: application/json")
    @POST("pushNotification/list?platform=fcm")
    fun listFlightNotifications(@Body deviceId: RequestBody): Call<Void>
}
