/*
 * Holds the string constants used to build flight service requests and to read fields out of
 * flight and flight-board records, plus two enums that turn server codes into typed values. The
 * init block fills four shared maps that turn side-neutral keys (such as FlightAirportId, city or
 * FlightScheduledDate) into departure-specific or arrival-specific query names or column keys.
 * Code can then handle either end of a flight the same way by choosing the departure or the
 * arrival map. FlightStatus and FlightEntryType each look up a server string and return Unknown
 * when nothing matches.
 */
package com.cysanor.theflighttracker.bll.flights

import androidx.annotation.StringRes
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R

object SearchFlightsRepository {
    /**
     * Path segments and service file names carry no leading slash, while both base URLs below end
     * in one.
     */
    const val SERVICES_API = "api/Services/JSON/"
    const val TERMINALMAPS = "terminalmaps/"
    const val AIRPORT = "airport/"
    const val AIRLINE = "airline/"
    const val SERVICE_SEARCH_FLIGHTS = "search_flights.php"
    const val SERVICE_CURRENT_FLIGHTS_FOR_AIRLINE = "current_flights_for_airline.php"
    const val SERVICE_CURRENT_DEPARTURES_FOR_AIRPORT = "current_departures_for_airport.php"
    const val SERVICE_CURRENT_ARRIVALS_FOR_AIRPORT = "current_arrivals_for_airport.php"
    const val SERVICE_UPDATE_FLIGHTS = "update_flights.php"
    
    const val appIdFree = "<APP_ID_FREE>"
    const val appIdPaid = "<APP_ID_PAID>"

    
    const val API_BASE_URL = "https://flightservices.example/"
    const val ASSET_BASE_URL = "http://flightassets.example/assets/v0/metadata/"
    
    const val QUERY_DEPARTUREAIRPORTID = "departureAirportId"
    const val QUERY_ARRIVALAIRPORTID = "arrivalAirportId"
    const val QUERY_AIRLINEID = "airlineId"
    const val QUERY_DEPARTURECITY = "departureCity"
    const val QUERY_ARRIVALCITY = "arrivalCity"
    const val QUERY_DEPARTURECOUNTRYID = "departureCountryId"
    const val QUERY_ARRIVALCOUNTRYID = "arrivalCountryId"
    const val QUERY_FLIGHTNUMBER = "flightNumber"

    /**
     * Keys for fields of a single flight record; several are the same strings as the flight-board
     * keys below (ID, SDD, DAID, S), so one key reads the same field in both record kinds.
     */
    const val FlightColumnId = "ID"
    const val FlightColumnScheduledDepartureDate = "SDD"
    const val FlightColumnActualDepartureDate = "ADD"
    const val FlightColumnDepartureAirportTimeZoneOffset = "DATZO"
    
    const val FlightColumnFlightNumber = "FNR"
    const val FlightColumnAirlineId = "AIRID"
    const val FlightColumnDepartureAirportId = "DAID"
    const val FlightColumnArrivalAirportId = "AAID"
    const val FlightColumnArrivalAirportTimeZoneOffset = "AATZO"
    const val FlightColumnScheduledArrivalDate = "SAD"
    const val FlightColumnActualArrivalDate = "AAD"
    const val FlightColumnTripItId = "TRIPIT_ID"
    const val FlightColumnStatusCode = "S"
    const val FlightColumnIsHistory = "IsHistory"
    const val FlightColumnScheduledId = "SCHEDULED_ID"
    const val FlightColumnOldId = "OLD_ID"

    const val FlightColumnScheduledBlockTime = "SBT"
    const val FlightColumnActualBlockTime = "ABT"
    const val FlightColumnEntryType = "ET" //see FlightEntryType
    const val FlightColumnScheduledAircraftId = "SACID" //Scheduled
    const val FlightColumnActualAircraftId = "AACID" //Actual
    const val FlightColumnCodeShares = "CS"

    const val FlightColumnLegs = "LEGS"

