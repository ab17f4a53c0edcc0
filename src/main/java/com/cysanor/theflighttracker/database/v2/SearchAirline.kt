/*
 * Holds an optional airline name and designation, both defaulting to null.
 */
package com.cysanor.theflighttracker.database.v2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchAirline(var airName: String? = null, var airDesig: String? = null): Parcelable
