package com.adapty.models

import java.math.BigDecimal

/**
 * Stand-in for the Adapty SDK's paywall product (Adapty is not served by any Maven registry):
 * the store product id, its price and its subscription offers.
 */
class AdaptyPaywallProduct(
    val productDetails: ProductDetails,
    val price: Price,
    val subscriptionDetails: AdaptyProductSubscriptionDetails?
) {
    class ProductDetails(val productId: String)

    class Price(val amount: BigDecimal, val currencySymbol: String)
}

class AdaptyProductSubscriptionDetails(val introductoryOfferPhases: List<AdaptyProductDiscountPhase>)

class AdaptyProductSubscriptionPeriod(val unit: AdaptyPeriodUnit, val numberOfUnits: Int)

enum class AdaptyPeriodUnit { DAY, WEEK, MONTH, YEAR }
