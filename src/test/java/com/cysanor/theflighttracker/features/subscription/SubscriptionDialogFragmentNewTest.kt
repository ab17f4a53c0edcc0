package com.cysanor.theflighttracker.features.subscription

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.cysanor.framework.core.inAppPurchases.adapty.InAppPurchaseManagerAdapty
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The video paywall, unpaid (the Adapty stand-in loads no products): it shows no price, buys nothing, and its close button closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionDialogFragmentNewTest {

    @Before fun purchases() {
        App.inAppPurchaseManagerNew = InAppPurchaseManagerAdapty(ApplicationProvider.getApplicationContext(), "", mapOf("premium" to "isSubscribed"))
    }

    private fun showPaywall(): Pair<AppCompatActivity, SubscriptionDialogFragmentNew> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_FlightTracker)
        val activity = controller.setup().get()
        val paywall = SubscriptionDialogFragmentNew.newInstance("settings_subscribe_menubutton", "settings_subscribe")
        paywall.show(activity.supportFragmentManager, "Subscription")
        shadowOf(Looper.getMainLooper()).idle()
        return activity to paywall
    }

    @Test
    fun unpaidItShowsNoPriceBuysNothingAndItsCloseButtonClosesIt() {
        val (activity, paywall) = showPaywall()
        val root = paywall.requireView()
        assertEquals("", root.findViewById<android.widget.TextView>(R.id.text_pricing).text.toString())
        assertTrue(App.inAppPurchaseManagerNew.products.isEmpty())
        root.findViewById<android.view.View>(R.id.button_purchase).performClick()
        assertFalse(App.inAppPurchaseManagerNew.isSubbed())

        root.findViewById<android.view.View>(R.id.close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("Subscription"))
    }

    @Test
    fun aRestoreThatFindsNothingSaysSoWhileThePaywallIsShown() {
        val (activity, _) = showPaywall()
        App.inAppPurchaseManagerNew.restorePurchases("sub_popup")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog() as? AlertDialog)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("Subscription"))
    }
}
