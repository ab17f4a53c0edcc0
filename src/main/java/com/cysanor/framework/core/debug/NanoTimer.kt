/*
 * Logs elapsed milliseconds for named timers. start records the time, step reports time since the
 * previous start or step and then moves that mark, and end reports the total time since start.
 */
package com.cysanor.framework.core.debug

import android.util.Log

object NanoTimer {
    private val timers = HashMap<String, Long>()
    private val stepTimer = HashMap<String, Long>()


    fun start(timerName: String, message:String? = null) {
        val currentTime = System.nanoTime()
        timers[timerName] = currentTime
        stepTimer[timerName] = currentTime

        Log.d("NanoTimer","$message | $timerName Start: 0ms")
    }


    fun step(timerName: String, message:String? = null) {
        val currentTime = System.nanoTime()
        // The lookup throws if start was never called for this name. Nanoseconds divided by
        // 1,000,000 give fractional milliseconds, e.g. 2,500,000 ns is 2.5 ms.
        val difference = (currentTime - stepTimer[timerName]!!) / 1000000.0
        Log.d("NanoTimer","$message | $timerName Step: ${String.format("%fms", difference)}")
        stepTimer[timerName] = currentTime
    }

    fun end(timerName: String, message:String? = null) {
        val currentTime = System.nanoTime()
        // end removes neither entry, so later step or end calls for the same name still work.
        val difference = (currentTime - timers[timerName]!!) / 1000000.0
        Log.d("NanoTimer","$message | $timerName End: ${String.format("%fms", difference)}")
    }
}
