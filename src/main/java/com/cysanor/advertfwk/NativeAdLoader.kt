/*
 * Builds one Google Mobile Ads native-ad loader at construction and passes its results to the
 * given AdReceiver, tagged with the adId passed in. Calling loadAd builds an Ad Manager request
 * whose AdMob extras follow the stored privacy consent, then starts a load. Loaded ads arrive
 * through forNativeAd as onAdLoaded.
 */
package com.cysanor.advertfwk

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.preference.PreferenceManager

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.cysanor.privacy.PrivacyManager
import com.cysanor.privacy.Regulation

class NativeAdLoader
    (
    private val adReceiver: AdReceiver,
    val context: Context,
    adId: String
) : com.cysanor.advertfwk.AdLoader {
    // An empty adId loads SampleAdId.nativeAd, yet every callback still reports the original,
    // empty adId.
    private var adLoader: com.google.android.gms.ads.AdLoader = com.google.android.gms.ads.AdLoader.Builder(context, if (TextUtils.isEmpty(adId)) SampleAdId.nativeAd else adId)
        .forNativeAd { nativeAd -> adReceiver.onAdLoaded(nativeAd, adId) }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                adReceiver.onAdFailedToLoad(adId)
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                adReceiver.onAdOpened(adId)
            }

            override fun onAdClicked() {
                adReceiver.onAdClicked(adId)
            }

            override fun onAdClosed() {
            }
        })
        .withNativeAdOptions(NativeAdOptions.Builder().build())
        .build()

    override fun loadAd() {

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        val builder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
        val extras = Bundle()

        for (regulation in PrivacyManager.getRegulation(context)) {
            when (regulation) {
                // Both preferences default to false, so a missing consent entry adds the flag;
                // each applying regulation adds only its own key.
                Regulation.GDPR -> if (!prefs.getBoolean("gdpr_iab_consent_ads", false)) extras.putString("npa", "1")
                Regulation.CCPA -> if (!prefs.getBoolean("ccpa_consent_ads", false)) extras.putString("rdp", "1")
            }
        }

        // The bundle is attached even when no regulation added anything to it.
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

        adLoader.loadAd(builder.build())
    }
}
