/*
 * Configures an Ad Manager banner view and requests a banner for it, adding a
 * restricted-data-processing flag when a CCPA regulation applies and no ad consent is stored.
 * Construction passes either the given view or a new one through setAdView. That fixes the size
 * and unit id and hands the view to the receiver right away, before any request is made. loadAd
 * then builds a request with the privacy extras and loads it into that same view.
 */
package com.cysanor.advertfwk

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.cysanor.privacy.PrivacyManager
import com.cysanor.privacy.Regulation

class DFPBannerLoader(
    val adReceiver: AdReceiver,
    adView: AdManagerAdView?,
    val context: Context,
    val adId: String
) : AdLoader {

    /**
     * Assigned in init through setAdView, so loadAd can be called right after construction.
     */
    internal lateinit var publisherAdView: AdManagerAdView

    init {
        setAdView(adView ?: AdManagerAdView(context))
    }

    override fun loadAd() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val adRequest = AdManagerAdRequest.Builder()
        val extras = Bundle()
        for (regulation in PrivacyManager.getRegulation(context)) {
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
        // The extras bundle is attached even when it is empty, for example when no CCPA regulation
        // applies or consent is stored.
        adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java,extras)
        publisherAdView.loadAd(adRequest.build())
    }

    fun setAdView(adManagerAdView: AdManagerAdView){
        this.publisherAdView = adManagerAdView
        publisherAdView.setAdSize(AdSize.BANNER)
        // An empty adId falls back to SampleAdId.banner, but the receiver below still gets the
        // original adId, which may be empty.
        publisherAdView.setAdUnitId(if(TextUtils.isEmpty(adId)) SampleAdId.banner else adId)
        this.adReceiver.onAdLoaded(this.publisherAdView,adId)
    }
}
