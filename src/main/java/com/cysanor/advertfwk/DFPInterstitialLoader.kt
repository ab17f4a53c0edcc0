/*
 * Loads Ad Manager interstitials and either shows each one as soon as it arrives or keeps it for a
 * later showAd call. The showInterstitial flag, set by loadAd(Boolean), showAd and cancelAd,
 * decides what the shared load callback does with a new ad. isLoading is set before each request
 * and cleared in both callbacks, so showAd does not start a second load. Shown ads are reported to
 * the receiver through a full-screen callback, and requests carry the same CCPA extras as the
 * banner loader.
 */
package com.cysanor.advertfwk

import android.content.Context
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.cysanor.privacy.PrivacyManager
import com.cysanor.privacy.Regulation

class DFPInterstitialLoader(private val adReceiver: AdReceiver,
                            val context: Context,
                            val adId:String,
                            val activityContainer: ActivityContainer,
                            preload:Boolean = false) : AdLoader {

    private var showInterstitial: Boolean = false

    private var isLoading = false

    private var adManagerInterstitialAd: AdManagerInterstitialAd? = null

    private val adCallBack = object : AdManagerInterstitialAdLoadCallback() {
        override fun onAdLoaded(p0: AdManagerInterstitialAd) {
            super.onAdLoaded(p0)
            isLoading = false
            // If no activity is held, the loaded ad is dropped: it is not shown, not stored and
            // not reported.
            val activity = activityContainer.currentActivity.get() ?: return
            p0.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        adReceiver.onAdShown(null,adId)
                    }

                }
            if(showInterstitial){
                p0.show(activity)
            }else{
                // A newly stored ad replaces any ad that was stored before and not yet shown.
                adManagerInterstitialAd = p0
            }
        }
        override fun onAdFailedToLoad(p0: LoadAdError) {
            super.onAdFailedToLoad(p0)
            isLoading = false
        }
    }

    init {
        if(preload) loadAd(false)
    }

    /**
     * The flag is set before the isLoading check, so a load that is still running shows its ad
     * when it arrives. Otherwise any stored ad is shown and cleared, and a new load starts whose
     * showOnLoad overwrites the flag. With showOnLoad true and a stored ad, the following ad is
     * shown as well when it loads.
     */
    override fun showAd(showOnLoad:Boolean) {
        showInterstitial = true
        if(isLoading)return
        val activity = activityContainer.currentActivity.get()
        activity?.apply {
            adManagerInterstitialAd?.apply {
                show(activity)
                adManagerInterstitialAd = null
            }
        }
        if(!isLoading){
            loadAd(showOnLoad)
        }
    }

    override fun loadAd() {
        val activity = activityContainer.currentActivity.get()
        if (activity != null) {
            val context: Context = activity
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(this.context)
        val adRequest = AdManagerAdRequest.Builder()
        val extras = Bundle()
        for (regulation in PrivacyManager.getRegulation(this.context)) {
            when (regulation) {
                Regulation.CCPA -> {
                    // Restricted data processing when CCPA consent for ads was not given
                    if (!prefs.getBoolean("ccpa_consent_ads",false)) {
                        extras.putString("rdp","1")
                    }
                }
                Regulation.GDPR -> {

                }
            }
        }
        adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java,extras)
        // Set just before the request, so showAd returns early until one of the callbacks clears
        // it.
        isLoading = true
        AdManagerInterstitialAd.load(this.context, adId, adRequest.build(), adCallBack)
    }

    override fun loadAd(showOnLoad: Boolean){
        showInterstitial = showOnLoad
        loadAd()
    }
    /**
     * This only clears the flag, so a load that is still running completes and its ad is stored
     * instead of shown.
     */
    override fun cancelAd() {
        showInterstitial = false
    }

}
