/*
 * Gathers the fixed strings sent with analytics events, split into nested objects by role: generic
 * labels, event categories, and action names grouped per category. Callers combine a category, an
 * action and a label from these groups; the values are plain display strings, so changing one
 * changes what is reported.
 */
package com.cysanor.theflighttracker.util

object AnalyticsConstants {
    /**
     * Labels are short outcome words without the trailing dots that category and action strings
     * carry.
     */
    object Labels{
        val opened = "Opened"
        val tapped = "Tapped"
        val cleared = "Cleared"
        val closed = "Closed"
        val activated = "Activated"
    }
    /**
     * Each category string ends in three dots, so any matching on the reporting side must include
     * them.
     */
    object Categories{
        val searchUI = "SearchUI..."
        val flightDetails = "Flight Details..."
        val flight = "Flight..."
        val subscription = "Subscription..."
        val beta = "Beta..."
        val widget = "Widget..."
        val userStatistics = "User Statistics..."
        val settings = "Settings..."
        val searchResults = "Search Results..."
    }

    object SearchUIActions {
        val departureAirport = "Departure Airport..."
        val arrivalAirport = "Arrival Airport..."
        val segmentTapped = "Segment Tapped..."
    }

    object FlightActions {
        val tracked = "User Statistics..."
        val unTracked = "User Statistics..."
    }

    object UserStatisticsActions {
        val flightsBeingTracked = "Flights Being Tracked..."
        val tripsCurrentlyActive = "Trips Being Tracked..."
    }

    /**
     * SettingsActions.opened differs from Labels.opened by its trailing dots, so the two are not
     * interchangeable.
     */
    object SettingsActions{
        val opened = "Opened..."
        val importOldFlights = "Old Flights Import Setting..."
    }

}
