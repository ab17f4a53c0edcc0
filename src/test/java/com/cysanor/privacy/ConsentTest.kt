/*
 * Drives the consent popups through a Robolectric MainActivity and checks what each choice leaves
 * in the default shared preferences, in the decoded TC string, in the events the test server
 * receives and in the ad requests. Two shadows replace Ad Manager loading so that interstitial and
 * banner requests land in one shared list instead of going out. Each UI test launches past
 * onboarding, waits for the popup tagged "privacy_popup" and clicks through it, idling the main
 * looper after every click. The last two tests call PrivacyManager directly to check how the
 * regulation is chosen from locale and time zone, and when a stored TC string expires.
 */
package com.cysanor.privacy

import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.cysanor.TestServer
import com.cysanor.advertfwk.AdReceiver
import com.cysanor.advertfwk.DFPBannerLoader
import com.cysanor.advertfwk.DFPInterstitialLoader
import com.cysanor.gdpr.PrivacyPopup
import com.cysanor.gdpr.R
import com.cysanor.iab.IABPopup
import com.cysanor.iab.IABSecondaryList
import com.cysanor.impalaanalyticsframework.Origin
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.iabtcf.decoder.TCString
import com.iabtcf.encoder.TCStringEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.TimeZone

/** The consent popups as a returning user meets them at launch and from Settings, and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ConsentTest.ShadowInterstitialAd::class, ConsentTest.ShadowBannerView::class])
class ConsentTest {

    /** Keeps the requests the Ad Manager loaders send. */
    @Implements(AdManagerInterstitialAd::class)
    class ShadowInterstitialAd {
        /**
         * The list lives in a companion object, so it outlives each test and must be cleared
         * before it is read.
         */
        companion object {
            val requests = mutableListOf<AdManagerAdRequest>()

            /**
             * Replaces the static load, so no callback is ever invoked; only the request is kept.
             */
            @JvmStatic @Implementation
            fun load(context: Context, adUnitId: String, adRequest: AdManagerAdRequest, loadCallback: AdManagerInterstitialAdLoadCallback) {
                requests.add(adRequest)
            }
        }
    }

    /**
     * Banner requests go into the interstitial shadow's list, so one list holds the requests of
     * both loaders.
     */
    @Implements(AdManagerAdView::class)
    class ShadowBannerView : ShadowViewGroup() {
        @Implementation
        fun loadAd(adRequest: AdManagerAdRequest) {
            ShadowInterstitialAd.requests.add(adRequest)
        }
    }

    companion object {
        /**
         * The value is discarded; the read exists only for what initialising TestServer.server
         * does, before any test launches the app.
         */
        @BeforeClass @JvmStatic fun start() {
            TestServer.server
        }
    }

    private val zone = TimeZone.getDefault()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use asks PreferenceManager again for the preferences.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(context)

    @After fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * A safe cast on a null result gives null, so this is null while no popup is attached.
     */
    private fun MainActivity.popup() = supportFragmentManager.findFragmentByTag("privacy_popup") as DialogFragment?

    /** Starts the app past onboarding, so the consent popup of the regulation comes at once. */
    private fun launch(): MainActivity {
        // commit writes synchronously, so MainActivity reads the flag when it is built on the next
        // line.
        prefs.edit().putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // idleUntil stops after ten seconds and its result is ignored here, so a popup that never
        // appears shows up later as a null or a failed cast.
        idleUntil { activity.popup()?.view != null }
        return activity
    }

    private fun DialogFragment.click(id: Int) {
        // Waits for the view, because the popup's layers are inflated after looper work;
        // requireView would throw before that.
        idleUntil { view?.findViewById<View>(id) != null }
        requireView().findViewById<View>(id).performClick()
        // Runs the work the click posted, so the next step sees its result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The customise layer's switches by the name of their purpose or special feature. */
    private fun DialogFragment.switches(): Map<String, SwitchCompat> {
        // The switches are added after the layer shows, so an empty container means they are not
        // built yet.
        idleUntil { (view?.findViewById<ViewGroup>(R.id.togglecontainer)?.childCount ?: 0) > 0 }
        // Each child is cast to SwitchCompat, so any other child view throws; associateBy keeps
        // the last switch when two share a label.
        return requireView().findViewById<ViewGroup>(R.id.togglecontainer).children
            .map { it as SwitchCompat }.associateBy { it.text.toString() }
    }

    /**
     * The Netherlands locale selects GDPR, as the regulation test below shows for "NL", so the IAB
     * popup appears.
     */
    @Test @Config(qualifiers = "en-rNL")
    fun customisingTwoPurposesStoresThemInTheTcStringAndSettingsShowsThemAgain() {
        val activity = launch()
        val popup = activity.popup() as IABPopup
        popup.click(R.id.iab_customize)
        val switches = popup.switches()
        assertEquals(setOf("Store and/or access information on a device", "Use limited data to select advertising",
            "Measure advertising performance", "Use precise geolocation data"), switches.keys)
        // Nothing is preselected: a user who opens customise starts with every switch off.
        assertTrue(switches.values.none { it.isChecked })
        switches.getValue("Store and/or access information on a device").isChecked = true
        switches.getValue("Measure advertising performance").isChecked = true
        // Accept in the customise layer saves only the switches that are on.
        popup.click(R.id.iab_accept)
        idleUntil { activity.popup() == null }

        val tcString = TCString.decode(prefs.getString("IABTCF_TCString", null))
        // The two checked labels come back as purposes 1 and 7.
        assertEquals(listOf(1, 7), tcString.purposesConsent.toList())
        // The geolocation switch was left off, so no special feature is opted in.
        assertEquals(listOf<Int>(), tcString.specialFeatureOptIns.toList())
        assertEquals(listOf(901, 902), tcString.vendorConsent.toList())
        // Character n stands for purpose n: characters 1 and 7 are "1" and characters 2 to 6 are
        // "0", giving "1000001".
        assertEquals("1000001", prefs.getString("IABTCF_PurposeConsents", null))
        assertEquals(ConsentStatus.Accepted, PrivacyManager.getConsentStatusForRegulation(activity, Regulation.GDPR))

        // Reopening from Settings must rebuild the switches from what was stored, not start from
        // all off.
        val again = PrivacyManager.showConsentPopupForKey(activity.supportFragmentManager, Origin.Settings, Regulation.GDPR)
        again.click(R.id.iab_customize)
        assertEquals(setOf("Store and/or access information on a device", "Measure advertising performance"),
            again.switches().filterValues { it.isChecked }.keys)
    }

    @Test @Config(qualifiers = "en-rNL")
    fun aVendorOpensItsDetailsAndWithdrawingClearsTheStoredConsent() {
        val activity = launch()
        // Accepting from the first layer, without customising.
        activity.popup()!!.click(R.id.iab_accept)
        idleUntil { activity.popup() == null }
        assertTrue(PrivacyManager.checkIABConsentPresent(activity))

        val popup = PrivacyManager.showConsentPopupForKey(activity.supportFragmentManager, Origin.Settings, Regulation.GDPR)
        popup.click(R.id.iab_customize)
        val list = popup.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Rows are looked up by their text in the adapter's models, not by a fixed position.
        val row = (list.adapter as IABSecondaryList).models.indexOfFirst { it.text == "Example Ads Ltd" }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // is scrolled into view and the looper idled first.
        list.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idleUntil { popup.childFragmentManager.findFragmentByTag("TertiaryLayer")?.view != null }
        val details = (popup.childFragmentManager.findFragmentByTag("TertiaryLayer")!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view).adapter as IABSecondaryList).models.map { it.text }
        // Only the first three rows of the vendor's detail list are compared; later rows are not
        // checked.
        assertEquals(listOf("Privacy Policy", "Company", "Example Ads Ltd"), details.take(3))

        popup.childFragmentManager.popBackStackImmediate()
        popup.childFragmentManager.popBackStackImmediate()
        // click waits until the withdraw button's view exists, after both back stack entries have
        // been popped.
        popup.click(R.id.iab_withdrawconsent)
        assertFalse(PrivacyManager.checkIABConsentPresent(activity))
        // Withdrawing returns the status to Unknown, not Rejected.
        assertEquals(ConsentStatus.Unknown, PrivacyManager.getConsentStatusForRegulation(activity, Regulation.GDPR))
    }

    /**
     * A US locale with a Los Angeles zone selects CCPA, as the regulation test below shows.
     */
    @Test @Config(qualifiers = "en-rUS")
    fun refusingInTheCcpaPopupIsStoredReportedAndTheAdLoadersAskForRestrictedAds() {
        // Set before launch, because the regulation is chosen as the app starts; the @After
        // restores it.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"))
        val activity = launch()
        val popup = activity.popup() as PrivacyPopup
        val pager = popup.requireView().findViewById<ViewPager>(R.id.gdpr_viewpager)
        // Refusing on the first slide moves the pager to the second slide instead of closing.
        pager.findViewWithTag<View>("gdpr_slide_0").findViewById<View>(R.id.gdpr_consent_refuse).performClick()
        assertEquals(1, pager.currentItem)
        val second = pager.findViewWithTag<View>("gdpr_slide_1")
        // Agreeing on the second slide with this switch off stores Rejected, as the next asserts
        // check.
        second.findViewById<SwitchCompat>(R.id.switch1).isChecked = false
        second.findViewById<View>(R.id.gdpr_consent_agree).performClick()
        idleUntil { activity.popup() == null }
        assertEquals(ConsentStatus.Rejected, PrivacyManager.getConsentStatusForRegulation(activity, Regulation.CCPA))

        // Server events are filtered by key and by their "regulation" field, so events of other
        // regulations are ignored.
        val received = { kind: String -> TestServer.server.received().filter { it.key == kind && it.value["regulation"]?.asText() == "Ccpa" } }
        // Waits for at least one show event and two close events; each close event is checked
        // below.
        idleUntil { received("dialogShow").isNotEmpty() && received("dialogClose").size >= 2 }
        val show = received("dialogShow").last().value
        assertEquals(listOf("Launch", "hybridpage", "First"), listOf(show["origin"], show["flow"], show["runCounter"]).map { it.asText() })
        // Every close event must report non-personalised ads allowed and personalised ads refused.
        received("dialogClose").forEach {
            assertTrue(it.value["nonPersonalizedAdsYes"].booleanValue())
            assertFalse(it.value["personalizedAdsYes"].booleanValue())
        }

        // Launches in earlier tests may already have added requests to the shared list.
        ShadowInterstitialAd.requests.clear()
        val receiver = object : AdReceiver {}
        DFPInterstitialLoader(receiver, activity, "interstitial", App.activityContainer).loadAd()
        DFPBannerLoader(receiver, null, activity, "banner").loadAd()
        // One request per loader, and each carries "rdp" set to "1" in the AdMob network extras.
        assertEquals(listOf("1", "1"), ShadowInterstitialAd.requests.map { it.getNetworkExtrasBundle(AdMobAdapter::class.java).getString("rdp") })
    }

    @Test
    fun theRegulationFollowsTheLocaleAndTheTimeZone() {
        // Sets the default zone and builds a context with a copied configuration, so the
        // application's own configuration is left unchanged.
        fun regulations(country: String, zoneId: String): List<Regulation> {
            TimeZone.setDefault(TimeZone.getTimeZone(zoneId))
            val config = Configuration(context.resources.configuration).apply { setLocale(Locale("en", country)) }
            return PrivacyManager.getRegulation(context.createConfigurationContext(config))
        }
        // Worked cases: NL with New York is GDPR and US with Berlin is GDPR, so either an EU
        // locale or an EU zone is enough; US with Los Angeles is CCPA; US with New York and CA
        // with Los Angeles give no regulation, so CCPA needs both the US locale and a Californian
        // zone.
        assertEquals(listOf(Regulation.GDPR), regulations("NL", "America/New_York"))
        assertEquals(listOf(Regulation.GDPR), regulations("US", "Europe/Berlin"))
        assertEquals(listOf(Regulation.CCPA), regulations("US", "America/Los_Angeles"))
        assertEquals(listOf<Regulation>(), regulations("US", "America/New_York"))
        assertEquals(listOf<Regulation>(), regulations("CA", "America/Los_Angeles"))
    }

    @Test
    fun aTcStringExpiresAfterAYearOrWithAnOldPolicyUpdatedLate() {
        // Stores a TC string whose created and last-updated dates are equal, runs the expiry
        // check, and reports whether both stored keys survive; either key missing counts as
        // expired.
        fun storedAfterCheck(created: Instant, policy: Int): Boolean {
            val tcString = TCStringEncoder.newBuilder().version(2).created(created).lastUpdated(created)
                .tcfPolicyVersion(policy).cmpId(300).vendorListVersion(42).consentLanguage("en").encode()
            prefs.edit().putString("IABTCF_TCString", tcString).putBoolean("gdpr_iab_consent_ads", true).commit()
            PrivacyManager.checkIABExpiration(context)
            return prefs.contains("IABTCF_TCString") && prefs.contains("gdpr_iab_consent_ads")
        }
        val now = Instant.now()
        // With policy version 5, a string 300 days old is kept and one 400 days old is removed;
        // with policy version 2, even a string created now is removed.
        assertTrue(storedAfterCheck(now.minus(300, ChronoUnit.DAYS), 5))
        assertFalse(storedAfterCheck(now.minus(400, ChronoUnit.DAYS), 5))
        assertFalse(storedAfterCheck(now, 2))
    }
}
