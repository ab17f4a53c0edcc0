/*
 * A singleton popup that promotes the subscription. showPopup queues it through PopupManager at
 * Medium priority only when the A/B variant is above zero, the "AB_TEST_SUBSCRIPTION_POPUP"
 * preference is true, and no popup is already showing. show runs only for unsubscribed users in an
 * Activity. It opens the dialog, logs analytics events and clears the preference. It also
 * schedules DelayedPrefsSetter, carrying that preference key with the value true, to run after one
 * or three days. isShowingPopup is shared state that prevents a second dialog; it is reset when
 * the user taps subscribe or when the dialog is dismissed.
 */
package com.cysanor.theflighttracker.features.subscription

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cysanor.framework.core.popups.Popup
import com.cysanor.framework.core.popups.PopupManager
import com.cysanor.framework.core.popups.Priority
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.jobs.DelayedPrefsSetter
import com.cysanor.theflighttracker.util.devmenu.DevStorage

import java.util.concurrent.TimeUnit

object SubscriptionAlertPopup: Popup {
    /**
     * A process-wide flag, because this is an object. It is set when the dialog opens and cleared
     * on the call-to-action or on dismiss.
     */
    var isShowingPopup = false
    var dontCountLaunchesUntilNextLaunch = false
    fun showPopup(ctx: Context): Boolean {
        // Returns true only when the popup was actually queued.
        return if ((ctx.shouldShowPopup()) && !isShowingPopup) {
            PopupManager.addPopup(this, Priority.Medium, null)
            true
        } else {
            false
        }
    }

    override fun show(ctx: Context, bundle: Bundle?) {
        // Non-Activity contexts are ignored, because the dialog needs an Activity window.
        if (ctx !is Activity) {
            return
        }
        // Both conditions are checked again at display time, because they may have changed since
        // the popup was queued.
        if (!App.inAppPurchaseManagerNew.isSubbed() && !isShowingPopup) {
            isShowingPopup = true
            val firebaseInstance = AnalyticsManager.firebaseInstance
            firebaseInstance?.logEvent("subscription_promo_alert_displayed", null)
            AnalyticsManager.logEvent("subscription_promo_alert_displayed", null)

            AlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.item_subscribe_title))
                .setMessage(ctx.getString(R.string.subscriptionpopup_message))
                .setPositiveButton(ctx.getString(R.string.subscriptionpopup_subscribe)) { _, _ ->
                    if (App.inAppPurchaseManagerNew.isSubbed()) {
                        Toast.makeText(ctx, R.string.subscription_toast_alreadysubbed, Toast.LENGTH_LONG).show()
                    } else {

                        AnalyticsManager.firebaseInstance?.logEvent("subscription_promo_alert_CTA", null)
                        AnalyticsManager.logEvent("subscription_promo_alert_CTA", null)
                        isShowingPopup = false
                        (ctx as? FragmentActivity)?.let {
                            SubscriptionDialogFragmentNew.newInstance("subscription_promo_alert").show(it.supportFragmentManager, "Subscription")
                        }
                    }
                }
                .setNegativeButton(ctx.getString(R.string.subscriptionpopup_notnow)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setOnDismissListener {
                    AnalyticsManager.firebaseInstance?.logEvent("subscription_promo_alert_dismissed", null)
                    AnalyticsManager.logEvent("subscription_promo_alert_dismissed", null)
                    isShowingPopup = false
                }
                .show()

            // The input data names the same preference key that is cleared below, paired with the
            // value true.
            val data: Data =  Data.Builder().putString("key","AB_TEST_SUBSCRIPTION_POPUP").putBoolean("value", true).build()
            // A value set in DevStorage takes precedence over remote config.
            val abVariant: Long? = DevStorage.hashMap["subscription_popup_ab_grouping"] as? Long
            // Group 1 sees the popup again after one day, every other group after three days
            val time = if(abVariant ?: FirebaseRemoteConfig.getInstance().getLong("subscription_popup_ab_grouping") == 1L) { 1 } else { 3 }
            val work = OneTimeWorkRequest.Builder(DelayedPrefsSetter::class.java).setInitialDelay(time.toLong(), TimeUnit.DAYS).setInputData(data).build()
            // REPLACE cancels any earlier pending timer, so the delay restarts from this display.
            WorkManager.getInstance(ctx).enqueueUniqueWork("SubscriptionPopupWork", ExistingWorkPolicy.REPLACE, work);

            val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
            // With the flag false, shouldShowPopup fails until the flag is set to true again.
            prefs.edit().putBoolean("AB_TEST_SUBSCRIPTION_POPUP", false).commit()
        }
    }

    /**
     * A variant of zero or below disables the popup whatever the flag says. A missing flag counts
     * as false.
     */
    private fun Context.shouldShowPopup(): Boolean {
        val abVariant: Long? = DevStorage.hashMap["subscription_popup_ab_grouping"] as? Long
        val variant = abVariant ?: FirebaseRemoteConfig.getInstance().getLong("subscription_popup_ab_grouping")
        val shouldShow = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("AB_TEST_SUBSCRIPTION_POPUP", false)

        return variant > 0 && shouldShow
    }
}
