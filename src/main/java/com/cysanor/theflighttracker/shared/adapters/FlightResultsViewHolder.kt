/*
 * Binds one flight search result into a list row made of a header, alternating flight and layover
 * rows, a footer and an action bar. The init block runs bindAll, which finds those child views by
 * their position inside the `list` LinearLayout and wraps them in the inner container classes. The
 * bind methods then fill those containers from the data. bindActions connects the buttons to a
 * SearchResultsClickListener and re-runs bindHeaderStatus after each track click, so the header
 * colours and button label follow the tracked state returned by the listener.
 */
package com.cysanor.theflighttracker.shared.adapters

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.FlightSearchResults
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.flightsframework.models.isOutdatedForFlightInterval
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.flightsframework.util.FlightConstants
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.shared.view.VerticalMarqueeTextView
import com.cysanor.theflighttracker.util.DateUtils
import com.cysanor.theflighttracker.util.frameworkextensions.FlightBinder
import com.cysanor.theflighttracker.util.frameworkextensions.FlightExtensions
import com.cysanor.theflighttracker.util.frameworkextensions.FlightStatusExtensions
import java.time.ZonedDateTime

class FlightResultsViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    /**
     * Filled by bindAll in the order of the children, so index 0 is the first flight row.
     * bindFlight reads this list by index and bindLayovers reads layoverContainers by index.
     */
    var flightContainers = ArrayList<FlightContainer>()
    var layoverContainers = ArrayList<LayoverContainer>()

    lateinit var headerContainer: HeaderContainer
    lateinit var flightLayoverFooterContainer: FlightLayoverFooterContainer
    lateinit var actions: ConstraintLayout

    lateinit var trackFlightButton: Button
    lateinit var detailsButton: Button

    lateinit var list: LinearLayout

    init {
        bindAll()
    }

    /**
     * Both lists are cleared first, so a second call rebuilds them instead of appending
     * duplicates. The layout must put the header at child 0 and the footer and action bar as the
     * last two children.
     */
    fun bindAll() {
        flightContainers.clear()
        layoverContainers.clear()

        list = containerView.findViewById(R.id.list)

        headerContainer = HeaderContainer(list.getChildAt(0))

        // Children between the header and the footer alternate: flight, layover, flight, ...
        for (i in 1 until list.childCount - 2) {
            // For 6 children the loop runs i = 1..3: 1 and 3 become flight rows, 2 becomes a
            // layover row, 4 is the footer and 5 is the action bar.
            if (i % 2 == 1) {
                flightContainers.add(FlightContainer(list.getChildAt(i)))
            } else {
                layoverContainers.add(LayoverContainer(list.getChildAt(i)))
            }
        }

        flightLayoverFooterContainer = FlightLayoverFooterContainer(list.getChildAt(list.childCount - 2))
        // The cast throws if the last child is not a ConstraintLayout.
        actions = list.getChildAt(list.childCount - 1) as ConstraintLayout
        trackFlightButton = actions.findViewById(R.id.track_flight_button)
        detailsButton = actions.findViewById(R.id.flight_details_button)
    }

    fun bindHeader(flight: Flight, layoverFlight: Boolean) {
        // out of date icon
        val visibility = if (!layoverFlight && flight.isOutdatedForFlightInterval(FlightConstants.outdatedFlightConstant)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        headerContainer.outOfDateIcon.visibility = visibility

        // flight code
        headerContainer.flightCode.setText(flight.airline.displayCode() + " " + flight.flightNumber)
        // flight status
        headerContainer.flightStatus.setText(FlightStatusExtensions.flightStatusToTextRes(flight.status))
        headerContainer.flightStatus.visibility = if (layoverFlight.not()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun bindHeaderStatus(tracked: Boolean) {
        val view = containerView

        val resources = view.context.resources

        // bg stays null when untracked, so the untracked header gets the flat colour set a few
        // lines below instead of the drawable.
        var bg : Drawable? = null
        var lineslant = 0
        var flightCodeColor = 0
        var flightStatusColor = 0

        if (tracked) {
            bg = resources.getDrawable(R.drawable.flight_item_enroute)

            lineslant = R.drawable.ic_ticketwings_light
            flightCodeColor = Color.parseColor("#ffffff")
            flightStatusColor = Color.parseColor("#ffffff")
        } else {
            lineslant = R.drawable.ic_ticketwings_dark
            flightCodeColor = Color.parseColor("#373c40")
            flightStatusColor = Color.parseColor("#373c40")
        }


        // Clearing the background first means a tracked drawable left from a recycled row does not
        // remain when the row switches to untracked.
        headerContainer.rootView.background = bg
        if (bg == null) {
            headerContainer.rootView.setBackgroundColor(Color.parseColor("#f9fafb"))
        }

        headerContainer.flightCode.setTextColor(flightCodeColor)
        headerContainer.flightStatus.setTextColor(flightStatusColor)
        headerContainer.lineslant.setImageResource(lineslant)

        var res = R.string.flight_action_trackflight
        if (tracked) {
            res = R.string.flight_action_untrackflight
        }

        trackFlightButton.setText(containerView.resources.getString(res))

        var oodRes = R.drawable.ic_info_onlight
        if (tracked) {
            oodRes = R.drawable.ic_info_ondark
        }

        headerContainer.outOfDateIcon.setImageDrawable(ContextCompat.getDrawable(containerView.context, oodRes))
    }

    fun bindFlight(flight: FlightSearchResults, index: Int) {
        val c = flightContainers[index]

        // The whole trip appears as one row: departure from the first leg and arrival from the
        // last leg. `first()` throws on an empty `flights` list, and an index past
        // `flightContainers` throws as well.
        bindFlightSections(FlightBinder(flight.flights.first().departureAirport, flight.flights.first().departureInfo()), c.departure)
        bindFlightSections(FlightBinder(flight.flights.last().arrivalAirport, flight.flights.last().arrivalInfo()), c.arrival, true)
    }

    fun bindFlightSections(flightInfo: FlightBinder, containerToBind: LocationContainer, vararg rightAligned: Boolean) {
        // Only one `true` argument right-aligns. Passing no argument or `false` leaves the
        // constraints untouched. A horizontal bias of 1.0 pushes time and airportId to the end of
        // their constraint range.
        if (rightAligned.size == 1 && rightAligned[0]) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(containerToBind.containerView as ConstraintLayout)
            constraintSet.setHorizontalBias(R.id.time, 1.0f)
            constraintSet.setHorizontalBias(R.id.airportId, 1.0f)
            constraintSet.applyTo(containerToBind.containerView as ConstraintLayout)
        }

        containerToBind.airportId.setText(flightInfo.airport.displayCode())
        containerToBind.airportCity.setText(flightInfo.airport.city.name)
        // The AM/PM field is hidden when the device uses 24-hour time.
        containerToBind.amPm.visibility =
            if (DateUtils.is24HourFormat(containerView.context)) View.GONE else View.VISIBLE
        containerToBind.amPm.setText(FlightExtensions.timeTextsAMPM(containerView.context, flightInfo.times))
        containerToBind.time.setText(FlightExtensions.timeTexts(containerView.context, flightInfo.times))
    }

    fun bindActions(flight: FlightSearchResults, resultsClickListener: SearchResultsClickListener) {
        // clickedTrack returns the new tracked state, and the header is restyled from that value.
        trackFlightButton.setOnClickListener {
            val isTracked = resultsClickListener.clickedTrack(flight)

            bindHeaderStatus(isTracked)
        }
        detailsButton.setOnClickListener {
            resultsClickListener.clickedDetails(flight)
        }

        headerContainer.outOfDateIcon.setOnClickListener {
            val currentTime = ZonedDateTime.now()

            //Find out, based on the flight departure and arrival times, whether this flight has arrived or is inflight
            var departTime = flight.flights[0].departureInfo().mostAccurateTime()
            var arrivalTime = flight.flights[0].arrivalInfo().mostAccurateTime()

            // With a single leg, the first leg's times are used as they are.
            if (flight.flights.size > 1) {
                //Multiple flights. The arrival and departure times won't accurately show for all legs.
                //So use the times of the first leg that hasn't landed
                for (f in flight.flights) {
                    // The first leg that has not landed sets the times and ends the loop. If every
                    // leg has landed, the first leg's times remain.
                    if (f.status == FlightStatus.LANDED) continue //This leg has landed, skip it
                    departTime = f.departureInfo().mostAccurateTime()
                    arrivalTime = f.arrivalInfo().mostAccurateTime()
                    break
                }
            }

            var title = 0
            // With now at 12:00, an arrival at 11:00 gives "arrived at gate". A departure at 11:00
            // with an arrival at 13:00 gives "in air". A departure still in the future leaves
            // title at 0, so no dialog opens.
            if (arrivalTime.isBefore(currentTime)) {
                //Arrival is in the past, so they've arrived at the gate
                title = R.string.expectedFlightTitle_arrivedAtGate
            } else if (departTime.isBefore(currentTime) && arrivalTime.isAfter(currentTime)) {
                //Between departure and arrival times, so the flight is inflight
                title = R.string.expectedFlightTitle_inAir
            }

            if (title == 0) {
                return@setOnClickListener
            }

            // Both titles share the in-air message. The positive button has an empty handler and
            // relies on the dialog's default dismissal.
            AlertDialog.Builder(containerView.context)
                .setTitle(title)
                .setMessage(R.string.expectedFlightBody_inAir)
                .setPositiveButton(android.R.string.yes
                ) { dialog, which ->
                }
                .show()
        }
    }

    /**
     * Layover i is the gap between leg i's arrival and leg i+1's departure, in seconds. For
     * example, an arrival at 10:00 and the next departure at 11:30 gives 5400. `legs` needs at
     * least one more entry than `layoverContainers`.
     */
    fun bindLayovers(legs: ArrayList<Flight>) {
        val totalLayovers = layoverContainers.size
        for (i in 0 until totalLayovers) {
            val container = layoverContainers[i]
            val nextIndex = i+1
            val layoverTime = (legs[nextIndex].departureInfo().mostAccurateTime().toEpochSecond() - legs[i].arrivalInfo().mostAccurateTime().toEpochSecond()).toInt()
            container.layoverTime.text = DateUtils.getTimeString(App.app, layoverTime )
        }
    }

    inner class FlightContainer(containerView : View) {
        /**
         * Each flight row must contain children with the ids `departure` and `arrival`.
         */
        val departure : LocationContainer = LocationContainer(containerView.findViewById(R.id.departure))
        val arrival : LocationContainer = LocationContainer(containerView.findViewById(R.id.arrival))
    }

    inner class HeaderContainer(val view: View) {
        /**
         * The cast requires the header's root to be a ConstraintLayout.
         */
        val rootView = view as ConstraintLayout
        val flightCode: TextView = view.findViewById(R.id.flightcode)
        val flightStatus: TextView = view.findViewById(R.id.flightstatus)
        val outOfDateIcon: ImageView = view.findViewById(R.id.outofdate_image)
        val lineslant: ImageView = view.findViewById(R.id.imageView3)

    }

    inner class LayoverContainer(containerView: View) {
        val layoverTime = containerView.findViewById<TextView>(R.id.layover_duration)
    }

    /**
     * containerView is kept so that bindFlightSections can cast it to ConstraintLayout and change
     * the bias of the time and airport id.
     */
    inner class LocationContainer(val containerView : View) {
        val airportId : TextView = containerView.findViewById(R.id.airportId)
        val airportCity : TextView = containerView.findViewById(R.id.city)
        val time : VerticalMarqueeTextView = containerView.findViewById(R.id.time)
        val amPm : VerticalMarqueeTextView = containerView.findViewById(R.id.amPm)
    }
}
