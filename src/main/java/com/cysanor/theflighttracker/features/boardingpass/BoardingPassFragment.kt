/*
 * Reads a FlightDTO in onCreate, then fills a header, a time row and an info panel from it in
 * onViewCreated, and draws the barcode off the main thread. The flight data comes from flightDTO,
 * while seat and passenger come from its MapBoardingPassInfo, whose legs are matched to the flight
 * by airport codes. Window brightness is raised in onStart and reset in onStop, so the pass is at
 * full brightness only while the fragment is started. Every bind method needs the binding from
 * onCreateView and the fields set in onCreate.
 */
package com.cysanor.theflighttracker.features.boardingpass

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.flightsframework.models.displayedFlightCode
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.databinding.BoardingPassBinding
import com.cysanor.theflighttracker.databinding.BoardingpassLocationBinding
import com.cysanor.theflighttracker.util.DateUtils
import com.cysanor.theflighttracker.util.devmenu.DevStorage
import com.cysanor.theflighttracker.util.frameworkextensions.FlightBinder
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows one saved flight's boarding pass and renders its raw data again in the format it was
 * scanned in (an Aztec code when that is not known). The arguments
 * or saved state must hold a FlightDTO under "flightDTO" with a non-null boardingPass, or onCreate
 * throws.
 */
