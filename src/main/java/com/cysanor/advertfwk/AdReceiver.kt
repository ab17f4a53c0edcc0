/*
 * Ad event callbacks plus settings queries; by default personalized ads are off, no test devices
 * are listed, and every event is ignored.
 */
package com.cysanor.advertfwk

interface AdReceiver {
    fun showPersonalizedAds(): Boolean {
        return false
    }

    fun getTestDevices(): List<String> {
        return emptyList<String>()
    }

    fun onAdLoaded(ad: Any, adId: String) {

    }

    fun onAdShown(ad: Any?, adId: String) {

    }

    fun onAdClicked(adId: String) {

    }

    fun onAdFailedToLoad(adId: String) {

    }

    fun onAdOpened(adId: String) {

    }
}
