/*
 * Lists trips so the user can see which ones already hold a given flight. Each row shows the trip
 * name, a pluralised flight count and an icon that is visible only when the trip's flight ids
 * contain that flight's id. setTripList swaps in a new list and redraws every row, and
 * getTripAtPosition maps a position back to its trip.
 */
package com.cysanor.theflighttracker.features.trips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.Flight
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.shared.models.Trip

class TripEditAdapter(private val flight: Flight) : RecyclerView.Adapter<TripEditAdapter.TripViewHolder>() {

    private var tripList : List<Trip> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : TripViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.tripedit_item, parent, false)
        return TripViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val trip = tripList[position];

        holder.apply {
            tripTitle.text = trip.tripName
            // The count is passed twice: once to pick the plural form and once as the format
            // argument. For example, 1 picks the singular text and 3 the plural.
            flightCount.text = itemView.resources.getQuantityString(R.plurals.trip_flightcount_text, trip.flightIds.size, trip.flightIds.size)
            // INVISIBLE keeps the icon's space, so rows line up whether or not the trip holds the
            // flight.
            flightInTripIndicator.visibility = if(trip.flightIds.contains(flight.id)) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setTripList(models: List<Trip>) {
        // The list is kept by reference, not copied, and rows are rebuilt only when this method
        // calls notifyDataSetChanged.
        tripList = models
        this.notifyDataSetChanged()
    }

    override fun getItemCount() : Int {
        return tripList.size
    }

    class TripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once for each holder and reused on every bind.
         */
        internal var tripTitle : TextView = itemView.findViewById(R.id.tripedit_item_triptitle)!!
        internal var flightCount : TextView = itemView.findViewById(R.id.tripedit_item_flightcount)!!
        internal var flightInTripIndicator : ImageView = itemView.findViewById(R.id.tripedit_item_containsflighticon)!!
    }

    fun getTripAtPosition(position: Int): Trip {
        // A position outside the current list throws IndexOutOfBoundsException.
        return tripList[position];
    }
}
