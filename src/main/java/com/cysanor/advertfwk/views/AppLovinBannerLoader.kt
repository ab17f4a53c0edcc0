/*
 * Loads a banner into the given MaxAdView by passing the view to
 * AdvertisementManager.AmazonStuff.requestBanner with a callback that starts the view's own
 * loadAd.
 */
package com.cysanor.advertfwk.views

import android.content.Context
import com.applovin.mediation.ads.MaxAdView
import com.cysanor.advertfwk.AdLoader
import com.cysanor.advertfwk.AdReceiver
import com.cysanor.advertfwk.AdvertisementManager

class AppLovinBannerLoader(
    val adReceiver: AdReceiver,
    var maxAdView: MaxAdView,
    val context: Context,
    val adId: String
) : AdLoader {
    override fun loadAd(ctx: Context) {
        // Uses the ctx argument rather than the stored context property.
        AdvertisementManager.AmazonStuff.requestBanner(ctx, maxAdView) {
            maxAdView.loadAd()
        }
    }

}
