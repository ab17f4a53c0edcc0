package com.cysanor.theflighttracker.features.boardingpass

/**
 * The fields of a scanned boarding pass that the app reads, as keys of MapBoardingPassInfo.map
 * (the pass as a whole) and MapFlightInfo.map (one leg).
 */
enum class Element {
    PASSENGER_NAME,
    FROM_CITY_AIRPORT_CODE,
    TO_CITY_AIRPORT_CODE,
    SEAT_NUMBER
}
