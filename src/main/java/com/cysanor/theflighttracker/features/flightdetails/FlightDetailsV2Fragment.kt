/*
 * Builds the details screen from a FlightDTO taken from the arguments or, after recreation, from
 * the saved state. It keeps a MapView, a module list driven by FlightDetailsV2Adapter and a bottom
 * sheet in step with that DTO. Each FlightDetailsViewModel emission replaces the shared flightDTO,
 * and the adapter's callbacks change it in place. Those callbacks update the screen at once, write
 * to the database on the IO dispatcher and return to the main thread for view work. A pass scanned
 * in AddToFlight mode arrives through this entry's saved state, and live plane data is collected
 * while the screen is started.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cysanor.flightsframework.models.Aircraft
import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.models.Airport
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.SeatMap
import com.cysanor.flightsframework.models.displayedFlightCode
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.bll.flights.ServerNotificationsRepository
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.PlanesMapConnection
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.FlightDetailsFragmentV2Binding
import com.cysanor.theflighttracker.features.boardingpass.CameraFragment
import com.cysanor.theflighttracker.features.boardingpass.FlightBoardingPass
import com.cysanor.theflighttracker.features.boardingpass.MapBoardingPassInfo
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.JourneyFragment
import com.cysanor.theflighttracker.features.subscription.SubscriptionDialogFragmentNew
import com.cysanor.theflighttracker.features.trips.TripPopup
import com.cysanor.theflighttracker.features.trips.TripPopupListener
import com.cysanor.theflighttracker.shared.fragments.SimplePopup
import com.cysanor.theflighttracker.shared.models.Trip
import com.cysanor.theflighttracker.jobs.CalendarSyncWorker
import com.cysanor.theflighttracker.util.Calendar
import com.cysanor.theflighttracker.util.CalendarUtils
import com.cysanor.theflighttracker.util.PrefMan
import com.cysanor.theflighttracker.util.ShareReceiver
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The flight details screen (destination flightDetailsV2Fragment): arguments "flightId",
 * "flightDTO" (FlightDTO) and "origin" (the screen it was opened from). The modules of the list
 * come from FlightDetailsV2Adapter; the flight is kept current by FlightDetailsViewModel.
 */
class FlightDetailsV2Fragment : Fragment(), FlightDetailsV2Adapter.ListenerInterface, TripPopupListener {

    companion object {
        /**
         * Request code passed to requestPermissions and checked in onRequestPermissionsResult.
         */
        private const val CALENDAR_PERMISSION = 1234
    }

