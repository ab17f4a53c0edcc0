/*
 * Receives purchase and product events; implementers must define purchaseStatusChanged, while the
 * other callbacks default to no-ops.
 */
package com.cysanor.framework.core.inAppPurchases

interface InAppProductsListener {

    enum class PurchaseType{Active,Passive}

    fun productInfoUpdated() {}
    fun purchaseStatusChanged(sku:Sku, purchaseType:PurchaseType, purchased:Boolean, source:String? = null)
    fun noProductsFound(source:String? = null) {}
}
