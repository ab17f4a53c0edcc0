package com.cysanor.advertfwk

import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The interstitial that tracking a flight asks for: with no ad to fill it, the app carries on.
 * Its own class loader (instrumentedPackages) gives it a fresh App-wide ad manager, as a real
 * launch has, not one whose load an earlier test left waiting on a main looper since reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rNL", instrumentedPackages = ["com.cysanor.advertfwk"])
class InterstitialTest {

    @Test
    fun theInterstitialAfterTrackingIsRegisteredAndBearsNoFill() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true).putBoolean("gdpr_iab_consent_ads", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The call of SearchResultsFragment.clickedTrack, FlightDetailLayoverFragment and showTrackingStarted.
        // While the launch's own load is still in flight a trigger only marks the ad wanted, so
        // it is asked again until a load starts: the first waits for an Amazon bid, which fails,
        // then MAX finds no fill.
        val deadline = System.currentTimeMillis() + 30_000
        do {
            AdvertisementManager.AmazonStuff.ftiAd = true
            assertNotNull(App.advertisementManager.triggerInterstitial(activity.getString(R.string.ads_interstitial_startup_applovin), true))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } while (AdvertisementManager.AmazonStuff.ftiAd && System.currentTimeMillis() < deadline)
        assertFalse(AdvertisementManager.AmazonStuff.ftiAd)
        assertFalse(activity.isFinishing)
    }
}
