/*
 * Shows a mixed list of flight rows, layover connectors and header or section rows in a
 * RecyclerView. Items are untyped: getItemViewType maps each one to a layout resource id,
 * onCreateViewHolder inflates that id into the matching holder, and onBindViewHolder fills it from
 * the item at that position. In edit mode, tapping a flight row toggles its checkbox, and the
 * checked flights collect in a selection list that is sent to the listener after each change. A
 * single trips adapter feeds the nested trips list row. setModels and the selection setters
 * replace their state wholesale and redraw the whole list.
 */
package com.cysanor.theflighttracker.shared.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.databinding.LayoverInfoDecorationBinding
import com.cysanor.theflighttracker.databinding.ListItemMyflightNewBinding
import com.cysanor.theflighttracker.databinding.ListTripsMyflightsFragmentBinding
import com.cysanor.theflighttracker.databinding.MyflightsHeaderBinding
import com.cysanor.theflighttracker.databinding.TripsHeaderBinding
import com.cysanor.theflighttracker.features.myflights.EmptyListViewHolder
import com.cysanor.theflighttracker.features.myflights.LayoverConnectorViewHolder
import com.cysanor.theflighttracker.features.myflights.ListHeaderViewHolder
import com.cysanor.theflighttracker.features.myflights.ListListViewHolder
import com.cysanor.theflighttracker.features.myflights.MyFlightsAdapterListener
import com.cysanor.theflighttracker.features.trips.MyTripsTripAdapter
import com.cysanor.theflighttracker.shared.models.LayoverConnector
import com.cysanor.theflighttracker.shared.models.Trip
import com.cysanor.theflighttracker.util.DateUtils

