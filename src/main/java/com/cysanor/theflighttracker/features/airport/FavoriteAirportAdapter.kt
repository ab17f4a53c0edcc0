/*
 * Displays a list of favorite locations as cards, each showing the location's name, a tinted
 * left-to-right gradient overlay, a background picture requested by URL and, where one exists, a
 * country flag. setModels replaces the list and triggers a full rebind, and getItemCount and
 * getLocation read that same list by position. Every row uses the one favorite-item layout, whose
 * resource id serves as the view type and is inflated directly in onCreateViewHolder. Picture URLs
 * are built from the companion's imageBaseUrl at bind time.
 */
package com.cysanor.theflighttracker.features.airport

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.AirportLocation
import com.cysanor.flightsframework.models.Location
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.framework.core.graphics.CrGraphicsManager
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.util.GradientStyles
import java.util.Locale

class FavoriteAirportAdapter :
    RecyclerView.Adapter<FavoriteAirportAdapter.FavAirportViewHolder>() {

    companion object {
        /** Where the airports' pictures are, set before first use. */
        var imageBaseUrl = "http://flightservices.datasavannah.com/metadata/airport/ipad/"
    }

    /**
     * Starts empty, so the list shows no rows until setModels is called.
     */
    private var models: List<Location> = ArrayList()

    class FavAirportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Each non-null assertion throws when the holder is created if the inflated layout lacks
        // that id.
        var airportLogo: ImageView = itemView.findViewById(R.id.airport_background)!!
        var airportName: TextView = itemView.findViewById(R.id.airport_name)!!
        var airportFlag: ImageView = itemView.findViewById(R.id.airport_flag)!!
        var overlay: ImageView = itemView.findViewById(R.id.overlay)!!

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavAirportViewHolder {
        // The view type is the layout resource id from getItemViewType, so it can be inflated as
        // is.
        val itemView: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        when(viewType) {
            R.layout.airport_favorite_items -> {
                return FavAirportViewHolder(itemView)
            }
        }
        return FavAirportViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FavAirportViewHolder, position: Int) {
        val location = models[position]
        val isAirport = location is AirportLocation

        val gradient = GradientDrawable()
        val gradientColors = IntArray(2)
        val resources = holder.itemView.resources

        holder.airportName.text = location.name

        // Pick the overlay gradient by cycling through the available styles
        val index = position % GradientStyles.entries.size

        // With three styles, for example, position 4 gets style 1, so neighbouring rows get
        // different colours.
        gradientColors[0] = resources.getColor(GradientStyles.entries[index].gradientStartColorId)
        gradientColors[1] = resources.getColor(GradientStyles.entries[index].gradientEndColorId)
        gradient.colors = gradientColors
        gradient.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // Alpha 0xE5 is 229 of 255, so the overlay is about 90% opaque.
        gradient.alpha = 0xE5
        holder.overlay.setImageDrawable(gradient)

        // The cast in the condition lets the next line read item without another cast.
        // Non-airports and airports with a classification above 2 get the generic picture.
        if (isAirport && ((location as AirportLocation).item.classification <= 2)) {
            CrGraphicsManager.loadBitmap("$imageBaseUrl${location.item.displayCode()}_1.jpg", holder.airportLogo)
        }
        else {
            CrGraphicsManager.loadBitmap("${imageBaseUrl}unknown_2.jpg", holder.airportLogo)
        }

        // Cleared first because a recycled holder may still show the previous row's flag.
        holder.airportFlag.setImageDrawable(null)
        if (!TextUtils.isEmpty(location.city.country.id)) {
            // A country id of "US" looks up the drawable "flag_us", and getIdentifier returns 0
            // when no such drawable exists.
            val flagDrawableId = resources.getIdentifier("flag_${location.city.country.id.lowercase(Locale.getDefault())}", "drawable", holder.itemView.context.applicationContext.packageName)
            if(flagDrawableId != 0) {
                holder.airportFlag.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, flagDrawableId))
            }
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    fun setModels(models: List<Location>) {
        this.models = models
        // Rebinds every visible row, even those whose data did not change.
        notifyDataSetChanged()
    }

    fun getLocation(position: Int): Location {
        return models[position]
    }

    override fun getItemViewType(position: Int): Int {
        return 	R.layout.airport_favorite_items
    }

}
