package com.adapty

import android.app.Activity
import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProductDiscountPhase
import com.adapty.models.AdaptyProductSubscriptionDetails
import com.adapty.models.AdaptyProductSubscriptionPeriod
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyResult
import com.adapty.utils.FileLocation
import java.math.BigDecimal
import java.util.UUID
import org.json.JSONObject

/**
 * Stand-in for the Adapty SDK's entry point (Adapty is not served by any Maven registry). Only
 * the members that the project calls. There is no Adapty backend and no store behind it, so it
 * answers unpaid: paywalls and their products come from the fallback file the app sets (an asset:
 * placements with their product ids, and each product's price and free trial, which no store is
 * here to give), a purchase fails, and a restore returns a profile with no access levels. The
 * profile listener is kept but nothing ever changes the profile.
 */
object Adapty {

    private var context: Context? = null
    private var config: AdaptyConfig? = null
    private var fallbackPaywalls: FileLocation? = null
    private var onProfileUpdatedListener: ((AdaptyProfile) -> Unit)? = null
    private var profile: AdaptyProfile? = null

    @JvmStatic
    fun activate(context: Context, config: AdaptyConfig) {
        this.context = context.applicationContext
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
        val ids = fallback()?.optJSONObject("placements")?.optJSONArray(placementId)
        if (ids == null)
            callback(AdaptyResult.Error(AdaptyError("No paywall for placement $placementId in the fallback paywalls")))
        else
            callback(AdaptyResult.Success(AdaptyPaywall(placementId, List(ids.length()) { ids.getString(it) })))
    }

    @JvmStatic
    fun getPaywallProducts(paywall: AdaptyPaywall, callback: (AdaptyResult<List<AdaptyPaywallProduct>>) -> Unit) {
        val details = fallback()?.optJSONObject("products")
        val products = paywall.vendorProductIds.mapNotNull { id ->
            details?.optJSONObject(id)?.let { product ->
                val trialDays = product.optInt("free_trial_days")
                AdaptyPaywallProduct(
                    AdaptyPaywallProduct.ProductDetails(id),
                    AdaptyPaywallProduct.Price(BigDecimal(product.getString("price")), product.getString("currency_symbol")),
                    AdaptyProductSubscriptionDetails(if (trialDays > 0) listOf(AdaptyProductDiscountPhase(
                        AdaptyProductDiscountPhase.PaymentMode.FREE_TRIAL, AdaptyProductSubscriptionPeriod(AdaptyPeriodUnit.DAY, trialDays)))
                        else emptyList())
                )
            }
        }
        if (products.isEmpty())
            callback(AdaptyResult.Error(AdaptyError("No products for paywall ${paywall.placementId}")))
        else
            callback(AdaptyResult.Success(products))
    }

    /** The fallback paywalls file, read from the app's assets; null when none is set or readable. */
    private fun fallback(): JSONObject? = try {
        fallbackPaywalls?.let { location ->
            context?.assets?.open(location.relativePath)?.use { JSONObject(it.reader().readText()) }
        }
    } catch (e: Exception) {
        null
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
