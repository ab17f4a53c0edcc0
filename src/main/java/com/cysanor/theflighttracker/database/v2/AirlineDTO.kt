/*
 * Pairs an airline with a string id so both can be passed in a Parcel.
 */
package com.cysanor.theflighttracker.database.v2

import android.os.Parcelable
import com.cysanor.flightsframework.models.Airline
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirlineDTO(val id: String, val airline: Airline): Parcelable
