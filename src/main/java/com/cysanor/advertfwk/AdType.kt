/*
 * Kinds of ad a loader reports; AdLoader's default is Unknown.
 */
package com.cysanor.advertfwk

enum class AdType {
    Banner,
    ALBanner,
    Interstitial,
    ALInterstitial,
    NativeAd,
    Unknown
}
