package com.cysanor.theflighttracker.features.boardingpass

import java.io.Serializable

/**
 * One leg of a scanned boarding pass: its fields by Element.
 */
data class MapFlightInfo(
    var map: HashMap<Element, CharSequence> = HashMap()
) : Serializable
