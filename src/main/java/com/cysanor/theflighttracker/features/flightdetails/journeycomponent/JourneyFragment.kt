package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysanor.flightsframework.models.displayedFlightCode
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsFragmentBinding
import com.cysanor.theflighttracker.features.flightdetails.FlightDetailsV2Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The journey page of a flight (opened from the header widget of its details): the step cards
 * from getting ready to arrival, and its codeshare chips. Argument "flightDTO".
 */
class JourneyFragment : BottomSheetDialogFragment(), JourneyComponentAdapter.JourneyInterface {

    companion object {
        fun newInstance(flightDTO: FlightDTO) = JourneyFragment().apply { arguments = bundleOf("flightDTO" to flightDTO) }
    }

    private var _binding: JourneyFlightdetailsFragmentBinding? = null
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
    }

    override fun tapOutdatedIcon() {}

    override fun tapAirlineSite() {
        dismiss()
        (parentFragment as? FlightDetailsV2Fragment)?.airlineWebsiteButtonClicked()
    }

    override fun tapNextLayover() = dismiss()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
