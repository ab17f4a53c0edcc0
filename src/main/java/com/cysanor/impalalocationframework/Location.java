/*
 * Holds one place as Jackson decodes it from a location lookup, mapping the response's short keys
 * onto the named fields; the "tz" key goes through a setter that turns the zone ID into a
 * TimeZone.
 */
package com.cysanor.impalalocationframework;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.TimeZone;

public class Location {
    public TimeZone timeZone;
    @JsonProperty("n")
    public String name;
    @JsonProperty("cn")
    public String countryName;
    @JsonProperty("sn")
    public String stateName;
    @JsonProperty("cc")
    public String countryCode;
    @JsonProperty("sc")
    public String stateCode;
    @JsonProperty("id")
    public String locationId;
    @JsonProperty("la")
    public double lat;
    @JsonProperty("lo")
    public double lng;
    long id;


    @JsonProperty("tz")
    public void unpackTimeZone(String tz) {
        timeZone = TimeZone.getTimeZone(tz);
    }
}
