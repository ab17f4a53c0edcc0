package com.adapty.models

/**
 * Stand-in for the Adapty SDK's offer phase (Adapty is not served by any Maven registry): how the
 * phase is paid and how long it lasts.
 */
class AdaptyProductDiscountPhase(val paymentMode: PaymentMode, val subscriptionPeriod: AdaptyProductSubscriptionPeriod) {
    enum class PaymentMode { FREE_TRIAL, PAY_AS_YOU_GO, PAY_UPFRONT }
}
