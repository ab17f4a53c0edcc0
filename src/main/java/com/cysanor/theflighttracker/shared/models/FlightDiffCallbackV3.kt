/*
 * Compares two lists of framework flights for DiffUtil, matching entries by id without regard to
 * case. A null list reports size zero, but each comparison dereferences both lists with !!.
 * Contents never count as equal, so each matched row gets a change callback with the default null
 * payload.
 */
package com.cysanor.theflighttracker.shared.models

import androidx.recyclerview.widget.DiffUtil
import com.cysanor.flightsframework.models.Flight as InterfaceFlight

class FlightDiffCallbackV3(
    private val oldFlights: List<InterfaceFlight>?,
    private val newFlights: List<InterfaceFlight>?
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldFlights?.size ?: 0

    override fun getNewListSize() = newFlights?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldFlight = oldFlights!![oldItemPosition]
        val newFlight = newFlights!![newItemPosition]

        val id1 = oldFlights[oldItemPosition].id
        val id2 = newFlights[newItemPosition].id

        // Ids that differ only in letter case, such as "ab12" and "AB12", match here.
        return id1.equals(id2, true)

    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldFlight = oldFlights!![oldItemPosition]
        val newFlight = newFlights!![newItemPosition]

        return false
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldFlight = oldFlights!![oldItemPosition]
        val newFlight = newFlights!![newItemPosition]

        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
