/*
 * Runs a CameraX preview and an image-analysis stream whose analyzer works on one background
 * thread and reports a decoded pass through codeCaptured. codeCaptured moves to the main thread
 * and then follows the mode argument. In AddToFlight mode the pass goes straight back through the
 * previous back-stack entry's saved state. Otherwise attach looks up the flight on the IO
 * dispatcher, first in My Flights and then on the schedules server. The screen then either opens
 * the pass screen or stays on the camera with a not-found message.
 */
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
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.cysanor.flightsframework.SchedulesApi
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.CodescannerLayoutBinding
import java.io.Serializable
import java.time.LocalDate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Scans a boarding pass with the camera. [Mode.ScanPass] (from search) stores the pass on its
 * flight, tracking the flight if needed, and opens the pass; [Mode.AddToFlight] (from flight
 * details) hands the pass back to the flight that asked, under "boardingPass" in its saved state.
 */
class CameraFragment : Fragment(), CameraCallback {

    /**
     * Serializable so that it can travel in a navigation argument bundle and be read back with
     * getSerializable in mode.
     */
    enum class Mode : Serializable { ScanPass, AddToFlight }

    /**
     * dateOfFlight tries the same day of the year in last year, this year and next year, and drops
     * any year too short for it, so ofYearDay never throws. For today 2024-01-03 and day 365 the
     * candidates are 2023-12-31, 2024-12-30 (a leap year) and 2025-12-31. 2023-12-31 wins at 3
     * days away. Day 0 or 367 leaves no candidate and gives null.
     */
    companion object {
        /** A pass gives only the day of the year: the date is the nearest such day to [today]. */
        fun dateOfFlight(dayOfYear: Int, today: LocalDate): LocalDate? =
            listOf(today.year - 1, today.year, today.year + 1)
                .filter { dayOfYear in 1..java.time.Year.of(it).length() }
                .map { LocalDate.ofYearDay(it, dayOfYear) }
                .minByOrNull { Math.abs(it.toEpochDay() - today.toEpochDay()) }
    }