    private var _binding: FlightDetailsFragmentV2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; coroutines that finish later check
     * _binding first.
     */
    val binding get() = _binding!!
    var adapter: FlightDetailsV2Adapter? = null
    /**
     * Replaced by each view-model emission, edited in place by the handlers and saved in
     * onSaveInstanceState.
     */
    lateinit var flightDTO: FlightDTO
    lateinit var flightId: String
    val flight: Flight get() = flightDTO.flight
    /**
     * Flipped at once on a track tap; flightDTO.isBeingTracked follows only after the database
     * work ends.
     */
    var tracking = false
    var previousScreen: String? = null
    var mapView: MapView? = null
    var mapLoaded = false
    var mapReady = false
    var hadBoardingPass = false
    private lateinit var viewModel: FlightDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so a pass, note or tracking change made here
        // survives recreation. Either bundle must hold "flightDTO", or the !! throws.
        val state = savedInstanceState ?: requireArguments()
        flightDTO = state.getParcelable("flightDTO")!!
        // Without a "flightId" the DTO's own id is used.
        flightId = state.getString("flightId") ?: flightDTO.flightId
        previousScreen = state.getString("origin")
        tracking = flightDTO.isBeingTracked
        hadBoardingPass = flightDTO.boardingPass != null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("flightDTO", flightDTO)
        outState.putString("flightId", flightId)
        outState.putString("origin", previousScreen)
        // Map state is kept under "map" and handed back to MapView.onCreate in onViewCreated.
        mapView?.let { map ->
            val mapState = Bundle()
            map.onSaveInstanceState(mapState)
            outState.putBundle("map", mapState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FlightDetailsFragmentV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = binding.mapView
        try {
            // MapView must get the fragment's lifecycle calls itself: onCreate here, the others
            // from onStart through onDestroyView.
            binding.mapView.onCreate(savedInstanceState?.getBundle("map"))
            binding.mapView.getMapAsync { map ->
                mapReady = true
                map.setOnMapLoadedCallback { mapLoaded() }
            }
        } catch (e: Exception) {
            // No maps service on this device: the list still works.
        }
        // The adapter reads flightDTO for its modules and calls back into this fragment through
        // listenerInterface.
        adapter = FlightDetailsV2Adapter(requireContext()).also {
            it.listenerInterface = this
            it.flightDTO = flightDTO
        }
        binding.detailsList.layoutManager = LinearLayoutManager(requireContext())
        binding.detailsList.adapter = adapter
        ((binding.detailsRoot.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<ConstraintLayout>)?.let {
            view.viewTreeObserver.addOnGlobalLayoutListener(SheetLayoutListener(view, this, it, binding.detailsRoot))
        }
        binding.closeButton.setOnClickListener { findNavController().navigateUp() }
        binding.menuButton.setOnClickListener { buildUpMenu() }
        binding.trackButton.setOnClickListener { trackButtonClicked() }
        binding.tripButton.setOnClickListener { tripButtonClicked() }
        binding.trackButton.setText(if (tracking) R.string.flight_action_untrackflight else R.string.flight_action_trackflight)
        showFlightCodeHeader(flight)

        // The factory hands the id and the starting DTO to a view model scoped to this fragment.
        viewModel = ViewModelProvider(this, FlightDetailsViewModelFactory(flightId, flightDTO))[FlightDetailsViewModel::class.java]
        viewModel.flightLiveData.observe(viewLifecycleOwner, FlightDetailsV2Observer { data ->
            val dto = data as? FlightDTO ?: return@FlightDetailsV2Observer
            // A pass scanned for a flight that is not tracked yet lives only in this screen.
            if (dto.boardingPass == null && !dto.isBeingTracked) dto.boardingPass = flightDTO.boardingPass
            // The emitted DTO becomes the shared one before the details load from it.
            flightDTO = dto
            lifecycleScope.launch { loadFlightDetails(dto.flight, dto) }
        })
        // This is the same key CameraFragment sets on its previous back-stack entry in AddToFlight
        // mode, so the pass arrives here when the camera pops.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<MapBoardingPassInfo>("boardingPass")
            ?.observe(viewLifecycleOwner) { pass -> addBoardingPass(pass) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and starts again on return. The empty catch ends
                // the flow quietly on an error instead of letting it propagate.
                PlanesMapConnection().makeConnection().catch { }.collect { updateLiveFlightInfo(it) }
            }
        }
    }

    private fun addBoardingPass(pass: MapBoardingPassInfo) {
        // The saved-state LiveData would hand the held pass to the next observer, e.g. after
        // recreation; removing the key stops a second delivery.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<MapBoardingPassInfo>("boardingPass")
        flightDTO.boardingPass = pass
        hadBoardingPass = true
        // A tracked flight only needs the pass stored. An untracked one is tracked here, which
        // also flips tracking.
        if (tracking) {
            lifecycleScope.launch(Dispatchers.IO) {
                MyFlightsDatabaseV2.getDatabase().flightDao.updateBoardingPassForFlightId(flightId, pass)
            }
        } else {
            // Tracking stores the flight with its pass.
            trackButtonClicked()
        }
        // Pushes the DTO, now holding the pass, and its notification state to the adapter.
        refreshFlightDetails(flightDTO)
        // Once the pass is stored, the pass screen opens straight away.
        boardingPassClicked(FlightBoardingPass(0, flightId, pass))
    }

    fun mapLoaded() {
        mapLoaded = true
    }

    /**
     * Only the header is redrawn for a new flight state.
     */
    fun refreshFlightState(flight: Flight) {
        showFlightCodeHeader(flight)
    }

    fun refreshFlightDetails(dto: FlightDTO) {
        adapter?.flightDTO = dto
        adapter?.notificationsEnabled = dto.notificationsEnabled
        showBoardingPassTutorial(dto)
        refreshAdapter()
    }

    fun showSnackbar() {
        // No snackbar is shown once the view is gone.
        val parent = view ?: return
        Snackbar.make(parent, R.string.details_outdated_data, Snackbar.LENGTH_LONG).show()
    }

    fun confirmTripsUi(trips: List<Trip>) = showFlightAddedSnackbar(trips)

    /** The menu: add, show or remove the boarding pass, and share. */
    fun buildUpMenu() {
        val popup = PopupMenu(requireContext(), binding.menuButton)
        // The menu items reflect whether a pass is set at the moment the menu opens.
        val pass = flightDTO.boardingPass
        if (pass == null) {
            popup.menu.add(R.string.boardingpass_add).setOnMenuItemClickListener {
                findNavController().navigate(R.id.action_flightDetailsV2Fragment_to_cameraFragment,
                    bundleOf("mode" to CameraFragment.Mode.AddToFlight))
                true
            }
        } else {
            popup.menu.add(R.string.boardingpass_show).setOnMenuItemClickListener {
                boardingPassClicked(FlightBoardingPass(0, flightId, pass)); true
            }
            popup.menu.add(R.string.boardingpass_remove).setOnMenuItemClickListener {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Removal runs on IO; the list refresh goes back to the main thread.
                    removeBoardingPass(pass)
                    withContext(Dispatchers.Main) { refreshFlightDetails(flightDTO) }
                }
                true
            }
        }
        popup.menu.add(R.string.details_share).setOnMenuItemClickListener { shareButtonClicked(); true }
        popup.show()
    }

