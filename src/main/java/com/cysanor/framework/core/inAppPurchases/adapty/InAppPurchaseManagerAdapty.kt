/*
 * Wraps the Adapty SDK to keep subscription access flags in the default shared preferences and to
 * notify registered InAppProductsListener objects when product info or purchase status changes.
 * Construction activates Adapty, loads the "default_paywall" products into the products map, and
 * installs a profile-update listener. Profile updates, purchases and restores each write one
 * boolean per skuMap entry, keyed by the map's value and taken from the access level named by the
 * map's key, then commit and notify listeners. isSubbed and isAdFree read those stored flags back.
 */
package com.cysanor.framework.core.inAppPurchases.adapty

import android.app.Activity
import android.content.Context

import androidx.preference.PreferenceManager

import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyResult
import com.adapty.utils.FileLocation
import com.cysanor.framework.core.inAppPurchases.InAppProductsListener
import com.cysanor.framework.core.inAppPurchases.Sku

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * skuMap maps an Adapty access-level id to the preference key its active state is written under.
 */
class InAppPurchaseManagerAdapty(private val ctx : Context, apiKey : String, val skuMap : Map<String,String>) {

    /**
     * Keyed by store product id and filled asynchronously by getProductsForPaywall;
     * purchaseProduct can only buy ids already present here.
     */
    val products : MutableMap<String, AdaptyPaywallProduct> = mutableMapOf()
    val listeners = mutableListOf<InAppProductsListener>()
    var timer : Job? = null // Delayed access update, cancelled when a newer profile update arrives
    /**
     * Defaults to true when "ADAPTY_FTL" has never been written, so only the first profile update
     * after a fresh install is skipped.
     */
    var firstTimeLaunch = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("ADAPTY_FTL",true)


    /**
     * Cleared only when identify reports no error, so a failed identify is retried on the next
     * profile update.
     */
    var shouldSetupIdentity = true
    var shouldInstantlyUpdateAccess = true  // If true, access is updated immediately even when no subscription is active.

    enum class SkuType(var type : String) {
        Product("inapp"),
        Subscription("subs"),
        Unknown("Unknown");

        /**
         * Yields the store type string, for example Subscription gives "subs".
         */
        override fun toString(): String = type
    }

    init{
        Adapty.activate(
            ctx,
            AdaptyConfig.Builder(apiKey)
                .withObserverMode(false)
                .build()
        )

        Adapty.setFallbackPaywalls(FileLocation.fromAsset("adapty_fallback.json"))

        // The fetch completes later, so products stays empty until its callback runs.
        getPaywall("default_paywall")

        // Sets the listener for profile updates
        Adapty.setOnProfileUpdatedListener {profile ->
            timer?.cancel() // Cancel the timer if a new event comes through

            if(shouldSetupIdentity)
            {
                // Identifies with the profile's own id.
                Adapty.identify(profile.profileId) { error ->
                    if(error == null)
                        shouldSetupIdentity = false
                }
            }

            val editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit()
            // The very first profile update writes no access flags and notifies nobody; the flag
            // is committed so later launches skip this branch.
            if(firstTimeLaunch)
            {
                firstTimeLaunch = false
                editor.putBoolean("ADAPTY_FTL", firstTimeLaunch).commit()
                return@setOnProfileUpdatedListener
            }

            // True if at least one access level is active.
            val hasSubscription = profile.accessLevels.filter { it.value.isActive }.any()
            // shouldInstantlyUpdateAccess starts true, so the first handled update in each
            // instance applies at once even without access. Later, an update with no active level
            // schedules the write instead; a newer update within 90000 ms cancels it, so a brief
            // loss of access is never stored.
            if(!hasSubscription && !shouldInstantlyUpdateAccess) { // If we have no subscription
                // Wait 90 seconds before applying the lost access
                timer = MainScope().launch{ // Runs on the main thread
                    delay(90000)
                    // Uses the profile captured when the timer was scheduled, not a newer one.
                    for ((sku,adaptyPlacement) in skuMap){
                        val access = profile.accessLevels[sku]
                        if (adaptyPlacement == "hasAdvertisements")
                            // Same inverted rule as the immediate branch: a missing or inactive
                            // level stores true.
                            editor.putBoolean(adaptyPlacement, access == null || !access.isActive)
                        else
                            editor.putBoolean(adaptyPlacement, access?.isActive ?: false)
                    }

                    editor.commit()
                    // Notify everyone that the status of all subscriptions has changed. There may be one or many subscriptions that has changed.
                    for (listener in listeners)
                        // Always reports false, since this branch only runs when no access level
                        // is active.
                        listener.purchaseStatusChanged(Sku("", SkuType.Subscription), InAppProductsListener.PurchaseType.Passive, false)
                }
            }
            else { // With an active subscription, or on the first update, the access is updated immediately and listeners are notified.
                // From now on a loss of access goes through the delayed branch.
                shouldInstantlyUpdateAccess = false
                for ((sku,adaptyPlacement) in skuMap){
                    val access = profile.accessLevels[sku] // "hasAdvertisements" is stored inverted: true unless its access level is active.
                    if (adaptyPlacement == "hasAdvertisements")
                        editor.putBoolean(adaptyPlacement, access == null || !access.isActive)
                    else
                        editor.putBoolean(adaptyPlacement, access?.isActive ?: false)
                }
                editor.commit()
                // Notify everyone that the status of all subscriptions has changed. There may be one or many subscriptions that has changed.
                for (listener in listeners)
                    // An empty product id marks a change not tied to one product.
                    listener.purchaseStatusChanged(Sku("",SkuType.Subscription), InAppProductsListener.PurchaseType.Passive, hasSubscription)
            }
        }
    }

