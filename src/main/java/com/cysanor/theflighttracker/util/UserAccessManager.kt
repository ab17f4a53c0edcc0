/*
 * Reacts to subscription purchase changes by syncing notification preferences and per-flight
 * notification flags, then publishes a purchase event. purchaseStatusChanged passes only
 * subscription SKUs to updateSettings. updateSettings runs the work on an IO coroutine and changes
 * settings only when notifications are paywalled for the user.
 */
package com.cysanor.theflighttracker.util

import com.cysanor.framework.core.eventbus.EventBus
import com.cysanor.framework.core.inAppPurchases.InAppProductsListener
import com.cysanor.framework.core.inAppPurchases.Sku
import com.cysanor.framework.core.inAppPurchases.adapty.InAppPurchaseManagerAdapty
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.bll.flights.ServerNotificationsRepository
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserAccessManager : InAppProductsListener {

    private fun updateSettings(isSubscribed: Boolean) {
        MainScope().launch(Dispatchers.IO) {
            val pref = PrefMan(App.app)
            if (App.paywallManager.isFeaturePaywalledForUser("notifications")) {
                val editor = pref.edit()
                // A lost subscription always turns the alert off. A new one turns it on unless the
                // user set it by hand, as the manual-toggle flag shows.
                if (!isSubscribed || !pref.getBoolean("paywall_manualtoggle_pref_alert_travel_reminders", false)) {
                    editor.putBoolean("pref_alert_travel_reminders", isSubscribed)
                }

                if (!isSubscribed || !pref.getBoolean("paywall_manualtoggle_pref_alert_flight_status", false)) {
                    editor.putBoolean("pref_alert_status", isSubscribed)
                }

                if(!isSubscribed){
                    // disable notifications on all flights
                    editor.remove("paywall_manualtoggle_pref_alert_flight_status")
                    editor.remove("paywall_manualtoggle_pref_alert_travel_reminders")
                    val db = MyFlightsDatabaseV2.getDatabase(App.app)
                    db.flightDao.setNotificationsForAllFlights(false)
                } else if(pref.getBoolean("pref_alert_status", true) || pref.getBoolean("pref_alert_travel_reminders", true)){
                    val db = MyFlightsDatabaseV2.getDatabase(App.app)
                    db.flightDao.setNotificationsForAllFlights(true)
                }

                // Committed synchronously, before server alert work is scheduled.
                editor.commit()

                // update server
                ServerNotificationsRepository.scheduleAlertWork()
            }
            // Published on the main thread whether or not settings changed.
            withContext(Dispatchers.Main) {
                EventBus.publish("purchase")
            }

        }

    }

    override fun purchaseStatusChanged(sku: Sku, purchaseType: InAppProductsListener.PurchaseType, purchased: Boolean, source: String?) {
        if(sku.skuType == InAppPurchaseManagerAdapty.SkuType.Subscription){
            updateSettings(purchased)
        }
    }
}