    private fun openUrl(url: String?) {
        // Null or empty URLs are ignored.
        if (url.isNullOrEmpty()) return
        launchAirlineWebsite(this, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun showPaywall(origin: String, paywall: String? = "default_paywall") {
        SubscriptionDialogFragmentNew.newInstance(origin, paywall).show(parentFragmentManager, "Subscription")
    }

    override fun airlineClicked(airline: Airline) = openUrl(airline.websiteUrl)

    override fun navClicked(airport: Airport) {
        // The navigation intent is limited to the Google Maps app package, while the geo intent
        // below is left to any app that handles it.
        launchAirlineWebsite(this, Intent(Intent.ACTION_VIEW,
            Uri.parse("google.navigation:q=${airport.latitude},${airport.longitude}")).setPackage("com.google.android.apps.maps"))
    }

    override fun mapClicked(airport: Airport) {
        launchAirlineWebsite(this, Intent(Intent.ACTION_VIEW, Uri.parse("geo:${airport.latitude},${airport.longitude}")))
    }

    override fun webClicked(airport: Airport) = openUrl(airport.websiteUrl)

    override fun subButtonClicked() = showPaywall("flight_details")

    override fun secondaryAdButtonClicked() = showPaywall("flight_details_ad")

    override fun trackButtonClicked(trackEvent: Boolean): Boolean {
        // tracking flips before the IO work, so the returned value is the new state, e.g. true
        // after tapping an untracked flight.
        val track = !tracking
        tracking = track
        lifecycleScope.launch(Dispatchers.IO) {
            if (track) {
                // The origin bundle is passed only when trackEvent is true; otherwise null is
                // passed.
                FlightTrackUtils.trackFlight(flightDTO, if (trackEvent) bundleOf("origin" to previousScreen) else null)
            } else {
                FlightTrackUtils.unTrackFlight(flightDTO)
            }
            withContext(Dispatchers.Main) {
                // The view may be gone by the time the IO work ends.
                if (_binding == null) return@withContext
                flightDTO.isBeingTracked = track
                binding.trackButton.setText(if (track) R.string.flight_action_untrackflight else R.string.flight_action_trackflight)
                if (track) {
                    showTrackingStarted()
                    finishIfWidgetConfig()
                } else {
                    showTrackingStopped()
                }
            }
        }
        return track
    }

    override fun boardingPassClicked(boardingPass: FlightBoardingPass) {
        // A separate DTO carries the chosen pass, so the screen's own flightDTO is left as it is.
        val dto = flightDTO.copy().copyPropertiesFrom(flightDTO).apply { this.boardingPass = boardingPass.boardingPass }
        findNavController().navigate(R.id.action_global_boardingPassFragment, bundleOf("flightDTO" to dto))
    }

    /**
     * The calendar switch (a Pro feature): switched on, it asks for calendar access and which of
     * the device's calendars to use, then writes the tracked flights into it (CalendarSyncWorker);
     * switched off, it stops the sync. As the integrations sheet of My Flights does.
     */
    override fun calendarToggleTapped(toggleStatus: Boolean): Boolean {
        if (!App.inAppPurchaseManagerNew.isSubbed()) {
            showPaywall("flight_details_calendar")
            // Without a subscription the paywall opens and false is returned; otherwise
            // toggleStatus is returned.
            return false
        }
        if (!toggleStatus) {
            CalendarUtils.clearSyncIds(requireContext())
            calendarListener.reject()
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes to onRequestPermissionsResult under CALENDAR_PERMISSION.
            requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), CALENDAR_PERMISSION)
        } else {
            CalendarUtils.showCalendarPopup(requireContext(), calendarListener)
        }
        return toggleStatus
    }

