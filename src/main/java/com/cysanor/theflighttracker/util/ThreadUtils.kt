package com.cysanor.theflighttracker.util

import android.os.Looper

/**
 * Looper.isCurrentThread needs API level 23.
 */
object ThreadUtils {
    /**
     * Returns true if the current thread is the UI thread
     */
    val isMainThread: Boolean
        get() = Looper.getMainLooper().isCurrentThread
}