    const val FlightColumnDirectFlight = "D"
    const val FlightColumnDepartureTerminal = "DTERM"
    const val FlightColumnArrivalTerminal = "ATERM"
    const val FlightColumnDepartureGate = "DGATE"
    const val FlightColumnArrivalGate = "AGATE"
    const val FlightColumnDepartureDelay = "DDELAY"
    const val FlightColumnArrivalDelay = "ADELAY"
    const val FlightColumnBaggageClaim = "BCLAIM"
    const val FlightColumnDivertedAirportId = "DIVAID"
    const val FlightColumnDivertedAirportTimeZoneOffset = "DIVATZO"

    /**
     * Flight-board keys repeat the flight keys except the city and flight-code entries (DCITY,
     * ACITY, FC, FCF), which have no matching FlightColumn constant.
     */
    const val FlightBoardColumnFlightId = "ID"
    const val FlightBoardColumnDepartureAirportId = "DAID"
    const val FlightBoardColumnDepartureTerminal = "DTERM"
    const val FlightBoardColumnDepartureGate = "DGATE"
    const val FlightBoardColumnDepartureCity = "DCITY"
    const val FlightBoardColumnScheduledDepartureDate = "SDD"
    const val FlightBoardColumnActualDepartureDate = "ADD"
    const val FlightBoardColumnDepartureDelay = "DDELAY"
    const val FlightBoardColumnDepartureAirportTimeZoneOffset = "DATZO"
    const val FlightBoardColumnArrivalAirportId = "AAID"
    const val FlightBoardColumnArrivalTerminal = "ATERM"
    const val FlightBoardColumnArrivalGate = "AGATE"
    const val FlightBoardColumnArrivalCity = "ACITY"
    const val FlightBoardColumnScheduledArrivalDate = "SAD"
    const val FlightBoardColumnActualArrivalDate = "AAD"
    const val FlightBoardColumnArrivalDelay = "ADELAY"
    const val FlightBoardColumnArrivalAirportTimeZoneOffset = "AATZO"
    const val FlightBoardColumnFlightCodes = "FC"
    const val FlightBoardColumnFlightCodesFilter = "FCF"
    const val FlightBoardColumnStatusCode = "S"
    const val FlightBoardColumnDivertedAirportId = "DIVAID"
    const val FlightBoardColumnDivertedAirportTimeZoneOffset = "DIVATZO"

    const val FlightCloudColumnFlightId = "FlightId"
    
    const val FlightBllCacheKeyFlight = "Flight_"
    const val FlightBllCacheKeySearchResults = "Search_"

    /**
     * These values equal the literal keys written into departureMap and arrivalMap in init; init
     * uses literals, not these constants, so renaming a value here does not change the map keys.
     */
    const val FlightGate = "FlightGate"
    const val FlightDelay = "FlightDelay"
    const val FlightTerminal = "FlightTerminal"
    const val FlightScheduledDate = "FlightScheduledDate"
    const val FlightActualDate = "FlightActualDate"
    const val FlightAirportId = "FlightAirportId"
    const val FlightTimeZoneOffset = "FlightTimeZoneOffset"

    /**
     * Filled only in init and readable and writable by any caller, so a write here changes the
     * lookup for all code. Example: flightSearchArrMap["city"] gives "arrivalCity", and
     * flightSearchDepMap["city"] gives "departureCity".
     */
    val flightSearchDepMap = HashMap<String, String>()
    val flightSearchArrMap = HashMap<String, String>()
    /**
     * Both maps use the same seven keys, so for example departureMap["FlightGate"] gives "DGATE"
     * and arrivalMap["FlightGate"] gives "AGATE"; a key that is not present gives null.
     */
    val departureMap = HashMap<String, String>()
    val arrivalMap = HashMap<String, String>()

    /**
     * Int selectors for which side of a flight a result list shows: 0 for departure, 1 for
     * arrival.
     */
    const val DEPARTURE_AIRPORT_FLIGHTRESULTS: Int = 0
    const val ARRIVAL_AIRPORT_FLIGHTRESULTS: Int = 1
    
