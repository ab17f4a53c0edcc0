/*
 * Looks up this app's first install time; any exception is logged and yields null instead.
 */
package com.cysanor.theflighttracker.util

import android.content.Context

fun Context.firstInstallTime() =
        try {
            packageManager.getPackageInfo(packageName, 0).firstInstallTime
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
