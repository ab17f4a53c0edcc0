/*
 * Links a favorite's dbId to its FavoriteType; id defaults to 0.
 */
package com.cysanor.theflighttracker.database.models

data class Favorite(
    var id: Int = 0,
    var dbId: String,
    var type: FavoriteType
)
