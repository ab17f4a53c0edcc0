/*
 * Shows paged flight search results in a RecyclerView, one row per result with one or more flight
 * legs. Paging diffs results by flight number and leg count. Each bind first fills the row from
 * the result. It then starts a background lookup of whether any leg is already stored in the local
 * flights database, and updates the header on the main thread. The per-holder job map lets a
 * rebind cancel the lookup left over from the holder's previous item.
 */
package com.cysanor.theflighttracker.shared.adapters

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.FlightSearchResults
import com.cysanor.theflighttracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2

class SearchResultsFlightsAdapter(private val resultsClickListener: SearchResultsClickListener)  :
    PagingDataAdapter<FlightSearchResults, RecyclerView.ViewHolder>(
        flightDiffer
    ) {

    companion object {
        /**
         * Items match by flight number alone, and contents compare only the number of legs as
         * well, so a same-number result rebinds only when its leg count changes.
         */
        private val flightDiffer = object : DiffUtil.ItemCallback<FlightSearchResults>() {
            override fun areItemsTheSame(
                oldItem: FlightSearchResults,
                newItem: FlightSearchResults
            ): Boolean {
                return oldItem.flightNumber == newItem.flightNumber
            }

            override fun areContentsTheSame(
                oldItem: FlightSearchResults,
                newItem: FlightSearchResults
            ): Boolean {
                return oldItem.flightNumber == newItem.flightNumber
                        && oldItem.flights.size == newItem.flights.size
            }
        }
    }

    var recyclerView: RecyclerView? = null
    private var expandedPosition = -1

    // Tracked-status lookup currently running for each bound view holder
    val map = mutableMapOf<RecyclerView.ViewHolder, Job>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout resource id returned by getItemViewType, so it is inflated
        // directly.
        var view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return FlightResultsViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Animations are prepared for each leg's departure and arrival time, and for the AM/PM
        // views only when the device is not set to 24-hour format.
        if (holder is FlightResultsViewHolder) {
            (holder).let { resultsHolder ->
                for (i in 0 until resultsHolder.flightContainers.size) {
                    resultsHolder.flightContainers[i].departure.time.setupAnimations()
                    resultsHolder.flightContainers[i].arrival.time.setupAnimations()
                    if (!DateFormat.is24HourFormat(holder.itemView.context)) {
                        resultsHolder.flightContainers[i].departure.amPm.setupAnimations()
                        resultsHolder.flightContainers[i].arrival.amPm.setupAnimations()
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == R.layout.list_item_flightresults_new) {

            // A recycled holder may still have a lookup running for its previous item; cancelling
            // it keeps a late result from overwriting this row's header status.
            map[holder]?.cancel()

            var flightHolder = holder as FlightResultsViewHolder
            var model = getItem(position)
            model?.let {
                // The header uses the first leg plus a stops flag: a result with 3 legs gives
                // stops = true, and the footer gets 2, one per layover. The list must hold at
                // least one leg.
                var stops = (it.flights.size > 1)
                flightHolder.bindHeader(it.flights[0], stops)
                flightHolder.bindFlight(it, 0)
                flightHolder.flightLayoverFooterContainer.bindView(it.flights.size - 1)

                // The query runs on the IO dispatcher with the ids of all legs. A count of 1 or
                // more marks the header as tracked, which is applied on the main thread because it
                // touches views.
                map[holder] = MainScope().launch(Dispatchers.IO) {
                    var flightCount = MyFlightsDatabaseV2.getDatabase().flightDao.hasFlights(it.flights.map { it.id })

                    withContext(Dispatchers.Main) {
                        flightHolder.bindHeaderStatus(flightCount >= 1)
                    }

                }

                // These run right after the job is launched, without waiting for it, so the header
                // status may arrive after the rest of the row is shown.
                flightHolder.bindAll()
                flightHolder.bindActions(it, resultsClickListener)
                flightHolder.actions.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every position uses the same layout, so the check in onBindViewHolder always passes.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_flightresults_new
    }
}
