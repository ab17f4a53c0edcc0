/*
 * Loads each asset typeface on its first request and caches it by path under one lock; a failed
 * load logs the error, returns null and is not cached, so later calls try again.
 */
package com.cysanor.theflighttracker.util

import android.content.Context
import android.graphics.Typeface
import android.util.Log

/** Typefaces from the app's assets, each loaded once and kept. */
object Typefaces {
    private val cache = HashMap<String, Typeface>()

    fun get(context: Context, assetPath: String): Typeface? = synchronized(cache) {
        cache[assetPath] ?: try {
            Typeface.createFromAsset(context.assets, assetPath).also { cache[assetPath] = it }
        } catch (e: Exception) {
            Log.e("Typefaces", "Could not get typeface '$assetPath'", e)
            null
        }
    }
}
