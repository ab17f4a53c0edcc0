/*
 * Shows a paged list of flights as a board, in one of two row layouts chosen by mode: a row with
 * both airports and both times for ArrivalDeparture, or a row with one time and the other airport
 * for Arrival or Departure. getItemViewType returns the layout resource id itself, and
 * onCreateViewHolder inflates it and onBindViewHolder switches on it, so all three must use the
 * same two layouts. Binding fills in times, status, flight codes and an out-of-date icon, then
 * colors rows in alternating stripes.
 */
package com.cysanor.theflighttracker.features.airportdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cysanor.flightsframework.models.Codeshare
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.flightsframework.models.isOutdatedForFlightInterval
import com.cysanor.flightsframework.models.mostAccurateArrivalTime
import com.cysanor.flightsframework.models.mostAccurateDepartureTime
import com.cysanor.flightsframework.util.FlightConstants
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.shared.view.VerticalMarqueeTextView
import com.cysanor.theflighttracker.util.DateUtils
import com.cysanor.theflighttracker.util.frameworkextensions.FlightExtensions
import com.cysanor.theflighttracker.util.frameworkextensions.resId

/**
 * mode is read on each getItemViewType and bind call, so changing it changes the layout and the
 * side of the flight shown in rows bound afterwards.
 */
class AirportFlightBoardAdapter(var mode: Mode) : PagingDataAdapter<Flight, RecyclerView.ViewHolder>(flightDiffer) {

    /**
     * Runs on every attach, including rows reused from the pool, and starts only the marquee views
     * that each holder type has.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BigItemViewHolder) {
            holder.flightCode.setupAnimations()
            holder.timeArrival.setupAnimations()
            holder.timeDeparture.setupAnimations()
        } else if (holder is ItemViewHolder) {
            holder.flightCode.setupAnimations()
            holder.time.setupAnimations()
        }
    }

    /**
     * viewType is already a layout id, so it is inflated as it stands and then matched to the
     * holder that looks up that layout's views; any other id throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val layout = layoutInflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.flightboard_item_airline -> BigItemViewHolder(layout)
            R.layout.flightboard_item_airport -> ItemViewHolder(layout)
            else -> throw IllegalArgumentException("Invalid Viewtype Requested")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            R.layout.flightboard_item_airline -> {
                // getItem gives null for a placeholder that paging has not loaded yet; such a row
                // is left unbound and also skips the striping below.
                val newItem = getItem(position) ?: return
                val boardHolder = holder as BigItemViewHolder
                boardHolder.departure.text = "${newItem.departureAirport.city.name}, ${newItem.departureAirport.displayCode()}"
                boardHolder.arrival.text = "${newItem.arrivalAirport.city.name}, ${newItem.arrivalAirport.displayCode()}"
                boardHolder.flightStatus.setText(newItem.status.resId())
                // The last argument is true when the device uses 12-hour time, the inverse of
                // is24HourFormat.
                boardHolder.timeDeparture.setText(FlightExtensions.timeTexts(holder.itemView.context, newItem.departureInfo(), DateUtils.is24HourFormat(holder.itemView.context).not()))
                boardHolder.timeArrival.setText(FlightExtensions.timeTexts(holder.itemView.context, newItem.arrivalInfo(), DateUtils.is24HourFormat(holder.itemView.context).not()))
                // The flight's own airline and number are put at index 0, ahead of its codeshares,
                // so a flight with two codeshares gives a list of three that starts with its own
                // code.
                val codeshares = newItem.codeshare.toMutableList().apply { add(0, Codeshare(newItem.airline, newItem.flightNumber)) }
                boardHolder.flightCode.setTextFromCodeShares(codeshares)

                // Interval of one hour in milliseconds
                val outdated = newItem.isOutdatedForFlightInterval(FlightConstants.outdatedFlightConstant)
                // Both branches are set because holders are reused, so an icon shown for an
                // outdated flight is hidden again when a current flight is bound to the same
                // holder.
                boardHolder.outOfDateIcon.visibility = if (outdated) View.VISIBLE else View.GONE
            }

            R.layout.flightboard_item_airport -> {
                val newItem = getItem(position) ?: return
                val boardHolder = holder as ItemViewHolder
                // Departure mode shows the departure time and names the arrival airport; Arrival
                // mode shows the arrival time and names the departure airport.
                val info = if (mode == Mode.Departure) newItem.departureInfo() else newItem.arrivalInfo()
                boardHolder.time.setText(FlightExtensions.timeTexts(holder.itemView.context, info, !DateUtils.is24HourFormat(holder.itemView.context)))
                boardHolder.flightStatus.setText(newItem.status.resId())

                val airportName = if (mode == Mode.Departure) newItem.arrivalAirport else newItem.departureAirport
                boardHolder.destination.text = "${airportName.city.name}, ${airportName.displayCode()}"
                val codeshares = newItem.codeshare.toMutableList().apply { add(0, Codeshare(newItem.airline, newItem.flightNumber)) }
                boardHolder.flightCode.setTextFromCodeShares(codeshares)

                // Interval of one hour in milliseconds
                val outdated = newItem.isOutdatedForFlightInterval(FlightConstants.outdatedFlightConstant)
                boardHolder.outOfDateIcon.visibility = if (outdated) View.VISIBLE else View.GONE
            }
        }

        // Even positions get BackgroundTwo and odd ones BackgroundOne, so positions 0, 1, 2 get
        // Two, One, Two; the color is set on every bind because a holder can move to a different
        // position.
        val background = if (position % 2 == 0) R.color.Attribute_BackgroundTwo else R.color.Attribute_BackgroundOne
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, background))
    }

    /**
     * Maps a position to its flight for callers outside the adapter, or null for a placeholder
     * that has not loaded.
     */
    fun getFlightAtPosition(position: Int): Flight? {
        return getItem(position)
    }

