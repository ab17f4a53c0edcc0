/*
 * Lists a flight's codeshare codes as rows that show the code, a main or sub carrier label and the
 * airline logo, and reports taps on a row's airline to the listener. setModels and setNativeAds
 * replace their lists and redraw every row. onBindViewHolder maps each row position to a
 * codeshare, shifting by one past position 1 when native ads are present, then fills the row on
 * the main thread inside a coroutine. The row count follows flightCodes alone, and nativeAds only
 * feeds that shift.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.request.ImageRequest

import com.google.android.gms.ads.nativead.NativeAd
import com.cysanor.flightsframework.models.Codeshare
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R

import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AirlinesAdapter(
        var listenerInterface: FlightDetailsV2Adapter.ListenerInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by setModels, and bound rows index into it directly.
     */
    var flightCodes: List<Codeshare> = mutableListOf()
    /**
     * Only its emptiness is read, to decide whether row positions are shifted.
     */
    private var nativeAds: List<NativeAd> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is itself a layout resource id, so it is inflated directly.
        val rowView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.flight_details_v3_airline -> AirlineViewHolder(rowView)
            else -> throw IllegalArgumentException("Invalid ViewType Detected")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as AirlineViewHolder

        // For example, with ads loaded, position 3 reads flightCodes[2], and with no ads it reads
        // flightCodes[3]. Positions 0 and 1 are never shifted.
        val adInjectOffset = when {
                position > 1 && nativeAds.isNotEmpty() -> 1
                else -> 0
            }

        val typePos = position - adInjectOffset

            val codeshare = flightCodes[typePos]

            // codeshare.airline is read on the IO dispatcher, and every view update moves to Main,
            // because views may only be touched on the main thread.
            MainScope().launch(Dispatchers.IO) {
                val airline = codeshare.airline
                withContext(Dispatchers.Main) {
                    val resources = holder.itemView.resources
                    viewHolder.code.text = codeshare.toString()
                    // The label follows the raw adapter position, not typePos, so only the first
                    // row is labelled as the main carrier.
                    viewHolder.carriertype.text = if (position == 0) {
                        resources.getString(R.string.airline_info_carrier_main)
                    } else {
                        resources.getString(R.string.airline_info_carrier_sub)
                    }

                    // Coil loads the airline's assets.rect value straight into the logo view.
                    App.app.imageLoader.enqueue(
                            ImageRequest.Builder(viewHolder.airlineLogo.context).data(
                                    airline?.assets?.rect
                            ).target(viewHolder.airlineLogo).build()
                    )

                    // A row whose airline is null has its click listener cleared.
                    if (airline != null) {
                        viewHolder.itemView.setOnClickListener { listenerInterface.airlineClicked(airline) }
                    } else {
                        viewHolder.itemView.setOnClickListener(null)
                    }
                }
            }

    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of the airline id and the flight number, so codeshares with the same
        // airline and number get the same id. Objects.hash accepts a null airline id.
        return Objects.hash(
            flightCodes[position].airline?.id,
            flightCodes[position].flightNumber
        ).toLong()
    }

    override fun getItemCount(): Int {
        return flightCodes.size
    }

    fun setNativeAds(nativeAds: List<NativeAd>) {
        this.nativeAds = nativeAds
        // notifyDataSetChanged rebinds every row, so the new ad state changes the position shift
        // at once.
        notifyDataSetChanged()
    }

    fun setModels(flightCodes: List<Codeshare>) {
        this.flightCodes = flightCodes
        notifyDataSetChanged()
    }

    /**
     * Every row uses the same layout, so the exception branch in onCreateViewHolder is never
     * reached from this adapter's own view types.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.flight_details_v3_airline
    }

    /**
     * Looks up the three row views once, at creation, so binding does not repeat findViewById.
     */
    inner class AirlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var code: TextView = itemView.findViewById(R.id.textView52)
        var carriertype: TextView = itemView.findViewById(R.id.textView51)
        var airlineLogo: ImageView = itemView.findViewById(R.id.imageView11)
    }
}
