/*
 * Checks the boarding-pass model without the main app. Parser reads a BCBP text into pass-wide
 * items plus one map per leg, and CameraFragment.dateOfFlight turns a day of the year into a date.
 * The parsed pass is round-tripped through the app's Jackson mapper and through a Parcel.
 * BoardingPassFragment must show the seat of the leg that matches a flight fetched from the test
 * server.
 */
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.cysanor.TestServer
import java.time.LocalDate

/** Scanned boarding passes: the BCBP text read into legs, stored, and shown for the matching flight. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoardingPassTest {

    /**
     * The name field is padded with spaces, and the parser returns it trimmed, as the first
     * assertion expects.
     */
    private val name = "DESMARAIS/LUC       "
    /**
     * One leg with no conditional items, shown in the seat test against flight fl-tlp305-t.
     */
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
        // Text that is not in pass form is rejected, and so is a text that declares two legs but
        // holds only one; both throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { Parser().parse("https://example.org/not-a-pass") }
        assertThrows(IllegalArgumentException::class.java) { Parser().parse(oneLeg.replace("M1", "M2")) }
    }

    @Test
    fun eachItemIsReadAtItsPositionWithItsSize() {
        // The variable field (0x46): version 6, 0x18 of pass items, 0x25 of leg items, then the
        // airline's own "XYZ"; after the leg, 8 characters of security data.
        val text = "M1${name}EABC123 AMSLISTP 0305 326J012A0025 146>6181WW6225BTP 0TP1234567003" +
            "25047123456789000TP TP 1234567         XYZ^108ABCDEFGH"
        val pass = Parser().parse(text)
        assertEquals(listOf("6", "1", "W", "6225", "B", "TP", "0TP1234567003", "ABCDEFGH"), listOf(Element.VERSION_NUMBER,
            Element.PASSENGER_DESCRIPTION, Element.SOURCE_OF_BOARDING_PASS_ISSUANCE, Element.DATE_OF_ISSUE_OF_BOARDING_PASS,
            Element.DOCUMENT_TYPE, Element.AIRLINE_DESIGNATOR_OF_BOARDING_PASS_ISSUER,
            Element.BAGGAGE_TAG_LICENSE_PLATE_NUMBERS, Element.SECURITY_DATA).map { pass.map[it] })
        // single() also checks that the text gives exactly one leg. ID_AD_INDICATOR is not among
        // this leg's items, so it reads null.
        val leg = pass.flights.single().map
        assertEquals(listOf("ABC123", "TP", "326", "J", "0025", "1", "047", "1234567890", "TP", "1234567", "XYZ"),
            listOf(Element.OPERATING_CARRIER_PNR_CODE, Element.OPERATING_CARRIER_DESIGNATOR, Element.DATE_OF_FLIGHT,
                Element.COMPARTMENT_CODE, Element.CHECK_IN_SEQUENCE_NUMBER, Element.PASSENGER_STATUS,
                Element.AIRLINE_NUMERIC_CODE, Element.DOCUMENT_FORM_SERIAL_NUMBER, Element.MARKETING_CARRIER_DESIGNATOR,
                Element.FREQUENT_FLYER_NUMBER, Element.FOR_INDIVIDUAL_AIRLINE_USE).map { leg[it] })
        assertNull(leg[Element.ID_AD_INDICATOR])
    }

    @Test
    fun theDayOfTheYearIsTheNearestSuchDate() {
        // Each day number goes into the year that puts it nearest the given date. Day 165 of 2025
        // is 14 June. Day 3 seen on 30 December falls in the next January, and day 362 seen on 2
        // January falls in the December before.
        assertEquals(LocalDate.of(2025, 6, 14), CameraFragment.dateOfFlight(165, LocalDate.of(2025, 6, 1)))
        assertEquals(LocalDate.of(2026, 1, 3), CameraFragment.dateOfFlight(3, LocalDate.of(2025, 12, 30)))
        assertEquals(LocalDate.of(2025, 12, 28), CameraFragment.dateOfFlight(362, LocalDate.of(2026, 1, 2)))
        // Only leap years have a day 366, so from March 2025 the nearest one is 31 December 2024.
        // No year has a day 367, so that gives null.
        assertEquals(LocalDate.of(2024, 12, 31), CameraFragment.dateOfFlight(366, LocalDate.of(2025, 3, 1)))
        assertNull(CameraFragment.dateOfFlight(367, LocalDate.of(2025, 3, 1)))
    }

    @Test
    fun aPassSurvivesTheDatabaseTextAndAParcel() {
        // The barcode format is set after parsing, so both round trips must keep it as well as the
        // parsed items.
        val pass = Parser().parse(twoLegs).apply { barcodeFormat = BarcodeFormat.PDF_417 }
        val json = App.jacksonObjectMapper.writeValueAsString(pass)
        val stored = App.jacksonObjectMapper.readValue(json, object : TypeReference<MapBoardingPassInfo>() {})
        assertEquals(pass, stored)
        assertEquals(BarcodeFormat.PDF_417, stored.barcodeFormat)
        val parcel = Parcel.obtain()
        FlightBoardingPass(7, "fl-1", pass).writeToParcel(parcel, 0)
        // Reading has to start from the beginning of the written data, so the position is reset
        // before createFromParcel.
        parcel.setDataPosition(0)
        val back = FlightBoardingPass.createFromParcel(parcel)
        assertEquals(pass, back.boardingPass)
        assertEquals(BarcodeFormat.PDF_417, back.boardingPass.barcodeFormat)
    }

    @Test
    fun thePassShowsTheSeatOfTheLegFlownAndThePassenger() {
        TestServer.server
        // The flight is fetched from the test server through FlightsApi, blocking until it
        // arrives.
        val flight = runBlocking { FlightsApi.getFlightById("fl-tlp305-t")!!.data!! }
        assertEquals("012A", seatShown(flight, oneLeg))
        // When the pass's airports do not match the flight's route, no seat is shown and the field
        // reads two dashes.
        assertEquals("--", seatShown(flight, oneLeg.replace("AMSLIS", "AMSOPO")))
    }

    private fun seatShown(flight: com.cysanor.flightsframework.models.Flight, text: String): String {
        val dto = FlightDTO.create(flight).apply { boardingPass = Parser().parse(text) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() creates it, so the pass screen's views
        // inflate against the app's theme.
        controller.get().setTheme(R.style.Theme_FlightTracker)
        val activity = controller.setup().get()
        val fragment = BoardingPassFragment.createInstance(bundleOf("flightDTO" to dto))
        // commitNow() adds the fragment synchronously, so its view exists for requireView()
        // straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals("DESMARAIS/LUC", view.findViewById<TextView>(R.id.boarding_pass_passenger_value)!!.text.toString())
        return view.findViewById<TextView>(R.id.boarding_pass_seat_value)!!.text.toString()
    }
}
