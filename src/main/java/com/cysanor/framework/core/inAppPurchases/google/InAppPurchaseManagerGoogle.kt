/*
 * Wraps the Play Billing client to load product details, launch purchases and restore owned items,
 * recording ownership as boolean flags in the default shared preferences. Every billing call is
 * built as a Runnable and handed to executeServiceRequest, which runs it at once when connected,
 * or starts a connection and runs it, plus any queued retries, once setup succeeds. Purchase
 * results arrive through onPurchasesUpdated or the queryPurchasesAsync callback, and both end in
 * handlePurchase, which checks the signature, acknowledges the purchase and writes the flags.
 * Registered listeners are notified while holding the lock of the synchronized listener list. The
 * is… getters read the same preference keys, and after destroy nulls the context they throw.
 */
package com.cysanor.framework.core.inAppPurchases.google

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.cysanor.framework.Constants
import com.cysanor.framework.R
import com.cysanor.framework.core.inAppPurchases.InAppProductsListener
import com.cysanor.framework.core.inAppPurchases.Sku
import com.cysanor.framework.core.inAppPurchases.SkuContainer
import com.cysanor.framework.core.inAppPurchases.adapty.InAppPurchaseManagerAdapty.SkuType
import java.io.IOException
import java.util.Collections
import java.util.Currency

class InAppPurchaseManagerGoogle(private var context: Context?, private val BASE_64_ENCODED_PUBLIC_KEY: String) : PurchasesUpdatedListener {

    companion object {
        private const val TAG = "InAppPurchaseManagerGoogle"
    }

    private var billingClientConnected = false
    /**
     * Built during construction from context!!, so a null context fails immediately.
     * setListener(this) routes purchase results back to onPurchasesUpdated.
     */
    private var billingClient: BillingClient? = BillingClient.newBuilder(context!!).setListener(this).enablePendingPurchases().build()
    private val acknowledgeResponseListener = AcknowledgePurchaseResponseListener {  }
    private val listeners = Collections.synchronizedList(mutableListOf<InAppProductsListener>())

    /**
     * Requests whose connection attempt failed with retry set to true wait here. They run and are
     * cleared on the next successful setup.
     */
    var runnables: MutableList<Runnable?> = ArrayList()
    /**
     * Each querySkuDetailsAsync result replaces the whole list, so requesting one SkuType drops
     * the details cached for another.
     */
    var memCachedProductData: List<SkuDetails> = ArrayList()
        private set

    fun purchaseItem(activity: Activity?, inAppCode: String?, skuType: SkuType) {
        val runnable = Runnable {
            // If product data is not loaded or lacks this id, no flow starts and nothing is
            // reported. requestProductData for the matching type must have completed first.
            val details = memCachedProductData.find { it.sku == inAppCode } ?: return@Runnable
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(details)

            billingClient!!.launchBillingFlow(activity!!, flowParams.build())
        }

        // With retry false and showToast true, a failed connection shows the error toast and drops
        // the request instead of queuing it.
        executeServiceRequest(runnable, false, true)
    }

