package com.cysanor.theflighttracker.activities

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.cysanor.TestServer
import com.cysanor.iab.ImpalaIABUtils
import com.cysanor.privacy.Regulation
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the main looper until [done] holds, letting background work finish; whether it holds. */
fun idleUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + seconds * 1000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
    return done()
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

/**
 * A returning user's start, from MainActivity as Android starts it: onboarding seen, consent
 * given and notifications allowed, so the app opens on its tabs. Paid only when a test says so, by setting the purchase
 * flag that the purchase manager keeps.
 */
object ReturningUser {

    fun launch(paid: Boolean = false, prefs: SharedPreferences.Editor.() -> Unit = {}): ActivityController<MainActivity> {
        TestServer.server
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true)
            .putBoolean(Regulation.GDPR.consentKey, true)
            .putBoolean("isSubscribed", paid)
            .apply(prefs).commit()
        // A new process opens its own database; an earlier test's may still be held.
        MyFlightsDatabaseV2.removeInstance()
        MyFlightsDatabaseV2.getDatabase(ApplicationProvider.getApplicationContext())
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return controller
    }

    /** The first activity started since the last look that [matches], waiting for it. */
    fun startedActivity(matches: (Intent) -> Boolean): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        var found: Intent? = null
        idleUntil {
            while (found == null) found = (app.nextStartedActivity ?: break).takeIf(matches)
            found != null
        }
        return found
    }

    /** The screen shown in the tabs' container. */
    val MainActivity.screen: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.primaryNavigationFragment!!

    fun MainActivity.openTab(tab: Int): Fragment {
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** A dialog shown over the tabs' screens, by its tag. */
    fun MainActivity.dialog(tag: String) = supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        .childFragmentManager.findFragmentByTag(tag) as DialogFragment?
}
