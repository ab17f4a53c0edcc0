/*
 * A callback that ShakeDetector invokes once for each detected shake.
 */
package com.cysanor.theflighttracker.util.devmenu

interface ShakeListener {

    fun onShake()

}
