/*
 * Binds a list of terminal maps to grid cells. Each cell shows the terminal name and a thumbnail
 * that Coil loads from the map's thumbnail link. The adapter keeps the list it is given in
 * setModels, not a copy, and getItemCount reports zero until a list is set. setModels does not
 * notify the RecyclerView, so the list should be in place before the adapter is attached.
 */
package com.cysanor.theflighttracker.features.airportdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.cysanor.flightsframework.models.TerminalMap
import com.cysanor.theflighttracker.R
import android.view.View
import java.util.ArrayList

class TerminalMapsAdapter : RecyclerView.Adapter<TerminalMapsAdapter.TerminalMapViewHolder>() {
    private var models : ArrayList<TerminalMap>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TerminalMapViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.airport_details_terminal_map_item, parent, false)
        val vh =  TerminalMapViewHolder(root)
        return vh
    }

    override fun onBindViewHolder(holder: TerminalMapViewHolder, position: Int) {
        // Binding is only requested for positions below getItemCount, which is 0 while models is
        // null, so the non-null assertion holds after setModels.
        val model = models!!.get(position)
        // Destructuring is positional over TerminalMap's components. Only the name and the
        // thumbnail link are used here.
        val (terminalName, mapUrl, mapLastUpdated, mapThumnailLink) = model
        val imageView = holder.imageView
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(mapThumnailLink)
            .target(imageView)
            .build()
        // Enqueue loads the image asynchronously and places it into imageView when it is ready.
        imageLoader.enqueue(request)
        holder.textView.text = terminalName
    }

    override fun getItemCount(): Int {
        return if (models != null) models!!.size else 0
    }

    fun setModels(models: ArrayList<TerminalMap>) {
        this.models = models
    }

    class TerminalMapViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        lateinit var imageView : ImageView
        lateinit var textView : TextView

        init {
            // Both ids must exist in the item layout, or the assertion throws when the holder is
            // created.
            imageView = rootView.findViewById(R.id.terminalmaps_imageview)!!
            textView = rootView.findViewById(R.id.terminalmaps_textview)!!
        }
    }
}
