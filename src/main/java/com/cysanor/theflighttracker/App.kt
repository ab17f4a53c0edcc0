/*
 * Starts the app's shared services in a fixed order when the process starts and publishes them as
 * companion singletons. onCreate stores the instance in app first, because every lazy companion
 * value reads app or its resources on first access. It then builds the databases, the consent and
 * analytics clients on one shared OkHttpClient, purchases and paywalls, and queues the background
 * work. The activity lifecycle callback keeps activityContainer pointing at the resumed activity,
 * which the lazily built advertisement manager uses.
 */
package com.cysanor.theflighttracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import coil.ImageLoader
import com.cysanor.advertfwk.ActivityContainer
import com.cysanor.advertfwk.AdType
import com.cysanor.advertfwk.AdvertisementManager
import com.cysanor.framework.core.inAppPurchases.Paywall
import com.cysanor.framework.core.inAppPurchases.PaywallManager
import com.cysanor.framework.core.inAppPurchases.adapty.InAppPurchaseManagerAdapty
import com.cysanor.framework.core.inAppPurchases.google.InAppPurchaseManagerGoogle
import com.cysanor.iab.ImpalaIABUtils
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalalocationframework.LocationController
import com.cysanor.impalaanalyticsframework.ImpalaConsentAnalytics
import com.cysanor.impalaanalyticsframework.ImpalaUsageAnalytics
import com.cysanor.impalaanalyticsframework.UserActivityService
import com.cysanor.impalatwitterframework.TwitterCredentials
import com.cysanor.impalatwitterframework.TwitterManager
import com.cysanor.networkingframework.ImpalaWeb
import com.cysanor.privacy.PrivacyManager
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.SearchFlightsV2NotificationRepository
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.SearchFlightsV3Repository
import com.cysanor.theflighttracker.database.MyFlightsDatabase
import com.cysanor.theflighttracker.database.StaticFlightInfoDatabase
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.jobs.DeleteOldFlightsWorker
import com.cysanor.theflighttracker.jobs.MigrateFlightsAPIV2
import com.cysanor.theflighttracker.jobs.UpdateFlightsWorkerV2
import com.cysanor.theflighttracker.util.UserAccessManager
import com.cysanor.theflighttracker.util.Constants
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import twitter4j.auth.AccessToken
import kotlin.concurrent.thread
import java.util.concurrent.TimeUnit

/**
 * The application: holds the singletons the rest of the app reads, and sets going at start-up
 * what nothing else starts (databases, the IAB vendor list, privacy and analytics, the usage
 * report, purchases and their paywalls, the launch counter).
 */
class App : Application(), Configuration.Provider {

    /**
     * Created on first use and kept for the life of the application object.
     */
    val imageLoader: ImageLoader by lazy { ImageLoader(this) }

