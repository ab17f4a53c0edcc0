/*
 * Compares two snapshots of a flight list for DiffUtil. Null entries act as markers, identified by
 * the departure date of the flight that follows them, and real flights match by flightId without
 * regard to case. A null list reports size zero, but the comparisons dereference both lists with
 * !!, so they need both lists to be non-null.
 */
package com.cysanor.theflighttracker.shared.models

import androidx.recyclerview.widget.DiffUtil

class FlightDiffCallback(
    private val oldFlights: List<Flight>?,
    private val newFlights: List<Flight>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldFlights?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newFlights?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldFlight = oldFlights!![oldItemPosition]
        val newFlight = newFlights!![newItemPosition]

        // Two null entries are compared by the departure date of the flight that follows them
        return if (oldFlight == null && newFlight == null) {
            // For markers at old position 2 and new position 4, the departure dates of old item 3
            // and new item 5 decide the match.
            val dep1 = oldFlights[oldItemPosition + 1].departureInfo.date!!
            val dep2 = newFlights[newItemPosition + 1].departureInfo.date

            dep1.compareTo(dep2) == 0
        } else if (oldFlight == null && newFlight != null) {
            // A marker never matches a real flight, in either direction.
            false
        } else if (oldFlight != null && newFlight == null) {
            false
        } else {
            val id1 = oldFlights[oldItemPosition].flightId
            val id2 = newFlights[newItemPosition].flightId

            id1.equals(id2, true)
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldFlight = oldFlights!![oldItemPosition]
        val newFlight = newFlights!![newItemPosition]

        // Only marker pairs whose following dates are equal count as unchanged; every real flight
        // pair is reported as changed.
        if (oldFlight == null && newFlight == null){
            val dep1 = oldFlights[oldItemPosition + 1].departureInfo.date!!
            val dep2 = newFlights[newItemPosition + 1].departureInfo.date

            return dep1.compareTo(dep2) == 0
        } else {
            return false
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldFlight = oldFlights!![oldItemPosition]
        val newFlight = newFlights!![newItemPosition]

        // The inherited payload is null, so a changed row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