class BoardingPassFragment: Fragment() {
    companion object {
        /**
         * Sets the bundle as arguments without checking it; onCreate later expects a FlightDTO
         * under "flightDTO" in it.
         */
        fun createInstance(bundle: Bundle): Fragment{
            return BoardingPassFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * All three formatters are fixed to Locale.US, so digits and the AM/PM marker stay the same
     * whatever the device language.
     */
    private val simpleDateFormat = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
    private val date12hformat = DateTimeFormatter.ofPattern("h:mm", Locale.US)
    private val amPmFormat = DateTimeFormatter.ofPattern("a", Locale.US)
    /**
     * Both lateinit fields are set in onCreate; reading them, or the flight getter, before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var boardingPass: MapBoardingPassInfo
    lateinit var flightDTO: FlightDTO
    val flight: Flight
        get() {
            return flightDTO.flight
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments, so after recreation the DTO stored by
        // onSaveInstanceState is the one used.
        if(savedInstanceState != null){
            savedInstanceState.getParcelable<FlightDTO>("flightDTO")?.let { parcel ->
                flightDTO = parcel
            }
            boardingPass = flightDTO.boardingPass!!
        } else if(this.arguments != null) {
            this.arguments?.getParcelable<FlightDTO>("flightDTO")?.let { parcel ->
                flightDTO = parcel
            }
            boardingPass = flightDTO.boardingPass!!
        }
    }

    override fun onStart() {
        super.onStart();

        val layout = activity?.window?.attributes
        // 1f is the window's maximum brightness; the attribute stays on the activity window after
        // this fragment leaves, so onStop has to reset it.
        layout?.screenBrightness = 1f
        activity?.window?.attributes = layout
    }

    override fun onStop() {
        super.onStop();
        // We set it to -1 which should turn it back to normal
        val layout = activity?.window?.attributes
        layout?.screenBrightness = -1f
        activity?.window?.attributes = layout
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("boardingPass", boardingPass)
        outState.putParcelable("flightDTO", flightDTO)
    }

    private var _binding: BoardingPassBinding? = null

    /**
     * Non-null only from onCreateView on; reading it earlier throws a NullPointerException.
     */
    private val binding
        get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BoardingPassBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty listener makes the root clickable, so taps are consumed here instead of
        // reaching views underneath.
        view.setOnClickListener { }

        binding.boardingpassHeader.closeButton.setOnClickListener {
            val bundle = bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "Boarding Pass",
                FirebaseAnalytics.Param.SCREEN_CLASS to "BoardingPassFragment"
            )
            // The same event and bundle go to Firebase only when an instance exists, and to
            // AnalyticsManager in every case, before the fragment is popped.
            AnalyticsManager.firebaseInstance?.logEvent("boarding_pass_closed", bundle)
            AnalyticsManager.logEvent("boarding_pass_closed", bundle)
            parentFragmentManager.popBackStack()
        }

        bindHeader()
        bindTime(binding.boardingpassTimeHeader.root)
        bindInfo()
        val metrics = resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val reducer = 0.8f
        // The bitmap side is 80% of the screen width; for example, 1080 px gives 864.
        val resolution = (width * reducer).toInt()
        // Encoding and the per-pixel loop run on the IO dispatcher, and only the final view
        // updates switch back to Main, where views must be touched.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = Bitmap.createBitmap(resolution, resolution, Bitmap.Config.ARGB_8888)
            val writer = MultiFormatWriter()
            val mStrData: String = boardingPass.rawData
            // With no stored format, AZTEC is used; the returned matrix can differ in size from
            // the one requested, which the offsets below handle.
            val byteMatrix: BitMatrix = writer.encode(mStrData, boardingPass.barcodeFormat ?: BarcodeFormat.AZTEC, resolution, resolution)
            // The resolution×resolution square is filled from the middle of the matrix; a code
            // narrower than that (PDF417 keeps its own shape) is centred on white.
            val left = (byteMatrix.width - resolution) / 2
            // For example, a 900-wide matrix at resolution 864 gives left 18, cropping 18 columns
            // on each side; an 800-wide one gives -32, leaving 32 white columns on each side.
            val top = (byteMatrix.height - resolution) / 2
            for (x in 0 until resolution) {
                for (y in 0 until resolution) {
                    // Any pixel whose shifted coordinate falls outside the matrix is white, so
                    // negative offsets never index out of bounds.
                    val black = x + left in 0 until byteMatrix.width && y + top in 0 until byteMatrix.height && byteMatrix[x + left, y + top]
                    bitmap.setPixel(x, y, if (black) Color.BLACK else Color.WHITE)
                }
            }
            withContext(Dispatchers.Main){
                binding.boardingpassInfo.boardingpassImage.setImageBitmap(bitmap)
                // Scaling the view by the same 0.8 shrinks the drawn code further on screen; the
                // bitmap itself keeps its full size.
                binding.boardingpassInfo.boardingpassImage.scaleX = reducer
                binding.boardingpassInfo.boardingpassImage.scaleY = reducer
                binding.boardingpassInfo.progressBar.visibility = View.GONE
            }
        }
    }

    fun bindHeader(){
        binding.boardingpassHeader.flightCodeText.text = displayedFlightCode(this.flight)
        // FlightBinder pairs each airport with its departure or arrival info, but bindLocation
        // reads only the airport from it.
        bindLocation(binding.boardingpassHeader.departure, FlightBinder(this.flight.departureAirport, this.flight.departureInfo()))
        bindLocation(binding.boardingpassHeader.arrival, FlightBinder(this.flight.arrivalAirport, this.flight.arrivalInfo()))
    }

    fun bindLocation(binding: BoardingpassLocationBinding, locationInfo: FlightBinder){
        binding.airportId.text = locationInfo.airport.displayCode()
        binding.city.text = locationInfo.airport.city.name
    }

    /**
     * Takes the first leg in boardingPass.flights whose from and to codes equal the flight's
     * airport display codes; with the override set to true, the first leg is taken whatever its
     * codes.
     */
    fun bindInfo(){

        // The dev setting "override_boardingpass_check" skips the airport validation
        val boardingPassMatches = boardingPass.flights
            .firstOrNull { (flight.departureAirport.displayCode() == it.map[Element.FROM_CITY_AIRPORT_CODE]
                && flight.arrivalAirport.displayCode() == it.map[Element.TO_CITY_AIRPORT_CODE])
                || DevStorage.hashMap["override_boardingpass_check"] == true
            }
        // The seat shows "--" when no leg matched or the matched leg has no seat, while the
        // passenger name comes from the pass-wide map, not from a leg.
        binding.boardingpassInfo.boardingPassSeatValue.text = boardingPassMatches?.map?.get(Element.SEAT_NUMBER) ?: "--"
        binding.boardingpassInfo.boardingPassPassengerValue.text = boardingPass.map[Element.PASSENGER_NAME]
    }

    fun bindTime(root: ConstraintLayout){
        binding.boardingpassTimeHeader.boardingPassDeparturetimeValue.text = getTime()
        // The MEDIUM localized date follows the device's default locale, unlike the time, which
        // uses fixed US patterns.
        binding.boardingpassTimeHeader.boardingPassDeparturedateValue.text = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(flight.departureInfo().scheduledAt)
    }

    /**
     * On a 24-hour device this gives, for example, "14:05"; otherwise it gives "2:05 PM", built
     * from the h:mm and a formatters joined by a space.
     */
    fun getTime(): String{
        var time: String = ""
        if(DateUtils.is24HourFormat(requireContext())) {
            time = simpleDateFormat.format(this.flight.departureInfo().scheduledAt)
        }
        else {
            time = date12hformat.format(this.flight.departureInfo().scheduledAt)
            time +=" "+amPmFormat.format(this.flight.departureInfo().scheduledAt)
        }
        return time
    }
}
