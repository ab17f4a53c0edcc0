/*
 * Shows a bottom sheet with one of two menus, chosen by a Mode that is passed in the fragment
 * arguments and kept in the saved state. The Notifications menu has switches for flight status
 * changes and travel reminders. The Integrations menu has a calendar sync switch and a TripIt row.
 * onViewCreated builds the rows into the layout's list, and each row's click listener checks
 * paywall or subscription access before saving a PrefMan flag, enqueuing WorkManager jobs or
 * opening a paywall. Calendar enabling passes through the runtime permission request,
 * onRequestPermissionsResult and the CalendarListener callbacks accept and reject. A "purchase"
 * event on the EventBus reaches receive, which calls refresh to re-read the notification switches.
 */
package com.cysanor.theflighttracker.features.myflights

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.divider.MaterialDivider
import com.cysanor.framework.core.eventbus.EventBus
import com.cysanor.framework.core.eventbus.EventBusSubscriber
import com.cysanor.framework.core.social.rating.ReviewManager
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.subscription.SubscriptionAlertPopup
import com.cysanor.theflighttracker.features.subscription.SubscriptionDialogFragmentNew
import com.cysanor.theflighttracker.jobs.CalendarSyncWorker
import com.cysanor.theflighttracker.jobs.SetAlertsForFlightsWorkerV2
import com.cysanor.theflighttracker.shared.fragments.RefreshListener
import com.cysanor.theflighttracker.util.Calendar
import com.cysanor.theflighttracker.util.CalendarUtils
import com.cysanor.theflighttracker.util.PrefMan
import com.cysanor.theflighttracker.util.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomBottomSheetFragment : BottomSheetDialogFragment(), RefreshListener, CalendarUtils.CalendarListener, EventBusSubscriber{

    /**
     * Picks which of setupNotifications or setupIntegrations runs. It is stored as a Serializable
     * under the "mode" key in both the arguments and the saved state.
     */
    enum class Mode {
        Notifications,
        Integrations
    }

    /**
     * Assigned only in onCreate. If neither the arguments nor the saved bundle holds "mode", the
     * first read in onViewCreated or onSaveInstanceState throws
     * UninitializedPropertyAccessException, so instances should come from newInstance.
     */
    lateinit var mode: Mode

    /**
     * Holds the child views of one inflated toggle row. Each lookup is non-null asserted, so a
     * layout missing any of the four ids makes construction throw.
     */
    class ItemToggleViewModel(val item: View)
    {
        val title = item.findViewById<TextView>(R.id.title)!!
        val subtitle = item.findViewById<TextView>(R.id.subtitle)!!
        val image = item.findViewById<ImageView>(R.id.image)!!
        val toggle = item.findViewById<SwitchCompat>(R.id.toggle)!!
    }

    /**
     * Same holder for a menu row, with an ImageView button in place of the switch.
     */
    class ItemMenuViewModel(val item: View)
    {
        val title = item.findViewById<TextView>(R.id.title)!!
        val subtitle = item.findViewById<TextView>(R.id.subtitle)!!
        val image = item.findViewById<ImageView>(R.id.image)!!
        val button = item.findViewById<ImageView>(R.id.button)!!
    }

    /**
     * In Notifications mode item1 is the status-changes row and item2 the travel-reminders row. In
     * Integrations mode item1 is the calendar row and item2 is left untouched. refresh applies the
     * notification preferences to whichever toggles these hold.
     */
    var item1: ItemToggleViewModel? = null
    var item2: ItemToggleViewModel? = null
    var listeners: List<CustomBottomSheetListener> = arrayListOf()

    companion object {
        // Puts the mode into the arguments bundle, so it survives the framework recreating the
        // fragment with its arguments. onCreate reads it back from there.
        fun newInstance(mode: Mode): CustomBottomSheetFragment {
            val arguments = Bundle()
            arguments.putSerializable("mode", mode)
            val fragment = CustomBottomSheetFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Receives the calendar chosen from CalendarUtils.showCalendarPopup, or null. The sync
     * preference is stored as "cal is non-null", and the "caltoggle" switch is set to match. A
     * null calendar stops right after that. A real one shows its displayName in any view tagged
     * "caltoggle_summary", enqueues a one-off CalendarSyncWorker, and logs the setting as "on".
     * The view lookups are null-safe, so the preference is written even when the view is gone.
     */
    override fun accept(cal: Calendar?) {
        // commit() writes synchronously before the worker below is enqueued, unlike apply().
        PrefMan(requireContext()).edit().putBoolean("pref_application_calendar_sync", cal != null).commit()
        view?.findViewWithTag<SwitchCompat?>("caltoggle")?.apply{ isChecked = cal != null }
        if(cal == null) return
        view?.findViewWithTag<TextView?>("caltoggle_summary")?.apply{ text = cal.displayName }
        val one = OneTimeWorkRequest.Builder(CalendarSyncWorker::class.java).build()
        WorkManager.getInstance(requireContext()).enqueue(one)
        val params = mapOf(
                "value" to "on"
        )
        AnalyticsManager.trackEvent("add_flight_to_calendar_settings_changed", params)
    }

    /**
     * Called when the calendar choice is declined. It unchecks the switch and clears the sync
     * preference, but it does not clear sync ids the way unchecking the switch does.
     */
    override fun reject() {
        view?.findViewWithTag<SwitchCompat?>("caltoggle")?.apply{ isChecked = false }
        PrefMan(requireContext()).edit().putBoolean("pref_application_calendar_sync", false).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read first and saved state second, so a restored mode overrides the one
        // from newInstance.
        if(arguments?.containsKey("mode") == true) {
            mode = arguments?.getSerializable("mode") as Mode
        }

        if(savedInstanceState != null && savedInstanceState.containsKey("mode")) {
            mode = savedInstanceState.getSerializable("mode") as Mode
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Writes the current mode so onCreate can restore it. The mode must already be initialised
     * here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable("mode", mode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout must contain R.id.title and R.id.list, which the setup methods fill.
        // If either is missing, that part is skipped silently.
        return inflater.inflate(R.layout.custom_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // BottomSheetDialogFragment creates a BottomSheetDialog by default, which is why this cast
        // holds.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val behavior = bottomSheetDialog.behavior

        // The view exists by now, so the setup methods can reach it through `view`.
        if(mode == Mode.Notifications) {
            setupNotifications()
        }
        else if(mode == Mode.Integrations) {
            setupIntegrations()
        }

        // Registered here and removed in onDestroy, so a "purchase" event reaches receive, and
        // through it refresh, while the fragment lives.
        EventBus.addListener("purchase", this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.removeListener("purchase", this)
    }

    /**
     * Builds the two notification rows with a divider. Both rows share the "notifications" paywall
     * check, and both enqueue SetAlertsForFlightsWorkerV2 and publish "cbs" on each tap.
     */
    fun setupNotifications() {

        val rootView = view as? ViewGroup

        rootView?.findViewById<TextView>(R.id.title)?.apply {
            text = getString(R.string.myFlights_flightAlerts_title)
        }

        val divider1 = MaterialDivider(requireContext()).apply {
            dividerInsetStart = 16.dp
            dividerInsetEnd = 16.dp
            dividerThickness = 1.dp
        }

        // SRC_IN tints only the opaque pixels of the plane layer, leaving the circle layer as
        // drawn. The casts throw if the drawable is not a LayerDrawable with a VectorDrawable
        // under R.id.plane.
        val drawable1 = ResourcesCompat.getDrawable(resources, R.drawable.circle_plane, null) as LayerDrawable
        (drawable1.findDrawableByLayerId(R.id.plane) as VectorDrawable)
                .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#FFEF9436"),
                BlendModeCompat.SRC_IN)
        val drawable2 = ResourcesCompat.getDrawable(resources, R.drawable.circle_plane_departure, null) as LayerDrawable
        (drawable2.findDrawableByLayerId(R.id.plane) as VectorDrawable)
                .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#FFEF9436"),
                BlendModeCompat.SRC_IN)

        // The listener is set on both the row and its switch. When the switch itself was tapped,
        // its checked state has already flipped before this runs. For a row tap, the switch is
        // found by its "statustoggle" tag.
        val clickListener =  View.OnClickListener { it ->
            val toggle1 = (it as? SwitchCompat) ?: rootView?.findViewWithTag<SwitchCompat?>("statustoggle")

            // Access is decided per tap from the current subscription state. It chooses between
            // saving the switch state and showing the paywall.
            val paywallAccess = App.paywallManager.gotAccess("notifications", App.inAppPurchaseManagerNew.isSubbed())

            // A tap on the row itself flips the switch
            if(it !is SwitchCompat)
                toggle1?.isChecked = !(toggle1?.isChecked ?: false)
            if(paywallAccess) {

                // toggle1!! throws if no switch carries the tag.
                PrefMan(requireContext()).edit().putBoolean("pref_alert_status", toggle1!!.isChecked).commit()

                // This flag is set only when the switch ends up unchecked, and nothing here clears
                // it again.
                if(toggle1?.isChecked == false) {
                    PrefMan(requireContext()).edit().putBoolean("paywall_manualtoggle_pref_alert_flight_status", true).commit()
                }

                val one = OneTimeWorkRequest.Builder(SetAlertsForFlightsWorkerV2::class.java).build()
                WorkManager.getInstance().enqueue(one)

                val params = mapOf(
                        "value" to if(toggle1?.isChecked == false) "off" else "on",
                        "source" to "myflights_bottomsheet")

                // The reminders flag is read on the main thread before the coroutine starts.
                // Example: status off and reminders off writes false to every flight. Status on
                // and reminders off writes true. With reminders on, nothing is written.
                val reminders = PrefMan(requireContext()).getBoolean("pref_alert_travel_reminders", false)

                // The database writes run on Dispatchers.IO in lifecycleScope, so they are
                // cancelled if the fragment is destroyed first.
                lifecycleScope.launch(Dispatchers.IO) {
                if(reminders == false && toggle1?.isChecked != true) {
                    MyFlightsDatabaseV2.getDatabase(requireContext()).flightDao.setNotificationsForAllFlights(false)
                }

                if(toggle1?.isChecked == true && reminders == false) {
                    MyFlightsDatabaseV2.getDatabase(requireContext()).flightDao.setNotificationsForAllFlights(true)
                }
                }

                // params were built before the coroutine, so they reflect the switch at the moment
                // of the tap.
                AnalyticsManager.trackEvent("flight_status_changes_settings_changed", params)
            }
            else {
                // Without access, the paywall opens, the switch is forced off and no preference is
                // changed. Because "value" is computed after unchecking, this event always logs
                // "off".
                SubscriptionDialogFragmentNew.newInstance("myflights_status_updates_switch", "my_flights_status_updates_switch").show(parentFragmentManager, "SubscriptionDialog")
                toggle1?.isChecked = false
                val params = mapOf(
                        "value" to if(toggle1?.isChecked == false) "off" else "on")
                AnalyticsManager.trackEvent("subscreen_shown", params)
            }

            // Published in both branches after every tap.
            EventBus.publish("cbs")
        }

        // Mirrors the status listener for the "travremindtoggle" switch. One difference: turning
        // reminders on writes true to every flight whatever the status preference is.
        val secondClickListener = View.OnClickListener { it ->
            val toggle2 = (it as? SwitchCompat) ?: rootView?.findViewWithTag<SwitchCompat?>("travremindtoggle")

            val paywallAccess = App.paywallManager.gotAccess("notifications", App.inAppPurchaseManagerNew.isSubbed())

            // A tap on the row itself flips the switch
            if(it !is SwitchCompat)
                toggle2?.isChecked = !(toggle2?.isChecked ?: false)
            if(paywallAccess) {

                PrefMan(requireContext()).edit().putBoolean("pref_alert_travel_reminders", toggle2!!.isChecked).commit()

                if(toggle2?.isChecked == false) {
                    PrefMan(requireContext()).edit().putBoolean("paywall_manualtoggle_pref_alert_travel_reminders", true).commit()
                }

                val one = OneTimeWorkRequest.Builder(SetAlertsForFlightsWorkerV2::class.java).build()
                WorkManager.getInstance().enqueue(one)

                val params = mapOf(
                        "value" to if(toggle2?.isChecked == false) "off" else "on",
                        "source" to "myflights_bottomsheet")

                // Example: reminders turned off while status is off writes false to every flight.
                // Reminders turned off while status is on writes nothing. Reminders turned on
                // writes true.
                val notif = PrefMan(requireContext()).getBoolean("pref_alert_status", false)

                lifecycleScope.launch(Dispatchers.IO) {
                if(notif == false && toggle2?.isChecked != true) {
                    MyFlightsDatabaseV2.getDatabase(requireContext()).flightDao.setNotificationsForAllFlights(false)
                }

                if(toggle2?.isChecked == true) {
                    MyFlightsDatabaseV2.getDatabase(requireContext()).flightDao.setNotificationsForAllFlights(true)
                }
                }

                AnalyticsManager.trackEvent("travel_reminders_settings_changed", params)
            }
            else {
                SubscriptionDialogFragmentNew.newInstance("myflights_travel_reminders_switch", "my_flights_travel_reminders_switch").show(parentFragmentManager, "SubscriptionDialog")
                toggle2?.isChecked = false
                val params = mapOf(
                        "value" to if(toggle2?.isChecked == false) "off" else "on")
                AnalyticsManager.trackEvent("subscreen_shown", params)
            }

            EventBus.publish("cbs")
        }

        // Inflating with rootView as parent but attachToRoot false gives the row that parent's
        // layout params. The rows are added to the list at the end of this method.
        item1 = ItemToggleViewModel(LayoutInflater.from(requireContext()).inflate(R.layout.custom_bottom_sheet_item_toggle, rootView, false)).apply {
            title.text = getString(R.string.settings_category_alert_flightstatus_changes)
            subtitle.text = getString(R.string.subtext_status_updates)

            item.setOnClickListener(clickListener)
            toggle.setOnClickListener(clickListener)

            // The tag lets a row tap find its switch. It is set before the row is attached, so no
            // click can arrive earlier.
            toggle.tag = "statustoggle"

            // Example: with no access, the switch starts unchecked even if pref_alert_status is
            // true, and the preference itself is left unchanged.
            toggle.isChecked = if(App.paywallManager.gotAccess("notifications", App.inAppPurchaseManagerNew.isSubbed())) PrefMan(requireContext()).getBoolean("pref_alert_status", false) else false

            image.setImageDrawable(drawable1)
        }

        item2 = ItemToggleViewModel(LayoutInflater.from(requireContext()).inflate(R.layout.custom_bottom_sheet_item_toggle, rootView, false)).apply {
            title.text = getString(R.string.settings_category_alert_travel_reminders)
            subtitle.text = getString(R.string.settings_travel_reminders_subtitle)

            item.setOnClickListener(secondClickListener)
            toggle.setOnClickListener(secondClickListener)

            toggle.tag = "travremindtoggle"

            toggle.isChecked = if(App.paywallManager.gotAccess("notifications", App.inAppPurchaseManagerNew.isSubbed())) PrefMan(requireContext()).getBoolean("pref_alert_travel_reminders", false) else false

            image.setImageDrawable(drawable2)
        }

        // Fills the list in order: status row, divider, reminders row. If R.id.list is absent,
        // nothing is added.
        rootView?.findViewById<LinearLayoutCompat>(R.id.list)?.apply {
            addView(item1?.item)
            addView(divider1)
            addView(item2?.item)
        }
    }

    /**
     * Builds the calendar switch row and the TripIt menu row. The calendar gate uses isSubbed
     * directly, while TripIt goes through paywallManager with the "tripit" key.
     */
    fun setupIntegrations() {
        val rootView = view as? ViewGroup

        rootView?.findViewById<TextView>(R.id.title)?.apply {
            text = getString(R.string.myflights_integrations_bottomsheet_title)
        }

        val divider1 = MaterialDivider(requireContext()).apply {
            dividerInsetStart = 16.dp
            dividerInsetEnd = 16.dp
            dividerThickness = 1.dp
        }

        // Same SRC_IN tinting as the notification icons, applied to the R.id.calendar and
        // R.id.compass layers.
        val drawable1 = ResourcesCompat.getDrawable(resources, R.drawable.circle_calendar, null) as LayerDrawable
        (drawable1.findDrawableByLayerId(R.id.calendar) as VectorDrawable)
                .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#FF5CC85C"),
                BlendModeCompat.SRC_IN)
        val drawable2 = ResourcesCompat.getDrawable(resources, R.drawable.circle_compass, null) as LayerDrawable
        (drawable2.findDrawableByLayerId(R.id.compass) as VectorDrawable)
                .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#FFB25BDF"),
                BlendModeCompat.SRC_IN)

        // A row tap finds the switch by its "caltoggle" tag and flips it, and a switch tap arrives
        // already flipped. The new checked state then decides between enabling and disabling.
        val clickListener =  View.OnClickListener {
            val toggle1 = (it as? SwitchCompat) ?: rootView?.findViewWithTag<SwitchCompat?>("caltoggle")
            // A tap on the row itself flips the switch
            if(it !is SwitchCompat && toggle1 != null)
                toggle1.isChecked = !toggle1.isChecked

            // When not subscribed, the paywall opens and the switch is unchecked before any
            // preference changes. The early return skips both the enable and the disable path.
            if(!App.inAppPurchaseManagerNew.isSubbed()) {
                SubscriptionDialogFragmentNew.newInstance("myflights_calendar_switch").show(parentFragmentManager, "SubscriptionDialog")
                toggle1?.isChecked = false
                return@OnClickListener
            }

            // Only READ_CALENDAR is checked here. If it is granted, the calendar picker opens
            // directly, and its answer comes back through accept or reject.
            if (toggle1!!.isChecked) {
                // Read and write access are requested together under code 1234, which
                // onRequestPermissionsResult matches. Asked through this fragment, so the answer
                // comes back to it.
                if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            android.Manifest.permission.READ_CALENDAR
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    AnalyticsManager.firebaseInstance?.logEvent("calendar_access_permission_presented", null)
                    AnalyticsManager.logEvent("calendar_access_permission_presented", null)
                    requestPermissions(
                            arrayOf(
                            android.Manifest.permission.READ_CALENDAR,
                            android.Manifest.permission.WRITE_CALENDAR
                    ), 1234
                    )
                } else {
                    CalendarUtils.showCalendarPopup(requireContext(), this)
                }
            } else {
                // Disabling clears the stored sync ids before turning the preference off, then
                // logs "off".
                CalendarUtils.clearSyncIds(requireContext())
                PrefMan(requireContext()).edit().putBoolean("pref_application_calendar_sync", false).commit()
                val params = mapOf(
                        "value" to "off"
                )
                AnalyticsManager.trackEvent("add_flight_to_calendar_settings_changed", params)
            }
        }

        val secondClickListener = View.OnClickListener {

            (it as? ImageView)?.apply {
            }

            // Without "tripit" access, the paywall opens and nothing else happens.
            if(!App.paywallManager.gotAccess("tripit", App.inAppPurchaseManagerNew.isSubbed())) {
                SubscriptionDialogFragmentNew.newInstance("myflights_tripit_menubutton").show(parentFragmentManager, "SubscriptionDialog")
                return@OnClickListener
            }

            // The settings destination receives "destination" = "tripit" in its arguments.
            val bundle = Bundle().apply {
                putString("destination", "tripit")
            }
            findNavController().navigate(R.id.action_global_settingsPreferenceFragment, bundle)
            // dismissAllowingStateLoss does not throw if the host's state was already saved during
            // navigation.
            dismissAllowingStateLoss()
        }

        item1 = ItemToggleViewModel(LayoutInflater.from(requireContext()).inflate(R.layout.custom_bottom_sheet_item_toggle, rootView, false)).apply {
            title.text = getString(R.string.settings_calendar_title)
            subtitle.text = getString(R.string.subtext_add_flights_to_your_calendar)

            item.setOnClickListener(clickListener)
            toggle.setOnClickListener(clickListener)

            // The switch starts checked only if the user is subscribed, the sync preference is
            // true, and WRITE_CALENDAR is currently granted. Example: subscribed with the
            // preference true but the permission revoked starts unchecked.
            toggle.isChecked = if(App.inAppPurchaseManagerNew.isSubbed()) PrefMan(requireContext()).getBoolean("pref_application_calendar_sync", false) && (ContextCompat.checkSelfPermission(
                            requireContext(),
                            android.Manifest.permission.WRITE_CALENDAR
                    ) == PackageManager.PERMISSION_GRANTED) else false

            image.setImageDrawable(drawable1)

            toggle.tag = "caltoggle"
        }

        // The TripIt row opens TripIt's settings, behind the "tripit" paywall.
        val tripItRow = ItemMenuViewModel(LayoutInflater.from(requireContext()).inflate(R.layout.custom_bottom_sheet_item_menu, rootView, false)).apply {
            title.text = getString(R.string.settings_tripit_title)
            subtitle.text = getString(R.string.tripit_integration_subtitle)
            image.setImageDrawable(drawable2)
            item.setOnClickListener(secondClickListener)
            button.setOnClickListener(secondClickListener)
        }

        rootView?.findViewById<LinearLayoutCompat>(R.id.list)?.apply {
            addView(item1?.item)
            addView(divider1)
            // setupIntegrations does not assign item2, so the let adds it only if it is non-null.
            item2?.item?.let { addView(it) }
            addView(tripItRow.item)
        }
    }

    /**
     * Only grantResults[0] is checked, which is READ_CALENDAR in the 1234 request. An empty array,
     * which the platform can deliver when a request is cancelled, falls through to the denial
     * branches.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        when(requestCode) {
            // Calendar permission request from the calendar toggle
            1234 -> {
                when {
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                        CalendarUtils.showCalendarPopup(requireContext(), this)
                    }
                    // This is true after a plain denial and false after "don't ask again" or a
                    // policy block. So the retry dialog covers the first case and the settings
                    // dialog covers the rest.
                    shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_CALENDAR) -> {
                        AnalyticsManager.firebaseInstance?.logEvent("calendar_access_permission_denied", null)
                        AnalyticsManager.logEvent("calendar_access_permission_denied", null)
                        AlertDialog.Builder(context)
                                .setMessage(R.string.calendar_permission_denied_try_again)
                                .setPositiveButton(
                                        R.string.boardingpass_permission_denied_tryagain_confirm
                                ) { _, _ ->
                                    AnalyticsManager.firebaseInstance?.logEvent("calendar_access_permission_presented", null)
                                    AnalyticsManager.logEvent("calendar_access_permission_presented", null)
                                    requestPermissions(
                                            arrayOf(
                                                    android.Manifest.permission.READ_CALENDAR,
                                                    android.Manifest.permission.WRITE_CALENDAR
                                            ), 1234
                                    )
                                    ReviewManager.dontCountLaunchesUntilNextLaunch = true
                                    SubscriptionAlertPopup.dontCountLaunchesUntilNextLaunch = true
                                }
                                .setNegativeButton(
                                        R.string.boardingpass_permission_denied_tryagain_cancel
                                ) { _, _ ->
                                }
                                .show()
                    }
                    else -> {
                        // Opens this app's system details page, where the permission can be
                        // granted by hand. The "package:" URI form is what
                        // ACTION_APPLICATION_DETAILS_SETTINGS expects. Coming back from Settings
                        // does not re-run the check, since onResume only calls super.
                        AlertDialog.Builder(context)
                                .setMessage(R.string.calendar_permission_denied_goto_settings)
                                .setPositiveButton(android.R.string.yes) { _, _ ->
                                    val intent = Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse("package:" + App.app.packageName)
                                    )
                                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                }
                                .setNegativeButton(android.R.string.no) { _, _ ->
                                }
                                .show()
                    }
                }
            }
        }
    }

    override fun refresh() {
        // Re-reads both notification preferences against the current paywall result. Example:
        // after a purchase grants access, the switches show the saved preferences. Without access,
        // both show unchecked and the preferences stay unchanged.
        item1?.toggle?.apply{ isChecked = if(App.paywallManager.gotAccess("notifications", App.inAppPurchaseManagerNew.isSubbed())) PrefMan(requireContext()).getBoolean("pref_alert_status", false) else false }
        item2?.toggle?.apply{ isChecked = if(App.paywallManager.gotAccess("notifications", App.inAppPurchaseManagerNew.isSubbed())) PrefMan(requireContext()).getBoolean("pref_alert_travel_reminders", false) else false }
    }

    /**
     * Triggered by "purchase" events. The payload is ignored.
     */
    override fun receive(data: Any?) {
        refresh()
    }
}
