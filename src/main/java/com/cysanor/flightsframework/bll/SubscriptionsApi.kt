package com.cysanor.flightsframework.bll

import com.cysanor.flightsframework.models.Subscription
import com.cysanor.flightsframework.models.SubscriptionSettings
import com.cysanor.networkingframework.network.ImpalaResponseNew
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Push-alert subscriptions of a device (its FCM token), relative to
 * {baseUrl}/aviation/subscriptions/v0/.
 */
interface SubscriptionsApi {

    @GET("search")
    suspend fun getActiveSubscriptions(@Query("device_token") deviceToken: String): ImpalaResponseNew<Subscription>

    @POST("subscribe")
    suspend fun postSubscription(@Query("device_token") deviceToken: String, @Body body: RequestBody): ImpalaResponseNew<Subscription>

    /**
     * The settings are written as snake_case JSON by the Jackson converter.
     */
    @POST("subscribe/bulk")
    suspend fun postSubscriptions(@Query("device_token") deviceToken: String, @Body body: SubscriptionSettings): ImpalaResponseNew<List<Subscription>>

    /**
     * The reply is a bare JSON true or false, not the envelope.
     */
    @PUT("subscribe")
    suspend fun updateSubscriptions(@Query("device_token") deviceToken: String, @Body body: RequestBody): Boolean

    @DELETE("unsubscribe")
    suspend fun deleteSubscriptionsForDeviceToken(@Query("device_token") deviceToken: String): ImpalaResponseNew<Subscription>
}
