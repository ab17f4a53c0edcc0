/*
 * A bottom sheet that reads its FlightDTO argument in onViewCreated and fills three views from
 * that flight: a vertical list of journey steps, a horizontal list of codeshares and a status
 * widget. The step adapter calls back into the fragment through JourneyInterface. Taps that lead
 * elsewhere first dismiss the sheet and then hand the action to the parent
 * FlightDetailsV2Fragment, when the sheet is its child. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysanor.flightsframework.models.displayedFlightCode
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsFragmentBinding
import com.cysanor.theflighttracker.features.flightdetails.FlightDetailsV2Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The journey page of a flight (opened from the header widget of its details): its current step,
 * the step cards from getting ready to arrival, and its codeshare chips. Argument "flightDTO".
 */
class JourneyFragment : BottomSheetDialogFragment(), JourneyComponentAdapter.JourneyInterface {

    companion object {
        /**
         * The flight is stored under "flightDTO", the key that onViewCreated and tapNextLayover
         * read back with !!, so a sheet created without this factory throws once its view is
         * built.
         */
        fun newInstance(flightDTO: FlightDTO) = JourneyFragment().apply { arguments = bundleOf("flightDTO" to flightDTO) }
    }

    private var _binding: JourneyFlightdetailsFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = JourneyFlightdetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flight = requireArguments().getParcelable<FlightDTO>("flightDTO")!!.flight
        binding.title.text = flight.displayedFlightCode()
        binding.closeButton.setOnClickListener { dismiss() }
        binding.journeyComponentList.layoutManager = LinearLayoutManager(requireContext())
        binding.journeyComponentList.adapter = JourneyComponentAdapter(requireContext(), this).also {
            it.departureAirport = flight.departureAirport
            it.arrivalAirport = flight.arrivalAirport
            it.updateFlight(flight)
        }
        binding.codeshares.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.codeshares.adapter = JourneyHeaderFlightCodeAdapter().also { it.models = flight.codeshare }
        // The status is computed once and feeds the image, text and time, so all three describe
        // the same step.
        val status = getJourneyStatus(flight)
        // When no image exists for the status, the plane drawable is shown instead.
        binding.widget.image.setImageResource(getJourneyResourceForStatus(status) ?: R.drawable.journey_widget_plane)
        binding.widget.statusText.text = getWidgetTextForJourneyStatus(requireContext(), flight, status)
        binding.widget.statusTime.text = getTimeLeftForJourneyStatus(requireContext(), flight, status)
        // Subscribers never see the upsell row.
        binding.subscriptionWidget.root.visibility = if (App.inAppPurchaseManagerNew.isSubbed()) View.GONE else View.VISIBLE
        binding.subscriptionWidget.image.setImageResource(R.drawable.circle_premium)
        binding.subscriptionWidget.statusText.setText(R.string.details_try_pro_features)
        // If the sheet is not a child of FlightDetailsV2Fragment, the tap only dismisses it.
        binding.subscriptionWidget.root.setOnClickListener {
            dismiss()
            (parentFragment as? FlightDetailsV2Fragment)?.subButtonClicked()
        }
    }

    /**
     * Opens the sheet fully expanded instead of collapsed, and does so again each time the
     * fragment starts.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Outdated-data taps are ignored on this screen.
     */
    override fun tapOutdatedIcon() {}

    override fun tapAirlineSite() {
        dismiss()
        (parentFragment as? FlightDetailsV2Fragment)?.airlineWebsiteButtonClicked()
    }

    /** Opens the flight that the layover of this one leads to, if one is tracked. */
    override fun tapNextLayover() {
        val flightId = requireArguments().getParcelable<FlightDTO>("flightDTO")!!.flightId
        // The lookup runs in the parent's lifecycleScope, so dismissing this sheet does not cancel
        // it; without a parent nothing happens.
        val details = parentFragment ?: return
        details.lifecycleScope.launch(Dispatchers.IO) {
            val database = MyFlightsDatabaseV2.getDatabase()
            // Takes the first layover that starts at this flight and loads its end flight. If
            // there is no such layover or no stored flight, the coroutine ends with the sheet left
            // open.
            val next = database.layoverDao.getAll().firstOrNull { it.startFlight == flightId }
                ?.let { database.flightDao.getMyFlight(it.endFlight) } ?: return@launch
            // Dismissing and navigating must happen on the main thread.
            withContext(Dispatchers.Main) {
                dismiss()
                // The parent's NavController is used because this sheet is already being
                // dismissed.
                details.findNavController().navigate(R.id.action_global_flightDetailsV2Fragment,
                    bundleOf("flightId" to next.flightId, "flightDTO" to next, "origin" to "Journey"))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held.
        _binding = null
    }
}
