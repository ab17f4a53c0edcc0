package com.cysanor.theflighttracker.bll.flights.flightsapiv2

var testHeading = 229
var testLat = 45
var testLon = 10

var testTimeStamp = 1658817066
/**
 * The request time is 920 seconds after testTimeStamp (1658817986 − 1658817066).
 */
var testRQTS =  1658817986

/**
 * Each position is a JSON array, not an object, so the value order defines the fields.
 */
val test = "{\n" +
        "    \"ts\": $testRQTS,\n" +
        "    \"ps\": [\n" +
        "        [\n" +
        "          \"20220817_KL_1234_AMS_VCE\"\n" +
        "          \"1234\",\n" + //flightNR
        "          \"LJ60\",\n" + //flight ID
        "          \"AMS\",\n" + //dep airport
        "          \"VCE\",\n" + //arr airport
        "          \"KL\",\n" + //airline id
        "          $testLat,\n" + //lat
        "          $testLon,\n" + //lon
        "          1501.14,\n" + //alt
        "          $testHeading,\n" + //heading
        "          0.0,\n" +
        "          340.768,\n" + //spd
        "          false,\n" +
        "          $testTimeStamp,\n" +
        "          2\n" + //status
        "        ]\n" +
        "    ]\n" +
        "}"
