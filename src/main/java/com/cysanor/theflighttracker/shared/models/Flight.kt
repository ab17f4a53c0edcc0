/*
 * Models one flight, or a journey of several legs, filled from a JSON object with short keys or
 * from a TripIt dictionary, and adds airport and airline names from StaticFlightInfoDatabase and
 * the tracked state from MyFlightsDatabase. The JSON constructor takes the single-flight path when
 * "D" or "FB" is 1 and adds the object to its own legs; otherwise it parses every entry of "LEGS"
 * as a nested Flight. mostRecentStatus, getProgress and setDisplayedFlightCode all work through
 * legs. The companion turns lists into and out of JSON, builds colored time texts for display, and
 * rewrites flight ids between two underscore-separated layouts. Equality and hashing depend only
 * on flightId.
 */
package com.cysanor.theflighttracker.shared.models

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.bll.flights.SearchFlightsRepository
import com.cysanor.theflighttracker.bll.flights.SearchFlightsRepository.FlightEntryType
import com.cysanor.theflighttracker.bll.flights.SearchFlightsRepository.FlightStatus
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightTimeInfoV2
import com.cysanor.theflighttracker.database.MyFlightsDatabase
import com.cysanor.theflighttracker.database.StaticFlightInfoDatabase
import com.cysanor.theflighttracker.database.models.FlightNote
import com.cysanor.theflighttracker.features.tripit.TripItController
import com.cysanor.theflighttracker.shared.view.VerticalMarqueeTextItem
import com.cysanor.theflighttracker.util.DateUtils
import com.cysanor.theflighttracker.util.StringUtils
import java.io.IOException
import java.io.ObjectInputStream
import java.io.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.EnumSet
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serializable with the default field-by-field form. A single flight keeps itself in legs, and
 * Java serialization writes that cycle as a back-reference, so it does not recurse forever.
 */
class Flight : Serializable {

    /**
     * On the single-flight JSON path this holds only this object, and on the multi-leg path it
     * holds one Flight per parsed leg in array order. It stays empty after the no-arg constructor
     * and after initWithTripItDictionary.
     */
    var legs = arrayListOf<Flight>()
    /**
     * When "CS" arrives as a JSON array, the list starts with this flight's own airlineId and
     * flightNumber. For flight board flights, an "FC" array replaces the whole list.
     */
    var codeShares = arrayListOf<FlightCode>()

    var note: FlightNote? = null

    /**
     * This is lateinit and is set only by the JSON constructor. equals, hashCode and toJson read
     * it, so they throw UninitializedPropertyAccessException on an instance built by the no-arg
     * constructor plus initWithTripItDictionary.
     */
    lateinit var flightId: String
    /**
     * Set to now on the single-flight JSON path and in initWithTripItDictionary. A multi-leg
     * parent leaves it unset.
     */
    lateinit var lastUpdated: Instant
    var isValidFlight = true

    lateinit var airlineId: String
    /**
     * HasLegs for a multi-leg parent and TripIt after initWithTripItDictionary; otherwise it comes
     * from "ET". bindLocationObject reads it, so it must be assigned before that call.
     */
    lateinit var entryType: FlightEntryType
    var showOnMap = false
    var isNonStopFlight = false
    /**
     * True when "FB" is 1 or when the caller passes flightBoardFlight. It turns on binding of the
     * actual time, delay, gate and terminal whatever entryType is, and it enables the "FC" and
     * flightId handling in the constructor.
     */
    var isFlightBoardFlight = false

    var departureInfo = FlightLocationInfo()
    var arrivalInfo = FlightLocationInfo()
    /**
     * Set only on the single-flight path and only when "DIVAID" passes the StringUtils.isNull
     * check; otherwise it stays null.
     */
    var diverted: FlightLocationInfo? = null

    lateinit var flightNumber: String
    /**
     * The raw status parsed from "S". mostRecentStatus combines it with the statuses of the legs.
     */
    lateinit var flightStatusOnServer: FlightStatus

    var scheduledAircraftId: String? = null
    var actualAircraftId: String? = null

    // extra info
    @Deprecated("No longer used, use note: FlightNote instead.")
    var tripNote: String? = null

    @Deprecated("No longer used.")
    var tripTitle: String? = null

    /* Only set for Tracked or flight board flights */
    var baggageClaim: String? = null

    /* True if this flight came from TripIt. */
    var isTripItFlight = false
    var isHistory = false

    /**
     * Falls back to "??" when the airline id is not found in the static database.
     */
    var airlineDisplayCode: String? = null

    @Deprecated("")
    var airlineName: String? = null

    /**
     * The most recent status depends on the legs.  For example, if Flight A -> Flight B is a connection, and Flight A landed, but Flight B
     * is not active, the Flight is "Active" because the air journey is still happening.  Only when the Flight B lands -- then can we be
     * sure that the journey is finished.
     */
    val mostRecentStatus: FlightStatus
        get() {

            // Empty legs happen after the no-arg constructor, after initWithTripItDictionary, or
            // when no "LEGS" entry parsed.
            if (legs.size == 0) return flightStatusOnServer
            // On the single-flight JSON path, the one leg is this object itself, so this returns
            // the same status as the line above would.
            if (legs.size == 1) return legs[0].flightStatusOnServer

            // Walks from the last leg down to index 1; index 0 is not examined. Example: legs
            // Landed, Active, Scheduled give i=2 (neither rule applies), then i=1 Active, so the
            // result is Active. Legs Landed, Landed, Landed stop at i=2 and give Landed.
            for (i in legs.size - 1 downTo 1) {

                val anotherLeg = legs[i]

                // if we're at the last leg and the last leg is landed, we're landed.
                if (i == legs.size - 1 && anotherLeg.flightStatusOnServer == FlightStatus.Landed) return FlightStatus.Landed

                // if we are currently active ... we're active!
                if (anotherLeg.flightStatusOnServer == FlightStatus.Active) return FlightStatus.Active

            }

            // If no rule fired, the parent's own "S" status is used rather than any leg's status.
            return flightStatusOnServer

        }

