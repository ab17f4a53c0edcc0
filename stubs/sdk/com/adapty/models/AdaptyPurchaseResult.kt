package com.adapty.models

/**
 * Stand-in for the Adapty SDK's purchase outcome (Adapty is not served by any Maven registry).
 */
sealed class AdaptyPurchaseResult {
    class Success(val profile: AdaptyProfile) : AdaptyPurchaseResult()
    object UserCanceled : AdaptyPurchaseResult()
    object Pending : AdaptyPurchaseResult()
}
