/*
 * Shows a trip's flights as cards with a layover row between each pair, and each layover row shows
 * the time between one flight's arrival and the next flight's departure. Rows alternate: even
 * positions are flight cards bound by MyFlightViewHolder and odd positions are layover headers, so
 * n flights make 2n - 1 rows. getItemViewType picks the layout from the position's parity,
 * onCreateViewHolder inflates it, and onBindViewHolder turns the position back into flight
 * indices. setFlights replaces the list and redraws all rows, and getFlightAtPosition uses the
 * same position-to-index rule.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.databinding.ListItemMyflightNewBinding
import com.cysanor.theflighttracker.shared.adapters.MyFlightViewHolder
import com.cysanor.theflighttracker.util.DateUtils

class FlightDetailLayoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced only through setFlights, and every index the adapter uses is derived from a row
     * position by halving.
     */
    private var flights: List<FlightDTO> = listOf()
    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val rowView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The else branch also yields a header, but getItemViewType only returns the two layouts
        // handled above.
        return when (viewType) {
            R.layout.flight_layover_item_header_layoverscreen -> HeaderViewHolder(
                    rowView
            )
            R.layout.list_item_myflight_new -> {
                val newFlightCardBinding = ListItemMyflightNewBinding.bind(
                        rowView
                )
                MyFlightViewHolder(newFlightCardBinding,newFlightCardBinding.root)
            }
            else -> HeaderViewHolder(
                    rowView
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewtype = getItemViewType(position)
        when (viewtype) {
            R.layout.flight_layover_item_header_layoverscreen -> {
                val viewholder = holder as HeaderViewHolder
                // This "layover" header is placed between two flights, and gets the duration
                // between "this" flight and the next flight. Flights are on even positions
                // in the adapter list, with a header view between every two flights.
                // "This" flight is at (position - 1) / 2.
                // "Next" flight is at (position + 1) / 2
                val currentIndex = (position - 1) / 2
                val myflightCurrent = flights[currentIndex]
                val currentFlight = myflightCurrent.flight
                val arrival = currentFlight.arrivalInfo()
                // Both times are taken as epoch seconds, so their difference is the layover in
                // seconds.
                val trueArrival = arrival.mostAccurateTime().toEpochSecond()
                val nextIndex = (position + 1) / 2
                val myflightNext = flights[nextIndex]
                val nextFlight = myflightNext.flight
                val departure = nextFlight.departureInfo()
                val trueDeparture = departure.mostAccurateTime().toEpochSecond()
                // For example, an arrival at 10:00 and a next departure at 11:30 give 5400
                // seconds, which is handed to DateUtils for display.
                val duration = (trueDeparture - trueArrival).toInt()
                viewholder.layoverDuration.text = DateUtils.getTimeString(
                        holder.itemView.context,
                        duration
                )
            }
            R.layout.list_item_myflight_new -> {
                val flightHolder = holder as MyFlightViewHolder
                // For example, position 4 is the third card and reads flights[2].
                val myflight = flights[position / 2]
                flightHolder.bindViewHolder(
                       myflight
                )
            }
            else -> {
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemCount(): Int {
        // For example, 3 flights give 3 cards plus 2 layover rows, 5 rows in all.
        return flights.size * 2 - 1
    }

    override fun getItemViewType(position: Int): Int {
        // Odd positions give 0 and map to the layover header, and even positions give 1 and map to
        // a flight card. Positions are never negative, so the -1 branch is not hit.
        return when ((position + 1) % 2) {
            0 -> R.layout.flight_layover_item_header_layoverscreen
            1 -> R.layout.list_item_myflight_new
            else -> -1
        }
    }

    fun setFlights(flights: List<FlightDTO>) {
        this.flights = flights
        notifyDataSetChanged()
    }

    fun getFlightAtPosition(position: Int): FlightDTO {
        // A header position maps to the flight above it, so position 3 returns flights[1].
        return flights[position / 2]
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Shows the layover duration text that onBindViewHolder formats.
         */
        var layoverDuration: TextView = itemView.findViewById(R.id.myflight_header_count)
    }
}