    /**
     * Decided at the end of the JSON constructor, either from the database or forced by
     * overrideTrackStatus.
     */
    var isBeingTracked = false

    @Deprecated("Not used in the app, will be removed later")
    var flightCodesFilter: String? = null

    /**
     * Chooses the key map in bindLocationObject. Only Departure is tested there, so Arrival and
     * Diverted both read the arrival map.
     */
    enum class BindType {
        Departure,
        Arrival,
        Diverted
    }

    /**
     * Leaves every lateinit field unset. initWithTripItDictionary fills an instance made this way.
     */
    constructor() {

    }

    @JvmOverloads
    constructor(data: JSONObject, flightBoardFlight: Boolean = false, overrideTrackStatus: Boolean = false) {

        isValidFlight = true
        legs = arrayListOf()
        codeShares = arrayListOf()
        showOnMap = true

        flightId = data.optString("ID")
        // Either the "FB" flag in the data or the caller's argument marks a flight board flight.
        isFlightBoardFlight = (data.optInt("FB", 0) == 1) || flightBoardFlight
        // Together with isFlightBoardFlight, this chooses the single-flight branch at the if
        // below.
        isNonStopFlight = data.optInt("D") == 1

        val staticMyFlightStatus = data.optString("S")
        // The status string maps to a FlightStatus before any branch, so both the parent and the
        // legs carry one.
        this.flightStatusOnServer = SearchFlightsRepository.FlightStatus.getFlightStatus(staticMyFlightStatus)

        val staticInfoDb = StaticFlightInfoDatabase.getDatabase()
        // With overrideTrackStatus, no tracking database is opened. The `!!` uses of myFlightsDb
        // further down sit only in the branches where overrideTrackStatus is false.
        val myFlightsDb = if (!overrideTrackStatus) MyFlightsDatabase.getDatabase() else null

        this.departureInfo = FlightLocationInfo()
        this.arrivalInfo = FlightLocationInfo()

        if (isNonStopFlight || isFlightBoardFlight) {

            this.lastUpdated = Instant.now()

            val entryTypeString = data.optString("ET")
            // An "ET" value that getFlightEntryType does not resolve makes `!!` throw
            // NullPointerException. extractFlightsFromJSON and initializeWithMultipleLegs catch
            // that and skip the entry.
            this.entryType = FlightEntryType.getFlightEntryType(entryTypeString)!!

            // optInt returns 0 for a missing key, so a flight with no "FNR" gets the number "0".
            this.flightNumber = data.optInt("FNR").toString()

            // entryType was assigned just above; it must be, because bindLocationObject reads it
            // to decide which times to bind.
            bindLocationObject(this.departureInfo, data, BindType.Departure, isFlightBoardFlight)
            bindLocationObject(this.arrivalInfo, data, BindType.Arrival, isFlightBoardFlight)

            this.airlineId = data.optString("AIRID")

            // bind diverted
            val divertedAirportId = data.optString("DIVAID")
            if (!StringUtils.isNull(divertedAirportId)) {

                this.diverted = FlightLocationInfo()
                this.diverted!!.airportId = divertedAirportId
                // An airport id that the static database does not know makes `!!` throw
                // NullPointerException, which drops the whole flight in the callers.
                this.diverted!!.airportname = staticInfoDb.airportDao().loadAirportWithId(divertedAirportId)!!.name

                try {
                    // "DIVATZO" is an offset in hours, defaulting to "0". Text that does not parse
                    // as a float leaves the previous timeZoneOffset unchanged.
                    this.diverted!!.timeZoneOffset = data.optString("DIVATZO", "0").toFloat()
                } catch (ime: java.lang.NumberFormatException) {
                    ime.printStackTrace()
                }

            }

            if (!StringUtils.isNull(this.airlineId)) {

                val airline = staticInfoDb.airlineDao().loadAirlineWithId(this.airlineId)
                // When the airline is missing, the name and display code fall back to "Unknown"
                // and "??".
                this.airlineName = if (airline != null) airline.name else "Unknown"
                this.airlineDisplayCode = if (airline != null) airline.code else "??"

            }

            if (SearchFlightsRepository.FlightEntryType.Tracked == this.entryType || this.isFlightBoardFlight)
                // bindLocationObject already set baggageClaim from the mapped key above. For
                // Tracked or flight board flights, this line replaces it with the top-level
                // "BCLAIM".
                this.baggageClaim = data.optString("BCLAIM")

            // loop through the codeshares
            val anotherCodeshareArray = data.optJSONArray("CS")
            if (anotherCodeshareArray != null) {
                // The JSON-array form puts the flight's own code first and then one FlightCode per
                // object.
                this.codeShares = Flight.getCodeShare(this.airlineId, this.flightNumber, anotherCodeshareArray)
            } else {

                val codesharesString = data.optString("CS")
                // The string form is tried only when "CS" is not an array and is neither empty nor
                // "[]"; getCodeShare(String) expects text such as "[AA 100, BA 200]".
                if (!StringUtils.isNull(codesharesString) && !codesharesString.equals("[]", ignoreCase = true)) {
                    this.codeShares = Flight.getCodeShare(codesharesString)
                }

            }

            this.scheduledAircraftId = data.optString("SACID")
            this.actualAircraftId = data.optString("AACID")

            if (this.isFlightBoardFlight) {

                val arrArray = data.optJSONArray("FC")
                if (arrArray != null) {

                    // "FC" replaces the list built from "CS". The flight's own code is in the
                    // result only if "FC" itself contains it.
                    this.codeShares = arrayListOf()
                    for (k in 0 until arrArray.length()) {

                        try {
                            val s1 = arrArray.getString(k)
                            // Each entry is split on spaces. For example, "AA 100" gives kvz =
                            // ["AA", "100"], which becomes FlightCode("AA", "100"). An entry that
                            // is not a string is skipped by the JSONException catch.
                            val kvz = s1.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val f1 = kvz[0]
                            val f2 = kvz[1]
                            val f3 = FlightCode(f1, f2)
                            this.codeShares.add(f3)
                        } catch (jexc: JSONException) {
                        }
                    }

                }

                this.flightCodesFilter = data.optString("FCF")

                // expand the flightid
                if (!TextUtils.isEmpty(this.flightId)) {

                    // The first two underscore-separated pieces of flightId override the "AIRID"
                    // and "FNR" values read earlier. The airline lookup is then repeated for the
                    // new id.
                    val parts = this.flightId.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (parts.isNotEmpty()) {

                        this.airlineId = parts[0]
                        this.flightNumber = parts[1]

                        if (!StringUtils.isNull(this.airlineId)) {

                            val airline = staticInfoDb.airlineDao().loadAirlineWithId(this.airlineId)
                            // On this path a missing airline is named "Unknown Airline", not
                            // "Unknown" as above.
                            this.airlineName = airline?.name ?: "Unknown Airline"
                            this.airlineDisplayCode = airline?.code ?: "??"

                        }

                    }

                }

            }

            // for the codeshares, get the airline ids and names
            for (code in this.codeShares) {
                // Every code share gets its own name and display code, with the same "Unknown" and
                // "??" fallbacks.
                val codeShareAirline = staticInfoDb.airlineDao().loadAirlineWithId(code.airlineId)
                code.airlineName = if (codeShareAirline != null) codeShareAirline.name else "Unknown"
                code.airlineDisplayCode = if (codeShareAirline != null) codeShareAirline.code else "??"
            }

            // Adding itself gives legs a size of 1, which the single-leg checks in
            // mostRecentStatus, getProgress and the tracking test below rely on.
            this.legs.add(this)

        } else {
            // Used whenever neither "D" nor "FB" is 1. It sets entryType to HasLegs and fills legs
            // from "LEGS".
            initializeWithMultipleLegs(data)
        }

        // This branch covers single flights, and also multi-leg parents with at most one parsed
        // leg; both use the parent's own flightId.
        if (this.legs.size <= 1 && !overrideTrackStatus)
            // hasFlight must return a count above 0 for the flight to count as tracked.
            this.isBeingTracked = !(myFlightsDb!!.flightDao.hasFlight(flightId) <= 0)
        else if (!overrideTrackStatus) {

            // check the legs

            // list all flightIds of the legs and check that each of them exists in the db
            val flightIds = arrayListOf<String>()
            for (i in 0 until this.legs.size) {
                val anotherLeg = this.legs[i]
                flightIds.add(anotherLeg.flightId)
            }

            // all the legs exist, report that this is being tracked.
            this.isBeingTracked = !(myFlightsDb!!.flightDao.hasFlights(flightIds) != flightIds.size)

        } else if (overrideTrackStatus) {

            // override
            this.isBeingTracked = true

        }

    }

