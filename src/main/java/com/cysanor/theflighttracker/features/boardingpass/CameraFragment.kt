package com.cysanor.theflighttracker.features.boardingpass

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cysanor.flightsframework.SchedulesApi
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.databinding.CodescannerLayoutBinding
import java.io.Serializable
import java.time.LocalDate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

/**
 * Scans a boarding pass with the camera. [Mode.ScanPass] (from search) looks up the pass's flight
 * and opens its details with the pass attached; [Mode.AddToFlight] (from flight details) hands the
 * pass back to the flight that asked, under "boardingPass" in its saved state.
 */
class CameraFragment : Fragment(), CameraCallback {

    enum class Mode : Serializable { ScanPass, AddToFlight }

    private var _binding: CodescannerLayoutBinding? = null
    private val binding get() = _binding!!
    private val viewModel: BoardingPassViewModel by activityViewModels()
    private lateinit var executor: ExecutorService
    private val mode: Mode
        get() = arguments?.getSerializable("mode") as? Mode ?: Mode.ScanPass

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CodescannerLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        executor = Executors.newSingleThreadExecutor()
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            if (_binding == null) return@addListener
            try {
                val preview = Preview.Builder().build().also { it.surfaceProvider = binding.viewFinder.surfaceProvider }
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                    .also { it.setAnalyzer(executor, BarcodeAnalyzer(this)) }
                val provider = providerFuture.get()
                provider.unbindAll()
                provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                Log.e("CameraFragment", "camera unavailable", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /** Called on the analyzer thread. */
    override fun codeCaptured(boardingPass: MapBoardingPassInfo) {
        lifecycleScope.launch {
            _binding?.progressBarRoot?.visibility = View.VISIBLE
            if (mode == Mode.AddToFlight) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set("boardingPass", boardingPass)
                viewModel.flightBoardingPass.value = SuccessCode.Success
                findNavController().navigateUp()
                return@launch
            }
            val flight = findFlight(boardingPass)
            _binding?.progressBarRoot?.visibility = View.GONE
            if (flight == null) {
                viewModel.flightBoardingPass.value = SuccessCode.FlightNotFound
                _binding?.codescannerDescription?.setText(R.string.boardingpass_flight_not_found)
                return@launch
            }
            viewModel.flightBoardingPass.value = SuccessCode.Success
            val dto = FlightDTO.create(flight).apply { this.boardingPass = boardingPass }
            findNavController().navigate(R.id.action_global_flightDetailsV2Fragment,
                bundleOf("flightId" to flight.id, "flightDTO" to dto, "origin" to "Boarding Pass"))
        }
    }

    /**
     * The pass's first leg: carrier, flight number and day of the year (the nearest such date to
     * today), matched on the departure airport.
     */
    private suspend fun findFlight(pass: MapBoardingPassInfo): Flight? {
        val leg = pass.flights.firstOrNull()?.map ?: return null
        val carrier = leg[Element.OPERATING_CARRIER_DESIGNATOR]?.toString() ?: return null
        val number = leg[Element.FLIGHT_NUMBER]?.toString()?.trimEnd { !it.isDigit() }?.toIntOrNull() ?: return null
        val dayOfYear = leg[Element.DATE_OF_FLIGHT]?.toString()?.toIntOrNull() ?: return null
        val today = LocalDate.now()
        val date = listOf(-1L, 0L, 1L).mapNotNull { years ->
            val year = today.plusYears(years).year
            if (dayOfYear <= today.plusYears(years).lengthOfYear()) LocalDate.ofYearDay(year, dayOfYear) else null
        }.minByOrNull { Math.abs(it.toEpochDay() - today.toEpochDay()) } ?: return null
        val results = SchedulesApi.searchFlightByFlightDesignator(carrier, number.toString(), date.toString())?.data
        val flights = results.orEmpty().flatMap { it.flights }
        return flights.firstOrNull { it.departureAirport.displayCode() == leg[Element.FROM_CITY_AIRPORT_CODE] }
            ?: flights.firstOrNull()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        executor.shutdown()
        _binding = null
    }
}
