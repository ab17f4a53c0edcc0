package com.cysanor.theflighttracker.shared.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cysanor.flightsframework.models.Flight
import java.io.Serializable
import java.util.Objects

@Entity
class Trip: Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var tripName: String
    var flightIds: MutableList<String> = ArrayList()

    constructor() {
        tripName = ""
    }

    constructor(title: String) {
        tripName = title
    }

    /*
    Add a flight to the Trip
    @param
    the flight to be added
    @return
    true if the flight was added successfully, otherwise false
     */
    fun addFlight(flight: Flight): Boolean {
        // A repeated id is rejected. ArrayList.add returns true otherwise.
        return if (!flightIds.contains(flight.id)) {
            flightIds.add(flight.id)
        } else {
            false
        }
    }

    /*
    Remove a flight from the Trip
    @param
    the flight to be removed
    @return
    true if the flight was removed successfully, otherwise false
     */
    fun removeFlight(flight: Flight): Boolean {
        // Removes only the first matching id.
        return flightIds.remove(flight.id)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val trip = other as Trip
        // List order counts, so the same ids in a different order are unequal.
        return id == trip.id && tripName == trip.tripName && flightIds == trip.flightIds
    }

    override fun hashCode(): Int {
        // Built from mutable fields, so changing a Trip held in a hashed set breaks lookups.
        return Objects.hash(id, tripName, flightIds)
    }
}