    /**
     * Fills one FlightLocationInfo from keys looked up in SearchFlightsRepository's departure or
     * arrival map. It reads this.entryType, so entryType must already be set. Which time fields
     * get bound depends on entryType or flightBoardFlight.
     */
    fun bindLocationObject(info: FlightLocationInfo, data: JSONObject, bindType: BindType, flightBoardFlight: Boolean) {

        val dictionary = if (bindType == BindType.Departure) SearchFlightsRepository.departureMap else SearchFlightsRepository.arrivalMap
        info.airportId = data.optString(dictionary["FlightAirportId"])

        val staticInfoDb = StaticFlightInfoDatabase.getDatabase()

        if (!StringUtils.isNull(info.airportId))
            // The airport is loaded twice, once for the name and once for the city. An unknown id
            // makes `!!` throw NullPointerException.
            info.airportname = staticInfoDb.airportDao().loadAirportWithId(info.airportId!!)!!.name

        if (!StringUtils.isNull(info.airportId))
            info.city = staticInfoDb.airportDao().loadAirportWithId(info.airportId!!)!!.city

        val set = EnumSet.of(FlightEntryType.Scheduled, FlightEntryType.Tracked)
        // The scheduled date is bound only for Scheduled or Tracked entries, or for flight board
        // flights.
        if (set.contains(this.entryType) || flightBoardFlight) {
            // Epoch seconds are shown at a fixed offset of hours × 3600 seconds, truncated to an
            // int. For example, -7.5 hours gives -27000 seconds, which is -07:30. ZoneOffset
            // throws DateTimeException outside ±18 hours.
            info.date =
                ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(data.optLong(dictionary["FlightScheduledDate"])),
                    ZoneId.ofOffset(
                        "UTC",
                        ZoneOffset.ofTotalSeconds((data.optDouble(dictionary["FlightTimeZoneOffset"]) * 3600).toInt()),
                    ),
                )
        }

