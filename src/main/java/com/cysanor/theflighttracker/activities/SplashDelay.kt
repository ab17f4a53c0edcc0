/*
 * Waits two seconds, then marks the splash fragment done loading; if cancelled, the flag is not
 * set.
 */
package com.cysanor.theflighttracker.activities

import com.cysanor.theflighttracker.features.splashscreen.SplashScreenFragment
import kotlinx.coroutines.delay

internal suspend fun finishSplashDelay(splash: SplashScreenFragment) {
    delay(2000)
    splash.doneLoading = true
}
