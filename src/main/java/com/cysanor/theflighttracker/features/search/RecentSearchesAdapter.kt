/*
 * Feeds a RecyclerView with recent searches, optionally preceded by one header row at position 0.
 * Each row's view type is its layout resource id, and getProperPosition removes the header offset
 * so binding, ids and lookups all index the same list. Item rows show either a route title with
 * bold airport and airline names or a bold airport code, depending on the model's state. Tapping a
 * row stores it in selectedPosition, rebinds the previously selected row so its icon goes back to
 * the default color, and passes the model to the listener. setModels and updateList replace the
 * whole list and refresh every row.
 */
package com.cysanor.theflighttracker.features.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.advertfwk.AdapterOperation
import com.cysanor.advertfwk.ItemUpdateReceiver
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.SearchLocationModel
import com.cysanor.theflighttracker.database.v2.SearchModel
import com.cysanor.theflighttracker.util.CustomTypefaceSpan
import com.cysanor.theflighttracker.util.Typefaces
import java.util.Objects

/**
 * listener and receiver are both optional; the click handler calls each one only when it is
 * non-null.
 */
class RecentSearchesAdapter(var listener: RecentSearchClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by setModels; the adapter never changes its contents.
     */
    private var recentSearchModels: List<SearchModel> = ArrayList()
    /**
     * Adapter position of the highlighted row, header included; -1 means no row has been tapped
     * yet.
     */
    internal var selectedPosition = -1
    var showHeader = true
    var receiver: ItemUpdateReceiver? = null

    /**
     * viewType is a layout id from getItemViewType, so it is inflated directly; any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.search_recent_header -> HeaderViewHolder(view)
            R.layout.search_recent_item -> RecentSearchItemViewHolder(view)
            else -> throw IllegalArgumentException("Invalid ViewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header row has no model; every other position is shifted back by the header offset
        // before indexing.
        val itemModel = if (showHeader && position == 0) null else {
            recentSearchModels[getProperPosition(position)]
        }


        when (getItemViewType(position)) {
            R.layout.search_recent_item -> {
                val recentSearchItemViewHolder = holder as RecentSearchItemViewHolder
                val boldFont = Typefaces.get(holder.itemView.context, "fonts/robotomedium.ttf")
                val normalFont = Typefaces.get(holder.itemView.context, "fonts/robotoregular.ttf")

                // Only item rows reach this point, so the model is non-null; states other than
                // Route and Code leave the text as it was.
                when (itemModel!!.state) {
                    SearchFragment.ToolbarState.Route -> {

                        // A null departure or arrival is shown as the all-airports string.
                        val departureAirport = itemModel.departureString() ?: holder.itemView.resources.getString(R.string.searchTab_allAirports)
                        val arrivalAirport = itemModel.arrivalString() ?: holder.itemView.resources.getString(R.string.searchTab_allAirports)

                        // The airline format is used only when a designator exists; otherwise the
                        // plain route format is used.
                        val title = if (itemModel.airlineInfo?.airDesig != null) {
                            holder.itemView.context.getString(R.string.recent_search_route_with_airline,
                                    departureAirport, arrivalAirport, itemModel.airlineInfo?.airDesig
                            )
                        } else {
                            holder.itemView.context.getString(R.string.recent_search_flight_item,
                                    departureAirport, arrivalAirport
                            )
                        }

                        // The bold ranges are placed where each name first appears in the
                        // formatted title, so they follow whatever order the format string uses.
                        val departureIndex = title.indexOf(departureAirport)
                        val arrivalIndex = title.indexOf(arrivalAirport)
                        val airlineIndex = if (itemModel.airlineInfo?.airDesig != null) {
                            title.indexOf(itemModel.airlineInfo?.airDesig!!)
                        } else {
                            null
                        }

                        val spannableStringBuilder = SpannableStringBuilder(title)
                        // The whole text gets the regular font first; the bold spans set
                        // afterwards cover the departure, arrival and airline names.
                        spannableStringBuilder.setSpan(CustomTypefaceSpan(normalFont!!), 0, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        spannableStringBuilder.setSpan(CustomTypefaceSpan(boldFont!!), departureIndex, departureIndex + departureAirport.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        spannableStringBuilder.setSpan(CustomTypefaceSpan(boldFont), arrivalIndex, arrivalIndex + arrivalAirport.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        itemModel.airlineInfo?.airDesig?.let {
                            val airlineSpan = CustomTypefaceSpan(boldFont)
                            spannableStringBuilder.setSpan(airlineSpan, airlineIndex!!, airlineIndex + it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        recentSearchItemViewHolder.searchDetail.text = spannableStringBuilder
                    }

                    SearchFragment.ToolbarState.Code -> {
                        // Only the first location is shown. Its id is split on spaces, and the
                        // first two parts are joined with one space, all in the bold font; for
                        // example, "A B" gives "A B".
                        val result = itemModel.locationModel[0] as SearchLocationModel?
                        val aptCode = result?.id?.split(" ")
                        val code = SpannableStringBuilder()
                        code.append("${aptCode?.get(0)} ")
                        code.append(aptCode?.get(1).toString())
                        code.setSpan(CustomTypefaceSpan(boldFont!!), 0, code.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        holder.searchDetail.text = code
                    }

                    else -> {}
                }

                // Only the selected row gets the highlight color; rebinding any other row resets
                // it to the default color.
                recentSearchItemViewHolder.icon.setColorFilter(if (position == selectedPosition) Color.parseColor("#2187D5") else Color.parseColor("#97a1ab"))


                recentSearchItemViewHolder.itemView.setOnClickListener {
                    // Rebinding the old selection clears its highlight, and the receiver, if set,
                    // is told of a change at that same position.
                    if (selectedPosition != position) {
                        notifyItemChanged(selectedPosition)
                        receiver?.childNotifyItemChanged(AdapterOperation.Change, selectedPosition)
                    }
                    selectedPosition = position
                    // The tapped row is recolored directly rather than through a rebind.
                    recentSearchItemViewHolder.icon.setColorFilter(Color.parseColor("#2187D5"))
                    // The listener gets the holder's current adapter position, while the model is
                    // looked up with the position from this bind.
                    listener?.selectedRecentSearchItem(recentSearchItemViewHolder.adapterPosition, getRecentSearchModel(position))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Binds fully only when no payload is given; a change that carries payloads leaves the
        // holder as it is.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemId(position: Int): Long {
        return when {
            // The header has a fixed constant id. Item ids hash the position together with the
            // model, so the same model at another position gets a different id.
            position == 0 && showHeader -> -1221270899
            else -> {
                val model = recentSearchModels[getProperPosition(position)]
                Objects.hash(position, model)
            }
        }.toLong()
    }


    override fun getItemCount(): Int {
        // One extra row for the header; for example, 5 models with the header shown give 6 rows.
        return recentSearchModels.size + if (showHeader) 1 else 0
    }


    private fun getProperPosition(pos: Int): Int {
        // Maps an adapter position to a list index; for example, position 3 becomes index 2 when
        // the header is shown.
        return pos - if (showHeader) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && showHeader -> R.layout.search_recent_header
            else -> R.layout.search_recent_item
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RecentSearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.recent_search_item_icon)
        var searchDetail: TextView = itemView.findViewById(R.id.recent_search_item_detail)
        var background: View = itemView.findViewById(R.id.rootview)
    }

    /**
     * Takes an adapter position, not a list index; the header position has no model.
     */
    fun getRecentSearchModel(position: Int): SearchModel {
        return recentSearchModels[getProperPosition(position)]
    }

    /**
     * Keeps the given list itself and redraws every row; selectedPosition is left unchanged.
     */
    fun setModels(models: List<SearchModel>) {
        recentSearchModels = models
        notifyDataSetChanged()
    }

    /**
     * Same effect as setModels.
     */
    fun updateList(models: List<SearchModel>) {
        setModels(models)
    }

    interface RecentSearchClickListener {
        fun selectedRecentSearchItem(position: Int, model: SearchModel)
    }
}
