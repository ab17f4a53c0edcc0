package com.cysanor.theflighttracker.features.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.request.ImageRequest

import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.features.airline.FavoriteAirlineAdapter
import com.cysanor.theflighttracker.util.ItemClickSupport

class ListPickerAirlineAdapter(private val listener: AirlineSelectionListener?) : PagingDataAdapter<Airline, RecyclerView.ViewHolder>(airlineDiffer) {


    // -----------------------------------------------------------------
    // -------------------------Favorites--(start)----------------------
    // -----------------------------------------------------------------


    //----Properties----

    var favorites: List<Airline> = ArrayList()
        set(results) {
            // Replacing the list changes section sizes and positions, so the whole list is
            // redrawn.
            field = results
            notifyDataSetChanged()
        }

    private var recents: List<Airline> = ArrayList()


    private var showRecents = true
    private var showFavorites = true
    private var showAll = true


    //----Methods----


    fun setShowRecents(show: Boolean) {
        showRecents = show
        notifyDataSetChanged()
    }

    fun setShowFavorites(show: Boolean) {
        showFavorites = show
        notifyDataSetChanged()
    }

    fun setShowAll(show: Boolean) {
        showAll = show
        notifyDataSetChanged()
    }

    /*
     * Returns true if the user wants to show favorites and there are values in the favorite array.
     */
    fun shouldShowFavorites(): Boolean {
        // Favorites count as hidden when the list is empty, even if showing them is enabled.
        return showFavorites && favorites.size > 0
    }

    fun shouldShowRecents(): Boolean {
        return showRecents && recents.size > 0
    }


    /*
     * Uses the users preferences, the static view types, as well as the positional index to return the header title.
     */
    fun getHeaderTitleForPosition(position: Int): Int {
        // Worked example with favorites and three recents shown: positions 0 and 1 are the
        // favorites header and row, 2 to 5 are the recents header and rows, and 6 onward is All.
        val recentsIndexCount = if (shouldShowRecents()) 1 + recents.size else 0
        //Header plus the single horizontal favorites row
        val favoritesIndexCount =  if (shouldShowFavorites()) 2 else 0


        //Show no headers if user doesn't want recents or favorites
        if (!shouldShowFavorites() && !shouldShowRecents()) {
            return R.string.dictionary_all
        }

        //Return either favorites or recents for their respective headers if only one to show
        if (shouldShowFavorites() xor shouldShowRecents()) {
            if (shouldShowFavorites()) {
                // With favorites alone, positions 0 and 1 are the favorites header and row.
                if (position < favoritesIndexCount) return R.string.dictionary_favorites
                return R.string.dictionary_all
            } else {
                // With recents alone, the header plus each recent fill positions below
                // recentsIndexCount.
                if (position < recentsIndexCount) return R.string.dictionary_recents
                return R.string.dictionary_all
            }
        }

        //Return favorites, recents, and all depending on if both are shown.
        //Count the positions for each type of header title, then compare each case with the given position.
        return if(position < favoritesIndexCount) {
            R.string.dictionary_favorites
        } else if(position < favoritesIndexCount + recentsIndexCount) {
            R.string.dictionary_recents
        } else {
            R.string.dictionary_all
        }
    }

    /*
     * Returns the true index for the data model array to properly map when you have to show recent searches and favorites
     */
    private fun getProperPosition(position: Int): Int {
        // Worked example with favorites and three recents shown: position 3 maps to 3 - 2 - 1 = 0,
        // the first recent. Position 7 maps to 7 - 2 - 1 - 4 = 0, the first item after the All
        // header at 6.
        val recentsIndexCount = if (shouldShowRecents()) 1 + recents.size else 0
        //Header plus the single horizontal favorites row
        val favoritesIndexCount =  if (shouldShowFavorites()) 2 else 0


        //Show no headers if user doesn't want recents or favorites
        if (!shouldShowFavorites() && !shouldShowRecents()) {
            // With no sections shown, only one header sits at position 0, so position 1 maps to
            // index 0.
            return position - 1
        }

        //Return either favorites or recents for their respective headers if only one to show
        if (shouldShowFavorites() xor shouldShowRecents()) {
            return if (shouldShowFavorites()) {
                position - favoritesIndexCount - 1
            } else {
                position - recentsIndexCount - 1
            }
        }

        //Return favorites, recents, and all depending on if both are shown.
        //Count the positions for each type of header title, then compare each case with the given position.
        return if(position < favoritesIndexCount + recentsIndexCount) {
            position - favoritesIndexCount - 1
        } else {
            position - favoritesIndexCount - 1 - recentsIndexCount
        }

    }