    fun isSubbed(): Boolean
    {
        // Returns false until some skuMap value equal to "isSubscribed" has been written.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isSubscribed", false)
    }

    fun isAdFree(): Boolean
    {
        // Ad-free if subscribed or if "hasAdvertisements" was stored as false; an unwritten
        // "hasAdvertisements" defaults to true, meaning ads.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isSubscribed", false)
                || !PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("hasAdvertisements", true)
    }

    /**
     * Only a successful fetch continues; errors are dropped without notifying listeners.
     */
    fun getPaywall(paywall : String) = Adapty.getPaywall(paywall){ result ->
        if(result is AdaptyResult.Success)
            getProductsForPaywall(result.value)
    }

    fun getProductsForPaywall(paywall : AdaptyPaywall) = Adapty.getPaywallProducts(paywall){ result ->
        if(result is AdaptyResult.Success)
        {
            for(it in result.value) {
                // A product id seen again overwrites the earlier entry.
                products[it.productDetails.productId] = it

            }
            // Notify everyone that the product info has been updated.
            for (listener in listeners)
                // Listeners are notified once per fetch, after every product is stored.
                listener.productInfoUpdated()
        }
    }

    fun purchaseProduct(activity : Activity, sku : String, source : String? = null){
        // An id not yet in products makes this call do nothing.
        products[sku]?.let { product ->
            Adapty.makePurchase(activity, product) { result ->
                if(result is AdaptyResult.Success){
                    val editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit()

                    when(result.value) {
                        is AdaptyPurchaseResult.Success -> {
                            val value =  result.value as AdaptyPurchaseResult.Success
                            // Inside this loop sku is the skuMap key and shadows the parameter.
                            for ((sku,adaptyPlacement) in skuMap){
                                val access = value.profile.accessLevels[sku] // "hasAdvertisements" is stored inverted: true unless its access level is active.
                                if(adaptyPlacement == "hasAdvertisements")
                                    editor.putBoolean(adaptyPlacement, access == null || !access.isActive)
                                else
                                    editor.putBoolean(adaptyPlacement, access?.isActive ?: false)
                            }
                            editor.commit()
                            // Here sku is again the purchased product id; listeners are notified
                            // only if an access level's vendorProductId matches it, otherwise the
                            // flags are saved silently.
                            value.profile.accessLevels.values.find { it.vendorProductId == sku }?.let {
                                for (listener in listeners)
                                    listener.purchaseStatusChanged(
                                        Sku(
                                            it.vendorProductId,
                                            SkuType.Subscription
                                        ), InAppProductsListener.PurchaseType.Active, it.isActive,
                                        source
                                    )
                            }
                        }
                        is AdaptyPurchaseResult.UserCanceled -> {}
                        is AdaptyPurchaseResult.Pending -> {}
                    }

                }
            }
        }
    }

    fun restorePurchases(source : String) = Adapty.restorePurchases { result ->
        when(result){
            is AdaptyResult.Success -> {
                val value =  result.value
                val editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                for ((sku,adaptyPlacement) in skuMap){
                    val access = value.accessLevels[sku]
                    if(adaptyPlacement == "hasAdvertisements")
                        // Missing or inactive level gives true, matching the inversion used
                        // elsewhere.
                        editor.putBoolean(adaptyPlacement, !(access?.isActive ?: false))
                    else
                        editor.putBoolean(adaptyPlacement, access?.isActive ?: false)
                }
                editor.commit()
                val hasSubscription = value.accessLevels.values.any{ it.isActive }
                // noProductsFound fires before purchaseStatusChanged, both carrying source.
                if(!hasSubscription) {
                    for (listener in listeners)
                        listener.noProductsFound(source)
                }
                for (listener in listeners)
                    listener.purchaseStatusChanged(Sku("",SkuType.Subscription), InAppProductsListener.PurchaseType.Active, hasSubscription, source)
            }
            is AdaptyResult.Error -> {

            }
        }
    }

    /**
     * Duplicates are allowed, so a listener added twice is notified twice; removeListener drops
     * one occurrence per call.
     */
    fun addListener(listener : InAppProductsListener) : Boolean = listeners.add(listener)

    fun removeListener(listener: InAppProductsListener) : Boolean = listeners.remove(listener)

    fun isEntitlementPurchased(entitlement : String) : Boolean = false
}
