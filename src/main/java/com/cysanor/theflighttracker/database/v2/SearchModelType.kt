/*
 * Kinds of search target; SearchModel uses them to choose which location field to display.
 */
package com.cysanor.theflighttracker.database.v2

enum class SearchModelType { Airport, City, FlightCode }