    /**
     * Both outcomes write the sync preference and redraw the settings row; a null calendar counts
     * as switching sync off.
     */
    private val calendarListener = object : CalendarUtils.CalendarListener {
        override fun accept(id: Calendar?) {
            PrefMan(requireContext()).edit().putBoolean("pref_application_calendar_sync", id != null).commit()
            // Only a chosen calendar starts a one-time CalendarSyncWorker run.
            if (id != null) WorkManager.getInstance(requireContext()).enqueue(OneTimeWorkRequest.Builder(CalendarSyncWorker::class.java).build())
            adapter?.notifyItemsChangedByViewType(listOf(R.layout.flight_details_flight_settings))
        }

        override fun reject() {
            PrefMan(requireContext()).edit().putBoolean("pref_application_calendar_sync", false).commit()
            adapter?.notifyItemsChangedByViewType(listOf(R.layout.flight_details_flight_settings))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != CALENDAR_PERMISSION) return
        // Every requested permission must be granted. An empty result, as from an interrupted
        // request, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            CalendarUtils.showCalendarPopup(requireContext(), calendarListener)
        } else {
            calendarListener.reject()
        }
    }

    override fun airportClicked(airport: Airport?) {
        // handleAirportClicked runs on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) { handleAirportClicked(airport) }
    }

    override fun airplaneClicked(aircraft: Aircraft?) {
        // A null aircraft opens nothing.
        val plane = aircraft ?: return
        SimplePopup.createInstance(getString(R.string.details_plane_information_title), plane.name, plane.description, plane.images?.overview)
            .show(parentFragmentManager, "DescriptionPopup")
    }

    /** The seat map is for the "legacy-seatmaps" entitlement or a subscription; others get the paywall. */
    override fun seatMapsClicked(seatMap: SeatMap?) =
        if (App.inAppPurchaseManagerNew.isEntitlementPurchased("legacy-seatmaps") || App.inAppPurchaseManagerNew.isSubbed()) {
            openUrl(seatMap?.url)
        } else {
            showPaywall("flight_details_seatmap")
        }

    override fun moreNoteTapped() {
        // The dialog starts with the current note in the field.
        val input = EditText(requireContext()).apply { setText(flightDTO.note) }
        AlertDialog.Builder(requireContext()).setView(input)
            .setPositiveButton(R.string.save) { _, _ ->
                flightDTO.note = input.text.toString()
                // The note is set in memory at once, stored on IO, and then the list redraws on
                // the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    saveFlightNote()
                    withContext(Dispatchers.Main) { refreshAdapter() }
                }
            }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    override fun journeyClicked() {
        // Shown through the child fragment manager, so it goes away with this screen.
        JourneyFragment.newInstance(flightDTO).show(childFragmentManager, "Journey")
    }

    override fun notificationButtonTapped(status: Boolean): Boolean {
        // Without access, the notifications paywall opens and false is returned, with the DTO left
        // unchanged.
        if (!App.paywallManager.gotAccess("notifications", App.inAppPurchaseManagerNew.isSubbed())) {
            showPaywall("flight_details_notifications", "notifications")
            return false
        }
        // The DTO and adapter update first so the row redraws at once; the database write and
        // alert scheduling follow on IO.
        flightDTO.notificationsEnabled = status
        adapter?.notificationsEnabled = status
        adapter?.notifyItemsChangedByViewType(listOf(R.layout.flight_details_v3_notificationtoggle))
        lifecycleScope.launch(Dispatchers.IO) {
            MyFlightsDatabaseV2.getDatabase().flightDao.setNotificationsForFlightId(flightId, status)
            ServerNotificationsRepository.scheduleAlertWork(flightId, status)
        }
        return true
    }

    override fun airlineWebsiteButtonClicked() = openUrl(flight.airline.websiteUrl)

    override fun shareButtonClicked() {
        // One line: the flight code, then the departure and arrival airport names joined by an
        // arrow.
        val text = "${flight.displayedFlightCode()} ${flight.departureAirport.name} → ${flight.arrivalAirport.name}"
        startActivity(ShareReceiver.chooser(requireContext(), Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text), "Flight Details"))
    }

    override fun tripButtonClicked() {
        TripPopup.showAlertDialogPopup(requireContext(), listener = this, origin = "Flight Details")
    }

    /**
     * The returned Job is the IO coroutine that runs confirmTrips.
     */
    override fun confirm(trips: List<Trip>): Job = lifecycleScope.launch(Dispatchers.IO) { confirmTrips(trips) }

    /**
     * Dismissing the trip popup needs no action here.
     */
    override fun reject() {}

    override fun onStart() { super.onStart(); mapView?.onStart() }
    override fun onResume() { super.onResume(); mapView?.onResume() }
    /**
     * Pause and stop reach the map before super, while start and resume reach it after super,
     * mirroring the fragment's own order.
     */
    override fun onPause() { mapView?.onPause(); super.onPause() }
    override fun onStop() { mapView?.onStop(); super.onStop() }

    override fun onDestroyView() {
        // The map is destroyed and the view-bound references are dropped before super; binding
        // throws from here on.
        mapView?.onDestroy()
        mapView = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }
}
