/*
 * Pairs an airport with a string id so both can be passed in a Parcel.
 */
package com.cysanor.theflighttracker.database.v2

import android.os.Parcelable
import com.cysanor.flightsframework.models.Airport
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirportDTO(val id: String, val airport: Airport): Parcelable
