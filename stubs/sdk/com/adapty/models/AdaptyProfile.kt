package com.adapty.models

/**
 * Stand-in for the Adapty SDK's user profile (Adapty is not served by any Maven registry): its id
 * and its access levels by access-level id.
 */
class AdaptyProfile(val profileId: String, val accessLevels: Map<String, AccessLevel>) {
    class AccessLevel(val isActive: Boolean, val vendorProductId: String)
}
