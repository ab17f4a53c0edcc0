/*
 * Declares two optional hooks around binding an ad view holder; both default to doing nothing.
 */
package com.cysanor.advertfwk

interface BindListener {
    fun onPostBind(holder: NativeAdAdapter.AppLovinAdaptiveAdViewHolder) {}
    fun onPreBind(holder: NativeAdAdapter.AppLovinAdaptiveAdViewHolder) {}
}
