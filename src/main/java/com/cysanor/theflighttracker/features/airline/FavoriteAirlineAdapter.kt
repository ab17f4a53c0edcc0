/*
 * Shows a list of airlines in a RecyclerView, each row displaying the airline name over a
 * left-to-right gradient overlay whose colours rotate through GradientStyles by row position.
 * setModels replaces the whole backing list and redraws every row. getItemCount, onBindViewHolder
 * and getAirline all read that same list, so a position taken from a row maps straight to its
 * Airline. getItemViewType returns a layout resource id, and onCreateViewHolder inflates that id
 * directly.
 */
package com.cysanor.theflighttracker.features.airline

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cysanor.flightsframework.models.Airline
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.util.GradientStyles

class FavoriteAirlineAdapter : RecyclerView.Adapter<FavoriteAirlineAdapter.FavAirlineViewHolder>() {

    /**
     * Replaced wholesale by setModels. It starts empty, so the list shows no rows until setModels
     * is called.
     */
    private var models: List<Airline> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavAirlineViewHolder {
        // viewType is the layout id from getItemViewType. attachToRoot is false because
        // RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent,false)
        val holder = when (viewType) {
            R.layout.airline_favorite_items -> FavAirlineViewHolder(view)
            else -> FavAirlineViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: FavAirlineViewHolder, position: Int) {
        val model = models[position]

        val resources = holder.itemView.resources
        val overlayImageView = holder.overlay
        val airlineName = holder.airlineName

        airlineName.text = model.name

        // Picks a style by cycling through the styles by position. For example, with three styles,
        // position 4 gets style 4 % 3 = 1.
        val style = position % GradientStyles.values().size
        val gradientDrawable = GradientDrawable()
        val gradientColors = IntArray(2)
        gradientColors[0] = resources.getColor(GradientStyles.values()[style].gradientStartColorId)
        gradientColors[1] = resources.getColor(GradientStyles.values()[style].gradientEndColorId)
        gradientDrawable.setColors(gradientColors)
        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // 0.9 * 255 = 229.5, which toInt truncates to 229, giving a mostly opaque overlay.
        gradientDrawable.alpha = (0.9 * 255).toInt()

        overlayImageView.setImageDrawable(gradientDrawable)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    class FavAirlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById returns null for an id the layout lacks, and !! then throws while the
         * holder is being built.
         */
        var airlineName: TextView = itemView.findViewById(R.id.airline_name)!!
        var airlineFlag: ImageView = itemView.findViewById(R.id.airline_flag)!!
        var overlay: ImageView = itemView.findViewById(R.id.overlay)!!
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setModels(models: List<Airline>) {
        // Keeps a reference to the caller's list rather than a copy. Every row is then rebound,
        // because no per-item change events are sent.
        this.models = models
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.airline_favorite_items
    }

    /**
     * Throws IndexOutOfBoundsException if position is outside the current list.
     */
    fun getAirline(position: Int): Airline {
        return models[position]
    }

}
