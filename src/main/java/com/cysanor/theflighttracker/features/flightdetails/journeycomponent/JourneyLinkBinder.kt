/*
 * Binds the airline-site link of a cancelled-flight row on the main thread. It hides the link when
 * the adapter's flight has no website URL, and it sends taps to the adapter's listener.
 */
package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bindAirlineLink(holder: RecyclerView.ViewHolder, adapter: JourneyComponentAdapter) {
        withContext(Dispatchers.Main) {
            // The cast throws ClassCastException if the holder is any other view-holder type.
            val binding = (holder as JourneyComponentAdapter.CancelledFlightViewHolder).binding
            binding.link.visibility = if (adapter.flight?.airline?.websiteUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.link.setOnClickListener {
                adapter.listenerInterface.tapAirlineSite()
            }
        }
    }
