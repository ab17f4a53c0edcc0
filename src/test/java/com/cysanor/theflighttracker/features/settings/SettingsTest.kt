/*
 * Drives the Settings tab of a launched MainActivity under the en-rNL qualifier and checks that
 * its preference rows write to PrefMan and that the readers of those values agree. Each test
 * launches the activity and opens the settings fragment with settings(). It clicks rows by key
 * with click(), which idles the main looper so that listeners, dialogs and navigation finish
 * before any assertion. It then inspects PrefMan, the latest dialog, the fragment returned by
 * screen, or WorkManager tags. launch() and launch(paid = true) choose the subscription state:
 * unpaid runs expect the paywall and the calendar dialog, and paid runs expect sub-screens, a
 * permission request and scheduled workers.
 */
package com.cysanor.theflighttracker.features.settings

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.work.WorkManager
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.activities.ReturningUser.dialog
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.activities.ReturningUser.launch
import com.cysanor.theflighttracker.activities.ReturningUser.openTab
import com.cysanor.theflighttracker.activities.ReturningUser.screen
import com.cysanor.theflighttracker.jobs.CalendarSyncWorker
import com.cysanor.theflighttracker.jobs.SetAlertsForFlightsWorkerV2
import com.cysanor.theflighttracker.util.PrefMan
import com.cysanor.theflighttracker.util.getPreferredDistanceUnit
import com.cysanor.theflighttracker.util.shouldConvertToImperial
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
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog

