package com.cysanor.theflighttracker.features.boardingpass

/**
 * The outcome of attaching a scanned boarding pass to a flight.
 */
enum class SuccessCode {
    Success,
    FlightNotFound,
    Error
}
