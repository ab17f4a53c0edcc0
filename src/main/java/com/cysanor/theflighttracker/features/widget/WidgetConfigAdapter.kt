/*
 * Binds a list of flights to cards in a RecyclerView. Each card shows departure and arrival codes,
 * cities, times, terminals and gates, early or delayed badges, a progress bar and header
 * background chosen by flight status, a long localized departure date and a status label. Callers
 * replace the list with setModels, which redraws every row, and map a row back to its flight with
 * getFlightForPosition. The flights list is nullable: getItemCount treats null as zero rows, while
 * binding and getFlightForPosition assert that it is non-null.
 */
package com.cysanor.theflighttracker.features.widget

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.flightsframework.models.FlightTimes
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.flightsframework.models.mostAccurateGate
import com.cysanor.flightsframework.models.mostAccurateTerminal
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.flightsframework.models.progress
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.util.ViewHelper
import com.cysanor.theflighttracker.util.frameworkextensions.FlightStatusExtensions
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class WidgetConfigAdapter(
    private val context: Context,
) :
    RecyclerView.Adapter<WidgetConfigAdapter.ItemView>() {
    /**
     * Starts empty, and setModels replaces the whole list.
     */
    var flights: List<Flight>? = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemView {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.widget_config_adapter_layout_3, parent, false)
        return ItemView(itemView)
    }

    override fun onBindViewHolder(holder: ItemView, position: Int) {
        val currentFlight = flights!![position]

        val departureInfo: FlightTimes = currentFlight.departureInfo()
        val arrivalInfo: FlightTimes = currentFlight.arrivalInfo()

        // Read on every bind, so a change to the device's 12/24-hour setting shows the next time a
        // row is bound.
        val is24hourFormat = DateFormat.is24HourFormat(context)
        val departureTime =
            ViewHelper.getTimeTextView(departureInfo.mostAccurateTime(), is24hourFormat)
        val arrivalTime = ViewHelper.getTimeTextView(arrivalInfo.mostAccurateTime(), is24hourFormat)

        // Both badges are made visible first, because holders are reused and an earlier bind may
        // have hidden them.
        holder.departureTimeStatus.visibility = View.VISIBLE
        holder.arrivalTimeStatus.visibility = View.VISIBLE

        when {
            // Compares the schedule with the most accurate time. With a scheduled 10:00, a best
            // time of 09:50 reads early with a green badge, 10:15 reads delayed with a red badge,
            // and an equal time hides the badge while keeping its space.
            departureInfo.scheduledAt.isAfter(departureInfo.mostAccurateTime()) -> {
                holder.departureTimeStatus.text =
                    context.getString(R.string.flightState_early)
                holder.departureTimeStatus.setBackgroundResource(R.drawable.rounded_corners_green)
            }

            departureInfo.scheduledAt.isBefore(departureInfo.mostAccurateTime()) -> {
                holder.departureTimeStatus.text =
                    context.getString(R.string.flightState_delayed)
                holder.departureTimeStatus.setBackgroundResource(R.drawable.rounded_corners_red)
            }

            else -> {
                holder.departureTimeStatus.visibility = View.INVISIBLE
            }
        }

        // Same rule as the departure badge, applied to arrival times.
        if (arrivalInfo.scheduledAt.isAfter(arrivalInfo.mostAccurateTime())) {
            holder.arrivalTimeStatus.text = context.getString(R.string.flightState_early)
            holder.arrivalTimeStatus.setBackgroundResource(R.drawable.rounded_corners_green)
        } else if (arrivalInfo.scheduledAt.isBefore(arrivalInfo.mostAccurateTime())) {
            holder.arrivalTimeStatus.text = context.getString(R.string.flightState_delayed)
            holder.arrivalTimeStatus.setBackgroundResource(R.drawable.rounded_corners_red)
        } else {
            holder.arrivalTimeStatus.visibility = View.INVISIBLE
        }

        holder.departureCode.text = currentFlight.departureAirport.displayCode()
        holder.departureCity.text = currentFlight.departureAirport.city.name
        holder.departureTime.text = departureTime
        // Falls back to a dash when there is no extended status, no departure block or no
        // terminal.
        holder.departureTerminal.text =
            currentFlight.extendedStatus?.departure?.mostAccurateTerminal() ?: "-"
        holder.departureGate.text =
            currentFlight.extendedStatus?.departure?.mostAccurateGate() ?: "-"

        holder.arrivalCode.text = currentFlight.arrivalAirport.displayCode()
        holder.arrivalCity.text = currentFlight.arrivalAirport.city.name
        holder.arrivalTime.text = arrivalTime
        holder.arrivalTerminal.text =
            currentFlight.extendedStatus?.arrival?.mostAccurateTerminal() ?: "-"
        holder.arrivalGate.text =
            currentFlight.extendedStatus?.arrival?.mostAccurateGate() ?: "-"

        // progress() is 0..1 and the bar's max is 100. toInt truncates toward zero.
        val progress = (currentFlight.progress() * 100).toInt()
        // For a progress of 0.456 the bar shows 45 out of this max.
        holder.progressBar.max = 100
        // Only airborne flights show their real progress. Landed flights fill the secondary track
        // to 100 with the primary at 0, and scheduled, cancelled and other statuses show an empty
        // bar. Each branch sets both tracks, so a recycled holder keeps no old values.
        when (currentFlight.status) {
            FlightStatus.SCHEDULED -> {
                holder.header.setBackgroundResource(R.drawable.widget_rounded_corner_top_scheduled)
                holder.progressBar.secondaryProgress = 0
                holder.progressBar.progress = 0
            }
            FlightStatus.AIRBORNE -> {
                holder.progressBar.secondaryProgress = 0
                holder.progressBar.progress = progress
                holder.header.setBackgroundResource(R.drawable.widget_rounded_corner_top_progress)
            }
            FlightStatus.LANDED -> {
                holder.progressBar.secondaryProgress = 100
                holder.progressBar.progress = 0
                holder.header.setBackgroundResource(R.drawable.widget_rounded_corner_top_landed)
            }
            FlightStatus.CANCELLED -> {
                holder.progressBar.secondaryProgress = 0
                holder.progressBar.progress = 0
                holder.header.setBackgroundResource(R.drawable.widget_rounded_corner_top_canceled)
            }
            else -> {
                // Any status not listed above is drawn like a scheduled flight.
                holder.header.setBackgroundResource(R.drawable.widget_rounded_corner_top_scheduled)
                holder.progressBar.secondaryProgress = 0
                holder.progressBar.progress = 0
            }
        }
        // The date shown comes from the departure's most accurate time, in the device locale's
        // long date style.
        holder.date.text =
            DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).format(departureInfo.mostAccurateTime())
        // The status label comes from a shared mapping of status to string resource.
        holder.flightStatus.text =
            context.getString(FlightStatusExtensions.flightStatusToTextRes(currentFlight.status))
    }

    /**
     * Same non-null assertion as binding, and the position must be a valid index in the current
     * list.
     */
    fun getFlightForPosition(position: Int): Flight {
        return flights!![position]
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so no row is ever bound.
        return flights?.size ?: 0
    }

    fun setModels(models: List<Flight>) {
        flights = models
        // Redraws every row, since no finer change is computed.
        notifyDataSetChanged()
    }

    /**
     * Looks up each view once, when the holder is created. A missing id in the layout throws at
     * that point.
     */
    inner class ItemView(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var departureCode: TextView = itemView.findViewById(R.id.departureAirport)!!
        var departureCity: TextView = itemView.findViewById(R.id.departureAirportFullName)!!
        var departureTime: TextView = itemView.findViewById(R.id.departureTime)!!
        var departureTimeStatus: TextView = itemView.findViewById(R.id.departureTimeStatus)!!
        var departureTerminal: TextView = itemView.findViewById(R.id.departureTerminalNumber)!!
        var departureGate: TextView = itemView.findViewById(R.id.departureGateNumber)!!
        var arrivalCode: TextView = itemView.findViewById(R.id.arrivalAirport)!!
        var arrivalCity: TextView = itemView.findViewById(R.id.arrivalAirportFullName)!!
        var arrivalTime: TextView = itemView.findViewById(R.id.arrivalTime)!!
        var arrivalTimeStatus: TextView = itemView.findViewById(R.id.arrivalTimeStatus)!!
        var arrivalTerminal: TextView = itemView.findViewById(R.id.arrivalTerminalNumber)!!
        var arrivalGate: TextView = itemView.findViewById(R.id.arrivalGateNumber)!!
        var progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)!!
        var date: TextView = itemView.findViewById(R.id.date)!!
        var flightStatus: TextView = itemView.findViewById(R.id.flightStatus)!!
        var header: FrameLayout = itemView.findViewById(R.id.header)!!
    }
}
