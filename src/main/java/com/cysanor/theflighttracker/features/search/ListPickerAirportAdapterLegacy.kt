/*
 * Builds a sectioned list for picking a location: an optional Favorites section (a header plus one
 * row holding a horizontal list), an optional Recents section (a header plus one row per recent
 * location), and an All section (a header plus one row per model). Favorites and recents appear
 * only when their flag is set and their list is non-empty. Every setter calls notifyDataSetChanged
 * because each section's offsets depend on all three lists. getItemViewType, getProperLocation and
 * getHeaderTitleForPosition each recompute the same offsets to map an adapter position to a
 * header, the favorites strip or a Location, and taps on the favorites strip go to the listener.
 */
package com.cysanor.theflighttracker.features.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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

import java.util.Objects

/**
 * listener may be null, in which case taps on favorites do nothing, and departureOrArrival is
 * passed back unchanged with each selection.
 */
class ListPickerAirportAdapterLegacy(
    private val listener: LocationSelectedListener?,
    private val departureOrArrival: String?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Favorites are not rows of this adapter; the whole list is handed to a FavoriteAirportAdapter
     * inside a single row.
     */
    private var favorites: List<Location> = ArrayList()
    fun getFavorites():List<Location>{
        return favorites
    }
    fun setFavorites(results:List<Location>){
        favorites = results
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        // Favorites always take two rows (header and strip), recents take a header plus one row
        // each, and All takes a header plus one row per model even when models is empty; for
        // example, 2 favorites, 3 recents and 5 models give 2 + 4 + 6 = 12 rows.
        return (if(shouldShowFavorites()) 2 else 0) + (if(shouldShowRecents()) recents.size + 1 else 0) + (if(shouldShowAll()) models.size + 1 else 0)
    }

    private var recents: List<Location> = ArrayList()
    private var models: List<Location> = ArrayList()

    /**
     * All flags start true, so each section shows as soon as its list has items.
     */
    private var showRecents = true
    private var showFavorites = true
    private var showAll = true

    fun setShowRecents(show:Boolean){
        showRecents = show
        notifyDataSetChanged()
    }
    fun setShowFavorites(show:Boolean){
        showFavorites = show
        notifyDataSetChanged()
    }
    fun setShowAll(show:Boolean){
        showAll = show
        notifyDataSetChanged()
    }

    /**
     * An empty list hides its section's header as well as its rows.
     */
    fun shouldShowFavorites():Boolean{
        return showFavorites && favorites.isNotEmpty()
    }
    fun shouldShowRecents():Boolean{
        return showRecents && recents.isNotEmpty()
    }
    fun shouldShowAll():Boolean{
        return showAll
    }

    /**
     * Returns a string resource for the header at position by checking which section's range the
     * position falls in; with favorites and 3 recents, positions 0-1 are Favorites, 2-5 are
     * Recents and 6 onward are All.
     */
    fun getHeaderTitleForPosition(position: Int): Int {
        val shouldShowFavorites = shouldShowFavorites()
        val shouldShowRecents = shouldShowRecents()
        val recentsBlockSize = if(shouldShowRecents) recents.size + 1 else 0
        val favoritesBlockSize = if(shouldShowFavorites) 2 else 0

        if(shouldShowFavorites && shouldShowRecents){
            if(position < favoritesBlockSize)
                return R.string.dictionary_favorites
            if(position < favoritesBlockSize + recentsBlockSize)
                return R.string.dictionary_recents
            return R.string.dictionary_all
        }

        if(shouldShowFavorites || shouldShowRecents){
            return if(shouldShowFavorites){
                if(position < favoritesBlockSize)
                    R.string.dictionary_favorites
                else R.string.dictionary_all
            } else {
                if(position < recentsBlockSize)
                    R.string.dictionary_recents
                else R.string.dictionary_all
            }
        }

        return R.string.dictionary_all
    }
    /**
     * Uses the same offset arithmetic as getProperLocation but returns the index inside recents or
     * models rather than the element, without saying which list it belongs to.
     */
    private fun getProperPosition(position: Int):Int{
        val shouldShowFavorites = shouldShowFavorites()
        val shouldShowRecents = shouldShowRecents()
        val recentsHeaderPosition = if(shouldShowRecents) recents.size + 1 else 0
        val allHeaderPosition = if(shouldShowFavorites) 2 else 0

        if(shouldShowFavorites && shouldShowRecents) {
            if (position < allHeaderPosition + recentsHeaderPosition)
                return position - allHeaderPosition - 1
            return position - allHeaderPosition - recentsHeaderPosition - 1
        }
        if(shouldShowFavorites || shouldShowRecents) {
            return if (shouldShowFavorites) {
                position - allHeaderPosition - 1
            } else position - recentsHeaderPosition - 1
        }
        //Neither recents nor favorites
        return position - 1
    }
    /**
     * Returns null for positions in the favorites section; the header positions of the other
     * sections index one before the start of their list and throw IndexOutOfBoundsException, which
     * callers must expect.
     */
    @Throws(IndexOutOfBoundsException::class)
    fun getProperLocation(position: Int):Location?{
        val shouldShowFavorites = shouldShowFavorites()
        val shouldShowRecents = shouldShowRecents()
        val recentsHeaderPosition = if(shouldShowRecents) recents.size + 1 else 0
        val allHeaderPosition = if(shouldShowFavorites) 2 else 0

        if(shouldShowFavorites && shouldShowRecents) { //favorites header and recycler come first, then recents, then all
            if (position < allHeaderPosition) return null
            if (position < allHeaderPosition + recentsHeaderPosition)
                // Example: with favorites and 3 recents, position 4 gives recents[4 - 2 - 1] =
                // recents[1], and position 7 gives models[7 - 2 - 4 - 1] = models[0].
                return recents[position - allHeaderPosition - 1]
            return models[position - allHeaderPosition - recentsHeaderPosition - 1]
        }
        if(shouldShowFavorites || shouldShowRecents) {
            return if (shouldShowFavorites) {
                if(position < allHeaderPosition) return null //favorites header or favorites recycler
                models[position - allHeaderPosition - 1]
            } else {
                if(position < recentsHeaderPosition) return recents[position - 1]
                else models[position - recentsHeaderPosition - 1]
            }
        }
        //Neither recents nor favorites
        return models[position - 1]
    }

    /**
     * Rows with no Location (headers and the favorites strip) get the hash of their position, and
     * location rows hash the location id with its country id, so their id follows the location
     * rather than the row.
     */
    override fun getItemId(position: Int): Long {
        val model = try { getProperLocation(position) }catch(e:IndexOutOfBoundsException){ null }
        return if(model == null) Objects.hash(position.toLong()).toLong()
        else Objects.hash(model.id, model.city.country.id).toLong()
    }

    /**
     * Finds header rows by position: 0 is always a header, and later headers sit right after the
     * favorites block, the recents block, or both, depending on which sections are visible.
     */
    override fun getItemViewType(position: Int): Int {

        val shouldShowFavorites = shouldShowFavorites()
        val shouldShowRecents = shouldShowRecents()
        val recentsHeaderPosition = if(shouldShowRecents) recents.size + 1 else 0
        val allHeaderPosition = if(shouldShowFavorites) 2 else 0

        //positions array
        //[
        //header favorite, //1
        //recycler, //1
        //header recent, //1
        //recent items, //recents.size
        //header all, //1
        //all items //all.size
        //]

        if(    position == 0
            || (position == allHeaderPosition    && shouldShowFavorites())
            || (position == recentsHeaderPosition   && shouldShowRecents() && !shouldShowFavorites())
            || (position == allHeaderPosition + recentsHeaderPosition && shouldShowFavorites() && shouldShowRecents())
        ){
            return R.layout.search_recent_header
        }

        // With favorites visible, position 1 is the horizontal favorites strip; every other
        // non-header row is a location.
        if(shouldShowFavorites() && position == 1){
            return R.layout.list_picker_recyclerview
        }
        return R.layout.list_item_airport
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are the layout resource ids returned by getItemViewType, so each case
        // inflates the matching binding, and any other value throws.
        when(viewType){
            R.layout.list_item_airport -> {
                val binding = ListItemAirportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AirportViewHolder(binding, binding.root)
            }
            R.layout.list_picker_recyclerview -> {
                val binding = ListPickerRecyclerviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RecyclerViewHolder(binding, binding.root)
            }
            R.layout.search_recent_header -> {
                val binding = SearchRecentHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HeaderViewHolder(binding, binding.root)
            }
            else -> {
                throw IllegalArgumentException("Invalid ViewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)){
            R.layout.list_item_airport -> {
                // Location rows lie after their section header, so this lookup does not hit the
                // throwing header positions; the null check covers favorites positions.
                val model: Location? = getProperLocation(position)

                if(model == null) return
                (holder as AirportViewHolder).binding.apply{
                    // Airports show their display code and short name, and cities show their name;
                    // both show city name and country id.
                    when(model){
                        is AirportLocation -> {
                            airportItemName.text = "${model.item.displayCode()} - ${model.item.shortName}"
                            airportItemLocation.text = model.city.name + ", " + model.city.country.id
                        }
                        is CityLocation -> {
                            airportItemName.text = model.item.name.toString()
                            airportItemLocation.text = model.city.name + ", " + model.city.country.id
                        }
                    }
                    airportItemFlag.text = model.city.country.id.toFlagEmoji()

                }
            }
            R.layout.list_picker_recyclerview -> {
                // A new inner adapter is built from the current favorites on each bind, so the
                // strip reflects the last setFavorites call.
                val adapter = FavoriteAirportAdapter()
                adapter.setModels(favorites)
                (holder as RecyclerViewHolder).binding.listPickerFavorites.adapter = adapter
                holder.binding.listPickerFavorites.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)

                // Taps on the strip resolve the Location through the inner adapter and pass it to
                // listener with departureOrArrival; a position outside the inner list is ignored.
                ItemClickSupport.addTo(holder.binding.listPickerFavorites).setOnItemClickListener(object : ItemClickSupport.OnItemClickListener{
                    override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                        try {
                            val location = adapter.getLocation(position)
                            listener?.onLocationSelected(location, departureOrArrival)
                        }catch(e:IndexOutOfBoundsException){
                            //do nothing
                        }
                    }
                })
            }
            R.layout.search_recent_header -> {
                (holder as HeaderViewHolder).binding.recentSearchHeaderText.setText(getHeaderTitleForPosition(position))
            }
        }
    }

    /**
     * New recents shift the All section's offsets, so the whole list is refreshed.
     */
    fun setRecents(results:List<Location>){
        recents = results
        notifyDataSetChanged()
    }
    fun setModels(results:List<Location>){
        models = results
        notifyDataSetChanged()
    }

    /**
     * The holders keep their bindings so onBindViewHolder can reach the views after casting by
     * view type.
     */
    class RecyclerViewHolder(val binding: ListPickerRecyclerviewBinding, itemView: View): RecyclerView.ViewHolder(itemView)
    class HeaderViewHolder(val binding: SearchRecentHeaderBinding, itemView: View): RecyclerView.ViewHolder(itemView)

    class AirportViewHolder(val binding: ListItemAirportBinding, itemView: View): RecyclerView.ViewHolder(itemView)
}