    /**
     * Every position gets the same layout for a given mode.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mode == Mode.ArrivalDeparture) {
            R.layout.flightboard_item_airline
        } else {
            R.layout.flightboard_item_airport
        }
    }

    /**
     * Holder for the ArrivalDeparture row; each findViewById is asserted non-null, so a layout
     * missing one of these ids fails when the holder is created.
     */
    inner class BigItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val timeDeparture: VerticalMarqueeTextView = itemView.findViewById(R.id.flightboard_item_time_departure)!!
        internal val timeArrival: VerticalMarqueeTextView = itemView.findViewById(R.id.flightboard_item_time_arrival)!!
        internal val departure: TextView = itemView.findViewById(R.id.flightboard_item_destination)!!
        internal val arrival: TextView = itemView.findViewById(R.id.flightboard_item_arrival)!!
        internal val flightStatus: TextView = itemView.findViewById(R.id.flightboard_item_flightstatus)!!
        internal val flightCode: VerticalMarqueeTextView = itemView.findViewById(R.id.flightboard_item_flightcode)!!
        internal val outOfDateIcon: ImageView = itemView.findViewById(R.id.outofdate_image)!!
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val time: VerticalMarqueeTextView = itemView.findViewById(R.id.flightboard_item_time)!!
        internal val destination: TextView = itemView.findViewById(R.id.flightboard_item_destination)!!
        internal val flightStatus: TextView = itemView.findViewById(R.id.flightboard_item_flightstatus)!!
        internal val flightCode: VerticalMarqueeTextView = itemView.findViewById(R.id.flightboard_item_flightcode)!!
        internal val outOfDateIcon: ImageView = itemView.findViewById(R.id.outofdate_image)!!
    }

    /**
     * Arrival and Departure choose the single-airport row and which side of the flight it shows;
     * ArrivalDeparture chooses the row with both sides.
     */
    enum class Mode {
        Arrival,
        Departure,
        ArrivalDeparture
    }

    companion object {
        /**
         * Paging treats flights with the same id as one item and rebinds its row only when the
         * most accurate departure or arrival time differs, so a change in other fields alone is
         * not reported as a content change.
         */
        private val flightDiffer =
            object : DiffUtil.ItemCallback<Flight>() {
                override fun areItemsTheSame(oldItem: Flight, newItem: Flight): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: Flight, newItem: Flight): Boolean {
                    return (oldItem.id == newItem.id
                            && oldItem.mostAccurateDepartureTime() == newItem.mostAccurateDepartureTime()
                            && oldItem.mostAccurateArrivalTime() == newItem.mostAccurateArrivalTime())
                }
            }
    }
}
