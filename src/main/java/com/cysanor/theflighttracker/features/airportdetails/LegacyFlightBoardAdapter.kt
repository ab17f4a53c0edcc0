/*
 * Drives a RecyclerView flight board from a list of Flight objects and picks one of two row
 * layouts from the adapter's mode. getItemViewType returns the layout resource id itself, which
 * onCreateViewHolder inflates and maps to ItemViewHolder or BigItemViewHolder. onBindViewHolder
 * then fills that holder from the flight at the same position. The list is replaced either
 * wholesale through setModels or through a DiffUtil pass in updateList. Each time a holder is
 * attached to the window, the marquee text views in either holder get their animations set up
 * again.
 */
package com.cysanor.theflighttracker.features.airportdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.shared.models.Flight
import com.cysanor.theflighttracker.shared.models.FlightDiffCallback
import com.cysanor.theflighttracker.shared.view.VerticalMarqueeTextView
import com.cysanor.theflighttracker.util.DateUtils

import java.util.Locale

import org.threeten.bp.format.DateTimeFormatter

/**
 * getItemViewType reads mode on every call, so rows that are already bound only take on a changed
 * mode when they are rebound or recreated.
 */
class LegacyFlightBoardAdapter(var mode: Mode) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val simpleDateFormat = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
        private val date12hFormat = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
    }

    /**
     * Arrival and Departure choose which endpoint's time is shown and which airport is listed as
     * the other end; ArrivalDeparture switches to the layout that shows both endpoints.
     */
    enum class Mode {
        Arrival,
        Departure,
        ArrivalDeparture
    }

    /**
     * Flights in display order. setModels stores a copy, while updateList stores the caller's list
     * itself.
     */
    private var models: List<Flight>? = ArrayList()

    /**
     * Compact row used when the mode is Arrival or Departure.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val time: VerticalMarqueeTextView
        internal val destination: TextView
        internal val flightStatus: TextView
        internal val flightCode: VerticalMarqueeTextView
        internal val outOfDateIcon: ImageView

        init {
            time = itemView.findViewById(R.id.flightboard_item_time)
            destination = itemView.findViewById(R.id.flightboard_item_destination)
            flightStatus = itemView.findViewById(R.id.flightboard_item_flightstatus)
            flightCode = itemView.findViewById(R.id.flightboard_item_flightcode)
            outOfDateIcon = itemView.findViewById(com.flistholding.flightplus.R.id.outofdate_image);
        }
    }

    /**
     * Runs on every attach, including when a recycled holder comes back on screen, so
     * setupAnimations is called again each time.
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
     * viewType is a layout resource id from getItemViewType, so it can be inflated directly. Any
     * id other than the two row layouts throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.flightboard_item_airport -> ItemViewHolder(v)
            R.layout.flightboard_item_airline -> BigItemViewHolder(v)
            else -> throw IllegalArgumentException("Invalid Viewtype Requested")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the same view type that created the holder, so the casts below match the
        // holder's real class.
        when (this.getItemViewType(position)) {
            R.layout.flightboard_item_airport -> {
                val entry = models!![position]
                holder as ItemViewHolder

                val res = holder.itemView.resources

                //set time
                holder.time.text = Flight.timeTexts(
                    holder.itemView.context,
                    if (mode == Mode.Departure) entry.departureInfo else entry.arrivalInfo,
                    !DateUtils.is24HourFormat(holder.itemView.context)
                )

                holder.flightStatus.setText(entry.flightStatusOnServer.resId)
                // On a Departure board the other end is the arrival airport; otherwise it is the
                // departure airport. For example, city "Paris" with airportId "CDG" shows as
                // "Paris, CDG".
                val otherInfo = if (mode == Mode.Departure) entry.arrivalInfo else entry.departureInfo
                holder.destination.text = "${otherInfo.city}, ${otherInfo.airportId}"
                holder.flightCode.setTextFromCodeShares(entry.codeShares)

                //if out of date set image to visible
                if (entry.isOutOfDateForTimeInterval(3600000L))
                    holder.outOfDateIcon.visibility = View.VISIBLE
                else
                    holder.outOfDateIcon.visibility = View.GONE
            }
            R.layout.flightboard_item_airline -> {
                val entry = models!![position]
                holder as BigItemViewHolder
                // The two-endpoint row always shows both airports and both times, whatever the
                // mode.
                holder.departure.text =
                    "${entry.departureInfo.city}, ${entry.departureInfo.airportId}"
                holder.arrival.text =
                    "${entry.arrivalInfo.city}, ${entry.arrivalInfo.airportId}"
                holder.flightStatus.setText(entry.flightStatusOnServer.resId)
                // A 12-hour time text is requested whenever the device is not set to 24-hour
                // format.
                holder.timeDeparture.text = Flight.timeTexts(
                    holder.itemView.context,
                    entry.departureInfo,
                    !DateUtils.is24HourFormat(holder.itemView.context)
                )

                holder.timeArrival.text = Flight.timeTexts(
                    holder.itemView.context,
                    entry.arrivalInfo,
                    !DateUtils.is24HourFormat(holder.itemView.context)
                )

                holder.flightCode.setTextFromCodeShares(entry.codeShares)
                //if out of date set image to visible
                if (entry.isOutOfDateForTimeInterval(3600000L))
                    holder.outOfDateIcon.visibility = View.VISIBLE
                else
                    holder.outOfDateIcon.visibility = View.GONE
            }
        }

        // Even positions (0, 2, 4) get BackgroundTwo and odd ones get BackgroundOne. The colour is
        // set on every bind so that a recycled row does not keep the stripe of its earlier
        // position.
        val backColor =
            if (position % 2 == 0) R.color.Attribute_BackgroundTwo else R.color.Attribute_BackgroundOne
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                holder.itemView.context,
                backColor
            )
        )
    }

    override fun getItemId(position: Int): Long {
        // The hash of flightId is widened to Long, so ids stay within Int range.
        return models!![position].flightId.hashCode().toLong()
    }
    fun getFlightAtPosition(position: Int): Flight {
        return models!![position]
    }
    override fun getItemCount(): Int = models!!.size

    /**
     * View types are layout ids, which onCreateViewHolder and onBindViewHolder both switch on.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mode == Mode.ArrivalDeparture) {
            R.layout.flightboard_item_airline
        } else {
            R.layout.flightboard_item_airport
        }
    }

    /**
     * Stores a copy of the list and redraws everything, without item animations.
     */
    fun setModels(models: List<Flight>) {
        this.models = ArrayList(models)
        notifyDataSetChanged()
    }

    /**
     * The diff is computed against the old list before models is replaced. models then holds the
     * new list before dispatch, so item counts match the notifications. detectMoves is false, so a
     * reordered flight shows up as a removal plus an insertion.
     */
    fun updateList(models: List<Flight>) {
        val diffResult: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(FlightDiffCallback(this.models, models), false)
        this.models = models
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Row used in ArrivalDeparture mode. departure is looked up under the
     * flightboard_item_destination id.
     */
    inner class BigItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val timeDeparture: VerticalMarqueeTextView =
            itemView.findViewById(R.id.flightboard_item_time_departure)
        internal val timeArrival: VerticalMarqueeTextView =
            itemView.findViewById(R.id.flightboard_item_time_arrival)
        internal val departure: TextView = itemView.findViewById(R.id.flightboard_item_destination)
        internal val arrival: TextView = itemView.findViewById(R.id.flightboard_item_arrival)
        internal val flightStatus: TextView = itemView.findViewById(R.id.flightboard_item_flightstatus)
        internal val flightCode: VerticalMarqueeTextView =
            itemView.findViewById(R.id.flightboard_item_flightcode)
        internal val outOfDateIcon: ImageView = itemView.findViewById(com.flistholding.flightplus.R.id.outofdate_image);
    }

}
