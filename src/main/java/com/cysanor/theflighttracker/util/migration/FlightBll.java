/*
 * Groups the flight-related constants in one place, and holds no state. The string constants are
 * short keys for flight fields, including a separate set of flight board keys. Its two enums pair
 * each status or entry type with a string code. Flight stores values of FlightStatus and
 * FlightEntryType, and FlightSection names groups of flights.
 */
package com.cysanor.theflighttracker.util.migration;

/*
 * Column keys, cache keys and enums related to Flights.
 */
public class FlightBll {

    /**
     * Spelled out in full, unlike the short codes below, so it does not equal FlightColumnId
     * ("ID").
     */
    public final static String FlightCloudColumnFlightId = "FlightId";
    public static final String FlightColumnId = "ID";
    public static final String FlightColumnScheduledId = "SCHEDULED_ID";
    /**
     * Each key must stay unique within this set, because two fields sharing a string would resolve
     * to the same entry.
     */
    public static final String FlightColumnFlightNumber = "FNR";
    public static final String FlightColumnAirlineId = "AIRID";
    public static final String FlightColumnScheduledDepartureDate = "SDD";
    public static final String FlightColumnActualDepartureDate = "ADD";
    public static final String FlightColumnScheduledArrivalDate = "SAD";
    public static final String FlightColumnActualArrivalDate = "AAD";
    public static final String FlightColumnDivertedAirportId = "DIVAID";
    public static final String FlightColumnDepartureAirportId = "DAID";
    public static final String FlightColumnArrivalAirportId = "AAID";
    public static final String FlightColumnStatusCode = "S";
    public static final String FlightColumnScheduledAircraftId = "SACID";
    public static final String FlightColumnActualAircraftId = "AACID";
    public static final String FlightColumnDepartureGate = "DGATE";
    public static final String FlightColumnArrivalGate = "AGATE";
    public static final String FlightColumnDepartureTerminal = "DTERM";
    public static final String FlightColumnArrivalTerminal = "ATERM";
    public static final String FlightColumnCodeShares = "CS";
    public static final String FlightColumnDirectFlight = "D";
    public static final String FlightColumnArrivalDelay = "ADELAY";
    public static final String FlightColumnDepartureDelay = "DDELAY";
    public static final String FlightColumnIsHistory = "IsHistory";
    public static final String FlightColumnScheduledBlockTime = "SBT";
    public static final String FlightColumnActualBlockTime = "ABT";
    public static final String FlightColumnLegs = "LEGS";
    public static final String FlightColumnEntryType = "ET";
    public static final String FlightColumnTripItId = "TRIPIT_ID";
    public static final String FlightColumnOldId = "OLD_ID";

    // TimeZone offsets
    public static final String FlightColumnDepartureAirportTimeZoneOffset = "DATZO";
    /**
     * Key for the arrival airport's offset, stored in Flight.arrivalTimeZoneOffset; the diverted
     * key below goes with Flight.divertedTimeZoneOffset.
     */
    public static final String FlightColumnArrivalAirportTimeZoneOffset = "AATZO";
    public static final String FlightColumnDivertedAirportTimeZoneOffset = "DIVATZO";

    /**
     * Each constant carries a short status code. getFlightStatus maps a code back to its constant.
     */
    public enum FlightStatus {

        Active("A"),
        Scheduled("S"),
        Diverted("D"),
        Redirected("R"),
        Cancelled("C"),
        Landed("L"),
        DataNeeded("DN"),
        NotOperational("NO"),
        Unknown("U");

        /**
         * Holds the status code ("A", "DN", ...), not the constant name; name() still returns the
         * constant's name, for example "DataNeeded" for "DN".
         */
        public String name;

        FlightStatus(String name) {
            this.name = name;
        }


        /**
         * Scans the constants in declaration order and returns the first whose code equals
         * statusCode exactly, case-sensitive. Example: "L" returns Landed, while "l" or "X"
         * matches none and falls through to Unknown.
         */
        public static FlightStatus getFlightStatus(String statusCode)
        {

            for (FlightStatus type : FlightStatus.values()) {
                if (statusCode.equals(type.name)) {
                    return type;
                }
            }
            return Unknown;

        }

    }


    // Flight Entry Type
    public enum FlightEntryType {

        Scheduled("Scheduled"),
        Tracked("Tracked"),
        TripIt("TripIt"),
        HasLegs("HasLegs"),
        ScheduledToTracked("ScheduledToTracked"),
        TripItToTracked("TripItToTracked"),
        TrackedToDuplicateTracked("TrackedToDuplicateTracked"),
        FlightIsHistory("FlightIsHistory"),

        Unknown("Unknown");

        /**
         * For every constant here this string equals the constant's own name, unlike FlightStatus,
         * where the two differ. No lookup method is defined for it.
         */
        public String name;

        private FlightEntryType(String name) {
            this.name = name;
        }


    }

    /*
     * Cache keys.
     */
    public static final String FlightBllCacheKeySearchResults = "Search_";
    /**
     * Both cache prefixes end in an underscore and differ from each other.
     */
    public static final String FlightBllCacheKeyFlight = "Flight_";


    /*
     * Fields used in the "Flight Board".
     */

    public static final String FlightBoardColumnDepartureCity = "DCITY";
    /**
     * These flight board keys reuse the strings of the matching flight column keys, so "DGATE"
     * names the departure gate under either set.
     */
    public static final String FlightBoardColumnArrivalCity = "ACITY";
    public static final String FlightBoardColumnDepartureGate = "DGATE";
    public static final String FlightBoardColumnArrivalGate = "AGATE";
    public static final String FlightBoardColumnDepartureTerminal = "DTERM";
    public static final String FlightBoardColumnArrivalTerminal = "ATERM";
    public static final String FlightBoardColumnArrivalDelay = "ADELAY";
    public static final String FlightBoardColumnDepartureDelay = "DDELAY";

    /**
     * Same string as FlightColumnId, while FlightCloudColumnFlightId uses "FlightId".
     */
    public static final String FlightBoardColumnFlightId = "ID";
    public static final String FlightBoardColumnDepartureAirportId = "DAID";
    public static final String FlightBoardColumnArrivalAirportId = "AAID";
    public static final String FlightBoardColumnScheduledDepartureDate = "SDD";
    public static final String FlightBoardColumnActualDepartureDate = "ADD";
    public static final String FlightBoardColumnScheduledArrivalDate = "SAD";
    public static final String FlightBoardColumnActualArrivalDate = "AAD";

    public static final String FlightBoardColumnDepartureAirportTimeZoneOffset = "DATZO";
    public static final String FlightBoardColumnArrivalAirportTimeZoneOffset = "AATZO";

    public static final String FlightBoardColumnDivertedAirportId = "DIVAID";
    public static final String FlightBoardColumnDivertedAirportTimeZoneOffset = "DIVATZO";

    /**
     * Pair with Flight.flightCodes and Flight.flightCodesFilter.
     */
    public static final String FlightBoardColumnFlightCodes = "FC";
    public static final String FlightBoardColumnFlightCodesFilter = "FCF";

    public static final String FlightBoardColumnStatusCode = "S";



    /**
     * Section names for grouping flights; All and Unknown sit beside the time-based sections
     * EnRoute, Scheduled and Past.
     */
    public enum FlightSection {
        EnRoute,
        Scheduled,
        Past,
        Trip,
        Unknown,
        All
    }

}
