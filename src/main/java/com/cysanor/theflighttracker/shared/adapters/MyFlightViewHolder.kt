/*
 * Binds a saved flight record to one card in a RecyclerView list, whose list layout holds the
 * header at child 0, the layover header at child 1, the flight section at child 2 and the action
 * buttons at the last child. All view lookups run once at construction. bindViewHolder then binds
 * the header text, the tracked or plain header look, the layover header and the flight section, in
 * that order. The header and status steps set both the shown and the hidden case, so a recycled
 * card does not keep state from an earlier flight.
 */
package com.cysanor.theflighttracker.shared.adapters

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.flightsframework.models.displayedFlightCode
import com.cysanor.flightsframework.models.isOutdatedForFlightInterval
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.flightsframework.models.progress
import com.cysanor.flightsframework.util.FlightConstants
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.databinding.ListItemMyflightNewBinding
import com.cysanor.theflighttracker.util.DateUtils
import com.cysanor.theflighttracker.util.frameworkextensions.FlightBinder
import com.cysanor.theflighttracker.util.frameworkextensions.FlightExtensions
import com.cysanor.theflighttracker.util.frameworkextensions.FlightStatusExtensions
import java.time.ZonedDateTime

/**
 * Sections are located by their position in binding.list, so reordering that layout's children
 * changes which section each field wraps.
 */
