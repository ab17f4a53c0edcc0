/*
 * Lists flight records for the user to pick from. The list arrives through setModels, and
 * selection is kept per position in a sparse boolean array. setSelected toggles a position and
 * rebinds that row so its header shows the new state. getSelectedFlights then maps the selected
 * positions back to their Flight objects.
 */
package com.cysanor.theflighttracker.shared.adapters

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.Flight
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.databinding.ListItemMyflightNewBinding
import com.cysanor.theflighttracker.features.tripit.TapTripItFlightListener

class TripItFlightsAdapter(private val listener: TapTripItFlightListener):

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var flights: List<FlightDTO>? = null
    /**
     * Keys are adapter positions. A value may be false after a second toggle, so an absent key and
     * a false value both mean unselected.
     */
    private val selectedFlights: SparseBooleanArray = SparseBooleanArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemMyflightNewBinding.bind(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        return MyFlightViewHolder(binding, binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyFlightViewHolder?)?.let {
            // getItemCount returns 0 until setModels has been called, so no bind reaches this line
            // while flights is still null.
            it.bindViewHolder(flights!![position])

            it.bindHeaderStatus(
                selectedFlights.get(position, false)
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Binds that carry a payload are ignored and leave the row as it is; only a payload-free
        // bind does the full rebind.
        if(payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_myflight_new
    }

    override fun getItemId(position: Int): Long {
        // Derived from the hash code of flightId, so two flights with equal ids get the same item
        // id.
        return (flights!![position].flightId.hashCode().toLong())
    }

    override fun getItemCount(): Int {
        return if(flights == null) 0 else flights!!.size
    }

    fun setModels(models: List<FlightDTO>){
        this.flights = models
        notifyDataSetChanged()
    }

    fun setSelected(position:Int){
        // get defaults to false, so the first toggle of a position stores true and the next stores
        // false. notifyItemChanged without a payload reaches the full rebind.
        selectedFlights.put(position, !selectedFlights.get(position))
        notifyItemChanged(position)
    }

    fun getSelectedFlights(): ArrayList<Flight> {
        var list = ArrayList<Flight>()
        // Iterates the stored entries in ascending key order and skips the ones stored as false.
        // Each key is a position into flights, so the list must still be at least that long.
        for(i in 0 until selectedFlights.size()){
            if(selectedFlights[selectedFlights.keyAt(i)]){
                list.add(flights!![selectedFlights.keyAt(i)].flight)
            }
        }
        return list
    }
}
