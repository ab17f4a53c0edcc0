package com.cysanor.theflighttracker.util

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.cysanor.theflighttracker.R

fun PrefMan(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

/**
 * Null when the key is absent, instead of a caller-supplied default.
 */
fun SharedPreferences.getString(key: String) = this.getString(key, null)

/**
 * True at the first present key; an empty list gives false.
 */
fun SharedPreferences.containsAny(list: List<String>): Boolean {
    list.forEach {
        if(this.contains(it)) return true
    }
    return false
}

/**
 * Method returns true if we will show distance/altitudes based on the Imperial
 * system
 */
fun shouldConvertToImperial(ctx: Context): Boolean {
    // A missing preference falls back to "0", so imperial is the default.
    return PrefMan(ctx).getString("pref_application_distance_unit", "0") == "0"
}

/**
 * Method used to return the preferred distance unit based on the
 * user's preferences.
 */
fun getPreferredDistanceUnit(ctx: Context): String {
    return ctx.getString(
            if(shouldConvertToImperial(ctx)) R.string.mile
            else R.string.km
    )
}
