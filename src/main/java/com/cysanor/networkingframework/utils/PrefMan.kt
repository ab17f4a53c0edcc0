/*
 * Helpers over the app's default SharedPreferences: get that store, test whether any listed key is
 * present, and read a string with null when missing.
 */
package com.cysanor.networkingframework.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

fun PrefMan(context: Context): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(context)
}

/**
 * An empty list gives false, as does a list where no key is stored.
 */
fun SharedPreferences.containsAny(list: List<String>): Boolean {
    for (string in list) {
        if (contains(string)) {
            return true
        }
    }
    return false
}
fun SharedPreferences.getString(key: String): String? {
    return this.getString(key, null)
}
