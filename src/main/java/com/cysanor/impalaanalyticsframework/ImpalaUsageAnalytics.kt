/*
 * Built the same way as ImpalaConsentAnalytics, but for the usage report service. The given
 * OkHttpClient backs a Retrofit client for ImpalaUsageAnalyticsInterface, which is created once in
 * the constructor.
 */
package com.cysanor.impalaanalyticsframework

import com.cysanor.networkingframework.network.ImpalaResponseConverter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

@SuppressWarnings("unused", "MemberVisibilityCanBePrivate")
class ImpalaUsageAnalytics(webClient: OkHttpClient) {

    val client: ImpalaUsageAnalyticsInterface =
        retrieveClient(webClient).create(ImpalaUsageAnalyticsInterface::class.java)

    /**
     * baseUrl is read only during construction, so a change reaches only clients made afterwards.
     */
    companion object {
        /** Base URL of the usage report service; a setting, so a run or test can point it elsewhere. */
        var baseUrl = "https://analytics.metrics-host.example/v2/"
    }

    private fun retrieveClient(webClient: OkHttpClient): Retrofit {
        // Jackson comes first in the converter list, so Retrofit tries it before
        // ImpalaResponseConverter.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(webClient)
            .addConverterFactory(JacksonConverterFactory.create())
            .addConverterFactory(ImpalaResponseConverter())
            .build()
    }

}
