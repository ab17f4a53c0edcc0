/*
 * Wraps a caller-supplied OkHttpClient in a Retrofit service for the consent log endpoints, built
 * once at construction. The companion builds the three request bodies. generateShowData buckets a
 * raw run count through RunCounter.convertRunCount, while the close and event builders wrap an
 * existing ConsentDetails.
 */
package com.cysanor.impalaanalyticsframework

import com.cysanor.networkingframework.network.ImpalaResponseConverter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

@SuppressWarnings("unused", "MemberVisibilityCanBePrivate")
class ImpalaConsentAnalytics(webClient: OkHttpClient) {

    val client: ImpalaConsentAnalyticsInterface =
        retrieveClient(webClient).create(ImpalaConsentAnalyticsInterface::class.java)

    /**
     * baseUrl is read only when an instance is constructed, so a later change affects only clients
     * created afterwards. Retrofit requires the value to end with a slash.
     */
    companion object {
        /** Base URL of the consent log; a setting, so a run or test can point it elsewhere. */
        var baseUrl = "https://consentlog.metrics-host.example/v1/"

        // For example, a runCounter of 7 becomes Fourtoten, and 0 becomes Unknown.
        fun generateShowData(regulation: Regulation, origin: Origin, flow: Flow, runCounter: Int, consentPresentedCounter: Int):
                ConsentDetails = ConsentDetails(regulation, origin, flow, RunCounter.convertRunCount(runCounter),
            consentPresentedCounter)

        fun generateCloseData(consentDetails: ConsentDetails, personalizedAdsYes: Boolean, nonPersonalizedAdsYes: Boolean,
                              analyticsYes: Boolean, analyticsNo: Boolean, upgraded: Boolean, dismissed: Boolean):
                ConsentCloseDetails = ConsentCloseDetails(consentDetails, personalizedAdsYes, nonPersonalizedAdsYes,
            analyticsYes, analyticsNo, upgraded, dismissed)

        fun generateEventData(consentDetails: ConsentDetails, event: String): ConsentEventDetails =
            ConsentEventDetails(consentDetails, event)
    }

	// Grabs the client user with the default passed in
	// OkHttp Client instance
	private fun retrieveClient(webClient: OkHttpClient): Retrofit {
		// Jackson is registered first, so Retrofit offers each type to it before
		// ImpalaResponseConverter.
		return Retrofit.Builder()
			.baseUrl(baseUrl)
			.client(webClient)
			.addConverterFactory(JacksonConverterFactory.create())
			.addConverterFactory(ImpalaResponseConverter())
			.build()
	}

}
