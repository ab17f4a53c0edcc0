/*
 * Names the two kinds of record a Favorite can point to.
 */
package com.cysanor.theflighttracker.database.models

enum class FavoriteType {
    Airport,
    Airline
}