    /**
     * The position is passed to getItem unchanged, with no section offset.
     */
    @Throws(IndexOutOfBoundsException::class)
    fun getProperAirline(position: Int): Airline? {
        return getItem(position)
    }

    companion object {
        private val airlineDiffer = object : DiffUtil.ItemCallback<Airline>()
        {
            override fun areItemsTheSame(oldItem: Airline, newItem: Airline): Boolean {
                // Rows are matched by id, which keeps a row in place when its content changes.
                return oldItem.id == newItem.id
            }

            // Designator, description, name and flag asset are compared, so a change to any
            // displayed field rebinds the row.
            override fun areContentsTheSame(oldItem: Airline, newItem: Airline): Boolean {
                return oldItem.designator == newItem.designator && oldItem.description == newItem.description &&
                        oldItem.name == newItem.name && oldItem.assets?.rect == newItem.assets?.rect
            }
        }
    }
    // -----------------------------------------------------------------
    // -------------------------Favorites--(end)------------------------
    // -----------------------------------------------------------------











    // -----------------------------------------------------------------
    // -------------------------Search Recents--(start)-----------------
    // -----------------------------------------------------------------


    //----Methods----


    fun setRecents (results: List<Airline>) {
        // Recents also change section offsets, so every row is rebound.
        recents = results
        notifyDataSetChanged()
    }


    // -----------------------------------------------------------------
    // -------------------------Search Recents--(end)-------------------
    // -----------------------------------------------------------------





    // -----------------------------------------------------------------
    // ------------------View Holder Setup--(start)---------------------
    // -----------------------------------------------------------------


    override fun getItemViewType(position: Int): Int {
        // Every position reports the airline row. The view type doubles as the layout resource
        // inflated in onCreateViewHolder.
        return R.layout.list_item_airline
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //Inflate based off View Type
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Each view type must be one of these layout ids; any other id throws.
        when (viewType) {
            R.layout.search_recent_header -> {return HeaderViewHolder(view)}
            R.layout.list_picker_recyclerview -> {return RecyclerViewHolder(view)}
            R.layout.list_item_airline -> {return AirlineViewHolder(view)}
            else -> throw IllegalArgumentException("Invalid ViewType!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {

            //AIRLINES
            R.layout.list_item_airline -> {

                // getItem can return null while a page is loading; the safe calls then leave both
                // texts empty.
                val airline = getItem(position)

                //Load Views for Airline
                holder as AirlineViewHolder
                holder.airlineName.text = airline?.displayCode()
                holder.airlineLocation.text = airline?.name

                val url = airline?.assets?.rect

                // TextUtils.isEmpty treats null as empty, so a missing asset or URL hides the
                // flag.
                holder.flag.visibility = if (TextUtils.isEmpty(url)) View.GONE else View.VISIBLE
                if (!TextUtils.isEmpty(url)) {
                    // Nothing is requested when there is no URL; the hidden flag keeps whatever
                    // image it last showed.
                    App.app.imageLoader.enqueue(ImageRequest.Builder(holder.flag.context).data(url).target(holder.flag).build())
                }
            }

            //FAVORITES
            R.layout.list_picker_recyclerview -> {
                // A new adapter is built on every bind from the current favorites list.
                val adapter = FavoriteAirlineAdapter()
                adapter.setModels(favorites.toMutableList())

                holder as RecyclerViewHolder
                holder.recyclerView.adapter = adapter
                // Favorites render as one horizontal strip inside a single list row.
                holder.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)

                ItemClickSupport.addTo(holder.recyclerView)
                        .setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                            override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                                // A click position the favorites adapter cannot resolve is dropped
                                // without notifying the listener.
                                try {
                                    val airline = adapter.getAirline(position)
                                    listener?.onAirlineSelected(airline, 0)
                                } catch (e: IndexOutOfBoundsException) {}
                            }
                        })
            }

            //TITLE HEADERS
            R.layout.search_recent_header -> {
                val titleRes = getHeaderTitleForPosition(position)
                (holder as HeaderViewHolder).headerText.setText(titleRes)
            }

        }
    }


    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var headerText: TextView

        init {
            headerText = itemView.findViewById(R.id.recent_search_header_text)
        }

    }

    class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //Favorites
        internal var recyclerView: RecyclerView = itemView.findViewById(R.id.list_picker_favorites)

    }

    class AirlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var flag: ImageView = itemView.findViewById(R.id.airport_item_flag)
        internal var airlineName: TextView = itemView.findViewById(R.id.airport_item_name)
        internal var airlineLocation: TextView = itemView.findViewById(R.id.airport_item_location)

    }

    // -----------------------------------------------------------------
    // ------------------View Holder Setup--(end)-----------------------
    // -----------------------------------------------------------------

}
