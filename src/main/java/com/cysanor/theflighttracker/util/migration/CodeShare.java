/*
 * Serializable code-share entry pairing an airline id with a flight number, built directly or from
 * a JSON object, and optionally linked to an Airline for display text.
 */
package com.cysanor.theflighttracker.util.migration;

import java.io.Serializable;

import org.json.JSONObject;

public class CodeShare implements Serializable {

  private static final long serialVersionUID = 2407663890677505078L;

  private String airlineId;
  private String flightNumber;
  private Airline airline;

  public CodeShare(String _airlineId, String _flightNumber){
    this.airlineId = _airlineId;
    this.flightNumber = _flightNumber;
  }

  /**
   * optString yields an empty string for a missing AIRID or FNR key instead of throwing.
   */
  public CodeShare(JSONObject codeShareJson) {
    this.airlineId = codeShareJson.optString("AIRID");
    this.flightNumber = codeShareJson.optString("FNR");
  }

    public String displayCode(){
      String iata = airline.getDisplayCode();

      return iata + " " + this.flightNumber;
    }

  @Override
  public String toString () {
    // Example: airlineId "12" and flightNumber "400" give "12 400"; ", " and the airline name are
    // appended only when an airline is attached.
    if (airline != null){
      return airlineId + " " + flightNumber + ", " + airline.getName();
    } else {
      return airlineId + " " + flightNumber;
    }
  }



}