        if (FlightEntryType.Tracked == this.entryType || flightBoardFlight) {

            // An actual date of 0 or a missing one becomes null, and the fallback after this block
            // then fills it in.
            info.actualDate = if (data.optLong(dictionary["FlightActualDate"]) == 0L) null else
                ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(data.optLong(dictionary["FlightActualDate"])),
                    ZoneId.ofOffset(
                        "UTC",
                        ZoneOffset.ofTotalSeconds((data.optDouble(dictionary["FlightTimeZoneOffset"]) * 3600).toInt()),
                    ),
                )
            // The delay is stored as a ZonedDateTime built from epoch seconds, so a missing value
            // gives the epoch itself at that offset.
            info.delay =
                ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(data.optLong(dictionary["FlightDelay"])),
                    ZoneId.ofOffset(
                        "UTC",
                        ZoneOffset.ofTotalSeconds((data.optDouble(dictionary["FlightTimeZoneOffset"]) * 3600).toInt()),
                    ),
                )

            info.gate = data.optString(dictionary["FlightGate"])
            info.terminal = data.optString(dictionary["FlightTerminal"])

            // Empty gate and terminal values are stored as null.
            if (StringUtils.isNull(info.gate)) info.gate = null
            if (StringUtils.isNull(info.terminal)) info.terminal = null

            this.baggageClaim = data.optString(dictionary["BCLAIM"])

        }

        // If no actual time was bound, actualDate copies the scheduled date, which may itself be
        // null. The timeTexts methods format both fields.
        if (info.actualDate == null) info.actualDate = info.date

        try {
            // The offset is kept in hours as a float. A parse failure is reported to
            // App.crashlytics and leaves the previous value.
            info.timeZoneOffset = data.optString(dictionary["FlightTimeZoneOffset"], "0").toFloat()
        } catch (ime: java.lang.NumberFormatException) {
            App.crashlytics.recordException(ime)
        }
    }

    /**
     * Each leg is built with the default arguments, so it is not a flight board flight. Each leg
     * also opens MyFlightsDatabase to check its own tracking.
     */
    private fun initializeWithMultipleLegs(data: JSONObject) {

        this.entryType = FlightEntryType.HasLegs

        // With no "LEGS" array, legs stays empty and airlineId and flightNumber stay unset.
        val msJsonArr = data.optJSONArray("LEGS")
        if (msJsonArr != null) {
            for (legIndex in 0 until msJsonArr.length()) {
                try {
                    val newObject = msJsonArr.getJSONObject(legIndex)
                    try {
                        // A leg object with neither "D" nor "FB" set is itself parsed as a
                        // multi-leg flight from its own "LEGS".
                        val newFlightObj = Flight(newObject)
                        this.legs.add(newFlightObj)

                        // if this is the first parsed leg, set the data
                        if (this.legs.size == 1) {
                            // After the loop these fields hold the values of the first parsed leg.
                            // They are assigned once a leg parses, so with no usable leg,
                            // airlineId and flightNumber stay unset.
                            this.departureInfo.date = newFlightObj.departureInfo.date
                            this.airlineName = newFlightObj.airlineName
                            this.airlineId = newFlightObj.airlineId
                            this.flightCodesFilter = newFlightObj.flightCodesFilter
                            this.flightNumber = newFlightObj.flightNumber
                        }
                    } catch (npe: NullPointerException) {
                        // leg is skipped
                    }
                } catch (e2: JSONException) {
                }
            }
        }

    }

    /**
     * Meant for an instance from the no-arg constructor; flightId is not set here. It returns
     * false as soon as an airport or airline is not found or no date object is present, and the
     * fields assigned up to that point are kept.
     */
    fun initWithTripItDictionary(data: JSONObject): Boolean {

        this.legs = arrayListOf()
        this.showOnMap = true

        // force non-stop
        this.isNonStopFlight = true
        this.isTripItFlight = true

        this.flightStatusOnServer = FlightStatus.Unknown
        this.entryType = FlightEntryType.TripIt
        this.lastUpdated = Instant.now()

        // entryType and lastUpdated are set before the parse, so they hold even when the parse
        // returns false.
        return initializeWithTripItFlight(data)
    }

    private fun initializeWithTripItFlight(data: JSONObject): Boolean {

        this.flightNumber = data.optInt(TripItController.tripItFlightColumnFlightNumber).toString()

        this.departureInfo.airportId = data.optString(TripItController.tripItFlightColumnDepartureAirportId)
        this.arrivalInfo.airportId = data.optString(TripItController.tripItFlightColumnArrivalAirportId)
        this.airlineId = data.optString(TripItController.tripItFlightColumnAirlineId)

        val staticInfoDb = StaticFlightInfoDatabase.getDatabase()

        if (StringUtils.isNull(this.departureInfo.airportId)) return false
        // Airports are looked up by IATA code here, unlike the id lookups on the JSON path.
        val departureAirport = staticInfoDb.airportDao().loadAirportWithIata(this.departureInfo.airportId!!) ?: return false
        this.departureInfo.airportname = departureAirport.name
        this.departureInfo.city = departureAirport.city

        if (StringUtils.isNull(this.arrivalInfo.airportId)) return false
        val arrivalAirport = staticInfoDb.airportDao().loadAirportWithIata(this.arrivalInfo.airportId!!) ?: return false
        this.arrivalInfo.airportname = arrivalAirport.name
        this.arrivalInfo.city = arrivalAirport.city

        if (StringUtils.isNull(this.airlineId)) return false
        // The airline may match either an IATA or an ICAO code. airlineName takes the record's
        // component5().
        val airline = staticInfoDb.airlineDao().loadAirlineWithIataOrIcao(this.airlineId) ?: return false
        this.airlineName = airline.component5()

        try {
            // The same timezone key feeds both the arrival offset here and the departure offset
            // below, so both sides share one offset.
            this.arrivalInfo.timeZoneOffset = data.optString(TripItController.tripItFlightColumnTimeZoneOffset, "0").toFloat()
        } catch (ime: java.lang.NumberFormatException) {
        }

        val departDateObj = data.optJSONObject(TripItController.tripItFlightColumnDepartureDateTime)
        val arriveDateObj = data.optJSONObject(TripItController.tripItFlightColumnArrivalDateTime)

        // At least one of the two date objects must exist; a missing time is filled in below.
        if (departDateObj == null && arriveDateObj == null) return false

        if (arriveDateObj != null) {

            val arrivalDate = arriveDateObj.optString(TripItController.tripItFlightColumnDate)
            var arrivalTime: String? = arriveDateObj.optString(TripItController.tripItFlightColumnTime)
            if (!TextUtils.isEmpty(arrivalDate)) {


                if (arrivalTime.isNullOrEmpty()) {
                    // some tripit
                    // flights have no time, here we add a default
                    // time.
                    arrivalTime = " 08:00:00"
                } else {
                    arrivalTime = " $arrivalTime"
                }

                // The combined text must match "yyyy-M-dd HH:mm:ss", meaning a day with two digits
                // and a time with seconds. LocalDateTime.parse throws DateTimeParseException for
                // any other shape, and nothing here catches it.
                var anotherArrivalDate = "$arrivalDate${arrivalTime}"

                val localDate = LocalDateTime.parse(anotherArrivalDate, DateTimeFormatter.ofPattern("yyyy-M-dd HH:mm:ss", Locale.US))

                // The wall-clock time gets a fixed offset of hours × 3600 seconds; for example,
                // 5.5 gives 19800 seconds, which is +05:30.
                this.arrivalInfo.date = localDate.atZone(ZoneId.ofOffset("UTC", ZoneOffset.ofTotalSeconds((this.arrivalInfo.timeZoneOffset!! * 3600).toInt())))
                // There is no live data for these flights, so the actual time equals the scheduled
                // one.
                this.arrivalInfo.actualDate = this.arrivalInfo.date
            }
        }

        try {
            this.departureInfo.timeZoneOffset = data.optString(TripItController.tripItFlightColumnTimeZoneOffset, "0").toFloat()
        } catch (ime: java.lang.NumberFormatException) {
        }

        if (departDateObj != null) {

            val departDate = departDateObj.optString(TripItController.tripItFlightColumnDate)
            var departTime: String? = departDateObj.optString(TripItController.tripItFlightColumnTime)
            if (!TextUtils.isEmpty(departDate)) {


                if (departTime.isNullOrEmpty()) {
                    // some tripit
                    // flights have no time, here we add a default
                    // time.
                    departTime = " 08:00:00"
                } else {
                    departTime = " $departTime"
                }

                val anotherDepartureDate = "$departDate$departTime"

                val localDate = LocalDateTime.parse(anotherDepartureDate, DateTimeFormatter.ofPattern("yyyy-M-dd HH:mm:ss", Locale.US))

                this.departureInfo.date = localDate.atZone(ZoneId.ofOffset("UTC", ZoneOffset.ofTotalSeconds((this.departureInfo.timeZoneOffset!! * 3600).toInt())))
                this.departureInfo.actualDate = this.departureInfo.date

            }
        }

        this.scheduledAircraftId = data.optString(TripItController.tripItFlightColumnAircraftId)
        // Both aircraft ids come from the same key.
        this.actualAircraftId = data.optString(TripItController.tripItFlightColumnAircraftId)
        this.codeShares = arrayListOf()
        // The code-share list holds only the flight's own code.
        val thisCode = FlightCode(airlineId, flightNumber)
        this.codeShares.add(thisCode)

        // optInt(...).toString() never yields an empty string, and the airport and airline checks
        // already returned false when empty. That leaves the date test as the deciding condition
        // in practice.
        return (!TextUtils.isEmpty(this.flightNumber) &&
            !TextUtils.isEmpty(departureInfo.airportId) &&
            !TextUtils.isEmpty(arrivalInfo.airportId) &&
            !TextUtils.isEmpty(this.airlineId) &&
            (departureInfo.date != null || arrivalInfo.date != null))

    }

    // region Flight Api

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(input: ObjectInputStream) {
        // Uses only the default deserialization, so every field, lateinit ones included, is
        // restored as it was written.
        input.defaultReadObject()
    }

    /**
     * Is this flight out of date based on provided time interval (for example, 12hr or 1hr)
     * For Scheduled Flights: Returns true if NOW - interval is after the departure date/time.
     * For Active Flights: Returns true if NOW - interval is after the arrival date/time.
     */
    fun isOutOfDateForTimeInterval(timeInterval: Long): Boolean {

        // timeInterval is in milliseconds. Example with 3600000 (one hour): a scheduled flight is
        // out of date once its departure, actual if set and otherwise scheduled, is more than an
        // hour in the past.
        if (flightStatusOnServer == FlightStatus.Scheduled) {
            val date = if (departureInfo.actualDate != null) departureInfo.actualDate else departureInfo.date
            val dateTime = java.time.Instant.now().minusMillis(timeInterval)
            return (dateTime.isAfter(date!!.toInstant()))
        } else if (flightStatusOnServer == FlightStatus.Active) {
            val date = if (arrivalInfo.actualDate != null) arrivalInfo.actualDate else arrivalInfo.date
            val dateTime = java.time.Instant.now().minusMillis(timeInterval)
            return (dateTime.isAfter(date!!.toInstant()))
        } else {
            return false
        }

    }

    // endregion

    fun setDisplayedFlightCode(airlineId: String, airlineDisplayCode: String, flightNumber: String) {

        // Also rewrites every leg. For a single flight, legs holds only this object, so the loop
        // assigns the same values to it again.
        this.airlineId = airlineId
        this.airlineDisplayCode = airlineDisplayCode
        this.flightNumber = flightNumber

        for (leg in legs) {
            leg.airlineId = airlineId
            leg.airlineDisplayCode = airlineDisplayCode
            leg.flightNumber = flightNumber
        }

    }

    // region Overrides

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        val flight = other as Flight

        // Only flightId is compared, so two flights with the same id are equal even if their legs
        // or times differ.
        return this.flightId == flight.flightId

    }

    override fun hashCode(): Int {
        // Hashes the same single field as equals, which keeps the two consistent in hash-based
        // collections.
        return Objects.hash(flightId)
    }

    // endregion

    // region Companion

    companion object {

        /**
         * DateTimeFormatter instances are immutable and thread-safe, so the companion can share
         * them. "h:mm" prints no marker; amPmFormat supplies "AM" or "PM" under Locale.US.
         */
        private val simpleDateFormat = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
        private val date12hformat = DateTimeFormatter.ofPattern("h:mm", Locale.US)
        private val amPmFormat = DateTimeFormatter.ofPattern("a", Locale.US)

        fun extractFlightsFromJSON(flightsArray: JSONArray?): List<Flight> {
            // Delegates with flightBoardFlights set to false.
            return extractFlightsFromJSON(flightsArray, false)
        }

        /**
         * Converts a JSONArray of flight objects to a list of Flights.
         */
        fun extractFlightsFromJSON(flightsArray: JSONArray?, flightBoardFlights: Boolean = false): List<Flight> {

            val list = arrayListOf<Flight>()

            if (flightsArray == null) {
                return list
            }

            for (index in 0 until flightsArray.length()) {
                try {
                    val flightData = flightsArray.optJSONObject(index)
                    val flight = Flight(flightData, flightBoardFlights, false)
                    list.add(flight)
                } catch (npexc: NullPointerException) {
                    // entries that are not objects are skipped
                }
            }

            return list

        }

        /**
         * Converts an ArrayList of Flights into a JSONArray.
         */
        @Throws(JSONException::class)
        fun toJson(flights: ArrayList<Flight>): JSONArray {

            val jsonArray = JSONArray()

            for (i in flights.indices) {

                val flight = flights[i]

                val obj = JSONObject()
                // The object goes into the array before it is filled. JSONArray keeps the
                // reference, so the later puts still show up in it.
                jsonArray.put(obj)

                obj.put("ID", flight.flightId)
                obj.put("FNR", flight.flightNumber)
                obj.put("AIRID", flight.airlineId)
                // "D" is written as 1 for every flight, so reading the array back takes the
                // constructor's single-flight path.
                obj.put("D", 1)
                obj.put("DAID", flight.departureInfo.airportId)
                obj.put("AAID", flight.arrivalInfo.airportId)
                obj.put("CS", flight.codeShares)
                obj.put("DATZO", flight.departureInfo.timeZoneOffset)
                obj.put("AATZO", flight.arrivalInfo.timeZoneOffset)
                obj.put("S", flight.flightStatusOnServer.value)
                obj.put("ET", flight.entryType)
                // All four dates are required (`!!`), and they are written as epoch seconds. The
                // offsets above are written in hours.
                obj.put("SDD", flight.departureInfo.date!!.toEpochSecond())
                obj.put("SAD", flight.arrivalInfo.date!!.toEpochSecond())
                obj.put("ADD", flight.departureInfo.actualDate!!.toEpochSecond())
                obj.put("AAD", flight.arrivalInfo.actualDate!!.toEpochSecond())
                obj.put("DIVAID", if (flight.diverted != null) flight.diverted!!.airportId else null)
                obj.put("DDELAY", flight.departureInfo.delay)
                obj.put("ADELAY", flight.arrivalInfo.delay)
                obj.put("SACID", flight.scheduledAircraftId)
                obj.put("AACID", flight.actualAircraftId)
                obj.put("DTERM", flight.departureInfo.terminal)
                obj.put("DGATE", flight.departureInfo.gate)
                obj.put("ATERM", flight.arrivalInfo.terminal)
                obj.put("AGATE", flight.arrivalInfo.gate)
                obj.put("BCLAIM", flight.baggageClaim)
                obj.put("FB", if (flight.isFlightBoardFlight) 1 else 0)

            }

            return jsonArray

        }

        /**
         * Uses flightStatusOnServer, not mostRecentStatus. Landed gives 1, any status other than
         * Active gives 0, and Active gives the elapsed share of the time from first departure to
         * last arrival.
         */
        fun getProgress(flight: Flight): Float {

            when (flight.flightStatusOnServer) {
                FlightStatus.Landed -> return 1.0f
                FlightStatus.Active -> {

                    val firstLeg = if (flight.legs.size > 1) flight.legs[0] else flight
                    val lastLeg = if (flight.legs.size > 1) flight.legs[flight.legs.size - 1] else flight

                    val firstLegDate = if (firstLeg.departureInfo.actualDate != null) firstLeg.departureInfo.actualDate else firstLeg.departureInfo.date
                    val lastLegDate = if (lastLeg.arrivalInfo.actualDate != null) lastLeg.arrivalInfo.actualDate else lastLeg.arrivalInfo.date
                    val msBetween = lastLegDate!!.toInstant().toEpochMilli() - firstLegDate!!.toInstant().toEpochMilli()
                    val msFromDeparted = Instant.now().toEpochMilli() - firstLegDate.toInstant().toEpochMilli()

                    // Example: departure 10:00, arrival 12:00, now 11:30 gives 90/120 = 0.75. Only
                    // the upper bound is clamped, so the value is negative if now is before the
                    // departure time.
                    return Math.min((msFromDeparted / msBetween.toFloat()), 1.0f)
                }
                else -> return 0.0f
            }

        }

        fun timeTexts(context: Context, info: FlightLocationInfo): ArrayList<VerticalMarqueeTextItem> {
            // Delegates without the AM/PM suffix.
            return timeTexts(context, info, addAMPM = false)
        }

        fun timeTexts(context: Context, info: FlightLocationInfo, addAMPM: Boolean = false): ArrayList<VerticalMarqueeTextItem> {
            val is24 = DateUtils.is24HourFormat(context)
            val texts = arrayListOf<VerticalMarqueeTextItem>()
            var color = Color.WHITE
            // The color is early when the scheduled time is after the actual one, delayed when it
            // is before, and white when they are equal. Both fields must be non-null.
            if (info.date!!.isAfter(info.actualDate)) {
                color = context.resources.getColor(R.color.myflight_early_color)
            } else if (info.date!!.isBefore(info.actualDate)) {
                color = context.resources.getColor(R.color.myflight_delayed_color)
            }
            val format = if (is24) simpleDateFormat else date12hformat
            var primary = format.format(info.date)
            var secondary = format.format(info.actualDate)
            // The suffix is added only in 12-hour mode, since 24-hour text needs no marker.
            if (!is24 && addAMPM) {
                primary += " " + amPmFormat.format(info.date)
                secondary += " " + amPmFormat.format(info.actualDate)
            }
            // Items are compared as formatted text. For example, scheduled 14:00 and actual 14:20
            // in 24-hour mode give "14:20" in the delayed color followed by "14:00" in white. If
            // both format as "14:00", only the white item is added.
            if (!primary.equals(secondary, ignoreCase = true)) {
                texts.add(VerticalMarqueeTextItem(secondary, color))
            }
            texts.add(VerticalMarqueeTextItem(primary, Color.WHITE))
            return texts
        }

        fun timeTextsAMPM(context: Context, info: FlightLocationInfo): ArrayList<VerticalMarqueeTextItem> {
            val texts = arrayListOf<VerticalMarqueeTextItem>()
            var color = Color.WHITE
            if (info.date!!.isAfter(info.actualDate)) {
                color = context.resources.getColor(R.color.myflight_early_color)
            } else if (info.date!!.isBefore(info.actualDate)) {
                color = context.resources.getColor(R.color.myflight_delayed_color)
            }
            // Only the AM/PM marker is shown. The test below compares the full ZonedDateTime
            // values rather than the text, so 14:00 and 14:20 produce two items that both read
            // "PM".
            val primary = amPmFormat.format(info.date)
            val secondary = amPmFormat.format(info.actualDate)
            // ZonedDateTime equality also compares the zone, so the same instant at different
            // offsets counts as different here.
            if (info.date != info.actualDate) {
                texts.add(VerticalMarqueeTextItem(secondary, color))
            }
            texts.add(VerticalMarqueeTextItem(primary, Color.WHITE))
            return texts
        }

        fun timeTexts(context: Context, info: FlightTimeInfoV2): ArrayList<VerticalMarqueeTextItem> {
            return timeTexts(context, info, false)
        }

        /**
         * The same as the FlightLocationInfo version, but it compares scheduledTime.date with
         * mostAccurateTime. When mostAccurateTime is null, the color is white.
         */
        fun timeTexts(context: Context, info: FlightTimeInfoV2, addAMPM: Boolean = false): ArrayList<VerticalMarqueeTextItem> {
            val is24 = DateUtils.is24HourFormat(context)
            val texts = arrayListOf<VerticalMarqueeTextItem>()
            val color: Int = if (info.mostAccurateTime != null && info.scheduledTime?.date != null && info.scheduledTime!!.date!!.isAfter(info.mostAccurateTime)) {
                context.resources.getColor(R.color.myflight_early_color)
            } else if (info.mostAccurateTime == null) {
                Color.WHITE // no accurate time, display everything in white
            } else if (info.scheduledTime?.date != null && info.scheduledTime!!.date!!.isBefore(info.mostAccurateTime)) {
                context.resources.getColor(R.color.myflight_delayed_color)
            } else {
                Color.WHITE
            }
            val format = if (is24) simpleDateFormat else date12hformat
            var primary = format.format(info.scheduledTime?.date)
            var secondary = format.format(info.mostAccurateTime)
            if (!is24 && addAMPM) {
                primary += " " + amPmFormat.format(info.scheduledTime?.date)
                // Without a most accurate time, the marker is taken from the scheduled date.
                secondary += " " + amPmFormat.format(info.mostAccurateTime ?: info.scheduledTime?.date)
            }
            // As in the other overload, the actual item is added only when its text differs from
            // the scheduled text.
            if (!primary.equals(secondary, ignoreCase = true)) {
                texts.add(VerticalMarqueeTextItem(secondary, color))
            }
            texts.add(VerticalMarqueeTextItem(primary, Color.WHITE))
            return texts
        }

        fun timeTextsAMPM(context: Context, info: FlightTimeInfoV2): ArrayList<VerticalMarqueeTextItem> {
            val texts = arrayListOf<VerticalMarqueeTextItem>()
            val color: Int = if (info.mostAccurateTime != null && info.scheduledTime?.date != null && info.scheduledTime!!.date!!.isAfter(info.mostAccurateTime)) {
                context.resources.getColor(R.color.myflight_early_color)
            } else if (info.mostAccurateTime == null) {
                Color.WHITE // no accurate time, display everything in white
            } else if (info.scheduledTime?.date != null && info.scheduledTime!!.date!!.isBefore(info.mostAccurateTime)) {
                context.resources.getColor(R.color.myflight_delayed_color)
            } else {
                Color.WHITE
            }
            val primary = amPmFormat.format(info.scheduledTime?.date)
            val secondary = amPmFormat.format(info.mostAccurateTime)
            // A null-safe comparison of the whole values, so it also counts as different when only
            // one side is null.
            if (info.scheduledTime?.date != info.mostAccurateTime) {
                texts.add(VerticalMarqueeTextItem(secondary, color))
            }
            texts.add(VerticalMarqueeTextItem(primary, Color.WHITE))
            return texts
        }

        /**
         * The value is appended after "Etc/GMT", and "+" is added only when the value has no "-".
         * For example, "5" becomes "Etc/GMT+5" and "-3" becomes "Etc/GMT-3". Under the tz database
         * convention, Etc/GMT+5 means five hours behind UTC. TimeZone.getTimeZone returns GMT for
         * ids it does not recognize, such as "Etc/GMT+5.5".
         */
        fun getTimeZoneFromServiceData(data: String?): TimeZone? {
            return when {
                (data == null) -> null
                data.contains("-") -> TimeZone.getTimeZone("Etc/GMT$data")
                else -> TimeZone.getTimeZone("Etc/GMT+$data")
            }
        }

        fun getCodeShare(jsonArray: String): ArrayList<FlightCode> {
            // Removes every bracket, splits on ", ", then splits each element on a space. For
            // example, "[AA 100, BA 200]" gives FlightCode("AA","100") and FlightCode("BA","200").
            // Each element needs a second token, otherwise parts[1] throws. Unlike the array
            // overload, the flight's own code is not added.
            val str = jsonArray.replace("[\\[\\]]".toRegex(), "")
            val elements = str.split(", ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val codes = ArrayList<FlightCode>()
            for (S in elements) {
                val parts = S.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val airlineId = parts[0]
                val flightNumber = parts[1]
                codes.add(FlightCode(airlineId, flightNumber))
            }
            return codes
        }

        /**
         * Builds the code share list from the given airlineId and flightNumber, followed by the code shares in the JSON Array.
         */
        fun getCodeShare(airlineId: String, flightNumber: String, jsonArray: JSONArray?): ArrayList<FlightCode> {

            val codeCollection = arrayListOf<FlightCode>()
            // The flight's own code always comes first, even when jsonArray is null.
            codeCollection.add(FlightCode(airlineId, flightNumber))

            if (jsonArray == null) return codeCollection

            for (i in 0 until jsonArray.length()) {
                try {
                    val dictionary = jsonArray.getJSONObject(i)
                    val flight = FlightCode(dictionary)
                    codeCollection.add(flight)
                } catch (jexc: JSONException) {
                    // A bad entry is reported to App.crashlytics and skipped, so the remaining
                    // entries are still added.
                    App.crashlytics.recordException(jexc)
                }
            }

            return codeCollection

        }

        /**
         * Should be in the format: yyyyMMdd_AA_VVVVV_DepartureAirport_ArrivalAirport_
         * Example: 20140828_AA_0446_LAX_SFO
         */
        fun convertFlightIdToV2Format(flightId: String): String {
            val parts = flightId.split("_")
            val datePattern = "yyyyMMdd"
            // The third piece is read as epoch seconds and formatted as a UTC yyyyMMdd date placed
            // at the front. The result is date_p0_p1_p3_p4, which keeps the first two pieces in
            // their order.
            val scheduledDate = ZonedDateTime.ofInstant(Instant.ofEpochSecond(parts[2].toLong()), ZoneOffset.UTC)
            return scheduledDate.format(DateTimeFormatter.ofPattern(datePattern)) + "_" + parts[0] + "_" + parts[1] + "_" + parts[3] + "_" + parts[4]
        }

        /**
         * Converts an expanded format (yyyyMMdd_AA_VVVV_DepartureAirport_ArrivalAirport) to the old format (VVVV_AA_UnixEpochTime_ArrDep).
         * Note: In this method, we assume UTC because we have no way of knowing how to parse the time in any other time zone.
         */
        fun convertFlightIdToV1Format(flightId: String): String {
            val parts = flightId.split("_")
            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            // The reverse of convertFlightIdToV2Format: p1_p2_epoch_p3_p4. The epoch is midnight
            // UTC of that date, so a V1 → V2 → V1 round trip loses the time of day but keeps the
            // order of the pieces.
            val date = LocalDate.parse(parts[0], formatter)
            val dateTime = ZonedDateTime.of(date, LocalTime.of(0, 0), ZoneId.ofOffset("UTC", ZoneOffset.ofHours(0)))
            val instant = dateTime.toInstant()
            return parts[1] + "_" + parts[2] + "_" + instant.epochSecond + "_" + parts[3] + "_" + parts[4]
        }

    }

    // endregion

}
