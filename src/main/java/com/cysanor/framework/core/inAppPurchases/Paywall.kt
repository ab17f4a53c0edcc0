/*
 * Holds a paywall check and re-runs the given function on each query.
 */
package com.cysanor.framework.core.inAppPurchases

data class Paywall(val shouldPayFunction: () -> Boolean){

    fun isFeaturePaywalledForUser()
        = shouldPayFunction()
}
