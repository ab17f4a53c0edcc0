/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

class LiveFlightRecord
