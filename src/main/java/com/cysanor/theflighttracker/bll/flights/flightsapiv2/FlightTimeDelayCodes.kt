/*
 * Holds three optional delay codes as strings, serializable alongside FlightTimeInfoV2.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import java.io.Serializable

data class FlightTimeDelayCodes(val delayStatusCode: String?,
                                val delayDetailCode: String?,
                                val delayCategoryId: String?) : Serializable
