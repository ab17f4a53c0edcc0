package com.cysanor.theflighttracker.features.boardingpass

import android.app.Application
import android.os.Parcel
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.cysanor.flightsframework.FlightsApi
import com.cysanor.networkingframework.ImpalaWeb
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.fasterxml.jackson.core.type.TypeReference
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.cysanor.TestServer

/** Scanned boarding passes: the BCBP text read into legs, stored, and shown for the matching flight. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoardingPassTest {

    private val name = "DESMARAIS/LUC       "
    private val oneLeg = "M1${name}EABC123 AMSLISTP 0305 326J012A0025 100"
    // Two legs; the first carries the version ">5", pass items "1W" and no repeated items.
    private val twoLegs = "M2${name}EABC123 AMSLISTP 0305 326J012A0025 108>5021W00" +
        "ABC123 LISOPOTP 1946 327Y015C0026 100"

    @Test
    fun theParserReadsPassItemsAndEachLeg() {
        val pass = Parser().parse(twoLegs)
        assertEquals("DESMARAIS/LUC", pass.map[Element.PASSENGER_NAME])
        assertEquals("5", pass.map[Element.VERSION_NUMBER])
        assertEquals("W", pass.map[Element.SOURCE_OF_CHECK_IN])
        assertEquals(2, pass.flights.size)
        assertEquals(listOf("AMS", "LIS", "012A", "0305"), pass.flights[0].map.let {
            listOf(it[Element.FROM_CITY_AIRPORT_CODE], it[Element.TO_CITY_AIRPORT_CODE], it[Element.SEAT_NUMBER], it[Element.FLIGHT_NUMBER])
        })
        assertEquals(listOf("LIS", "OPO", "015C"), pass.flights[1].map.let {
            listOf(it[Element.FROM_CITY_AIRPORT_CODE], it[Element.TO_CITY_AIRPORT_CODE], it[Element.SEAT_NUMBER])
        })
        assertThrows(IllegalArgumentException::class.java) { Parser().parse("https://example.org/not-a-pass") }
        assertThrows(IllegalArgumentException::class.java) { Parser().parse(oneLeg.replace("M1", "M2")) }
    }

    @Test
    fun aPassSurvivesTheDatabaseTextAndAParcel() {
        val pass = Parser().parse(twoLegs).apply { barcodeFormat = BarcodeFormat.PDF_417 }
        val json = App.jacksonObjectMapper.writeValueAsString(pass)
        val stored = App.jacksonObjectMapper.readValue(json, object : TypeReference<MapBoardingPassInfo>() {})
        assertEquals(pass, stored)
        assertEquals(BarcodeFormat.PDF_417, stored.barcodeFormat)
        val parcel = Parcel.obtain()
        FlightBoardingPass(7, "fl-1", pass).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = FlightBoardingPass.createFromParcel(parcel)
        assertEquals(pass, back.boardingPass)
        assertEquals(BarcodeFormat.PDF_417, back.boardingPass.barcodeFormat)
    }

    @Test
    fun thePassShowsTheSeatOfTheLegFlownAndThePassenger() {
        TestServer.server
        val flight = runBlocking { FlightsApi.getFlightById("fl-tlp305-t")!!.data!! }
        assertEquals("012A", seatShown(flight, oneLeg))
        assertEquals("--", seatShown(flight, oneLeg.replace("AMSLIS", "AMSOPO")))
    }

    private fun seatShown(flight: com.cysanor.flightsframework.models.Flight, text: String): String {
        val dto = FlightDTO.create(flight).apply { boardingPass = Parser().parse(text) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_FlightTracker)
        val activity = controller.setup().get()
        val fragment = BoardingPassFragment.createInstance(bundleOf("flightDTO" to dto))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals("DESMARAIS/LUC", view.findViewById<TextView>(R.id.boarding_pass_passenger_value)!!.text.toString())
        return view.findViewById<TextView>(R.id.boarding_pass_seat_value)!!.text.toString()
    }
}
