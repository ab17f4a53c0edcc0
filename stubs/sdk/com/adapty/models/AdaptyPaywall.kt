package com.adapty.models

/**
 * Stand-in for the Adapty SDK's paywall (Adapty is not served by any Maven registry): the
 * placement it was fetched for and the store ids of its products.
 */
class AdaptyPaywall(val placementId: String, val vendorProductIds: List<String>)
