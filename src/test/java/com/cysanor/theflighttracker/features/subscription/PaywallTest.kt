/*
 * Checks the subscription paywall from three entry points: the settings subscription row for an
 * unpaid user, the promo alert at launch, and a purchase attempt by a subscriber. The paywall is
 * found as the fragment tagged "Subscription", either through dialog() or through the fragment
 * manager. Its buttons and links are clicked and the main looper is idled so that purchase and
 * restore results arrive before the checks. The promo test seeds DevStorage with an A/B grouping,
 * and clearDevMenu removes that entry after each test.
 */
package com.cysanor.theflighttracker.features.subscription

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.ReturningUser.dialog
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.activities.ReturningUser.launch
import com.cysanor.theflighttracker.activities.ReturningUser.openTab
import com.cysanor.theflighttracker.features.settings.SettingsPreferenceFragment
import com.cysanor.theflighttracker.util.PrefMan
import com.cysanor.theflighttracker.util.devmenu.DevStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The paywall and the promo alert that leads to it, for a user who has not paid; what a subscriber is spared. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rNL")
class PaywallTest {

    /**
     * DevStorage.hashMap is reached statically, so without this removal the grouping set by one
     * test would still be present in the next.
     */
    @After fun clearDevMenu() {
        DevStorage.hashMap.remove("subscription_popup_ab_grouping")
    }

    @Test
    fun fromSettingsItListsBothProductsRefusesThePurchaseAndRestoresNothing() {
        val activity = launch().get()
        val settings = activity.openTab(R.id.nav_settings) as SettingsPreferenceFragment
        settings.findPreference<Preference>("pref_subscription")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val paywall = activity.dialog("Subscription")!!.requireView()

        val pricing = paywall.findViewById<TextView>(R.id.text_pricing).text.toString()
        // The price text must contain both "€3.99" and a 7, and the whole text is the failure
        // message.
        assertTrue(pricing, pricing.contains("€3.99") && pricing.contains("7"))
        assertTrue(paywall.findViewById<TextView>(R.id.button_alternative).text.contains("€24.99"))

        // Both purchase buttons are clicked, yet the subscription stays off and the paywall stays
        // added.
        paywall.findViewById<TextView>(R.id.button_purchase).performClick()
        paywall.findViewById<TextView>(R.id.button_alternative).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(App.inAppPurchaseManagerNew.isSubbed())
        assertTrue(activity.dialog("Subscription")!!.isAdded)

        val links = paywall.findViewById<TextView>(R.id.text_legal_links).text as Spanned
        // The restore link is taken as the last ClickableSpan in the legal text, so reordering the
        // links changes which one is clicked.
        val restore = links.getSpans(0, links.length, ClickableSpan::class.java).last()
        restore.onClick(paywall)
        shadowOf(Looper.getMainLooper()).idle()
        // A restore that finds nothing ends in an AlertDialog whose message is the nothing-found
        // string.
        val nothingFound = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.restore_purchase_failed_nothingfound_description),
            nothingFound.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(App.inAppPurchaseManagerNew.isSubbed())
    }

    @Test
    fun thePromoAlertShowsAtLaunchAndItsSubscribeButtonOpensThePaywall() {
        // Grouping 1 together with the AB_TEST_SUBSCRIPTION_POPUP flag set at launch makes the
        // promo alert show.
        DevStorage.hashMap["subscription_popup_ab_grouping"] = 1L
        val activity = launch { putBoolean("AB_TEST_SUBSCRIPTION_POPUP", true) }.get()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        // Once the alert has shown, the flag is stored as false and exactly one
        // SubscriptionPopupWork item is left enqueued.
        assertFalse(PrefMan(activity).getBoolean("AB_TEST_SUBSCRIPTION_POPUP", true))
        val again = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("SubscriptionPopupWork").get()
        assertEquals(WorkInfo.State.ENQUEUED, again.single().state)

        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The alert's positive button adds the paywall fragment.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("Subscription"))
    }

    @Test
    fun aSubscriberIsOfferedNoSubscriptionAndNoAdsConsent() {
        val activity = launch(paid = true).get()
        // Precondition: a paid launch is both subscribed and ad-free.
        assertTrue(App.inAppPurchaseManagerNew.isSubbed() && App.inAppPurchaseManagerNew.isAdFree())
        val settings = activity.openTab(R.id.nav_settings) as SettingsPreferenceFragment
        // A subscriber has the subscription row hidden and the ads-consent switch disabled.
        assertFalse(settings.findPreference<Preference>("pref_subscription")!!.isVisible)
        assertFalse(settings.findPreference<Preference>("gdpr_iab_consent_ads_toggle")!!.isEnabled)

        // The paywall can still be opened through purchase; pressing buy then shows the
        // already-subscribed toast and removes the fragment.
        activity.purchase("privacy_popup")
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.findFragmentByTag("Subscription")!!.requireView()
            .findViewById<TextView>(R.id.button_purchase).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.subscription_toast_alreadysubbed), ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag("Subscription"))
    }
}
