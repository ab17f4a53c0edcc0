package com.cysanor.theflighttracker.activities

import android.os.Looper
import androidx.preference.PreferenceManager
import com.cysanor.TestServer
import com.cysanor.iab.ImpalaIABUtils
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until [done] holds, letting background work finish. */
fun idleUntil(seconds: Long = 10, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + seconds * 1000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/**
 * MainActivity as a user past onboarding meets it, outside the regions that ask for consent: the
 * splash ends and the launch popups have had their turn.
 */
fun launchReturningUser(): MainActivity {
    TestServer.server
    PreferenceManager.getDefaultSharedPreferences(App.app).edit().putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true).commit()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    idleUntil { ImpalaIABUtils.isInitialized }
    idleUntil(1) { false }
    return activity
}
