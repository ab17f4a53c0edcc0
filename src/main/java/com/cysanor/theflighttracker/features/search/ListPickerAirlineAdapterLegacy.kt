/*
 * Backs a sectioned airline picker list with three parts: an optional Favorites section (a header
 * plus one row holding a horizontal list), an optional Recents section (a header plus one row per
 * recent airline) and an All section (a header plus one row per model). Each position method
 * recomputes the section sizes from shouldShowFavorites and shouldShowRecents, so getItemCount,
 * getItemViewType, getHeaderTitleForPosition and getProperAirline must agree on the same offsets.
 * View types are layout resource ids, which onCreateViewHolder inflates directly. Changing any
 * list or visibility flag calls notifyDataSetChanged, which rebinds every row.
 */
package com.cysanor.theflighttracker.features.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.request.ImageRequest

import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.features.airline.FavoriteAirlineAdapter
import com.cysanor.theflighttracker.util.ItemClickSupport

import java.util.Objects

class ListPickerAirlineAdapterLegacy(val listener: AirlineSelectionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Airlines shown in the nested horizontal list; an empty list hides the Favorites section even
     * when showFavorites is true.
     */
    var favorites: List<Airline> = ArrayList<Airline>()
        set(results) {
            field = results
            notifyDataSetChanged()
        }

    /**
     * Recently picked airlines; an empty list hides the Recents section, as shouldShowRecents
     * checks.
     */
    var recents: List<Airline> = ArrayList<Airline>()
        set(results) {
            field = results
            notifyDataSetChanged()
        }

    /**
     * Rows of the All section; a row's index here is its position minus every visible section
     * above it and the All header.
     */
    var models: List<Airline> = ArrayList<Airline>()
        set(results) {
            field = results
            notifyDataSetChanged()
        }

    private var showRecents = true
    private var showFavorites = true
    private var showAll = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout id itself, so any other type is inflated first and then
        // rejected with an exception.
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.list_item_airline -> AirlineViewHolder(v)
            R.layout.list_picker_recyclerview -> RecyclerViewHolder(v)
            R.layout.search_recent_header -> HeaderViewHolder(v)
            else -> throw IllegalArgumentException("Invalid ViewType!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.list_item_airline -> {
                val airline = getProperAirline(position)
                val airlineHolder = holder as AirlineViewHolder
                airlineHolder.airlineName.text = if (airline != null) airline.displayCode() else null
                airlineHolder.airlineLocation.text = airline?.name

                val rectFlag = airline?.assets?.rect
                // The flag's visibility is set on every bind, so a reused holder whose new airline
                // has no rect asset hides the flag.
                val hasFlag = !rectFlag.isNullOrEmpty()

                airlineHolder.flag.visibility = if (hasFlag) View.VISIBLE else View.GONE
                if (hasFlag) {
                    val url = rectFlag
                    val target = airlineHolder.flag
                    val imageLoader = App.app.imageLoader

                    val request = ImageRequest.Builder(target.context)
                        .data(url)
                        .target(target)
                        .build()

                    // The request loads the image asynchronously into the flag view through the
                    // app-wide image loader.
                    imageLoader.enqueue(request)
                }
            }
            R.layout.list_picker_recyclerview -> {
                val recyclerViewHolder = holder as RecyclerViewHolder
                // Each bind builds a new nested adapter and click handler from a copy of
                // favorites, so the nested list shows favorites as they were at bind time.
                val adapter = FavoriteAirlineAdapter()
                adapter.setModels(favorites.toMutableList())
                recyclerViewHolder.recyclerView.adapter = adapter
                recyclerViewHolder.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                ItemClickSupport.addTo(recyclerViewHolder.recyclerView).setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                    override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                        try {
                            // Favorite taps pass 0 as the second argument; an out-of-range
                            // position from the nested adapter is ignored.
                            listener?.onAirlineSelected(adapter.getAirline(position), 0)
                        } catch (e: IndexOutOfBoundsException) {
                        }
                    }
                })
            }
            R.layout.search_recent_header -> (holder as HeaderViewHolder).headerText.setText(getHeaderTitleForPosition(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Favorites always take two rows (header and nested list), however many favorites there
        // are; recents take one header row plus one row each.
        val favoritesSize = if (shouldShowFavorites()) 2 else 0
        val recentsSize = if (shouldShowRecents()) recents.size + 1 else 0

        // Section header rows
        if (position == 0 || position == favoritesSize && shouldShowFavorites() || position == recentsSize && shouldShowRecents() && !shouldShowFavorites() || position == favoritesSize + recentsSize && shouldShowFavorites() && shouldShowRecents()) return R.layout.search_recent_header
        // Example with favorites and three recents: 0 is the Favorites header, 1 the nested list,
        // 2 the Recents header, 3 to 5 are recents, 6 is the All header and 7 onward are models.
        return if (shouldShowFavorites() && position == 1) R.layout.list_picker_recyclerview else R.layout.list_item_airline
    }

    override fun getItemId(position: Int): Long {
        var airline: Airline? = null
        try {
            // Most header rows make getProperAirline index -1 and throw; the exception is
            // swallowed so those rows fall back to a position-based id.
            airline = getProperAirline(position)
        } catch (e: IndexOutOfBoundsException) {
        }
        val hash = if (airline == null) {
            Objects.hash(position.toLong())
        } else {
            // The hub's country name joins the id in the hash, so the same id with a different
            // country gives a different item id.
            Objects.hash(airline.id, airline.hubAirport?.city?.country?.name)
        }
        return hash.toLong()
    }

    override fun getItemCount(): Int {
        // Sums the same section sizes the position methods use; the All header is counted whenever
        // showAll is set, even with no models.
        return (if (shouldShowFavorites()) 2 else 0
                ) + (if (shouldShowRecents()) recents.size + 1 else 0
                ) + (if (shouldShowAll()) models.size + 1 else 0)
    }

    fun getAirline(position: Int): Airline {
        // Reads only models, so the position passed in should lie in the All section.
        return models[getProperPosition(position)]
    }

    /**
     * Each visibility setter refreshes the whole list because every position offset depends on
     * these flags.
     */
    fun setShowRecents(b: Boolean) {
        showRecents = b
        notifyDataSetChanged()
    }

    fun setShowFavorites(b: Boolean) {
        showFavorites = b
        notifyDataSetChanged()
    }

    fun setShowAll(b: Boolean) {
        showAll = b
        notifyDataSetChanged()
    }

    fun shouldShowFavorites(): Boolean {
        return showFavorites && favorites.isNotEmpty()
    }

    fun shouldShowRecents(): Boolean {
        return showRecents && recents.isNotEmpty()
    }

    fun shouldShowAll(): Boolean {
        return showAll
    }

    fun getHeaderTitleForPosition(position: Int): Int {
        val recentsSize = if (shouldShowRecents()) recents.size + 1 else 0
        val favoritesSize = if (shouldShowFavorites()) 2 else 0
        // Returns a string resource id chosen by the section range the position falls in; with
        // neither optional section visible, every header is All.
        if (!shouldShowFavorites() && !shouldShowRecents()) return R.string.dictionary_all
        if (shouldShowFavorites().xor(shouldShowRecents())) {
            return if (shouldShowFavorites()) {
                if (position < favoritesSize) R.string.dictionary_favorites else R.string.dictionary_all
            } else if (position < recentsSize) R.string.dictionary_recents else R.string.dictionary_all
        }
        return if (position < favoritesSize) R.string.dictionary_favorites else if (position < favoritesSize + recentsSize) R.string.dictionary_recents else R.string.dictionary_all
    }

    /**
     * Maps an adapter position to a models index by subtracting the visible sections and the All
     * header; with favorites only, position 3 gives 3 - 2 - 1 = 0.
     */
    private fun getProperPosition(position: Int): Int {
        val recentsSize = if (shouldShowRecents()) recents.size + 1 else 0
        val favoritesSize = if (shouldShowFavorites()) 2 else 0
        if (!shouldShowFavorites() && !shouldShowRecents()) return position - 1
        if (shouldShowFavorites().xor(shouldShowRecents())) {
            return if (shouldShowFavorites()) {
                position - favoritesSize - 1
            } else position - recentsSize - 1
        }
        return if (position < favoritesSize + recentsSize) position - favoritesSize - 1 else position - favoritesSize - recentsSize - 1
    }

    @Throws(IndexOutOfBoundsException::class)
    fun getProperAirline(position: Int): Airline? {
        val recentsSize = if (shouldShowRecents()) recents.size + 1 else 0
        val favoritesSize = if (shouldShowFavorites()) 2 else 0
        return if (!shouldShowFavorites() && !shouldShowRecents()) {
            models[position - 1]
        } else if (shouldShowFavorites().xor(shouldShowRecents())) {
            if (shouldShowFavorites()) {
                if (position < favoritesSize) null else models[position - favoritesSize - 1]
            } else {
                if (position < recentsSize) recents[position - 1] else models[position - recentsSize - 1]
            }
        } else {
            // With both sections shown and three recents, position 4 gives recents[4 - 2 - 1] =
            // recents[1], and position 8 gives models[8 - 2 - 4 - 1] = models[1].
            if (position < favoritesSize) null else if (position < favoritesSize + recentsSize) recents[position - favoritesSize - 1] else models[position - favoritesSize - recentsSize - 1]
        }
    }

    /**
     * Views of one airline row; onBindViewHolder puts the display code in airlineName and the
     * airline's name in airlineLocation.
     */
    class AirlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var flag: ImageView = itemView.findViewById(R.id.airport_item_flag)
        internal var airlineName: TextView = itemView.findViewById(R.id.airport_item_name)
        internal var airlineLocation: TextView = itemView.findViewById(R.id.airport_item_location)

    }

    /**
     * Header row whose text is the string resource from getHeaderTitleForPosition.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var headerText: TextView = itemView.findViewById(R.id.recent_search_header_text)
    }

    /**
     * Holds the nested RecyclerView that onBindViewHolder fills with favorites in a horizontal
     * layout.
     */
    class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var recyclerView: RecyclerView = itemView.findViewById(R.id.list_picker_favorites)

    }

}
