/*
 * Holds one flight's data as a plain object: scheduled and actual times, airports with their time
 * zones and offsets, gates, terminals, aircraft, code shares and legs, plus user and trip
 * metadata. Most members are plain getters and setters. A few getters derive their result: the
 * flight id falls back to the flight codes, and the aircraft id prefers the actual aircraft over
 * the scheduled one. Gate and terminal getters return a "?" placeholder, and the date helpers
 * prefer actual times over scheduled ones. Status and entry type use the enums in FlightBll, and
 * isSimulated decides its result from the entry type.
 */
package com.cysanor.theflighttracker.util.migration;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class Flight extends AdapterModel {

    /**
     * Java serialization matches this value, so changing it makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = 8360384463468368410L;

    public enum Type
    {
        Arrivals,
        Departures,
        Airlines
    }

    /**
     * Identifier of this flight record, separate from flightId, which is the flight's own code.
     */
    private String guid;

    private String tripGuid;

    // Falls back to the first flight code when not set
    private String flightId;

    /**
     * Last status reported by the server; FlightBll.FlightStatus.getFlightStatus turns a status
     * code into this value.
     */
    private FlightBll.FlightStatus flightStatusOnServer;

    private String airlineId;

    private String flightNumber;

    private String departureAirportId;

    private Date departureDate;

    private Date actualDepartureDate;

    private Date arrivalDate;

    private Date actualArrivalDate;

    private String arrivalAirportId;

    private String arrivalCity;

    private String departureCity;

    // GMT Offset of the departureAirport
    private float departureTimeZoneOffset;

    // GMT Offset of the arrivalAirport
    private float arrivalTimeZoneOffset;

    /**
     * Kept separately from departureTimeZoneOffset; setting one does not update the other, so
     * callers must set both to keep them consistent.
     */
    private TimeZone departureTimeZone;

    private TimeZone arrivalTimeZone;

    private Date arrivalDelay;

    private Date departureDelay;

    private String divertedAirportId;

    private float divertedTimeZoneOffset;

    private TimeZone divertedTimeZone;

    private String scheduledAircraftId;

    private String actualAircraftId;

    private String departureGate;

    private String arrivalGate;

    private String departureTerminal;

    private String arrivalTerminal;

    // Arraylist of CodeShare Objects
    private ArrayList<CodeShare> codeShares;

    /**
     * Set only through setNonStopFlight; nothing here derives it from legs.
     */
    private boolean isNonStopFlight;

    // ArrayList of Flight Objects
    private ArrayList<Flight> legs;

    // Used to determine if this was a TripIt flight
    private boolean isTripItFlight;

    // Corresponding TripIt Flight Segment Id
    private String tripItFlightSegmentId;

    // Entry Type
    private FlightBll.FlightEntryType entryType;

    // Show flight on map
    private boolean showOnMap;

    // Alert Preferences
    private String alertPreferences;

    // The corresponding Calendar Event identifier
    private String calendarEventIdentifier;

    // Notes
    private String notes;

    // Label
    private String userLabel;

    // Is Historical Flight
    private boolean isHistory;

    // Last updated
    private Date lastUpdated;

    private String localMetadata;

    // determines if the flight is a mockup
    private boolean mockup;

    // contains flight codes
    private ArrayList<String> flightCodes;

    private String flightCodesFilter;

    /**
     * Starts true and changes only through setValidFlight.
     */
    private boolean isValidFlight = true;

    private String json;

    /**
     * Never returns null: an explicit flightId wins, then the first flight code, else the empty
     * string. For example, with flightId null and flightCodes ["A", "B"] it returns "A"; with
     * flightCodes null or empty it returns "".
     */
    public String getFlightId() {
        if(flightId != null) {
            return flightId;
        } else if(flightCodes != null && flightCodes.size()>0) {
            return flightCodes.get(0);
        } else {
            return "";
        }

    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public FlightBll.FlightStatus getFlightStatusOnServer() {
        return flightStatusOnServer;
    }

    public void setFlightStatusOnServer(FlightBll.FlightStatus flightStatusOnServer) {
        this.flightStatusOnServer = flightStatusOnServer;
    }

    public String getAirlineId() {
        return airlineId;
    }

    public void setAirlineId(String airlineId) {
        this.airlineId = airlineId;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getDepartureAirportId() {
        return departureAirportId;
    }

    public void setDepartureAirportId(String departureAirportId) {
        this.departureAirportId = departureAirportId;
    }

    public String getArrivalAirportId() {
        return arrivalAirportId;
    }

    public void setArrivalAirportId(String arrivalAirportId) {
        this.arrivalAirportId = arrivalAirportId;
    }

    public String getDivertedAirportId() {
        return divertedAirportId;
    }

    public void setDivertedAirportId(String divertedAirportId) {
        this.divertedAirportId = divertedAirportId;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public Date getActualDepartureDate() {
        return actualDepartureDate;
    }

    public void setActualDepartureDate(Date actualDepartureDate) {
        this.actualDepartureDate = actualDepartureDate;
    }

    public Date getActualArrivalDate() {
        return actualArrivalDate;
    }

    public void setActualArrivalDate(Date actualArrivalDate) {
        this.actualArrivalDate = actualArrivalDate;
    }

    public TimeZone getDepartureTimeZone() {
        return departureTimeZone;
    }

    public void setDepartureTimeZone(TimeZone departureTimeZone) {
        this.departureTimeZone = departureTimeZone;
    }

    public TimeZone getArrivalTimeZone() {
        return arrivalTimeZone;
    }

    public void setArrivalTimeZone(TimeZone arrivalTimeZone) {
        this.arrivalTimeZone = arrivalTimeZone;
    }

    public TimeZone getDivertedTimeZone() {
        return divertedTimeZone;
    }

    public void setDivertedTimeZone(TimeZone divertedTimeZone) {
        this.divertedTimeZone = divertedTimeZone;
    }

    public String getScheduledAircraftId() {
        return scheduledAircraftId;
    }

    public void setScheduledAircraftId(String scheduledAircraftId) {
        this.scheduledAircraftId = scheduledAircraftId;
    }

    public String getActualAircraftId() {
        return actualAircraftId;
    }

    public void setActualAircraftId(String actualAircraftId) {
        this.actualAircraftId = actualAircraftId;
    }

    /**
     * The literal text "null" counts as missing, so a value stored as that string falls back to
     * the scheduled aircraft id. The result can still be null when the scheduled id is null.
     */
    public String getAircraftId()
    {
        if(actualAircraftId != null && !actualAircraftId.equals("null")) {
            return actualAircraftId;
        }
        else {
            return getScheduledAircraftId();
        }

    }
    /**
     * TextUtils.isEmpty is true for null and for "", so callers never get null here. Storing ""
     * and reading it back yields "?", while a blank " " is returned unchanged. The other gate and
     * terminal getters follow the same rule.
     */
    public String getDepartureGate() {

        if (TextUtils.isEmpty(departureGate)) {
            return "?";
        }

        return departureGate;
    }

    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }

    public String getArrivalGate() {

        if (TextUtils.isEmpty(arrivalGate)) {
            return "?";
        }

        return arrivalGate;
    }

    public void setArrivalGate(String arrivalGate) {
        this.arrivalGate = arrivalGate;
    }

    public String getDepartureTerminal() {

        if (TextUtils.isEmpty(departureTerminal)) {
            return "?";
        }

        return departureTerminal;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public String getArrivalTerminal() {

        if (TextUtils.isEmpty(arrivalTerminal)) {
            return "?";
        }

        return arrivalTerminal;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it change this flight.
     */
    public ArrayList<CodeShare> getCodeShares() {
        return codeShares;
    }

    public void setCodeShares(ArrayList<CodeShare> codeShares) {
        this.codeShares = codeShares;
    }

    public boolean isNonStopFlight() {
        return isNonStopFlight;
    }

    public void setNonStopFlight(boolean isNonStopFlight) {
        this.isNonStopFlight = isNonStopFlight;
    }

    /**
     * Each leg is itself a Flight and may have legs of its own; the stored list is returned
     * directly.
     */
    public ArrayList<Flight> getLegs() {
        return legs;
    }

    public void setLegs(ArrayList<Flight> legs) {
        this.legs = legs;
    }

    public boolean isTripItFlight()
    {
        return isTripItFlight;
    }

    public void setTripItFlight(boolean isTripItFlight)
    {
        this.isTripItFlight = isTripItFlight;
    }

    public String getTripItFlightSegmentId()
    {
        return tripItFlightSegmentId;
    }

    public void setTripItFlightSegmentId(String tripItFlightSegmentId)
    {
        this.tripItFlightSegmentId = tripItFlightSegmentId;
    }

    public FlightBll.FlightEntryType getEntryType()
    {
        return entryType;
    }

    public void setEntryType(FlightBll.FlightEntryType entryType)
    {
        this.entryType = entryType;
    }

    public boolean isShowOnMap()
    {
        return showOnMap;
    }

    public void setShowOnMap(boolean showOnMap)
    {
        this.showOnMap = showOnMap;
    }

    public String getAlertPreferences()
    {
        return alertPreferences;
    }

    public void setAlertPreferences(String alertPreferences)
    {
        this.alertPreferences = alertPreferences;
    }

    public String getCalendarEventIdentifier()
    {
        return calendarEventIdentifier;
    }

    public void setCalendarEventIdentifier(String calendarEventIdentifier)
    {
        this.calendarEventIdentifier = calendarEventIdentifier;
    }

    public String getNotes()
    {
        return notes;
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public boolean getHistory() {
        return isHistory;
    }

    public void setHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTripGuid() {
        return tripGuid;
    }

    public void setTripGuid(String tripGuid) {
        this.tripGuid = tripGuid;
    }

    public String getLocalMetadata() {
        return localMetadata;
    }

    public void setLocalMetadata(String localMetadata) {
        this.localMetadata = localMetadata;
    }

    /**
     * Picks the actual departure when known, else the scheduled one. The result is null only when
     * both are null.
     */
    public Date mostActualDepartureDate()
    {
        if(actualDepartureDate != null)
        {
            return actualDepartureDate;
        }
        else
        {
            return departureDate;
        }
    }

    public Date mostActualArrivalDate()
    {
        if(actualArrivalDate != null)
        {
            return actualArrivalDate;
        }
        else
        {
            return arrivalDate;
        }
    }

    /**
     * Any difference counts, down to the millisecond, and in either direction. A null actual date
     * means no deviation is known, so the result is false.
     */
    public boolean hasDelayedOrEarlyDeparture()
    {
        if(actualDepartureDate != null)
        {
            return actualDepartureDate.compareTo(departureDate) != 0;
        }
        else
        {
            return false;
        }
    }

    public boolean hasDelayedOrEarlyArrival()
    {

        if(actualArrivalDate != null)
        {
            return actualArrivalDate.compareTo(arrivalDate) != 0;
        }
        else
        {
            return false;
        }
    }

    /**
     * Unlike hasDelayedOrEarlyDeparture, only a later actual time counts, and both times are cut
     * to whole seconds first. Example: scheduled 1000 ms and actual 1500 ms give 1 - 1 = 0, so
     * this returns false while hasDelayedOrEarlyDeparture returns true. Scheduled 10:00:00 and
     * actual 10:05:00 give a difference of 300 and return true.
     */
    public boolean hasDelayedDeparture()
    {

        if(actualDepartureDate != null)
        {
            long diff = (int)(actualDepartureDate.getTime() / 1000) - (int)( departureDate.getTime() / 1000);
            if(diff > 0)
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Same rule as hasDelayedDeparture, applied to the scheduled and actual arrival times.
     */
    public boolean hasDelayedArrival()
    {

        if(actualArrivalDate != null)
        {
            long diff = (int)(actualArrivalDate.getTime() / 1000) - (int)( arrivalDate.getTime() / 1000);
            if(diff > 0)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the entry type is neither Tracked nor HasLegs and the effective departure time is
     * at or after the epoch (getTime() >= 0). A null entryType passes the first two tests. For
     * example, a Scheduled entry departing at any positive time returns true, and a Tracked one
     * always returns false.
     */
    public boolean isSimulated()
    {
        return entryType!=FlightBll.FlightEntryType.Tracked && entryType!=FlightBll.FlightEntryType.HasLegs && mostActualDepartureDate().getTime()>=0;
    }

    public float getDepartureTimeZoneOffset() {
        return departureTimeZoneOffset;
    }

    public void setDepartureTimeZoneOffset(float departureTimeZoneOffset) {
        this.departureTimeZoneOffset = departureTimeZoneOffset;
    }

    public float getArrivalTimeZoneOffset() {
        return arrivalTimeZoneOffset;
    }

    public void setArrivalTimeZoneOffset(float arrivalTimeZoneOffset) {
        this.arrivalTimeZoneOffset = arrivalTimeZoneOffset;
    }

    public float getDivertedTimeZoneOffset() {
        return divertedTimeZoneOffset;
    }

    public void setDivertedTimeZoneOffset(float divertedTimeZoneOffset) {
        this.divertedTimeZoneOffset = divertedTimeZoneOffset;
    }

    public boolean isMockup() {
        return mockup;
    }

    public void setMockup(boolean mockup) {
        this.mockup = mockup;
    }

    public Date getArrivalDelay() {
        return arrivalDelay;
    }

    public void setArrivalDelay(Date arrivalDelay) {
        this.arrivalDelay = arrivalDelay;
    }

    public Date getDepartureDelay() {
        return departureDelay;
    }

    public void setDepartureDelay(Date departureDelay) {
        this.departureDelay = departureDelay;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    /**
     * The list order matters, because getFlightId uses element 0 as its fallback.
     */
    public ArrayList<String> getFlightCodes() {
        return flightCodes;
    }

    public void setFlightCodes(ArrayList<String> flightCodes) {
        this.flightCodes = flightCodes;
    }

    public String getFlightCodesFilter() {
        return flightCodesFilter;
    }

    public void setFlightCodesFilter(String flightCodesFilter) {
        this.flightCodesFilter = flightCodesFilter;
    }

    public boolean isValidFlight() {
        return isValidFlight;
    }

    public void setValidFlight(boolean validFlight) {
        isValidFlight = validFlight;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }




}
