/*
 * Reads display conditions from a remote-config JSON object: whether it is switched on, its
 * session counter, and whether the app is still within an hour window since first install.
 */
package com.cysanor.theflighttracker.util.remoteconfig

import android.content.Context
import com.cysanor.theflighttracker.util.firstInstallTime
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull

object Conditionals {

    fun active(json: JsonObject): Boolean = (json["status"] as? JsonPrimitive)?.booleanOrNull == true

    fun sessionEligible(json: JsonObject): Any = json["session_counter"] ?: 0

    fun timeEligible(ctx: Context, json: JsonObject): Boolean{
        val hrs = (json["display_until_hours"] as? JsonPrimitive)?.intOrNull ?: 0
        val firstInstall = ctx.firstInstallTime() ?: System.currentTimeMillis()
        // A missing or non-integer "display_until_hours" gives 0, so the result is false. A value
        // of 48 allows 172,800,000 ms after first install.
        return (System.currentTimeMillis() - firstInstall) < hrs * 60L * 60 * 1000
    }

    fun trigger() {

    }
}
