/*
 * Tells DiffUtil how two lists of Date, Flight and Trip entries line up, so a RecyclerView adapter
 * can update only the rows that changed. Entries of different runtime classes never match. Dates
 * match when they hold the same instant, and flights match by flightId.
 */
package com.cysanor.theflighttracker.shared.models

import androidx.recyclerview.widget.DiffUtil
import java.util.Date

class TripDiffCallback(
    private val oldTripList: List<Any>,
    private val newTripList: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldTripList.size
    }

    override fun getNewListSize(): Int {
        return newTripList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldT = oldTripList[oldItemPosition]
        val newT = newTripList[newItemPosition]

        // Checking the class first is what lets newT be cast below to the same type as oldT.
        if (oldT.javaClass != newT.javaClass) return false

        if (oldT is Date) {
            return oldT.compareTo(newT as Date) == 0
        }

        if (oldT is Flight) {
            // Comparison ignores case, so "ab12" and "AB12" count as the same flight.
            oldT.flightId?.let { return it.equals((newT as Flight).flightId, ignoreCase = true) }
        }

        if (oldT is Trip) {
            if (oldT.id == (newT as Trip).id) return true
        }

        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldT = oldTripList[oldItemPosition]
        val newT = newTripList[newItemPosition]

        if (oldT.javaClass != newT.javaClass) return false

        if (oldT is Date) {
            return oldT.compareTo(newT as Date) == 0
        }

        if (oldT is Flight) {
            oldT.flightId?.let { return it.equals((newT as Flight).flightId, ignoreCase = true) }
        }

        // A trip's contents count as unchanged when its tripName is equal.
        return (oldT as Trip).tripName == (newT as Trip).tripName
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // The inherited default returns null, so a changed row gets no partial payload.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
