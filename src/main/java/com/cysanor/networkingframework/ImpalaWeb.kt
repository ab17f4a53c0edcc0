package com.cysanor.networkingframework

import com.cysanor.networkingframework.network.oauth.TokenManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient

/**
 * Settings of the Impala API gateway. The services append "/aviation/<service>/v0/" and
 * "/weather/forecasts/v0/" to baseUrl, so it is kept without a trailing slash. It defaults to the
 * system property "impala.baseUrl" and must be set before the first request, since the Retrofit
 * services are built once, on first use.
 */
object ImpalaWeb {

    const val BASE_URL_PROPERTY = "impala.baseUrl"

    var baseUrl: String = System.getProperty(BASE_URL_PROPERTY, "").trimEnd('/')
        set(value) { field = value.trimEnd('/') }

    /**
     * The env part spliced into the accounts host of the token endpoint (TokenManager).
     */
    enum class GatewayEnv(val env: String) {
        PROD(""),
        STAGING("-staging")
    }

    var GATEWAY_ENV: GatewayEnv = GatewayEnv.PROD

    /**
     * Adds the gateway's OAuth access token from TokenManager as a Bearer header; while no token
     * can be had (TokenManager not initialised, token endpoint failing) the request goes without it.
     */
    val impalaApiGateWayClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = runBlocking { TokenManager.requestToken() }
                val request = if (token.isNullOrEmpty()) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                chain.proceed(request)
            }
            .build()
    }
}
