/*
 * Shows a paged list of Location values as airport rows, using layout resource IDs as view types.
 * Every position reports the airport row type, so onBindViewHolder fetches the paged item at that
 * same position through getProperLocation and fills in the name, place and flag text. The
 * favorites, recents and show flags are plain adapter state. Each setter replaces the value and
 * calls notifyDataSetChanged so that visible rows are rebound. Paging decides item moves and
 * changes through locationDiffer, which compares id and type.
 */
package com.cysanor.theflighttracker.features.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.AirportLocation
import com.cysanor.flightsframework.models.CityLocation
import com.cysanor.flightsframework.models.Location
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.ListItemAirportBinding
import com.cysanor.theflighttracker.databinding.ListPickerRecyclerviewBinding
import com.cysanor.theflighttracker.databinding.SearchRecentHeaderBinding
import com.cysanor.theflighttracker.features.airport.FavoriteAirportAdapter
import com.cysanor.theflighttracker.util.ItemClickSupport
import com.cysanor.theflighttracker.util.toFlagEmoji

/**
 * A null listener means clicks on favorites are dropped. departureOrArrival is passed unchanged to
 * onLocationSelected so the receiver knows which field is being picked.
 */
class ListPickerAirportAdapter(private val listener: LocationSelectedListener?, private val departureOrArrival: String?) : PagingDataAdapter<Location, RecyclerView.ViewHolder>(locationDiffer) {

    class AirportViewHolder (val binding: ListItemAirportBinding, itemView: View) : RecyclerView.ViewHolder(itemView)

    class HeaderViewHolder (val binding: SearchRecentHeaderBinding, itemView: View) : RecyclerView.ViewHolder(itemView)

    class RecyclerViewHolder(val binding: ListPickerRecyclerviewBinding, itemView: View): RecyclerView.ViewHolder(itemView)

    /**
     * Assigning this rebinds every row. The favorites strip builds a fresh FavoriteAirportAdapter
     * from this list each time its holder is bound.
     */
    var favorites = listOf<Location>()
    set(results) {
        field = results
        notifyDataSetChanged()
    }

    private var recents = listOf<Location>()

    private var showRecents = true
    private var showFavorites = true
    private var showAll = true

    /**
     * The view type is a layout resource ID, so each branch inflates exactly the layout it names.
     * Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.list_item_airport -> {
                val binding = ListItemAirportBinding.inflate(inflater, parent, false)
                AirportViewHolder(binding, binding.root)
            }
            R.layout.search_recent_header -> {
                val binding = SearchRecentHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding, binding.root)
            }
            R.layout.list_picker_recyclerview -> {
                val binding = ListPickerRecyclerviewBinding.inflate(inflater, parent, false)
                RecyclerViewHolder(binding, binding.root)
            }
            else -> throw IllegalArgumentException("Invalid ViewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            R.layout.list_item_airport -> {
                val location = getProperLocation(position)
                // getItem returns null for a placeholder that paging has not loaded yet. No text
                // is set on the holder for such a row.
                location?.let {
                    // If there is a location with this position
                    holder as AirportViewHolder

                    when (it) {
                        is AirportLocation -> {
                            // Example: an airport whose displayCode is ABC and whose shortName is
                            // Central shows "ABC - Central".
                            holder.binding.airportItemName.text = it.item.displayCode() + " - " + it.item.shortName
                            holder.binding.airportItemLocation.text = it.city.name + ", " + it.city.country.id
                        }
                        is CityLocation -> {
                            holder.binding.airportItemName.text = "${it.item.name}"
                            holder.binding.airportItemLocation.text = it.city.name + ", " + it.city.country.id
                        }
                    }

                    // Both location kinds carry a city, so the flag is taken from the country id
                    // after the when instead of inside each branch.
                    holder.binding.airportItemFlag.text = it.city.country.id.toFlagEmoji()
                }
            }

            R.layout.list_picker_recyclerview -> {
                holder as RecyclerViewHolder

                // A new adapter and a new click listener are attached every time this holder is
                // bound, so the strip always reflects the current favorites list.
                val favoriteAirportAdapter = FavoriteAirportAdapter()
                favoriteAirportAdapter.setModels(favorites)
                holder.binding.listPickerFavorites.adapter = favoriteAirportAdapter
                holder.binding.listPickerFavorites.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)

                ItemClickSupport.addTo(holder.binding.listPickerFavorites).setOnItemClickListener(object: ItemClickSupport.OnItemClickListener {
                    override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                        try {
                            val location = favoriteAirportAdapter.getLocation(position)
                            listener?.onLocationSelected(location, departureOrArrival)
                        } catch (e: IndexOutOfBoundsException) {
                            // Position no longer backed by a favorite; ignore the click
                        }
                    }
                })
            }

            R.layout.search_recent_header -> {
                holder as HeaderViewHolder
                holder.binding.recentSearchHeaderText.setText(getHeaderTitleForPosition(position))
            }
        }
    }

    /**
     * The toggles below change only the adapter's own flags and not the PagingData, so a full
     * rebind has to be forced by hand.
     */
    fun setShowRecents(showRecents: Boolean) {
        this.showRecents = showRecents
        notifyDataSetChanged()
    }