    private var _binding: CodescannerLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; code that can run later, such as the
     * provider listener and codeCaptured, reads _binding instead.
     */
    private val binding get() = _binding!!
    private val viewModel: BoardingPassViewModel by activityViewModels()
    private lateinit var executor: ExecutorService
    private lateinit var analyzer: BarcodeAnalyzer
    /**
     * Without a mode argument the screen behaves as the search flow, ScanPass.
     */
    private val mode: Mode
        get() = arguments?.getSerializable("mode") as? Mode ?: Mode.ScanPass

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CodescannerLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A single thread for frame analysis, so codeCaptured is called off the main thread; it is
        // shut down in onDestroyView.
        executor = Executors.newSingleThreadExecutor()
        analyzer = BarcodeAnalyzer(this)
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            // The provider future may complete after the view is gone, and binding would then
            // throw.
            if (_binding == null) return@addListener
            try {
                val preview = Preview.Builder().build().also { it.surfaceProvider = binding.viewFinder.surfaceProvider }
                // Keeping only the latest frame drops frames that arrive while the analyzer is
                // still busy, so frames never queue up.
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                    .also { it.setAnalyzer(executor, analyzer) }
                val provider = providerFuture.get()
                // Unbinding first clears use cases from an earlier bind. Binding to the view's
                // lifecycle also stops the camera when the view is destroyed.
                provider.unbindAll()
                provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                // A camera that cannot be opened is only logged, and the screen stays without a
                // preview.
                Log.e("CameraFragment", "camera unavailable", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /** Called on the analyzer thread. */
    override fun codeCaptured(boardingPass: MapBoardingPassInfo) {
        // lifecycleScope runs on the main thread and is tied to the fragment, not its view, so
        // view access goes through _binding.
        lifecycleScope.launch {
            _binding?.progressBarRoot?.visibility = View.VISIBLE
            if (mode == Mode.AddToFlight) {
                // FlightDetailsV2Fragment observes this key on its own back-stack entry and takes
                // the pass from there.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("boardingPass", boardingPass)
                viewModel.flightBoardingPass.value = SuccessCode.Success
                findNavController().navigateUp()
                return@launch
            }
            val dto = withContext(Dispatchers.IO) { attach(boardingPass) }
            _binding?.progressBarRoot?.visibility = View.GONE
            if (dto == null) {
                viewModel.flightBoardingPass.value = SuccessCode.FlightNotFound
                _binding?.codescannerDescription?.setText(R.string.boardingpass_flight_not_found)
                // With no matching flight the screen stays open with the not-found text, and the
                // analyzer's scanned flag is cleared.
                analyzer.scanned = false
                return@launch
            }
            viewModel.flightBoardingPass.value = SuccessCode.Success
            // Popping cameraFragment inclusively means Back from the pass screen does not return
            // to the camera.
            findNavController().navigate(R.id.action_global_boardingPassFragment, bundleOf("flightDTO" to dto),
                NavOptions.Builder().setPopUpTo(R.id.cameraFragment, true).build())
        }
    }

    /**
     * Finds the flight of the pass's first leg (carrier, flight number, departure airport and day
     * of the year) in My Flights, else through the schedules server, and stores the pass on it,
     * tracking the flight if it is not tracked yet.
     */
    private suspend fun attach(pass: MapBoardingPassInfo): FlightDTO? {
        // Only the first leg is used. Any missing or unreadable item returns null, which
        // codeCaptured reports as FlightNotFound.
        val leg = pass.flights.firstOrNull()?.map ?: return null
        val carrier = leg[Element.OPERATING_CARRIER_DESIGNATOR]?.toString() ?: return null
        // Trailing non-digits are dropped before parsing, e.g. "0123A" becomes 123.
        val number = leg[Element.FLIGHT_NUMBER]?.toString()?.trimEnd { !it.isDigit() }?.toLongOrNull() ?: return null
        val dayOfYear = leg[Element.DATE_OF_FLIGHT]?.toString()?.toIntOrNull() ?: return null
        val date = dateOfFlight(dayOfYear, LocalDate.now()) ?: return null
        val from = leg[Element.FROM_CITY_AIRPORT_CODE]?.toString()
        val flightDao = MyFlightsDatabaseV2.getDatabase().flightDao
        // A flight in My Flights matches when the number, the carrier (as IATA or ICAO code), the
        // departure airport code and the scheduled departure date all agree; the first match wins.
        val mine = flightDao.myFlights().firstOrNull { dto ->
            val flight = dto.flight
            flight.flightNumber == number && carrier in listOf(flight.airline.iata, flight.airline.icao) &&
                flight.departureAirport.displayCode() == from && dto.departureTimes.scheduledAt.toLocalDate() == date
        }
        if (mine != null) {
            // The pass is set on the in-memory DTO that is returned and also stored in the
            // database.
            mine.boardingPass = pass
            flightDao.updateBoardingPassForFlightId(mine.flightId, pass)
            return mine
        }
        // The number goes out without leading zeros and the date in ISO form, e.g. "123" and
        // "2024-03-05". A null response counts as no results.
        val results = SchedulesApi.searchFlightByFlightDesignator(carrier, number.toString(), date.toString())?.data
        val flights = results.orEmpty().flatMap { it.flights }
        // Prefers a result departing from the pass's airport, else takes the first result; an
        // empty list returns null.
        val flight = flights.firstOrNull { it.departureAirport.displayCode() == from } ?: flights.firstOrNull() ?: return null
        return FlightDTO.create(flight).also {
            it.boardingPass = pass
            FlightTrackUtils.trackFlight(it, bundleOf("origin" to "Boarding Pass"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        executor.shutdown()
        _binding = null
    }
}
