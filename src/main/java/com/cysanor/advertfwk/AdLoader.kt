/*
 * Describes an ad loader whose defaults do nothing on init and throw UnsupportedOperationException
 * for each load, show and cancel variant. getType reports AdType.Unknown, so implementers override
 * only what they support.
 */
package com.cysanor.advertfwk

import android.content.Context

interface AdLoader {

    fun init(context: Context, adId: String) {}

    fun loadAd(ctx: Context) {
        throw UnsupportedOperationException("Not implemented yet.")
    }

    fun loadAd(ctx: Context, showOnLoad : Boolean) {
        throw UnsupportedOperationException("Not implemented yet.")
    }

    fun loadAd() {
        throw UnsupportedOperationException("Not implemented yet.")
    }

    fun loadAd(showOnLoad : Boolean) {
        throw UnsupportedOperationException("Not implemented yet.")
    }

    /**
     * A call with no arguments resolves to the parameterless showAd below, not to this default.
     */
    fun showAd(showOnLoad: Boolean = false) {
        throw UnsupportedOperationException("Not implemented yet.")
    }

    fun showAd() {
        throw UnsupportedOperationException("Not implemented yet.")
    }

    fun cancelAd() {
        throw UnsupportedOperationException("Not implemented yet.")
    }

    fun getType(): AdType {
        return AdType.Unknown
    }
}
