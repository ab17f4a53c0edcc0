/*
 * Tells DiffUtil when two Airline rows are the same item by comparing their ids without regard to
 * case.
 */
package com.cysanor.theflighttracker.shared.models

import androidx.recyclerview.widget.DiffUtil
import com.cysanor.theflighttracker.database.models.Airline

class AirlineDiffCallback: DiffUtil.ItemCallback<Airline>() {
    override fun areItemsTheSame(oldItem: Airline, newItem: Airline): Boolean {
        return oldItem.id.equals(newItem.id, true)
    }

    override fun areContentsTheSame(oldItem: Airline, newItem: Airline): Boolean {
        // Every matched pair is reported unchanged, so rows with the same id are not rebound.
        return true
    }
}
