/*
 * Holds fixed ad unit id strings; NativeAdLoader falls back to nativeAd when it is given an empty
 * id.
 */
package com.cysanor.advertfwk

object SampleAdId {
    val banner = "ca-app-pub-3940256099942544/6300978111"
    val interstitial = "ca-app-pub-3940256099942544/1033173712"
    val interstitialVideo = "ca-app-pub-3940256099942544/8691691433"
    val rewardVideo = "ca-app-pub-3940256099942544/5224354917"
    val nativeAd = "ca-app-pub-3940256099942544/2247696110"
    val nativeAdVideo = "ca-app-pub-3940256099942544/1044960115"
}
