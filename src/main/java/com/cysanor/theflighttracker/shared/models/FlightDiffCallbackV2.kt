/*
 * Compares two lists of FlightV2 for DiffUtil, matching entries by flightId without regard to
 * case. A null list reports size zero, while the comparisons need both lists to be non-null. Every
 * matched pair is reported as changed and returns the default null payload, so matched rows are
 * always fully rebound.
 */
package com.cysanor.theflighttracker.shared.models

import androidx.recyclerview.widget.DiffUtil
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2

class FlightDiffCallbackV2(
    private val oldFlights: List<FlightV2>?,
    private val newFlights: List<FlightV2>?
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldFlights?.size ?: 0

    override fun getNewListSize() = newFlights?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldFlight = oldFlights!![oldItemPosition]
        val newFlight = newFlights!![newItemPosition]

            val id1 = oldFlights[oldItemPosition].flightId
            val id2 = newFlights[newItemPosition].flightId

            // Ids that differ only in letter case, such as "ab12" and "AB12", count as the same
            // flight.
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
