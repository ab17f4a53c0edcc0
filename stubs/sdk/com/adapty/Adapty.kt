package com.adapty

import android.app.Activity
import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyResult
import com.adapty.utils.FileLocation
import java.util.UUID

/**
 * Stand-in for the Adapty SDK's entry point (Adapty is not served by any Maven registry). Only
 * the members that the project calls. There is no Adapty backend and no store behind it, so it
 * answers unpaid: no paywall or products load, a purchase fails, and a restore returns a profile
 * with no access levels. The profile listener is kept but nothing ever changes the profile.
 */
object Adapty {

    private var config: AdaptyConfig? = null
    private var fallbackPaywalls: FileLocation? = null
    private var onProfileUpdatedListener: ((AdaptyProfile) -> Unit)? = null
    private var profile: AdaptyProfile? = null

    @JvmStatic
    fun activate(context: Context, config: AdaptyConfig) {
        this.config = config
        profile = AdaptyProfile(UUID.randomUUID().toString(), emptyMap())
    }

    @JvmStatic
    fun setFallbackPaywalls(location: FileLocation) {
        fallbackPaywalls = location
    }

    @JvmStatic
    fun setOnProfileUpdatedListener(listener: ((AdaptyProfile) -> Unit)?) {
        onProfileUpdatedListener = listener
    }

    @JvmStatic
    fun identify(customerUserId: String, callback: (AdaptyError?) -> Unit) {
        callback(AdaptyError("Adapty backend not available"))
    }

    @JvmStatic
    fun getPaywall(placementId: String, callback: (AdaptyResult<AdaptyPaywall>) -> Unit) {
        callback(AdaptyResult.Error(AdaptyError("No paywall for placement $placementId: Adapty backend not available")))
    }

    @JvmStatic
    fun getPaywallProducts(paywall: AdaptyPaywall, callback: (AdaptyResult<List<AdaptyPaywallProduct>>) -> Unit) {
        callback(AdaptyResult.Error(AdaptyError("No products for paywall ${paywall.placementId}: store not available")))
    }

    @JvmStatic
    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: (AdaptyResult<AdaptyPurchaseResult>) -> Unit) {
        callback(AdaptyResult.Error(AdaptyError("Purchase of ${product.productDetails.productId} failed: billing not available")))
    }

    @JvmStatic
    fun restorePurchases(callback: (AdaptyResult<AdaptyProfile>) -> Unit) {
        val current = profile
        if (current == null)
            callback(AdaptyResult.Error(AdaptyError("Adapty is not activated")))
        else
            callback(AdaptyResult.Success(current))
    }
}
