/*
 * Forwards device-token-keyed subscription requests to the service returned by
 * getRetrofitSubscriptions(), first wrapping raw string payloads as JSON request bodies. Failures
 * are caught as any Throwable: the get and post methods return null, so callers cannot tell a
 * failure from an empty response, while update and delete return a failed Result that carries the
 * error.
 */
package com.cysanor.flightsframework

import com.cysanor.flightsframework.models.Subscription
import com.cysanor.flightsframework.models.SubscriptionSettings
import com.cysanor.networkingframework.network.ImpalaResponseNew
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object SubscriptionsApi {

    suspend fun getActiveSubscriptions(deviceToken: String): ImpalaResponseNew<Subscription>? {
        return try {
            getRetrofitSubscriptions().getActiveSubscriptions(deviceToken)
        } catch (err: Throwable) {
            null
        }
    }

    suspend fun postSubscription(deviceToken: String, subscriptionBody: String) : ImpalaResponseNew<Subscription>? {
        return try {
            // The string is sent as it is with an application/json media type and is not checked
            // as JSON here.
            val body = subscriptionBody.toRequestBody("application/json".toMediaType())
            getRetrofitSubscriptions().postSubscription(deviceToken, body)
        } catch (err: Throwable) {
            null
        }
    }

    /**
     * Unlike postSubscription, the settings object is handed to the service without building a
     * body here.
     */
    suspend fun postSubscriptions(deviceToken: String, subscriptionBody: SubscriptionSettings) : ImpalaResponseNew<List<Subscription>>? {
        return try {
            getRetrofitSubscriptions().postSubscriptions(deviceToken, subscriptionBody)
        } catch (err: Throwable) {
            null
        }
    }

    suspend fun updateSubscriptions(deviceToken: String, settingsBody: String): Result<Boolean> {
        return try {
            val body = settingsBody.toRequestBody("application/json".toMediaType())
            val response = getRetrofitSubscriptions().updateSubscriptions(deviceToken, body)
            // The success value is the service's Boolean as returned; false still counts as
            // success.
            Result.success(response)
        } catch (err: Throwable) {
            Result.failure(err)
        }
    }

    suspend fun deleteSubscriptions(deviceToken: String): Result<ImpalaResponseNew<Subscription>> {
        return try {
            val response = getRetrofitSubscriptions().deleteSubscriptionsForDeviceToken(deviceToken)
            Result.success(response)
        } catch (err: Throwable) {
            Result.failure(err)
        }
    }
}
