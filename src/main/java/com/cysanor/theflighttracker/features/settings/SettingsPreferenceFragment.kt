/*
 * Builds the app's settings screen from the generalsettings XML and wires each entry to its
 * action: paywall gates, the alert switches that flag flights and enqueue the alerts worker, the
 * unit analytics, TripIt sign-in and import, the privacy consent switches, and calendar sync with
 * its permission flow. A nested screen is shown by navigating to a new instance of this fragment
 * whose root key is that screen. onCreatePreferences sets visibility and the consent switches,
 * onViewCreated attaches the listeners, and onStart and onStop register and remove the purchase
 * and shared-preference listeners as a pair. Callbacks (consent popup closing, calendar chosen,
 * permission result, purchase change) write their outcome back into the affected preferences.
 */
package com.cysanor.theflighttracker.features.settings

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.cysanor.framework.core.async.AsyncHelper
import com.cysanor.framework.core.inAppPurchases.InAppProductsListener
import com.cysanor.framework.core.inAppPurchases.Sku
import com.cysanor.framework.core.inAppPurchases.adapty.InAppPurchaseManagerAdapty
import com.cysanor.framework.core.social.rating.ReviewManager
import com.cysanor.gdpr.GDPRConsentListener
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.Origin
import com.cysanor.privacy.PrivacyManager
import com.cysanor.privacy.Regulation
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.subscription.SubscriptionAlertPopup
import com.cysanor.theflighttracker.features.subscription.SubscriptionDialogFragmentNew
import com.cysanor.theflighttracker.features.tripit.TripItController
import com.cysanor.theflighttracker.jobs.CalendarSyncWorker
import com.cysanor.theflighttracker.jobs.SetAlertsForFlightsWorkerV2
import com.cysanor.theflighttracker.util.Calendar
import com.cysanor.theflighttracker.util.CalendarUtils
import com.cysanor.theflighttracker.util.PrefMan
import com.cysanor.theflighttracker.util.RecentsListStorageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Besides being the preference screen, the class is the listener for consent popups, purchase
 * updates, preference changes and calendar choice, and it handles nested-screen navigation itself.
 */