class MyFlightsFlightsAdapter(
        private val myFlightsAdapterListener: MyFlightsAdapterListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Properties
    private var flights: MutableList<Any> = mutableListOf()
    /**
     * Flights checked in edit mode; membership is tested with contains, so FlightDTO equality
     * decides duplicates and a flight is stored at most once.
     */
    private var selectedFlights: MutableList<FlightDTO> = mutableListOf()
    /**
     * Created once and handed to whichever nested trips list gets bound, so data set through
     * setTripModels survives rebinding of that row.
     */
    private val tripsAdapter = MyTripsTripAdapter(myFlightsAdapterListener)
    /**
     * These two flags are read only while binding the header, and their setters do not notify, so
     * a change shows only after the next rebind.
     */
    private var showMyFlightCount = false
    private var showHeaderButtons = true
    private var editMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout resource id itself, so inflation needs no lookup and the
        // when only picks the binding and holder for it.
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.list_trips_myflights_fragment -> {
                val binding = ListTripsMyflightsFragmentBinding.bind(v)
                ListListViewHolder(binding, binding.root)
            }
            R.layout.list_item_myflight_new -> {
                val binding = ListItemMyflightNewBinding.bind(v)
                MyFlightViewHolder(binding, binding.root)
            }
            R.layout.empty_list -> {
                EmptyListViewHolder(v)
            }
            R.layout.trips_header -> {
                val binding = TripsHeaderBinding.bind(v)
                ListHeaderViewHolder(binding, binding.root)
            }
            R.layout.myflights_header -> {
                val binding = MyflightsHeaderBinding.bind(v)
                ListHeaderViewHolder(binding, binding.root)
            }
            R.layout.layover_info_decoration -> {
                val binding = LayoverInfoDecorationBinding.bind(v)
                LayoverConnectorViewHolder(binding, binding.root)
            }
            else -> throw IllegalArgumentException("Other viewtypes are not allowed!")
        }
    }

    init {
        // Stable ids must be enabled before the adapter has an observer, which it gets only once
        // it is attached to the nested list during binding.
        tripsAdapter.setHasStableIds(true)
    }

    /**
     * Runs each time a flight row comes on screen, recycled rows included, so the time fields get
     * their animations set up again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is MyFlightViewHolder) {
            holder.flightContainer.departure.time.setupAnimations()
            holder.flightContainer.arrival.time.setupAnimations()
            // The am/pm fields are prepared only when the device uses a 12-hour clock.
            if (!DateFormat.is24HourFormat(holder.itemView.context)) {
                holder.flightContainer.departure.amPm.setupAnimations()
                holder.flightContainer.arrival.amPm.setupAnimations()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.myflights_header -> {
                holder as ListHeaderViewHolder<*>
                val binding = holder.binding as MyflightsHeaderBinding

                if (showMyFlightCount) {
                    // The count is passed both as the plural quantity and as the format argument,
                    // so 3 flights select the plural form for 3 and print 3.
                    val flightCount = getFlightCount(position + 1)
                    binding.listHeaderText.text = holder.itemView.resources.getQuantityString(R.plurals.trip_flightcount_text, flightCount, flightCount)
                }
                binding.listHeaderButton.isVisible = showHeaderButtons
                binding.listHeaderButton.setOnClickListener {
                    myFlightsAdapterListener.showAllFlightsTapped()
                }
            }
            R.layout.trips_header -> {
                holder as ListHeaderViewHolder<*>
                val binding = holder.binding as TripsHeaderBinding
                binding.listHeaderButton.setOnClickListener {
                    myFlightsAdapterListener.showAllTripsTapped()
                }
            }
            R.layout.list_trips_myflights_fragment -> {
                holder as ListListViewHolder
                val binding = holder.binding
                binding.listContainer.setHasFixedSize(true)
                // Assigning the same adapter again would make the nested list drop and rebuild its
                // views, so it is set only when it is missing or different.
                if (binding.listContainer.adapter != tripsAdapter) {
                    binding.listContainer.adapter = tripsAdapter
                }
            }
            R.layout.list_item_myflight_new -> {
                val flightDTO = flights[position] as FlightDTO
                val flight = flightDTO.flight
                holder as MyFlightViewHolder
                val binding = holder.binding

                binding.editView.isVisible = this.editMode
                // This listener is installed before isChecked is set below, so a state change
                // fires the listener for this row's flight and not one left over from a recycled
                // row; it tints the overlay, adds or removes the flight, then reports the whole
                // selection.
                binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        DrawableCompat.setTint(binding.editView.background.mutate(), Color.parseColor("#347cff"))
                        if (!selectedFlights.contains(flightDTO)) selectedFlights.add(flightDTO)
                    } else {
                        DrawableCompat.setTint(binding.editView.background.mutate(), Color.parseColor("#FFFFFF"))
                        if (selectedFlights.contains(flightDTO)) selectedFlights.remove(flightDTO)
                    }

                    myFlightsAdapterListener.updateSelection(selectedFlights)
                }

                if (this.editMode) {
                    holder.itemView.setOnClickListener {
                        binding.checkbox.isChecked = !binding.checkbox.isChecked
                    }
                    // Restores the check from selectedFlights, since a recycled row still carries
                    // the previous flight's checkbox state.
                    binding.checkbox.isChecked = this.selectedFlights.contains(flightDTO)
                } else {
                    holder.itemView.setOnClickListener {
                        myFlightsAdapterListener.myFlightTapped(flightDTO)
                    }
                }

                holder.bindViewHolder(flightDTO)

                // The top margin is 4dp at position 0 or after another flight row, otherwise 0;
                // the bottom margin is 4dp before another flight row, 8dp after the last item,
                // otherwise 0. At density 2, dp8 is 16px and dp4 is 8px, so a flight between two
                // flights gets 8px above and 8px below.
                val dp8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, holder.itemView.resources.displayMetrics)
                val dp4 = (dp8 * 0.5).toInt()
                val margins = intArrayOf(0, 0)

                if (position == 0) {
                    margins[0] = dp4
                } else if (position != 0 && getItemViewType(position - 1) == R.layout.list_item_myflight_new) {
                    margins[0] = dp4
                }
                if (getItemViewType(position + 1) == R.layout.list_item_myflight_new) {
                    margins[1] = dp4
                }
                // 0 means there is no item (or no known item) below this one
                if (getItemViewType(position + 1) == 0) {
                    margins[1] = dp8.toInt()
                }

                val viewHolder = holder.itemView
                val originalParams = viewHolder.layoutParams as RecyclerView.LayoutParams
                originalParams.topMargin = margins[0]
                originalParams.bottomMargin = margins[1]
                viewHolder.layoutParams = originalParams
            }
            R.layout.layover_info_decoration -> {
                holder as LayoverConnectorViewHolder
                val binding = holder.binding
                val layoverConnector = flights[position] as LayoverConnector

                // Connection time in seconds is the arrFlight departure minus the depFlight
                // arrival, each taken from mostAccurateTime. For example, an arrival at 10:00 and
                // a departure at 11:30 give 5400, which is shown as a duration in the normal
                // color; 0 or less switches to the warning color and the not-possible text.
                val connectTime = (mostAccurateTime(layoverConnector.arrFlight.departureInfo()).toEpochSecond() - mostAccurateTime(layoverConnector.depFlight.arrivalInfo()).toEpochSecond()).toInt()
                val buttonColor = Color.parseColor(if (connectTime > 0) "#4a6d93" else "#c7433c")
                binding.layoverInfoButton.connectLayoverText.text = if (connectTime > 0) DateUtils.getTimeString(holder.itemView.context, connectTime) else holder.itemView.context.getString(R.string.layover_not_possible)
                ViewCompat.setBackgroundTintList(binding.layoverInfoButton.layoverConnectButtonRoot, ColorStateList.valueOf(buttonColor))
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // FlightDTO ids come from the hash of flightId, so the same flight keeps its id across
        // setModels calls; Int header items use their own value as the id.
        return when (val item = flights[position]) {
            is FlightDTO -> item.flightId.hashCode().toLong()
            is LayoverConnector -> item.hashCode().toLong()
            is Int -> item.hashCode().toLong()
            else -> {
                0L
            }
        }
    }

    override fun getItemCount(): Int {
        return flights.size
    }

    /**
     * Scans every item from index 0 to the end, whatever position is passed, and counts only
     * FlightDTO entries, so headers and connectors are left out.
     */
    fun getFlightCount(position: Int): Int {
        var total = 0
        var index = 0

        while (index < flights.size) {
            val item = flights[index]

            when (item) {
                is FlightDTO -> total++
            }
            index++
        }

        return total
    }

    /**
     * Positions past the end give 0, which the margin code uses to find the last item; an Int item
     * returns itself as its layout id, and any unknown item also gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (position > flights.lastIndex) {
            return 0
        }

        return when (flights[position]) {
            is FlightDTO -> R.layout.list_item_myflight_new
            is Flight -> R.layout.list_item_myflight_new
            is LayoverConnector -> R.layout.layover_info_decoration
            is Int -> flights[position] as Int
            else -> 0
        }
    }

    fun getFlightAtPosition(position: Int): FlightDTO {
        return flights[position] as FlightDTO
    }

    fun getSelectedModels(): List<FlightDTO> {
        // Returns the adapter's own list, so it keeps following checks until setSelectedModels or
        // clearSelectedModels swap in a new list.
        return selectedFlights
    }

    fun setModels(models: List<Any>) {
        // Copies the input so later changes to the caller's list do not reach the adapter, then
        // rebinds every row.
        this.flights = models.toMutableList()
        this.notifyDataSetChanged()
    }

    fun setTripModels(models: List<Trip>) {
        tripsAdapter.setList(models)
    }

    fun showMyFlightCount(show: Boolean) {
        showMyFlightCount = show
    }

    fun showHeaderButtons(show: Boolean) {
        showHeaderButtons = show
    }

    fun setEditMode(enabled: Boolean) {
        this.editMode = enabled
        this.notifyDataSetChanged()
    }

    /**
     * Stores a copy and rebinds all rows so each checkbox shows the new selection.
     */
    fun setSelectedModels(models: List<FlightDTO>) {
        this.selectedFlights = models.toMutableList()
        this.notifyDataSetChanged()
    }

    fun clearSelectedModels() {
        this.selectedFlights = mutableListOf()
        this.notifyDataSetChanged()
    }
}
