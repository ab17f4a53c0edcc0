/*
 * A parcelable search entry with an id, display text and its SearchModelType.
 */
package com.cysanor.theflighttracker.database.v2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchLocationModel(var id: String, var display: String, var type: SearchModelType): Parcelable