    fun setShowFavorites(showFavorites: Boolean) {
        this.showFavorites = showFavorites
        notifyDataSetChanged()
    }

    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
        notifyDataSetChanged()
    }

    /**
     * A section counts only when it is both enabled and non-empty, so an empty list behaves like a
     * hidden one.
     */
    fun shouldShowFavorites(): Boolean {
        return this.showFavorites && this.favorites.isNotEmpty()
    }

    fun shouldShowRecents(): Boolean {
        return this.showRecents && this.recents.isNotEmpty()
    }

    @StringRes
    fun getHeaderTitleForPosition(position: Int): Int {
        val shouldShowRecents = shouldShowRecents()
        val recentsDivider = if (shouldShowRecents) this.recents.size + 1 else 0
        val favoritesDivider = if (shouldShowFavorites()) 2 else 0
        return when {
            !shouldShowFavorites() && !shouldShowRecents() -> R.string.dictionary_all
            // When exactly one section is shown, only that section's divider is checked. Example:
            // with only recents and 2 of them, positions 0–2 return recents and later positions
            // return all.
            shouldShowFavorites() xor shouldShowRecents() -> if (shouldShowFavorites()) if (position < favoritesDivider) R.string.dictionary_favorites else R.string.dictionary_all else if (position < recentsDivider) R.string.dictionary_recents else R.string.dictionary_all
            position < favoritesDivider -> R.string.dictionary_favorites
            position < recentsDivider + favoritesDivider -> R.string.dictionary_recents
            else -> R.string.dictionary_all
        }
    }

    private fun getProperPosition(position: Int): Int {
        val shouldShowRecents = shouldShowRecents()
        val recentsDivider = if (shouldShowRecents) this.recents.size + 1 else 0
        val favoritesDivider = if (shouldShowFavorites()) 2 else 0
        return when {
            !shouldShowFavorites() && !shouldShowRecents() -> position - 1
            shouldShowFavorites() xor shouldShowRecents() -> if (shouldShowFavorites()) position - favoritesDivider - 1 else position - recentsDivider - 1
            position < recentsDivider + favoritesDivider -> position - favoritesDivider - 1
            else -> (position - favoritesDivider - recentsDivider - 1)
        }
    }

    /**
     * The position goes straight to getItem with no offset. The annotation records that getItem
     * can throw for a position outside the current item count.
     */
    @Throws(IndexOutOfBoundsException::class)
    fun getProperLocation(position: Int): Location? {
        return getItem(position)
    }

    fun setRecents(recents: List<Location>) {
        this.recents = recents
        notifyDataSetChanged()
    }

    /**
     * Every position reports the airport row layout, so onCreateViewHolder only creates
     * AirportViewHolder instances and only the airport branch of onBindViewHolder runs.
     */
    override fun getItemViewType(position: Int) : Int {
        return R.layout.list_item_airport
    }

    companion object {
        private val locationDiffer = object : DiffUtil.ItemCallback<Location>() {

            override fun areItemsTheSame(oldItem: Location, newItem: Location): Boolean {
                // Identity is the id alone, which lets DiffUtil treat an item with the same id as
                // a move or an update rather than a removal followed by an insert.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Location, newItem: Location): Boolean {
                // Contents also compare type, so an item whose type changes under the same id is
                // rebound.
                return oldItem.id == newItem.id && oldItem.type == newItem.type
            }
        }
    }
}
