package com.cysanor

import com.cysanor.framework.core.advertisement.notifications.CrCrundingNotificationManager
import com.cysanor.iab.ImpalaIABUtils
import com.cysanor.impalaanalyticsframework.ImpalaConsentAnalytics
import com.cysanor.impalaanalyticsframework.ImpalaUsageAnalytics
import com.cysanor.networkingframework.ImpalaWeb
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.PlanesMapConnection
import com.cysanor.theflighttracker.features.faq.FAQFragment
import com.cysanor.theflighttracker.features.tripit.TripItController
import com.cysanor.theflighttracker.features.airport.FavoriteAirportAdapter
import stubs.server.StubServer

/**
 * One replacement server per test sandbox, with every setting the app reads pointed at it: the
 * gateway services are built once per class loader, so their base URL must not change between tests.
 */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start().also {
            ImpalaWeb.baseUrl = it.baseUrl()
            ImpalaIABUtils.baseUrl = it.iabBaseUrl()
            ImpalaConsentAnalytics.baseUrl = it.consentLogBaseUrl()
            ImpalaUsageAnalytics.baseUrl = it.usageAnalyticsBaseUrl()
            PlanesMapConnection.socketUrl = it.planesSocketUrl()
            CrCrundingNotificationManager.baseUrl = it.notificationBaseUrl()
            TripItController.apiBaseUrl = it.tripItBaseUrl()
            TripItController.webBaseUrl = it.tripItBaseUrl()
            TripItController.consumerKey = "replacement-consumer"
            TripItController.consumerSecret = "replacement-secret"
            FAQFragment.baseUrl = it.baseUrl()
            FavoriteAirportAdapter.imageBaseUrl = it.baseUrl() + "/metadata/airport/ipad/"
        }
    }
}