    /**
     * Each status pairs the server code in value with a string resource for its label; both are
     * var, so a write changes that entry for the whole process.
     */
    enum class FlightStatus (var value: String, @StringRes var resId: Int) {
        Active("A", R.string.flightState_enroute),
        Scheduled("S", R.string.flightState_scheduled),
        Diverted("D", R.string.flightState_diverted),
        Redirected("R", R.string.flightState_redirected),
        Cancelled("C", R.string.flightState_cancelled),
        Landed("L", R.string.flightState_landed),
        DataNeeded("DN", R.string.flightState_dataNeeded),
        NotOperational("NO", R.string.flightState_notOperational),
        Unknown("U", R.string.flightState_unknown);
        
        /**
         * Returns the localized label, not the server code, so it depends on App.app being set and
         * changes with the device language; use value to get the code.
         */
        override fun toString(): String {
            return App.app.getString(resId)
        }
        
        companion object {
            /**
             * Compares against each value in declaration order, with case-sensitive equality.
             * Example: "DN" gives DataNeeded, "dn" gives Unknown, and any other code with no match
             * also falls back to Unknown.
             */
            infix fun getFlightStatus(key: String): FlightStatus {
                for (flightStatus in FlightStatus.values()) {
                    if (key == flightStatus.value) {
                        return flightStatus
                    }
                }
                return Unknown
            }
        }

    }

    /**
     * value holds the field name to use for each side's date.
     */
    enum class Type(var value: String) {
        ARRIVAL("arrivalDate"),
        DEPARTURE("departureDate")
    }

    ////// Entry Types
    enum class FlightEntryType(var value: String) {
        Scheduled("Scheduled"),
        Tracked("Tracked"),
        TripIt("TripIt"),
        HasLegs("HasLegs"),
        ScheduledToTracked("ScheduledToTracked"),
        TripItToTracked("TripItToTracked"),
        TrackedToDuplicateTracked("TrackedToDuplicateTracked"),
        FlightIsHistory("FlightIsHistory"),

        Unknown("Unknown");

        companion object {
            /**
             * Matches ignoring case, so "tracked" gives Tracked. A name with no match gives
             * Unknown, and "Unknown" also matches its own entry.
             */
            fun getFlightEntryType(name: String): FlightEntryType {

                for (flightType in FlightEntryType.values()) {
                    if (flightType.value.equals(name, ignoreCase = true)) {
                        return flightType
                    }
                }

                return Unknown
            }
        }
    }

    /**
     * Runs once, when the object is first initialized. Reading a const val is inlined and does not
     * trigger it, but reading any of the four maps does, so the maps are always filled before they
     * are used.
     */
    init {
        flightSearchDepMap["FlightAirportId"] = QUERY_DEPARTUREAIRPORTID
        flightSearchDepMap["city"] = QUERY_DEPARTURECITY
        flightSearchDepMap["country"] = QUERY_DEPARTURECOUNTRYID

        flightSearchArrMap["FlightAirportId"] = QUERY_ARRIVALAIRPORTID
        flightSearchArrMap["city"] = QUERY_ARRIVALCITY
        flightSearchArrMap["country"] = QUERY_ARRIVALCOUNTRYID

        departureMap["FlightAirportId"] = FlightColumnDepartureAirportId
        departureMap["FlightScheduledDate"] = FlightColumnScheduledDepartureDate
        departureMap["FlightActualDate"] = FlightColumnActualDepartureDate
        departureMap["FlightDelay"] = FlightColumnDepartureDelay
        departureMap["FlightGate"] = FlightColumnDepartureGate
        departureMap["FlightTerminal"] = FlightColumnDepartureTerminal
        departureMap["FlightTimeZoneOffset"] = FlightColumnDepartureAirportTimeZoneOffset

        arrivalMap["FlightAirportId"] = FlightColumnArrivalAirportId
        arrivalMap["FlightScheduledDate"] = FlightColumnScheduledArrivalDate
        arrivalMap["FlightActualDate"] = FlightColumnActualArrivalDate
        arrivalMap["FlightDelay"] = FlightColumnArrivalDelay
        arrivalMap["FlightGate"] = FlightColumnArrivalGate
        arrivalMap["FlightTerminal"] = FlightColumnArrivalTerminal
        arrivalMap["FlightTimeZoneOffset"] = FlightColumnArrivalAirportTimeZoneOffset
    }
}
