/*
 * Declares the Retrofit calls for the flight-notification subscription service. Subscriptions are
 * listed by device token and created with PUT. They are removed with DELETE requests that carry a
 * JSON body. Every call is typed Call<Void?>, so callers see only whether the request succeeded.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query

interface SearchFlightsV3NotificationRepository {
    @Headers("Content-Type: application/json")
    @GET("subscriptions/v0/search")
    fun listSubscriptions(@Query("device_token") token: String): Call<Void?>

    @Headers("Content-Type: application/json")
    @PUT("subscriptions/v0/subscribe")
    fun subscribeToFlightNotification(@Body subscribeObject: RequestBody): Call<Void?>

    /**
     * This method calls the same PUT path as subscribeToFlightNotification; only the contents of
     * the body can differ.
     */
    @Headers("Content-Type: application/json")
    @PUT("subscriptions/v0/subscribe")
    fun subscribeToFlightNotifications(@Body subscribeObject: RequestBody): Call<Void?>

    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "subscriptions/v0/unsubscribe", hasBody = true)
    fun unsubscribeToFlightNotification(@Body unsubscribeObject: RequestBody): Call<Void?>

    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "subscriptions/bulk-unsubscribe", hasBody = true)
    fun unsubscribeToFlightNotifications(@Body unsubscribeObject: RequestBody): Call<Void?>
}