class SettingsPreferenceFragment : PreferenceFragmentCompat(),
    GDPRConsentListener, SharedPreferences.OnSharedPreferenceChangeListener,
    InAppProductsListener,
    CalendarUtils.CalendarListener,
    PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    companion object {
        /**
         * Keys of the alert switches; a change to any of them, seen in onSharedPreferenceChanged
         * while the fragment is started, enqueues SetAlertsForFlightsWorkerV2 so stored alerts
         * follow the new settings.
         */
        val alertPreferences = listOf(
                "pref_alert_travel_reminders",
                "pref_alert_scheduled_departure",
                "pref_alert_actual_departure",
                "pref_alert_scheduled_arrival",
                "pref_alert_actual_arrival",
                "pref_alert_status",
                "pref_alert_gate_terminal",
                "pref_alert_departure_reminder",
                "pref_alert_arrival_reminder"
        )
    }

    /**
     * Kept so onClosing and onSharedPreferenceChanged can resync the consent switches later; they
     * stay null when the loaded root screen does not contain them.
     */
    internal var personalizedAds: SwitchPreference? = null
    internal var ccpaOptOut: SwitchPreference? = null

    /**
     * Runs from inside the fragment's onCreate. rootKey limits the hierarchy to one nested screen,
     * so findPreference returns null for keys outside it, and every lookup below uses ?. for that
     * reason.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.generalsettings, rootKey)

        // With readAgain false, XML defaults are written only once, and values the user has
        // already stored are never overwritten.
        PreferenceManager.setDefaultValues(
            requireContext(),
            R.xml.generalsettings,
            false
        )

        //Hide the old flights import once migrated or dismissed
        findPreference<Preference>("pref_import_oldflights")?.run {
            // Either flag alone hides the entry; both read as false when never written, so it
            // stays visible by default.
            if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("migratedManually3", false)
                or PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getBoolean("dismissedSettingsMigration3", false)
            )
                isVisible = false
        }

        findPreference<Preference>("pref_subscription")?.run {
            setOnPreferenceClickListener {
                SubscriptionDialogFragmentNew.newInstance("settings_subscribe_menubutton","settings_subscribe")
                    .show(parentFragmentManager, "Subscription")
                true
            }
        }

        // Hidden for subscribers; purchaseStatusChanged re-evaluates this while the screen is
        // started.
        if (App.inAppPurchaseManagerNew.isSubbed())
            findPreference<Preference>("pref_subscription")?.run {
                this.isVisible = false
            }

        findPreference<PreferenceScreen>("pref_gdpr")?.run {
            // Shown when the user falls under the regulation, or has dealt with it before so an
            // earlier choice can still be changed.
            isVisible = (PrivacyManager.getRegulation(requireContext()).contains(Regulation.GDPR)
                    || PrivacyManager.hasInteractedWith(requireContext(), Regulation.GDPR))
        }

        findPreference<PreferenceScreen>("pref_ccpa")?.run {
            isVisible = (PrivacyManager.getRegulation(requireContext()).contains(Regulation.CCPA)
                    || PrivacyManager.hasInteractedWith(requireContext(), Regulation.CCPA))
        }

        // The switch persists under consentKey plus "_toggle", while its shown state is copied
        // from the consent key itself.
        personalizedAds = findPreference(Regulation.GDPR.consentKey+"_toggle")
        personalizedAds?.apply {
            // The click listener below checks ad-free status again at click time, since it may
            // have changed after the screen was built.
            if (App.inAppPurchaseManagerNew.isAdFree())
                isEnabled = false

                // The tap has already flipped the switch before this listener runs; the popup
                // records the real consent, and onClosing then resets the switch from the stored
                // consent key.
                setOnPreferenceClickListener {
                    if (!App.inAppPurchaseManagerNew.isAdFree())
                        PrivacyManager.showConsentPopupForKey(parentFragmentManager, Origin.Settings, Regulation.GDPR)

                    true
                }
            // Example: when the GDPR consent key holds true, the switch shows on no matter what
            // its own "_toggle" key stored.
            isChecked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Regulation.GDPR.consentKey, false)
        }

        ccpaOptOut = findPreference(Regulation.CCPA.consentKey+"_toggle")
        ccpaOptOut?.apply {
            if (App.inAppPurchaseManagerNew.isAdFree())
                isEnabled = false

                setOnPreferenceClickListener {
                    if (!App.inAppPurchaseManagerNew.isAdFree())
                        PrivacyManager.showConsentPopupForKey(parentFragmentManager, Origin.Settings, Regulation.CCPA)

                    true
                }
            isChecked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Regulation.CCPA.consentKey, false)
        }
    }

    override fun onStart() {
        super.onStart()
        App.inAppPurchaseManagerNew.addListener(this)
        // Registered here and removed in onStop, so preference changes and purchase events reach
        // this fragment only while it is started.
        PreferenceManager.getDefaultSharedPreferences(context!!)
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        App.inAppPurchaseManagerNew.removeListener(this)
        PreferenceManager.getDefaultSharedPreferences(context!!)
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate has already run onCreatePreferences, so findPreference works from here
        // on.
        super.onCreate(savedInstanceState)

        val rootKey = arguments
        // A "destination" argument opens the pref_tripit screen as a tap would, and the !! throws
        // if the loaded root does not contain that screen.
        if (rootKey != null && rootKey.containsKey("destination")) {
            this.findPreference<PreferenceScreen>("pref_tripit")!!
                .performClick()
            (activity as? MainActivity)?.setIntegrationMode(true)
        }
        // Back from TripIt's sign-in page (MainActivity hands the callback URI on as "oAuth")
        rootKey?.getString("oAuth")?.let { callback ->
            TripItController.getInstance()!!.completeAuthorization(requireContext(), callback) { if (it && isAdded) setTripItSettings(true) }
        }
    }

    /**
     * Listeners go on here, after the view exists, because several of them navigate through the
     * view's NavController.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView.setBackgroundColor(resources.getColor(R.color.recent_search_backgroundcolor))
        view.setBackgroundColor(resources.getColor(R.color.recent_search_backgroundcolor))

        findPreference<Preference>("pref_application_clear_recent_searches")?.run {
            setOnPreferenceClickListener {
                // The database and both stored recents lists are cleared inside AsyncHelper.run,
                // and the toast is shown without waiting for that block.
                AsyncHelper.run {
                    MyFlightsDatabaseV2.getDatabase().recentSearchesDao.clearRecentSearches()
                    RecentsListStorageHelper.clearRecentAirport(requireContext())
                    RecentsListStorageHelper.clearRecentAirlines(requireContext())
                }
                Toast.makeText(this@SettingsPreferenceFragment.context, R.string.recentSearches_cleared_message, Toast.LENGTH_SHORT)
                    .show()
                true
            }
        }

        // Sets the same click listener and subscriber check again, now that the view has been
        // created.
        findPreference<Preference>("pref_subscription")?.run {
            setOnPreferenceClickListener {
                SubscriptionDialogFragmentNew
                    .newInstance("settings_subscribe_menubutton", "settings_subscribe")
                    .show(parentFragmentManager, "Subscription")
                true
            }
        }

        if (App.inAppPurchaseManagerNew.isSubbed())
            findPreference<Preference>("pref_subscription")?.run {
                this.isVisible = false
            }

        //TripIt flight import
        findPreference<Preference>("pref_key_import_flights")?.run {
            // Import works only with a stored TripIt token; setTripItSettings flips this after
            // sign-in or sign-out.
            isEnabled = TripItController.getInstance()!!.hasAccessToken(context)
            setOnPreferenceClickListener {
                Navigation.findNavController(view)
                    .navigate(R.id.action_settingsPreferenceFragment_to_tripItFragment)
                true
            }
        }

        //Notifications
        findPreference<PreferenceScreen>("pref_alert_settings")?.run {
            // The premium badge marks a locked feature, and a transparent icon takes its place
            // when access is granted.
            if (App.paywallManager.gotAccess("notifications", App.inAppPurchaseManagerNew.isSubbed())) {
                setIcon(android.R.color.transparent)
            } else {
                setIcon(R.drawable.circle_premium)
            }

            // Opening a nested screen happens in the preference's own click handling before this
            // listener runs, so onBackPressed leaves the screen just opened before the paywall
            // dialog appears.
            setOnPreferenceClickListener {
                if (!App.paywallManager.gotAccess("notifications", App.inAppPurchaseManagerNew.isSubbed())) {
                    (activity as? MainActivity)?.onBackPressed()

                    SubscriptionDialogFragmentNew.newInstance("settings_notifications_menubutton","settings_alert_switch")
                        .show(parentFragmentManager, "Subscription")
                }
                true
            }
        }

        findPreference<SwitchPreference>("pref_alert_status")?.run {
            // The switch has already toggled when this runs, so isChecked is the new value.
            setOnPreferenceClickListener {
                lifecycleScope.launch(Dispatchers.IO) {
                    val extensions = mapOf(
                        "value" to (if (isChecked) "on" else "off"),
                        "source" to "settings"
                    )
                    AnalyticsManager.trackEvent("flight_status_changes_settings_changed", extensions)
                    AnalyticsManager.setUserProperty("notifi_flight_status", if (!isChecked) "off" else "on")

                    // Switching off by hand is recorded under its own key; switching on leaves
                    // that key as it was.
                    if (!isChecked) {
                        PrefMan(requireContext())
                            .edit()
                            .putBoolean("paywall_manualtoggle_pref_alert_flight_status", true)
                            .commit()
                    }

                    // Flights lose their notification flag only when both switches are off.
                    // Turning status on sets the flag for every flight only while travel reminders
                    // are off.
                    val travelRemindersOn = PrefMan(requireContext())
                        .getBoolean("pref_alert_travel_reminders", false)

                    // Example: travel reminders off and status switched off, then every flight's
                    // flag is cleared; travel reminders on and status switched on, then nothing is
                    // written and only the worker runs.
                    if (!travelRemindersOn && !isChecked) {
                        MyFlightsDatabaseV2.getDatabase(requireContext()).flightDao
                            .setNotificationsForAllFlights(false)
                    }

                    if (isChecked && !travelRemindersOn) {
                        MyFlightsDatabaseV2.getDatabase(requireContext()).flightDao
                                .setNotificationsForAllFlights(true)
                    }

                    val startNotificationWorker: WorkRequest = OneTimeWorkRequest.Builder(SetAlertsForFlightsWorkerV2::class.java)
                            .build()
                    // Enqueued on every tap, whichever branch ran, so alerts are rebuilt from the
                    // current flags.
                    WorkManager.getInstance().enqueue(startNotificationWorker)
                }
                true
            }
        }

        findPreference<SwitchPreference>("pref_alert_travel_reminders")?.run {
            // Same flow as the status switch, with the roles reversed, except that switching
            // travel reminders on sets the flag for every flight whatever the status switch holds.
            setOnPreferenceClickListener {
                lifecycleScope.launch(Dispatchers.IO) {
                    val extensions = mapOf(
                        "value" to (if (isChecked) "on" else "off"),
                        "source" to "settings"
                    )
                    AnalyticsManager.trackEvent("travel_reminders_settings_changed", extensions)
                    AnalyticsManager.setUserProperty("notifi_travel_reminder", if (!isChecked) "off" else "on")

                    if (!isChecked) {
                        PrefMan(requireContext())
                            .edit()
                            .putBoolean("paywall_manualtoggle_pref_alert_travel_reminders", true)
                            .commit()
                    }

                    val startNotificationWorker: WorkRequest = OneTimeWorkRequest.Builder(SetAlertsForFlightsWorkerV2::class.java)
                            .build()

                    // Flags are cleared only when status alerts are off as well, so status alerts
                    // keep working after reminders are switched off.
                    if (!PrefMan(requireContext()).getBoolean("pref_alert_status", false) && !isChecked) {
                        MyFlightsDatabaseV2.getDatabase(requireContext()).flightDao
                                .setNotificationsForAllFlights(false)
                    }

                    if (isChecked) {
                        MyFlightsDatabaseV2.getDatabase(requireContext()).flightDao
                                .setNotificationsForAllFlights(true)
                    }

                    WorkManager.getInstance().enqueue(startNotificationWorker)
                }

                true
            }
        }

        findPreference<ListPreference>("pref_application_temperature_unit")?.run {
            // Returning true lets the ListPreference store newValue; the analytics are sent on an
            // IO coroutine.
            setOnPreferenceChangeListener { preference, newValue ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // Example: newValue "0" is tracked as "f" and any other value as "c", while
                    // the user property gets the raw value such as "1".
                    AnalyticsManager.trackEvent("unit_settings_temp", mapOf(
                        "value" to (if (newValue == "0") "f" else "c"),
                        "source" to "settings"))
                    AnalyticsManager.setUserProperty("unit_settings_temp", newValue!!)
                }
                true
            }
        }

        findPreference<ListPreference>("pref_application_distance_unit")?.run {
            setOnPreferenceChangeListener { preference, newValue ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // Same mapping as the temperature unit: "0" is tracked as "mi", anything else
                    // as "km".
                    AnalyticsManager.trackEvent("unit_settings_distance", mapOf(
                        "value" to (if (newValue == "0") "mi" else "km"),
                        "source" to "settings"))
                    AnalyticsManager.setUserProperty("unit_settings_distance", newValue!!)
                }
                true
            }
        }

        //TripIt
        findPreference<PreferenceScreen>("pref_tripit")?.run {
            if (App.paywallManager.gotAccess("tripit", App.inAppPurchaseManagerNew.isSubbed())) {
                setIcon(android.R.color.transparent)
            } else {
                setIcon(R.drawable.circle_premium)
            }

            // Same paywall pattern as the notifications screen: leave the screen the tap opened,
            // then show the subscription dialog.
            setOnPreferenceClickListener {
                if (!App.paywallManager.gotAccess("tripit", App.inAppPurchaseManagerNew.isSubbed())) {
                    (activity as? MainActivity)?.onBackPressed()

                    SubscriptionDialogFragmentNew.newInstance("settings_tripit_menubutton", "settings_tripit_switch")
                        .show(parentFragmentManager, "Subscription")
                }
                true
            }
        }

        // Visibility is computed again with the same rule as in onCreatePreferences.
        findPreference<PreferenceScreen>("pref_gdpr")?.run {
            isVisible = (PrivacyManager.getRegulation(requireContext()).contains(Regulation.GDPR)
                    || PrivacyManager.hasInteractedWith(requireContext(), Regulation.GDPR))
        }

        findPreference<PreferenceScreen>("pref_ccpa")?.run {
            isVisible = (PrivacyManager.getRegulation(requireContext()).contains(Regulation.CCPA)
                    || PrivacyManager.hasInteractedWith(requireContext(), Regulation.CCPA))
        }

        findPreference<Preference>("pref_key_login_tripit")?.run {
            // The title starts as sign-out when a token exists; otherwise the XML title stays.
            if (TripItController.getInstance()!!.hasAccessToken(requireContext())) setTitle(R.string.item_signout_title)
            setOnPreferenceClickListener {
                // The outcome is decided at click time: with a token, sign out and update the
                // entries now; without one, authorize starts sign-in, and its result comes back
                // through the "oAuth" argument handled in onCreate.
                if (TripItController.getInstance()!!.hasAccessToken(requireContext()))
                {
                    TripItController.getInstance()!!.clearAccessToken(requireContext())
                    setTripItSettings(false)
                }
                else
                    TripItController.getInstance()!!.authorize(requireContext())
                true
            }
        }

        findPreference<Preference>("pref_key_gdpr_purge")?.setOnPreferenceClickListener {
            // The read-more button opens the privacy page with an ACTION_VIEW intent through the
            // host activity.
            val alert = AlertDialog.Builder(activity)
            alert.setTitle(R.string.gdpr_forget_me_title)
            alert.setMessage(R.string.gdpr_forget_me_text)

            alert.setPositiveButton(android.R.string.yes) { dialog, whichButton -> }
            alert.setNegativeButton(R.string.gdpr_forget_me_readmore) { dialog, whichButton ->
                val uri = Uri.parse("https://policies.google.com/privacy")
                val myIntent = Intent(Intent.ACTION_VIEW, uri)
                activity?.startActivity(myIntent)
            }
            alert.show()
            true
        }

        //License Settings
        findPreference<Preference>("pref_application_open_source_licenses")?.setOnPreferenceClickListener {
            // Opens the Play Services license list activity.
            startActivity(Intent(context, OssLicensesMenuActivity::class.java))
            true
        }

        //Terms of Service and Privacy
        findPreference<Preference>("pref_key_website_termsandconditions")?.setOnPreferenceClickListener {
            AnalyticsManager.firebaseInstance?.logEvent("terms_and_conditions_shown", null)
            AnalyticsManager.logEvent("terms_and_conditions_shown", null)
            // Returning false lets the click fall through to the preference's default handling,
            // such as an intent declared for it in the XML, after the event is logged to both
            // analytics targets.
            false
        }
        findPreference<Preference>("pref_key_website_privacypolicy")?.setOnPreferenceClickListener {
            AnalyticsManager.firebaseInstance?.logEvent("privacy_policy_shown", null)
            AnalyticsManager.logEvent("privacy_policy_shown", null)
            false
        }

        //Quick Notification Defaults
        findPreference<Preference>("pref_key_default_alerts")?.run {
            // Setting isChecked persists each value and, when it changes, triggers
            // onSharedPreferenceChanged, which enqueues the alerts worker; the switches' click
            // listeners, with their analytics and flight flags, do not run.
            setOnPreferenceClickListener {
                val editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()

                val travel_reminders_preference =
                    findPreference<SwitchPreference>("pref_alert_travel_reminders")
                travel_reminders_preference?.isChecked = true
                val status_riminders_preference =
                    findPreference<SwitchPreference>("pref_alert_status")
                status_riminders_preference?.isChecked = true

                editor.commit()

                Toast.makeText(this@SettingsPreferenceFragment.context, R.string.settings_alert_use_default_confirm_toast, Toast.LENGTH_LONG)
                    .show()
                true
            }
        }

        //Q&A
        findPreference<Preference>("pref_support")?.run {
            setOnPreferenceClickListener {
                // Navigates through a global action, so it works from whichever graph settings is
                // shown in.
                findNavController().navigate(R.id.action_global_FAQFragment)
                true
            }
        }

        //Calendar Sync Activation Button
        findPreference<SwitchPreference>("pref_application_calendar_sync")?.apply {
            // Unlike the other premium entries, the badge here depends only on the subscription,
            // not on the paywall manager.
            if (App.inAppPurchaseManagerNew.isSubbed())
                setIcon(android.R.color.transparent)
            else
                setIcon(R.drawable.circle_premium)

            // Shows on only when sync is stored as on and WRITE_CALENDAR is still granted, so a
            // revoked permission shows the switch off.
            isChecked = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getBoolean("pref_application_calendar_sync", false) && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
            // The stored value changes only when this returns true. Turning sync on always returns
            // false, because the switch is set later by accept once a calendar is picked.
            setOnPreferenceChangeListener { preference, newValue ->
                if(!App.inAppPurchaseManagerNew.isSubbed())
                {
                    CalendarUtils.clearSyncIds(requireContext())
                    PrefMan(requireContext()).edit().putBoolean("pref_application_calendar_sync", false).commit()
                    SubscriptionDialogFragmentNew.newInstance("settings_calendar_switch","settings_calendar_switch")
                        .show(parentFragmentManager, "Calendar")
                    if (newValue == true)
                        return@setOnPreferenceChangeListener false
                }

                if(newValue == true)
                {
                    // Only READ_CALENDAR is checked, but both permissions are requested; request
                    // code 1234 is matched in onRequestPermissionsResult.
                    if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                    {
                        AnalyticsManager.firebaseInstance?.logEvent("calendar_access_permission_presented", null)
                        AnalyticsManager.logEvent("calendar_access_permission_presented", null)
                        requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 1234)
                        return@setOnPreferenceChangeListener false
                    }
                    else
                    {
                        // The permission is there, so the calendar picker opens directly, and its
                        // choice arrives in accept.
                        CalendarUtils.showCalendarPopup(requireContext(), this@SettingsPreferenceFragment)
                        return@setOnPreferenceChangeListener false
                    }
                }
                else if(newValue == false)
                {
                    // Turning off clears the stored sync ids and restores the default subtitle in
                    // place of the calendar name.
                    CalendarUtils.clearSyncIds(requireContext())
                    preference.setSummary(this@SettingsPreferenceFragment.context?.getString(R.string.settings_calendar_subtitle))
                    return@setOnPreferenceChangeListener true
                }
                false
            }
        }
    }

    /**
     * The calendar picker's result. null turns the switch off and stops here; a calendar turns it
     * on, which persists the sync flag, shows its name and starts a one-time sync.
     */
    override fun accept(calendar: Calendar?) {
        findPreference<SwitchPreference>("pref_application_calendar_sync")?.run {
            isChecked = calendar != null
        }

        if (calendar == null)
            return

        findPreference<SwitchPreference>("pref_application_calendar_sync")?.run {
            setSummary(calendar.displayName)
        }

        val syncCalendarWorker: WorkRequest = OneTimeWorkRequest.Builder(CalendarSyncWorker::class.java)
                .build()
        // One CalendarSyncWorker run is enqueued for each chosen calendar.
        WorkManager.getInstance(requireContext()).enqueue(syncCalendarWorker)

    }

    /**
     * A nested screen (TripIt, notifications, privacy) opens as this screen again with that
     * screen as its root, in whichever tab's graph settings is shown.
     */
    override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, pref: PreferenceScreen): Boolean {
        // ARG_PREFERENCE_ROOT is the argument from which rootKey in onCreatePreferences is read,
        // so the new instance loads only that subtree, and returning true marks the navigation as
        // handled.
        findNavController().navigate(R.id.settingsPreferenceFragment, Bundle().apply {
            putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.key)
        })
        return true
    }

    /**
     * Keeps the sign-in title and the import entry in step with the token state; either preference
     * may be missing from the loaded root.
     */
    fun setTripItSettings(loggedIn: Boolean) {
        val key = findPreference<Preference>("pref_key_login_tripit")
        val importFlights = findPreference<Preference>("pref_key_import_flights")
        key?.title = getString(if (loggedIn) R.string.item_signout_title else R.string.item_signin_title)
        importFlights?.isEnabled = loggedIn
    }

    /**
     * Called when the consent popup closes. Both switches are reset from the stored consent
     * values, which overrides the flip the tap caused.
     */
    override fun onClosing() {

        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        personalizedAds?.let {
            it.isChecked = prefs.getBoolean(Regulation.GDPR.consentKey, false)
        }

        ccpaOptOut?.let {
            it.isChecked = prefs.getBoolean(Regulation.CCPA.consentKey, false)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Alert keys enqueue the worker and return, so they never reach the consent checks below.
        if (alertPreferences.contains(key)) {
            val startNotificationWorker: WorkRequest = OneTimeWorkRequest.Builder(SetAlertsForFlightsWorkerV2::class.java)
                    .build()
            WorkManager.getInstance().enqueue(startNotificationWorker)
            return
        }

        // The ignore-case comparison also accepts a null key, which matches nothing.
        if (key.equals("gdpr_iab_consent_ads", true))
        {
            personalizedAds?.setChecked(sharedPreferences.getBoolean(key, false))
        }

        if (key.equals("ccpa_consent_ads", true))
        {
            ccpaOptOut?.setChecked(sharedPreferences.getBoolean(key, false))
        }
    }

    override fun noProductsFound(s: String?) {
        super.noProductsFound(s)

    }

    override fun reject() {

    }

    override fun purchase(string: String) {

    }

    /**
     * Only subscription products or the full-version product ID refresh the screen; other
     * purchases leave it untouched.
     */
    override fun purchaseStatusChanged(
            sku: Sku,
            purchaseType: InAppProductsListener.PurchaseType,
            purchased: Boolean,
            source: String?
    ) {
        if (sku.skuType == InAppPurchaseManagerAdapty.SkuType.Subscription || sku.skuId.equals("com.flistholding.flightplus.fullversion", true))
        {
            findPreference<Preference>("pref_subscription")?.run {
                // Shows the subscribe entry again if the subscription is gone, and hides it once
                // the user is subscribed.
                this.isVisible = !App.inAppPurchaseManagerNew.isSubbed()
            }
            purchaseType == InAppProductsListener.PurchaseType.Active

            // The calendar badge follows the same subscriber rule used when the view was built.
            findPreference<SwitchPreference>("pref_application_calendar_sync")?.run {
                if (App.inAppPurchaseManagerNew.isSubbed())
                    setIcon(android.R.color.transparent)
                else
                    setIcon(R.drawable.circle_premium)
            }
        }
    }

    override fun productInfoUpdated() {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the calendar request is handled here. grantResults[0] is the READ_CALENDAR answer,
        // since it was requested first.
        if(requestCode == 1234)
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                CalendarUtils.showCalendarPopup(requireContext(), this)
            else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR))
            {
                AnalyticsManager.firebaseInstance?.logEvent("calendar_access_permission_denied", null)
                AnalyticsManager.logEvent("calendar_access_permission_denied", null)
                val alert = AlertDialog.Builder(context)
                alert.setMessage(R.string.calendar_permission_denied_try_again)
                alert.setPositiveButton(R.string.boardingpass_permission_denied_tryagain_confirm) { dialog, whichButton ->
                    AnalyticsManager.firebaseInstance?.logEvent("calendar_access_permission_presented", null)
                    AnalyticsManager.logEvent("calendar_access_permission_presented", null)
                    requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 1234)
                    // Both dontCountLaunchesUntilNextLaunch flags are set before the permission
                    // request goes out again.
                    ReviewManager.dontCountLaunchesUntilNextLaunch = true
                    SubscriptionAlertPopup.dontCountLaunchesUntilNextLaunch = true
                }
                alert.setNegativeButton(R.string.boardingpass_permission_denied_tryagain_cancel) { dialog, whichButton ->}
                alert.show()
            }
            else
            {
                // With no rationale to show, typically after the user chose not to be asked again,
                // the only route left is the app's system settings page.
                val alert = AlertDialog.Builder(context)
                alert.setMessage(R.string.calendar_permission_denied_goto_settings)

                alert.setPositiveButton(android.R.string.yes) { dialog, whichButton ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + App.app.packageName))
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                alert.setNegativeButton(android.R.string.no) { dialog, whichButton -> }
                alert.show()
            }
    }
}