    /** Work runs in the app's own process, named after its package. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setDefaultProcessName(packageName).build()

    /**
     * The lateinit members throw UninitializedPropertyAccessException if read before onCreate
     * assigns them. The lazy ones must likewise not be touched before app is set.
     */
    companion object {
        lateinit var app: App
        lateinit var inAppPurchaseManagerNew: InAppPurchaseManagerAdapty
        // Built on first access with the Play public key from resources, separately from the
        // Adapty manager set in onCreate.
        val inAppPurchaseManager: InAppPurchaseManagerGoogle by lazy {
            InAppPurchaseManagerGoogle(app, app.getString(R.string.google_play_public_key))
        }
        lateinit var paywallManager: PaywallManager
        val activityContainer = ActivityContainer()
        /**
         * Built at the first ad, when an activity is current (the AppLovin interstitial needs one),
         * with the ad units the app shows.
         */
        val advertisementManager: AdvertisementManager by lazy {
            AdvertisementManager(app, activityContainer).apply {
                addAdId(app, app.getString(R.string.ads_interstitial_startup_applovin), AdType.ALInterstitial)
            }
        }
        val twitterManager: TwitterManager by lazy { TwitterManager(app, TwitterCredentials(
                app, AccessToken(app.getString(R.string.twitter_access_token), app.getString(R.string.twitter_access_token_secret)),
                app.getString(R.string.twitter_consumer_key), app.getString(R.string.twitter_consumer_secret))) }
        val crashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }
        // ImpalaWeb.baseUrl is read once, at the first use of either flight service, so later
        // changes to it have no effect. The slash is added because Retrofit rejects a base URL
        // without a trailing one. The mapper declared below is already set by then, since the
        // companion initialises it before any lazy body runs.
        private val flightRetrofit: Retrofit by lazy {
            Retrofit.Builder().baseUrl(ImpalaWeb.baseUrl + "/").client(ImpalaWeb.impalaApiGateWayClient)
                .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper)).build()
        }
        // Both repositories share one Retrofit, and therefore one client and one mapper.
        val flightService: SearchFlightsV3Repository by lazy { flightRetrofit.create(SearchFlightsV3Repository::class.java) }
        val flightNotificationService: SearchFlightsV2NotificationRepository by lazy {
            flightRetrofit.create(SearchFlightsV2NotificationRepository::class.java)
        }

        // Dates are written as ISO text rather than numbers, and parsed offsets are kept instead
        // of being moved to the context's zone. JSON fields with no matching property are ignored
        // rather than failing the parse.
        val jacksonObjectMapper: ObjectMapper = ObjectMapper()
            .registerKotlinModule()
            .registerModule(JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
            .disable(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Reads the stored count (0 when absent) and writes it back plus one, so the first launch
        // stores 1. apply saves it asynchronously.
        prefs.edit().putLong(Constants.LaunchCounter, prefs.getLong(Constants.LaunchCounter, 0L) + 1).apply()

        // Each database's getDatabase is called once at start-up; the returned instances are not
        // kept here.
        StaticFlightInfoDatabase.getDatabase(this)
        MyFlightsDatabase.getDatabase(this)
        MyFlightsDatabaseV2.getDatabase(this)
        // WorkManager starts with the app (the alert, calendar and update workers are queued
        // through WorkManager.getInstance()), configured by workManagerConfiguration above.
        WorkManager.getInstance(this)

        // A plain client without the gateway's Bearer interceptor, shared by the IAB vendor list,
        // consent analytics and the usage report.
        val okHttp = OkHttpClient()
        ImpalaIABUtils.setup(okHttp, jacksonObjectMapper)
        ImpalaIABUtils.getLatestIAB(this)
        // PrivacyManager is set up before AnalyticsManager.init, which takes its analytics flags
        // from it.
        PrivacyManager.init(ImpalaConsentAnalytics(okHttp).client)
        FirebaseApp.initializeApp(this)
        AnalyticsManager.init(this, getString(R.string.amplitude_api_key), PrivacyManager.getAnalyticsFlags(this))
        // The anonymous usage report, sent at most once a day.
        thread { UserActivityService(ImpalaUsageAnalytics(okHttp).client, this).logUserActivity() }
        LocationController.init(this)

        // Both paywalls are given a condition that returns true.
        paywallManager = PaywallManager(this)
            .addPaywall("notifications", Paywall { true })
            .addPaywall("tripit", Paywall { true })
        inAppPurchaseManagerNew = InAppPurchaseManagerAdapty(
            this, getString(R.string.adapty_api_key),
            mapOf("premium" to "isSubscribed", "ad_free" to "hasAdvertisements")
        )
        // UserAccessManager is registered as a listener of the Adapty manager.
        inAppPurchaseManagerNew.addListener(UserAccessManager)

        // The background work that nothing else sets going: the recent flights refreshed and the
        // old ones deleted every hour (the shortest auto-delete setting), the legacy ids moved once.
        val online = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workManager = WorkManager.getInstance(this)
        // KEEP leaves any unfinished work of the same unique name in place, so a relaunch does not
        // reset the hourly period. The update and migration work wait for a network connection,
        // while the delete work has no constraint.
        workManager.enqueueUniquePeriodicWork("UpdateFlights", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(UpdateFlightsWorkerV2::class.java, 1, TimeUnit.HOURS).setConstraints(online).build())
        workManager.enqueueUniquePeriodicWork("DeleteOldFlights", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(DeleteOldFlightsWorker::class.java, 1, TimeUnit.HOURS).build())
        workManager.enqueueUniqueWork("MigrateFlightsAPIV2", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(MigrateFlightsAPIV2::class.java).setConstraints(online).build())

        // Only resumes are tracked. The container holds a weak reference to the last resumed
        // activity and is not cleared on pause or destroy, so it may name a paused activity or,
        // once that activity is collected, none.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                activityContainer.currentActivity = java.lang.ref.WeakReference(activity)
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
