/*
 * Wraps the RevenueCat Purchases SDK for buying products and checking subscriptions and ad-free
 * status. Construction configures the shared Purchases instance, optionally tags it with an app
 * instance ID, and then restores purchases. loadProducts fills the products map from the current
 * offering, and purchaseProduct looks products up in that map, so products must be loaded before
 * buying. isSubbed and isAdFree answer from saved preferences for their first few calls, then
 * switch to querying the customer's active entitlements, sharing one countdown between them.
 * Registered listeners hear about loaded products, completed purchases and restores.
 */
package com.cysanor.framework.core.inAppPurchases.revenuecat

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.preference.PreferenceManager

import com.cysanor.framework.Constants
import com.cysanor.framework.core.inAppPurchases.InAppProductsListener
import com.cysanor.framework.core.inAppPurchases.Sku
import com.cysanor.framework.core.inAppPurchases.google.InAppPurchaseManagerGoogle
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

class InAppPurchaseManagerRevenueCat(private val ctx: Context, apiKey: String, instanceId: String?) {

    /**
     * Keyed by package identifier, not by product SKU, so purchaseProduct scans the values by sku
     * instead of looking up a key.
     */
    val products: MutableMap<String, StoreProduct> = mutableMapOf()

    fun init() {}

    fun isSkuPurchased(sku: Sku): Boolean {
        // Reads a boolean stored under the SKU's ID in default shared preferences, false if
        // absent; nothing in this class writes that key.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(sku.skuId, false)
    }

    fun isEntitlementPurchased(entitlement: String): Boolean {
        var isPurchased = false
        Purchases.sharedInstance.getCustomerInfo(object: ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                // True when the build is ad-free or any active entitlement's identifier equals the
                // requested one.
                isPurchased = Constants.AD_FREE_VERSION || customerInfo.entitlements.active.values.any {
                        entitlement == it.identifier
                }
            }
            override fun onError(error: PurchasesError) {

            }
        })

        return isPurchased
    }

    /**
     * Shared countdown for isSubbed and isAdFree, compared before decrementing: calls one to five
     * see 5 down to 1, and the sixth call sees 0 and commits the launched-before flag, after which
     * both methods query RevenueCat.
     */
    var arbitraryCounter = 5
    fun isSubbed(): Boolean {
        var isPremium = false

        // Until the launched-before flag is set, the answer comes from the saved isSubscribed
        // preference rather than from RevenueCat.
        if (!PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("revenuecat_launched_before", false)) {
            if (arbitraryCounter-- <= 0) {
                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("revenuecat_launched_before", true).commit()
            }
            return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isSubscribed", false)
        }
        else {
            val entitlements = listOf("premium")
            Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
                override fun onReceived(customerInfo: CustomerInfo) {
                    // Only the premium entitlement counts as subscribed here.
                    isPremium = Constants.AD_FREE_VERSION || customerInfo.entitlements.active.values.any {
                        entitlements.contains(it.identifier)
                    }
                }

                override fun onError(error: PurchasesError) {

                }
            })
            return isPremium
        }
    }

    fun isAdFree(): Boolean {
        var isAdFree = false
        val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        if (!prefs.getBoolean("revenuecat_launched_before", false)) {
            if (arbitraryCounter-- <= 0) {
                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("revenuecat_launched_before", true).commit()
            }
            // Ad-free if subscribed, or if hasAdvertisements was saved as false; a missing
            // hasAdvertisements defaults to true, meaning ads are shown.
            return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isSubscribed", false) || !PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("hasAdvertisements", true)
        }
        else {
            // Unlike isSubbed, the legacy-adfree entitlement also removes ads.
            val entitlements = listOf("premium", "legacy-adfree")
            Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
                override fun onReceived(customerInfo: CustomerInfo) {
                    isAdFree = Constants.AD_FREE_VERSION || customerInfo.entitlements.active.values.any {
                        entitlements.contains(it.identifier)
                    }
                }

                override fun onError(error: PurchasesError) {

                }
            })
            return isAdFree
        }
    }

    fun loadProducts(ctx: Context) {
        // Errors are shown as a short toast and leave products unchanged; on success, each package
        // of the current offering is stored under its package identifier.
        Purchases.sharedInstance.getOfferingsWith({ err -> Toast.makeText(ctx, err.message, Toast.LENGTH_SHORT).show()}, { offerings ->
            offerings.current?.availablePackages?.takeIf { it.isNotEmpty() }?.let { availablePackages ->
                availablePackages.forEach {
                    products[it.identifier] = it.product
                }
            }
            // Listeners are notified even when the current offering is missing or has no packages,
            // so the map may not have changed.
            for (listener in listeners) {
                listener.productInfoUpdated()
            }
        })
    }

    fun purchaseProduct(activity: Activity, sku: String) {

        // Takes the first product whose sku matches, so loadProducts must have stored it first;
        // with no match the list is empty and indexing it throws.
        val product = products.filterValues { it.sku == sku }.values.toList()[0]

        Purchases.sharedInstance.purchaseProduct(activity, product, object: PurchaseCallback {
            override fun onCompleted(
                storeTransaction: StoreTransaction,
                customerInfo: CustomerInfo
            ) {
                // Only subscription purchases notify listeners, as Active with the transaction's
                // first SKU; other product types complete without notification.
                if (storeTransaction.type == ProductType.SUBS) {
                    for (listener in listeners) {
                        listener.purchaseStatusChanged(
                            Sku(storeTransaction.skus[0], InAppPurchaseManagerGoogle.SkuType.Subscription),
                            InAppProductsListener.PurchaseType.Active,
                            true)
                    }
                }
            }

            override fun onError(error: PurchasesError, userCancelled: Boolean) {

            }
        })
    }

    fun restorePurchases() {
        Purchases.sharedInstance.restorePurchases(object: ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                val entitlements = customerInfo.entitlements.active.values.toList()
                // No active entitlement after the restore means listeners are told nothing was
                // found.
                if (customerInfo.entitlements.active.isEmpty()) {
                    for (listener in listeners) {
                        listener.noProductsFound()
                    }
                }

                for (listener in listeners) {
                    // Each listener gets one Passive notification carrying only the first
                    // entitlement's product ID, even when several are active.
                    if (entitlements.isNotEmpty() && entitlements.any { it.isActive }) {
                        listener.purchaseStatusChanged(Sku(entitlements[0].productIdentifier, InAppPurchaseManagerGoogle.SkuType.Subscription),
                            InAppProductsListener.PurchaseType.Passive,
                            true)
                    }
                }
            }
            override fun onError(error: PurchasesError) {

            }
        })
    }

    fun setAppInstanceId(instanceId: String) {
        Purchases.sharedInstance.setAttributes(
            mapOf("\$firebaseAppInstanceId" to instanceId))
    }

    /**
     * Declared above the init block because restorePurchases, called there, iterates this list,
     * and property initializers and init blocks run in textual order.
     */
    val listeners: MutableList<InAppProductsListener> = mutableListOf()

    // Runs after all properties above are initialized
    init {
        // Every Purchases.sharedInstance call in this class relies on this configuration having
        // run first.
        Purchases.configure(PurchasesConfiguration.Builder(ctx, apiKey).build())
        instanceId?.let {
            Purchases.sharedInstance.setAttributes(
                mapOf("\$firebaseAppInstanceId" to instanceId))
        }
        restorePurchases()
    }

    fun addListener(listener: InAppProductsListener): Boolean {
        return listeners.add(listener)
    }

    fun removeListener(listener: InAppProductsListener): Boolean {
        return listeners.remove(listener)
    }
}
