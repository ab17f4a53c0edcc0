/*
 * Keeps per-key integer counters in the preferences given by PrefMan; a missing key reads as 0, so
 * the first increment stores 1.
 */
package com.cysanor.theflighttracker.util

import android.content.Context
import androidx.core.content.edit

/**
 * Helper to store and count sessions
 */
object SessionCounter {

    fun getSessions(ctx: Context, key : String ) = PrefMan(ctx).getInt(key, 0)

    fun incrementSessions(ctx: Context, key: String) = PrefMan(ctx).edit {
        putInt(key, getSessions(ctx, key) + 1)
    }

    fun setSessions(ctx: Context, key: String, count: Int) = PrefMan(ctx).edit {
        putInt(key, count)
    }

}
