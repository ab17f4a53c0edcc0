package com.cysanor.framework.core.inAppPurchases

import android.content.Context

/**
 * Class that will manage access constraints (paywalls) placed on features within the app.
 * Paywalls and features are associated by tag
 */
class PaywallManager(val context: Context) {

    val map:MutableMap<String, Paywall> = mutableMapOf()

    /**
     * Adding a paywall for an existing feature tag replaces it. Returns this manager for chaining.
     */
    fun addPaywall(feature:String, paywall: Paywall)
        = apply{ map[feature] = paywall  }

    fun removePaywall(feature: String)
        = apply { map.remove(feature) }

    /**
     * Features with no paywall count as open, so gotAccess grants them regardless of isSubbed.
     */
    fun isFeaturePaywalledForUser(feature:String)
        = map[feature]?.isFeaturePaywalledForUser() ?: false

    /**
        Returns whether the user should be allowed access to this feature according to this manager.
        Before allowing access to a user, a check must be run manually against the product manager
        to see whether the user has a receipt for the subscription.
     */
    fun gotAccess(feature:String, isSubbed:Boolean): Boolean
        = !isFeaturePaywalledForUser(feature) || isSubbed
}