class MyFlightViewHolder(val binding: ListItemMyflightNewBinding, itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Flight Header
     */
    val headerContainer: HeaderContainer = HeaderContainer(binding.list.getChildAt(0))
    /**
     * Caches the header's text and image views, looked up once from the header child, so binds
     * avoid repeated findViewById calls.
     */
    inner class HeaderContainer(var rootView: View){
        var flightCode: TextView = rootView.findViewById(R.id.flightcode)
        var status: TextView = rootView.findViewById(R.id.flightstatus)
        var lineSlant: ImageView = rootView.findViewById(R.id.imageView3)
        var outOfDateIcon: ImageView = rootView.findViewById(R.id.outofdate_image)
    }

    /**
     * The outdated check uses a one-hour interval, FlightConstants.outdatedFlightConstant.
     * bindFlight uses the same value, so this icon shows exactly when the detailed status is hidden.
     */
    fun bindHeader(flight: Flight){
        //Bind the out-of-date image.
        headerContainer.outOfDateIcon.visibility = if (flight.isOutdatedForFlightInterval(FlightConstants.outdatedFlightConstant)) View.VISIBLE else View.GONE

        //Bind the flight ID
        headerContainer.flightCode.text = flight.displayedFlightCode()
        // The status enum maps to a string resource id that is resolved here, so the text follows
        // the device language.
        headerContainer.status.text = itemView.resources.getString(FlightStatusExtensions.flightStatusToTextRes(flight.status))
    }

    /**
     * Bind the ticket status (enroute look when tracked, plain look otherwise)
     */
    fun bindHeaderStatus(tracked: Boolean){
        val resources = itemView.context.resources
        val background: Drawable?
        var flightCodeColor: Int
        var statusColor: Int
        val wingsIcon: Int

        // Tracked flights get the enroute drawable, white text and the light wings icon; untracked
        // ones get dark grey text on a light solid fill.
        if (tracked){
            background = resources.getDrawable(R.drawable.flight_item_enroute)
            wingsIcon = R.drawable.ic_ticketwings_light
            flightCodeColor = Color.WHITE
            statusColor = Color.WHITE
        }
        else {
            flightCodeColor = Color.parseColor("#373c40")
            statusColor = Color.parseColor("#373c40")
            wingsIcon = R.drawable.ic_ticketwings_dark
            background = null
        }

        // Clearing the background and then filling a color in the untracked case replaces any
        // drawable a recycled card still carries from a tracked flight.
        headerContainer.rootView.background = background
        if (background == null) headerContainer.rootView.setBackgroundColor(Color.parseColor("#f9fafb"))

        headerContainer.flightCode.setTextColor(flightCodeColor)
        headerContainer.status.setTextColor(statusColor)

        headerContainer.lineSlant.setImageResource(wingsIcon)

        // The info icon variant is chosen to contrast with the background set above.
        headerContainer.outOfDateIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,if (tracked) R.drawable.ic_info_ondark else R.drawable.ic_info_onlight))

    }

    /**
     * Flight
     */
    val flightContainer: MyFlightsFlightContainerViewHolder = MyFlightsFlightContainerViewHolder(binding.list.getChildAt(2))
    /**
     * These look up the same ids in the same child as flightContainer, so detailedFlightStatus and
     * flightContainer.flightStatus refer to one TextView.
     */
    val detailedFlightStatus:   TextView        = binding.list.getChildAt(2).findViewById(R.id.flight_advanced_status)
    val flightProgress:         SeekBar         = binding.list.getChildAt(2).findViewById(R.id.seekBar)

    /**
     * Binds departure on the left and arrival right-aligned, then decides whether the detailed
     * status shows, sets the progress bar and installs the out-of-date dialog listener for this
     * flight.
     */
    fun bindFlight(flight: Flight){
        //Bind the departure and arrival sections
        bindFlightSections(FlightBinder(flight.departureAirport, flight.departureInfo()), flightContainer.departure)
        bindFlightSections(FlightBinder(flight.arrivalAirport, flight.arrivalInfo()), flightContainer.arrival,true)

        /**
         * Detail Flight Status (shown while the flight is active)
         */
        detailedFlightStatus.setText(FlightStatusExtensions.flightStatusToTextRes(flight.status))
        // Visibility is reset on every bind, before the status cases below can hide it, so a
        // recycled card does not stay hidden.
        detailedFlightStatus.visibility = if (flight.isOutdatedForFlightInterval(FlightConstants.outdatedFlightConstant)) View.GONE else View.VISIBLE

        //Hide the flightstatus for scheduled or cancelled flights, and once the departure or arrival is well past
        when(flight.status){
            // Scheduled and cancelled flights never show the status text, because this is the same
            // view as detailedFlightStatus.
            FlightStatus.SCHEDULED,FlightStatus.CANCELLED -> {
                flightContainer.flightStatus.visibility = View.GONE
            }
            FlightStatus.AIRBORNE -> {
                // For example, with departure at 10:00 and the time now 10:06, 10:05 is in the
                // past and the status is hidden; at 10:04 it still shows.
                if (flight.departureInfo().mostAccurateTime().plusMinutes(5).isBefore(ZonedDateTime.now())) {
                    detailedFlightStatus.visibility = View.GONE //Flight took off. Do not show.
                }
            }
            FlightStatus.LANDED -> {
                // For example, with arrival at 12:00, the status is hidden from 12:31 on, because
                // 12:30 is then in the past.
                if (flight.arrivalInfo().mostAccurateTime().plusMinutes(30).isBefore(ZonedDateTime.now())) {
                    detailedFlightStatus.visibility = View.GONE //Flight landed more than 30m ago. Do not show.
                }
            }
            else -> {}
        }

        //Time Progress
        flightProgress.progress = (flight.progress() * 100).toInt()
        // Progress is a fraction scaled by 100, so 0.42 becomes 42. Touches are forwarded to the
        // card and the listener returns true, so the thumb cannot be dragged and taps still reach
        // the card.
        flightProgress.setOnTouchListener { view, motionEvent ->
            itemView.onTouchEvent(motionEvent)
            true
        }

        /**
         * Out-of-date disclaimer
         */
        headerContainer.outOfDateIcon.setOnClickListener {
            // Times are read at the moment of the tap, not at bind time.
            val now = ZonedDateTime.now()

            val departure = flight.departureInfo().mostAccurateTime()
            val arrival = flight.arrivalInfo().mostAccurateTime()

            // An arrival in the past picks the arrived title. A past departure with the arrival
            // still ahead picks the in-air title. A flight not yet departed gets 0 and shows no
            // dialog.
            val titleResId: Int = if (arrival.isBefore(now)){
                R.string.expectedFlightTitle_arrivedAtGate
            } else if (departure.isBefore(now) && arrival.isAfter(now)){
                R.string.expectedFlightTitle_inAir
            } else 0

            if (titleResId == 0) return@setOnClickListener

            // Both titles share the in-air body text, and the positive button only dismisses the
            // dialog.
            AlertDialog.Builder(itemView.context)
                .setTitle(titleResId)
                .setMessage(R.string.expectedFlightBody_inAir)
                .setPositiveButton(android.R.string.yes){_,_ ->}
            .show()
        }
    }

    /**
     * Binds only the two location sections from prepared binders and leaves status, progress and
     * the disclaimer untouched.
     */
    fun bindFlight(departure: FlightBinder, arrival: FlightBinder){
        bindFlightSections(departure, flightContainer.departure)
        bindFlightSections(arrival, flightContainer.arrival, true)
    }

    /**
     * Layover Header Section
     * Displays Layovers, Notes, and Boarding Passes
     */
    val layoverHeaderContainer = FlightLayoverHeaderContainer(binding.list.getChildAt(1))

    /**
     * Flight Location Container
     */
    fun bindFlightSections(flightInfo: FlightBinder, containerToBind: MyFlightsLocationContainer, vararg rightAligned: Boolean){
        // Only a single true flag right-aligns the section by giving city, airport code and time a
        // horizontal bias of 1. Calling with no flag leaves the constraints as they are.
        if (rightAligned.size == 1 && rightAligned[0]) {
            val constraintSet = ConstraintSet()
            // The cast requires the location container's root to be a ConstraintLayout, and the
            // edited copy takes effect only when applied back to it.
            constraintSet.clone(containerToBind.itemView as ConstraintLayout)
            constraintSet.setHorizontalBias(R.id.city,               1f)
            constraintSet.setHorizontalBias(R.id.airportId,          1f)
            constraintSet.setHorizontalBias(R.id.time,               1f)

            constraintSet.applyTo(containerToBind.itemView as ConstraintLayout)
        }

        containerToBind.airportId.text     = flightInfo.airport.displayCode()
        containerToBind.airportCity.text   = flightInfo.airport.city.name

        containerToBind.time.setText(FlightExtensions.timeTexts(itemView.context, flightInfo.times))
        // The AM/PM label is hidden on devices set to 24-hour time, and its text is still set
        // either way.
        containerToBind.amPm.visibility         = if (DateUtils.is24HourFormat(itemView.context)) View.GONE else View.VISIBLE
        containerToBind.amPm.setText(FlightExtensions.timeTextsAMPM(itemView.context, flightInfo.times))
        containerToBind.time.setText(FlightExtensions.timeTexts(itemView.context, flightInfo.times))
    }

    /**
     * Flight Actions
     */
    val actions: ConstraintLayout = binding.list.getChildAt(binding.list.childCount -1) as ConstraintLayout
    /**
     * Both buttons are found in the last child of the list, so the actions layout must stay the
     * final child.
     */
    val detailsButton: Button = actions.findViewById(R.id.flight_details_button)
    val trackFlightButton: Button = actions.findViewById(R.id.track_flight_button)



    /**
     * Global Binder
     */
    fun bindViewHolder(flight: FlightDTO){
        //Bind the header
        bindHeader(flight.flight)

        //Bind the header status
        bindHeaderStatus(flight.isBeingTracked)

        //Bind the layover header
        layoverHeaderContainer.bindView(flight.flight.departureInfo().mostAccurateTime(), flight.note != null, flight.boardingPass != null)

        //Bind the flight content
        bindFlight(flight.flight)
    }
}
