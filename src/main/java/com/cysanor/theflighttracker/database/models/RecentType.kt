/*
 * Kinds of item a Recent row can refer to through its type field.
 */
package com.cysanor.theflighttracker.database.models

enum class RecentType {
    Airport, Airline, City
}
