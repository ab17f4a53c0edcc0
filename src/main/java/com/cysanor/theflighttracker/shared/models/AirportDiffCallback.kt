/*
 * Tells DiffUtil when two Airport rows are the same item by comparing their ids without regard to
 * case.
 */
package com.cysanor.theflighttracker.shared.models

import androidx.recyclerview.widget.DiffUtil
import com.cysanor.theflighttracker.database.models.Airport

class AirportDiffCallback: DiffUtil.ItemCallback<Airport>() {
    override fun areItemsTheSame(oldItem: Airport, newItem: Airport): Boolean {
        return oldItem.id.equals(newItem.id, true)
    }

    override fun areContentsTheSame(oldItem: Airport, newItem: Airport): Boolean {
        // Every matched pair is reported unchanged, so rows with the same id are not rebound.
        return true
    }
}