    /**
     * Writes flags for a bare id without a Purchase and is used to reset ids not found by a query.
     * For Subscription or Unknown types, isSubscribed takes the value of purchased.
     */
    private fun handlePurchase(skuId: String, skuType: SkuType, purchased: Boolean) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context!!).edit()

        if(skuType == SkuType.Subscription || skuType == SkuType.Unknown) {
            sp.putBoolean("isSubscribed", purchased)
        }

        // Ad-free items store the inverse, so purchased = false sets hasAdvertisements back to
        // true.
        val flags = SkuContainer.getFlagsForSkuWithSkuId(skuId)
        if(flags.contains(Sku.Flags.AdvertisementFree))
            sp.putBoolean("hasAdvertisements", !purchased)

        sp.putBoolean(skuId, purchased)
        sp.commit()
    }

    /**
     * Nothing is written or acknowledged unless verifyValidSignature succeeds. The subscription
     * check here uses the type from SkuContainer, not one passed in by the caller.
     */
    private fun handlePurchase(purchase: Purchase) {
        val originalJson = purchase.originalJson
        val signature = purchase.signature
        val signedPurchase = verifyValidSignature(originalJson, signature)
        val sp = PreferenceManager.getDefaultSharedPreferences(context!!).edit()

        purchase.skus.forEach {
            if (signedPurchase) {
                // Only completed purchases that are not yet acknowledged are acknowledged.
                if (!purchase.isAcknowledged && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()

                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeResponseListener)
                }

                if(SkuContainer.getFlagsForSkuWithSkuId(it).contains(Sku.Flags.AdvertisementFree)) {
                    sp.putBoolean("hasAdvertisements", false)
                }

                if (SkuContainer.getSkuTypeForSkuId(it) == SkuType.Subscription) {
                    sp.putBoolean("isSubscribed", true)
                }

                sp.putBoolean(it, true)
                sp.commit()
            }
        }
    }

    //Get purchases OTA
    fun requestPurchaseData() = SkuType.values().forEach { requestPurchaseData(skuType = it) }
    /**
     * Takes all known ids of the type, removes those found in owned purchases and marks the rest
     * unowned. Example: in-app ids A, B and C with B owned gives handlePurchase for B's purchase
     * and writes false for A and C.
     */
    fun requestPurchaseData(skuType: SkuType) {
        val runnable = Runnable {
            // billingResult is not checked, so an empty purchase list marks every id of this type
            // unowned.
            billingClient!!.queryPurchasesAsync(skuType.type) { billingResult, purchases ->
                val skus = ArrayList<String>(SkuContainer.getAllSkuIdsOfType(skuType))
                if (!purchases.isNullOrEmpty()) {
                    for (purchase in purchases) {
                        purchase.skus.forEach {
                            var result = false

                            if (skus.contains(it)) {
                                result = true
                                skus.remove(it)
                            }

                            // Once any subscription id is owned, no subscription id is reset,
                            // which keeps isSubscribed true.
                            if (skuType == SkuType.Subscription && result) skus.clear()
                            // handlePurchase(purchase) processes every id of the purchase, so it
                            // runs again for each matching id.
                            if(result) handlePurchase(purchase)

                            synchronized (listeners) {
                                for (listener in listeners) {
                                    // Listeners hear about every id in the purchase, and
                                    // getSkuForSkuId(...)!! requires that id to be known to
                                    // SkuContainer.
                                    listener.purchaseStatusChanged(SkuContainer.getSkuForSkuId(it)!!, InAppProductsListener.PurchaseType.Passive, true)
                                }
                            }
                        }
                    }
                }

                // These are the ids of this type that no owned purchase contained.
                for(strSkuId in skus) {
                    handlePurchase(skuId = strSkuId, skuType = skuType, purchased = false)
                }
            }
        }

        // With retry true and no toast, the request waits in runnables for the next successful
        // connection.
        executeServiceRequest(runnable, true)
    }

    //Get Products info Async
    fun requestProductData(skuType: SkuType) {
        val runnable = Runnable {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(SkuContainer.getAllSkuIdsOfType(skuType))
                .setType(skuType.type)

            // billingResult is not checked here. A null list leaves the cache untouched and
            // notifies no listener.
            billingClient!!.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->

                if(skuDetailsList == null) return@querySkuDetailsAsync

                memCachedProductData = skuDetailsList

                synchronized(listeners) {
                    // Listeners are expected to read memCachedProductData after this call.
                    for (listener in listeners) listener.productInfoUpdated()
                }
            }
        }

        executeServiceRequest(runnable, true)
    }

    //Billing Purchase Handler
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // A cancelled or failed purchase updates no flags and notifies no listener.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (item in list) {
                handlePurchase(item)

                synchronized(listeners) {
                    for (listener in listeners) {
                        // Only the first id of each purchase is reported.
                        val sku = item.skus[0]
                        listener.purchaseStatusChanged(SkuContainer.getSkuForSkuId(sku)!!, InAppProductsListener.PurchaseType.Active, true)
                    }
                }
            }
        }
    }

    //Helper for executing biling requests
    private fun executeServiceRequest(runnable: Runnable?, retry: Boolean, vararg showToast: Boolean) {

        //Request is ready to run
        if (billingClientConnected) runnable!!.run()
        else {

            //Start connection to billing service
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {

                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                        // The flag is set before the queued runnables run, so any request they
                        // issue runs directly instead of starting another connection.
                        billingClientConnected = true
                        // Queued retries run before the request that triggered this connection.
                        for (r in runnables) r!!.run()
                        runnables.clear()

                        runnable?.run()
                    } else {
                        //Queue up runnables for if and when connection finished
                        if(retry)
                            // Without retry, the request is discarded. Each failed attempt with
                            // retry adds one more entry.
                            runnables.add(runnable)

                        // Only the first showToast value is read. Omitting it means no toast is
                        // shown.
                        if (showToast.isNotEmpty() && showToast[0])
                            Toast.makeText(context, R.string.toast_error, Toast.LENGTH_LONG).show()
                    }
                }

                // After a disconnect, the next request calls startConnection again, and queued
                // runnables wait for that setup.
                override fun onBillingServiceDisconnected() {
                    //Reset maker because service disconnected
                    billingClientConnected = false
                }
            })
        }
    }

    /**
     * Locks the same list that the notification loops iterate over.
     */
    fun addListener(inAppProductsListener: InAppProductsListener) = synchronized(listeners) {
        listeners.add(inAppProductsListener)
    }

    fun removeListener(inAppProductsListener: InAppProductsListener) = synchronized(listeners) {
        listeners.remove(inAppProductsListener)
    }

    /**
     * After this call, any request that reaches billingClient!! throws, and so does every
     * preference getter using context!!.
     */
    fun destroy() {
        if (billingClient != null) {
            if (billingClient!!.isReady) billingClient!!.endConnection()
            billingClient = null
        }
        context = null
    }

    fun isSkuPurchased(sku: Sku) = PreferenceManager.getDefaultSharedPreferences(context!!).getBoolean(sku.skuId, false)
    /**
     * Constants.AD_FREE_VERSION overrides the stored flag.
     */
    fun isSubbed() = PreferenceManager.getDefaultSharedPreferences(context!!).getBoolean("isSubscribed", false) || Constants.AD_FREE_VERSION

    fun isAdFree(): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context!!)
        // hasAdvertisements defaults to true, so ads show until an ad-free purchase or a
        // subscription is recorded.
        return Constants.AD_FREE_VERSION || !sp.getBoolean("hasAdvertisements", true) || sp.getBoolean("isSubscribed", false)
    }

    fun currencySymbol(): String? {
        return if (memCachedProductData.isNotEmpty()) {
            // Only the first cached entry's currency code is used. Currency.getInstance throws
            // IllegalArgumentException for a code it does not know.
            val currencyCode = memCachedProductData[0].priceCurrencyCode
            val currency = Currency.getInstance(currencyCode)
            currency.symbol
        } else null
    }

    ///VALIDATE SIGNATURE
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        var signatureValid = false
        try {
            // An IOException leaves the result false, while other exceptions propagate to the
            // caller.
            signatureValid = Security.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature)
        } catch (ignored: IOException) { }
        return signatureValid
    }
}
