/*
 * Switches a StrictMode VM policy on and off on API 28 and later. turnOn detects all VM violations
 * and, on a background executor, crashes unless some stack frame's class name contains a
 * whitelisted substring. turnOff installs an empty policy. setWhiteList replaces the list, which
 * the listener reads at each violation, so it may change after turnOn.
 */
package com.cysanor.framework.core.debug

import android.os.Build
import android.os.StrictMode
import android.os.StrictMode.VmPolicy
import androidx.annotation.RequiresApi
import java.util.concurrent.Executors

@RequiresApi(Build.VERSION_CODES.P)
object StrictModeManager {
    var whitelist = arrayOf<String>()

    @RequiresApi(Build.VERSION_CODES.P)
    fun turnOn() {
        StrictMode.setVmPolicy(
            VmPolicy.Builder()
                .detectAll()
                .penaltyListener(Executors.newSingleThreadExecutor(),StrictMode.OnVmViolationListener{ v ->
                    if(v != null) {
                        // Violations raised from whitelisted classes are ignored
                        for(s in whitelist) {
                            for(e in v.stackTrace) {
                                if(e.className.contains(s)) {
                                    return@OnVmViolationListener
                                }
                            }
                        }
                        v.printStackTrace()
                        // The throw happens on the listener's executor thread, not on the thread
                        // that caused the violation.
                        throw RuntimeException("Crash!")
                    }
                }).build()
        )
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun turnOff() {
        StrictMode.setVmPolicy(VmPolicy.Builder().build())
    }
    @RequiresApi(Build.VERSION_CODES.P)
    fun setWhiteList(whitelist:Array<String>){
        this.whitelist = whitelist
    }
}
