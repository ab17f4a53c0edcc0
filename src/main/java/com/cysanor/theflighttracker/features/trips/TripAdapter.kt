/*
 * Shows each trip as a row with its name and the number of flights it holds. Callers pass the
 * whole list to setTrips, which copies it and redraws every row. onCreateViewHolder inflates the
 * binding-backed row, and onBindViewHolder fills it from the trip at that position.
 */
package com.cysanor.theflighttracker.features.trips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.TripItemLongBinding
import com.cysanor.theflighttracker.shared.models.Trip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TripAdapter : RecyclerView.Adapter<TripAdapter.TripViewHolder>() {

    /**
     * Only setTrips replaces this list, so row positions always match the last list given.
     */
    private var trips = mutableListOf<Trip>()

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so its resource id serves as the single view type.
        return R.layout.trip_item_long
    }

    override fun getItemCount(): Int {
        return trips.count()
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the trip's hashCode, so two equal trips get the same id.
        return trips[position].hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val itemView = TripItemLongBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripViewHolder(itemView, itemView.root)
    }

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val trip = trips[position]

        GlobalScope.launch {
            val lastFlightId = trip.flightIds.lastOrNull() ?: return@launch
            val flight = MyFlightsDatabaseV2.getDatabase().flightDao.getMyFlight(lastFlightId)?.flight ?: return@launch
            val arrivalAirport = flight.arrivalAirport ?: return@launch
            arrivalAirport.displayCode() ?: return@launch

            withContext(Dispatchers.Main) {

            }
        }
        with(holder.binding) {
            tripName.text = trip.tripName
            // Adding the count to an empty string turns it into text, so a trip with no flights
            // shows 0.
            tripFlightcount.text = ""+trip.flightIds.size
        }
    }


    class TripViewHolder(val binding: TripItemLongBinding, containerView: View) : RecyclerView.ViewHolder(containerView){

    }

    fun setTrips(trips: List<Trip>) {
        // The list is copied, so later changes to the caller's list reach the adapter only when
        // setTrips is called again.
        this.trips = trips.toMutableList()
        notifyDataSetChanged()
    }
}