/** The Settings tab, as a user in the Netherlands meets it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rNL")
class SettingsTest {

    /**
     * Casts whatever openTab returns, so a ClassCastException here means the settings tab hosts a
     * different fragment.
     */
    private fun MainActivity.settings() = openTab(R.id.nav_settings) as SettingsPreferenceFragment

    /**
     * Throws NullPointerException if the key is not on the current screen, then drains the main
     * looper so work posted by the click is done when the caller asserts.
     */
    private fun SettingsPreferenceFragment.click(key: String) {
        findPreference<Preference>(key)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches the view tree depth-first and returns the first EditText, or null if none is found,
     * so a dialog's text field can be reached without knowing its id.
     */
    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Null means the top-level settings screen; a key such as "pref_gdpr" means the fragment was
     * opened on that nested screen.
     */
    private val SettingsPreferenceFragment.root get() = arguments?.getString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT)

    @Test
    fun theRowsStoreTheirValuesAndTheReadersSeeThem() {
        val activity = launch().get()
        val settings = activity.settings()
        val prefs = PrefMan(activity)
        // Under en-rNL the reader starts out converting to imperial, so the false on the next
        // check proves the distance row changed its input.
        assertTrue(shouldConvertToImperial(activity))

        val distance = settings.findPreference<ListPreference>("pref_application_distance_unit")!!
        // The row's change listener runs first and the value is stored only if the listener
        // accepts, just as when a user picks an entry.
        if (distance.callChangeListener("1")) distance.value = "1"
        assertFalse(shouldConvertToImperial(activity))
        // With value "1" the unit reader returns the R.string.km text.
        assertEquals(activity.getString(R.string.km), getPreferredDistanceUnit(activity))

        settings.click("pref_application_show_trips")
        // The switch starts on, so one click turns it off; the default true in getBoolean makes
        // the check fail if the key was never written.
        assertFalse(prefs.getBoolean("pref_application_show_trips", true))

        // Adapter position 0 is a header holding the stored-flight count and the username; it must
        // already be laid out, or the !! throws.
        val header = settings.listView.findViewHolderForAdapterPosition(0)!!.itemView
        // The count may be filled in after the first layout, so idleUntil keeps idling until it
        // reads "0" for a user with no stored flights.
        assertTrue(idleUntil { header.findViewById<TextView>(R.id.flightsstored).text == "0" })
        header.findViewById<View>(R.id.edit_username).performClick()
        // The username edit opens an AlertDialog; getLatestDialog returns the most recently shown
        // dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEditText(dialog.window!!.decorView)!!.setText("Ada")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the positive button's handler store the name and refresh the header before
        // both are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ada", prefs.getString("settings_username", null))
        assertEquals("Ada", header.findViewById<TextView>(R.id.username).text.toString())
    }

    @Test
    fun theDefaultsAreTheOnesTheAlertAndListReadersAssume() {
        val activity = launch().get()
        // The fragment is opened only for its side effects; the defaults are read after this call.
        activity.settings()
        val prefs = PrefMan(activity)
        // Every alert key that does not end in "_reminder" is a boolean expected true by default,
        // and the key doubles as the failure message; the reminder keys hold strings and are
        // checked on their own.
        for (key in SettingsPreferenceFragment.alertPreferences.filter { !it.endsWith("_reminder") })
            assertTrue(key, prefs.getBoolean(key, false))
        assertEquals("120", prefs.getString("pref_alert_departure_reminder", null))
        assertEquals("180", prefs.getString("pref_alert_arrival_reminder", null))
        assertEquals("3600000", prefs.getString("pref_application_auto_delete_flights", null))
        assertTrue(prefs.getBoolean("pref_application_show_trips", false) && prefs.getBoolean("pref_application_show_layovers", false))
        assertEquals("0", prefs.getString("pref_application_temperature_unit", null))
    }

    @Test
    fun unpaidTheNotificationAndCalendarSettingsShowThePaywall() {
        val activity = launch().get()
        val settings = activity.settings()
        settings.click("pref_alert_settings")
        // A null root shows that the click did not navigate into the alert sub-screen.
        assertNull(activity.screen.let { it as SettingsPreferenceFragment }.root)
        assertNotNull(activity.dialog("Subscription"))
        // This is the same access check the paid test asserts true; without a subscription it is
        // false.
        assertFalse(App.paywallManager.gotAccess("notifications", App.inAppPurchaseManagerNew.isSubbed()))

        settings.click("pref_application_calendar_sync")
        assertNotNull(activity.dialog("Calendar"))
        // The default true in getBoolean means the key must have been written as false, not merely
        // left unset.
        assertFalse(settings.findPreference<SwitchPreference>("pref_application_calendar_sync")!!.isChecked)
        assertFalse(PrefMan(activity).getBoolean("pref_application_calendar_sync", true))
    }

    @Test
    fun paidTheNotificationSettingsOpenAndEachChangeSchedulesTheAlerts() {
        val activity = launch(paid = true).get()
        // Precondition: a paid launch grants notification access, otherwise the next click would
        // meet the paywall.
        assertTrue(App.paywallManager.gotAccess("notifications", App.inAppPurchaseManagerNew.isSubbed()))
        activity.settings().click("pref_alert_settings")
        val alerts = activity.screen as SettingsPreferenceFragment
        // A root equal to the clicked key shows that the nested alert screen opened instead of the
        // paywall.
        assertEquals("pref_alert_settings", alerts.root)
        assertNull(activity.dialog("Subscription"))

        alerts.click("pref_alert_status")
        alerts.click("pref_alert_travel_reminders")
        val prefs = PrefMan(activity)
        // Both switches start on by default, so one click each leaves both false; a default of
        // true would expose an unwritten key.
        assertFalse(prefs.getBoolean("pref_alert_status", true) || prefs.getBoolean("pref_alert_travel_reminders", true))
        // The manual-toggle flag for travel reminders can be written after the click returns,
        // hence the wait.
        assertTrue(idleUntil { prefs.getBoolean("paywall_manualtoggle_pref_alert_travel_reminders", false) })
        val work = WorkManager.getInstance(activity).getWorkInfosByTag(SetAlertsForFlightsWorkerV2::class.java.name).get()
        // Two switch changes give at least two work items under the worker's class-name tag; the
        // lower bound allows extra enqueued work.
        assertTrue(work.size >= 2)

        alerts.click("pref_key_default_alerts")
        // The default-alerts row turns both switches back on.
        assertTrue(prefs.getBoolean("pref_alert_status", false) && prefs.getBoolean("pref_alert_travel_reminders", false))
    }

    @Test
    fun thePrivacySwitchOpensTheConsentPopup() {
        val activity = launch().get()
        activity.settings().click("pref_gdpr")
        val privacy = activity.screen as SettingsPreferenceFragment
        assertEquals("pref_gdpr", privacy.root)
        // The ads-consent switch starts checked for an unpaid user; clicking it shows the dialog
        // tagged "privacy_popup".
        assertTrue(privacy.findPreference<SwitchPreference>("gdpr_iab_consent_ads_toggle")!!.isChecked)
        privacy.click("gdpr_iab_consent_ads_toggle")
        assertNotNull(activity.dialog("privacy_popup"))
    }

    @Test
    fun paidCalendarSyncAsksForThePermissionThenSyncsThePickedCalendar() {
        val activity = launch(paid = true).get()
        // The provider answers any calendar query with one row built against the caller's
        // projection; MatrixCursor.addRow throws if that projection does not have exactly four
        // columns.
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
                MatrixCursor(projection).apply { addRow(arrayOf(7L, "me", "Travel", "me")) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        })
        val settings = activity.settings()
        settings.click("pref_application_calendar_sync")
        // The switch click asks for permission first; Robolectric records the last request,
        // including its code and permissions.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_CALENDAR))

        // The grant is made before the result is delivered so that permission checks done while
        // handling the result pass; every entry is PERMISSION_GRANTED and the request code is
        // reused so the activity matches it.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
        // The picker lists the provider's single calendar; checking position 0 and pressing OK
        // chooses "Travel".
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.listView.setItemChecked(0, true)
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sync = settings.findPreference<SwitchPreference>("pref_application_calendar_sync")!!
        assertTrue(sync.isChecked && PrefMan(activity).getBoolean("pref_application_calendar_sync", false))
        // The summary shows the display name taken from the provider's row.
        assertEquals("Travel", sync.summary)
        assertTrue(WorkManager.getInstance(activity).getWorkInfosByTag(CalendarSyncWorker::class.java.name).get().isNotEmpty())
    }

    @Test
    fun theDestinationArgumentOpensTheTripItSettings() {
        val activity = launch(paid = true).get()
        activity.openTab(R.id.nav_myflights)
        // Reaching settings through the global action with destination "tripit" from another tab.
        activity.findNavController(R.id.fragment_container)
            .navigate(R.id.action_global_settingsPreferenceFragment, Bundle().apply { putString("destination", "tripit") })
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment opens directly on the pref_tripit screen, and the activity is in
        // integration mode.
        assertEquals("pref_tripit", (activity.screen as SettingsPreferenceFragment).root)
        assertTrue(activity.integrationMode)
    }
}
