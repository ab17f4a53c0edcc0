/*
 * Shows trips as items after a leading add-trip item and forwards taps to a
 * MyFlightsAdapterListener. Position 0 is always the new-trip item and position p shows trips[p -
 * 1]; getItemCount, getItemId, bind and removeTripAt all apply that offset of one. Each trip item
 * shows a name, a pluralised flight count and a thumbnail. The thumbnail starts as a placeholder
 * and is replaced once the trip's last flight has been loaded from the database on the IO
 * dispatcher. setList replaces the whole list, while removeTripAt removes one trip and notifies
 * only its row.
 */
package com.cysanor.theflighttracker.features.trips

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.Coil
import coil.request.ImageRequest
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.TripItemBinding
import com.cysanor.theflighttracker.databinding.TripItemNewBinding
import com.cysanor.theflighttracker.features.myflights.MyFlightsAdapterListener
import com.cysanor.theflighttracker.shared.models.Trip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyTripsTripAdapter(private val myFlightsAdapterListener: MyFlightsAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Private copy of the trips shown, changed only by setList and removeTripAt.
     */
    private var trips = mutableListOf<Trip>()
    /**
     * One holder class serves both rows. The binding's concrete type is recovered by a cast in
     * onBindViewHolder.
     */
    class TripItemHolder<T: ViewBinding>(val binding: T, containerView: View) : RecyclerView.ViewHolder(containerView){

    }
    /**
     * Set on attach and cleared on detach, so it is held only while the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout id, so it is inflated directly before a binding is chosen.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        when(viewType){
            //return the trip items
            R.layout.trip_item -> {
                val binding = TripItemBinding.bind(view)
                val itemViewHolder = TripItemHolder(binding, containerView = binding.root)
                return itemViewHolder
            }
            //return the new trip item
            R.layout.trip_item_new -> {
                val binding = TripItemNewBinding.bind(view)
                val itemViewHolder = TripItemHolder(binding, containerView = binding.root)
                return itemViewHolder
            }
            //get some invalid viewType. this should never happen.
            else -> {
                throw IllegalArgumentException("Other viewtypes are not allowed!")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, holder.itemView.resources.displayMetrics)
        // Each item gets half of 8dp on every side so that neighbours sit a full 8dp apart. The
        // first item's start and the last item's end get the full 8dp. For example, at density 2.0
        // margin is 16 px and span is 8 px.
        val span = (margin * 0.5).toInt()
        val marginParams = intArrayOf(span,span,span,span)
        if (position == 0) marginParams[0] = margin.toInt()
        // With only the new-trip item present, both checks hold, so it gets full margins at start
        // and end.
        if (position == itemCount - 1) marginParams[2] = margin.toInt()
        //setup params for margin of every position inside the recyclerView
        with(holder.itemView) {
            val params = (layoutParams as RecyclerView.LayoutParams).apply {
                this.marginStart = marginParams[0]
                this.topMargin = marginParams[1]
                this.marginEnd = marginParams[2]
                this.bottomMargin = marginParams[3]
            }
            // Assigning the params back makes the view request a new layout with the changed
            // margins.
            layoutParams = params
        }
        when(getItemViewType(position)) {
            //bind a trip item
            R.layout.trip_item -> {
                holder as TripItemHolder<*>
                val binding = holder.binding as TripItemBinding
                // Read once at bind for display. The click handler below re-reads the position
                // instead.
                val trip = trips[position - 1]
                //setup "onclick" listener for the complete position
                holder.itemView.setOnClickListener {
                    // adapterPosition is taken at tap time, so that after removals the tap still
                    // resolves to the trip now in this row. One is subtracted for the new-trip
                    // item.
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) myFlightsAdapterListener.myTripTapped(trips[currentPosition - 1])
                }
                binding.tripName.text = trip.tripName
                // The flight count both selects the plural form and fills its placeholder.
                binding.tripFlightcount.text = holder.itemView.resources.getQuantityString(R.plurals.trip_flightcount_text, trip.flightIds.size, trip.flightIds.size)

                //find a preview image from one of the flights inside the current trip
                binding.tripImage.tag = trip
                // The placeholder is loaded first so that a recycled holder does not keep showing
                // the previous trip's image while the lookup runs.
                Coil.imageLoader(binding.tripImage.context).enqueue(
                    ImageRequest.Builder(binding.tripImage.context)
                        .data(R.drawable.notrip_thumbnail)
                        .target(binding.tripImage)
                        .build()
                )
                // A new MainScope is started for each bind, with the body run on the IO
                // dispatcher.
                MainScope().launch(Dispatchers.IO) {
                    //skip any trip that contains no flights
                    val lastFlightInTrip = trip.flightIds.lastOrNull() ?: return@launch
                    // The Room query runs on the IO dispatcher. A trip with no flights has already
                    // returned above and keeps the notrip_thumbnail set at bind time.
                    val roomFlight = MyFlightsDatabaseV2.getDatabase().flightDao.getMyFlight(lastFlightInTrip)
                    val tripImage = binding.tripImage
                    withContext(Dispatchers.Main) {
                        // Reference check against the tag. If the holder now shows a different
                        // trip, the loaded image is dropped.
                        if (tripImage.tag !== trip) return@withContext
                        // Falls back to the placeholder when the flight, its arrival airport or
                        // its overview image is missing.
                        Coil.imageLoader(tripImage.context).enqueue(
                            ImageRequest.Builder(tripImage.context)
                                .data(roomFlight?.flight?.arrivalAirport?.images?.overview ?: R.drawable.notrip_thumbnail)
                                .target(tripImage)
                                .build()
                        )
                    }
                }
            }
            R.layout.trip_item_new -> {
                holder as TripItemHolder<*>
                //setup "onclick" for the trip to add a new trip
                holder.itemView.setOnClickListener {
                    myFlightsAdapterListener.newTripTapped()
                }
            }
            else -> {

            }
        }

    }

    override fun getItemId(position: Int): Long {
        //return the hashcode of the trip so positions can be addressed by their id
        if (position == 0) return 2131336901L
        return trips[position-1].hashCode().toLong()
    }

    override fun getItemCount(): Int {
        // One more than the trip count, for the leading new-trip item.
        return trips.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        //specify the viewTypes of every position inside the recyclerView
        if (position == 0) {
            return R.layout.trip_item_new
        }
        else {
            return R.layout.trip_item
        }
    }

    fun setList(trips: List<Trip>) {
        // Copied into a new mutable list so that removeTripAt never changes the caller's list.
        this.trips = trips.toMutableList()
        notifyDataSetChanged()
    }

    fun removeTripAt(tripIndex: Int){
        trips.removeAt(tripIndex)
        // Adapter positions are one past list indexes, e.g. removing trips[0] removes item 1.
        notifyItemRemoved(tripIndex + 1)
    }

}
