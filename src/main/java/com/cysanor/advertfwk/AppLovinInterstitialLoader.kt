/*
 * Wraps one MaxInterstitialAd for one ad unit id. Each load first goes through the Amazon
 * interstitial request and then calls the MAX load. The isLoading and showInterstitial flags are
 * shared between the caller-facing methods and the MAX listener: the listener clears isLoading and
 * shows a newly loaded ad when showInterstitial is set and an activity is present. Displays are
 * reported to the AdReceiver with a null ad.
 */
package com.cysanor.advertfwk

import android.content.Context
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class AppLovinInterstitialLoader(
    private val adReceiver: AdReceiver,
    val context: Context,
    val adId: String,
    val activityContainer: ActivityContainer,
    preload: Boolean = false) : AdLoader {

    /**
     * Throws at construction if the container has no current activity.
     */
    private var maxInterstitialAd: MaxInterstitialAd = MaxInterstitialAd(adId, activityContainer.currentActivity.get()!! as Context)
    private var isLoading: Boolean = false
    private var showInterstitial: Boolean = false

    /**
     * When a load is already running, only showInterstitial is set, so onAdLoaded will show the
     * ad. Otherwise a ready ad is shown, and then a new load starts whose showOnLoad replaces the
     * flag. For example, showAd(false) with a ready ad shows it and then preloads the next one
     * without showing it.
     */
    override fun showAd(showOnLoad: Boolean) {
        showInterstitial = true
        if (!isLoading) {
            if(activityContainer.currentActivity.get() != null) {
                if(maxInterstitialAd.isReady) {
                    maxInterstitialAd.showAd()
                }
            }
            if (!isLoading) {
                loadAd(showOnLoad)
            }
        }
    }

    override fun loadAd() {
        val appPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val extras = Bundle()
        // isLoading is set before the Amazon request, so a showAd during that wait does not start
        // a second load.
        isLoading = true
        AdvertisementManager.AmazonStuff.requestInterstitial(context, maxInterstitialAd) {
            // TODO - Fix the extras
            maxInterstitialAd.loadAd()
        }
    }


    override fun loadAd(showOnLoad: Boolean) {
        showInterstitial = showOnLoad
        loadAd()
    }

    /**
     * A load that is already running still completes, but its ad will not be shown automatically.
     */
    override fun cancelAd() {
        // Do we want to do anything?
        showInterstitial = false
    }

    private val adCallBack = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            isLoading = false
            val activity = activityContainer.currentActivity.get()
            if(activity != null && showInterstitial) {
                maxInterstitialAd.showAd()
            }
        }

        override fun onAdDisplayed(ad: MaxAd) {
            adReceiver.onAdShown(null, adId)
        }

        // TODO, try to load again, etc... we may need to close adScreen though...

        override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
            // Clearing isLoading here lets the next showAd start a new load.
            isLoading = false
        }

        override fun onAdClicked(p0: MaxAd) {
        }

        override fun onAdHidden(p0: MaxAd) {
        }

        override fun onAdLoadFailed(p0: String, p1: MaxError) {
            isLoading = false
        }
    }

    /**
     * This block comes after adCallBack in the class body, so the listener is already initialized
     * when it is set here, and it is set before the optional preload starts.
     */
    init {
        maxInterstitialAd.setListener(adCallBack)
        if (preload) {
            loadAd(false)
        }
    }
}
