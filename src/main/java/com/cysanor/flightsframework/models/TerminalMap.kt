/*
 * Describes one terminal map by name, URL, content type and thumbnail URL, read from snake_case
 * JSON with unknown fields skipped, and passable as a Parcelable.
 */
package com.cysanor.flightsframework.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
@JsonIgnoreProperties(ignoreUnknown = true)
data class TerminalMap(
    val name: String,
    val url: String,
    val contentType: String,
    val thumbnailUrl: String,
) : Parcelable
