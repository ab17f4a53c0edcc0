/*
 * Shows a flight's journey as a RecyclerView of five expandable cards: get ready, arrive at the
 * airport, board, in flight and arrival. A cancelled flight gets one card instead. updateFlight
 * stores the flight, works out its Status from the time left to departure and landing, and decides
 * which cards start open. The count and view-type methods then pick the layouts, and
 * onBindViewHolder styles each header and fills each card body. Card position p and Status ordinal
 * p+1 are kept in step, and the shared collapsed array holds each card's open state. The top-level
 * functions reuse the same status and time rules to give text and icons outside the list.
 */
package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.cysanor.flightsframework.models.Airport
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.mostAccurateBaggageClaim
import com.cysanor.flightsframework.models.mostAccurateGate
import com.cysanor.flightsframework.models.mostAccurateTerminal
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.framework.core.async.AsyncHelper
import com.cysanor.framework.core.general.DistanceUtility
import org.shredzone.commons.suncalc.SunTimes
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsArrivalBinding
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsBoardBinding
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsCancelledBinding
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsDepartureBinding
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsInflightBinding
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsTodoBinding
import com.cysanor.theflighttracker.util.dp
import com.cysanor.theflighttracker.util.getPreferredDistanceUnit
import com.cysanor.theflighttracker.util.shouldConvertToImperial
import com.cysanor.weatherframework.WeatherApi
import com.cysanor.weatherframework.util.DistanceUtils
import java.time.Duration
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.annotation.DrawableRes
import java.time.format.DateTimeFormatter

/**
 * updateFlight must run with a non-null flight before the RecyclerView asks for a count, because
 * getItemCount and getItemViewType read flight with !!.
 */
class JourneyComponentAdapter(
    val ctx: Context, val listenerInterface: JourneyInterface
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set through updateFlight. Counting, view-type choice and most card bodies read it with !!,
     * so leaving it null while the list lays out throws.
     */
    var flight: Flight? = null
    /**
     * Current journey step. status.ordinal - 1 is the index of the card for that step, so
     * ArriveAtAirport (ordinal 2) marks card 1. Unknown gives -1 and matches no card; Cancelled
     * gives 5, which is past every card.
     */
    var status = Status.Unknown
    /**
     * Not assigned in this class. The departure card's map link dereferences it with !!, so it
     * must be set before that card binds.
     */
    var departureAirport: Airport? = null
    /**
     * Not assigned in this class. The in-flight distance and the arrival weather lookup
     * dereference it with !!, so it must be set before those cards bind.
     */
    var arrivalAirport: Airport? = null
    /**
     * Time from now to the most accurate departure time, refreshed by updateFlight; it turns
     * negative once departure has passed. Reading it before the first updateFlight throws
     * UninitializedPropertyAccessException.
     */
    lateinit var depDiff: Duration
    /**
     * Time from now to the most accurate arrival time, refreshed by updateFlight the same way as
     * depDiff.
     */
    lateinit var arrDiff: Duration
    /**
     * Kept while attached so a header tap can animate the whole list; when it is null the tap
     * still toggles the card, just without a transition.
     */
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Store the list so createClickListener can run a transition on it.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Drop the reference on detach so the adapter does not keep a list that is no longer
        // shown.
        this.recyclerView = null
    }

    /**
     * Declaration order matters: the code compares values with < and > and uses ordinals as card
     * indices, so a reorder or insertion shifts every card mapping.
     */
    enum class Status {
        Unknown, GetReady, ArriveAtAirport, PrepareToBoard, InFlight, ArriveAtDestination, Cancelled
    }

    /**
     * View types are these layout ids. The first five line up with card positions 0–4, the last is
     * picked for cancelled flights, and onCreateViewHolder maps each id back to its binding.
     */
    val items = listOf(
        R.layout.journey_flightdetails_todo,
        R.layout.journey_flightdetails_departure,
        R.layout.journey_flightdetails_board,
        R.layout.journey_flightdetails_inflight,
        R.layout.journey_flightdetails_arrival,
        R.layout.journey_flightdetails_cancelled
    )
    /**
     * Analytics event per card position, sent when that card's header is tapped; the five entries
     * line up with positions 0–4.
     */
    val analyticsItems = listOf(
        "journey_get_ready_tapped",
        "journey_arriving_airport_tapped",
        "journey_boarding_tapped",
        "journey_in_flight_tapped",
        "journey_welcome_tapped"
    )
    /**
     * One flag per card position, true meaning the card's grouper is hidden. Its size matches the
     * five-card count, and updateFlight and header taps rewrite it.
     */
    var collapsed = booleanArrayOf(false, false, false, false, false)

    /**
     * Holds the in-flight card's binding; itemView is the binding root passed in by
     * onCreateViewHolder.
     */
    class InFlightViewHolder(
        val binding: JourneyFlightdetailsInflightBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun setVisibility() = binding.also {

        }
    }

    /**
     * Holder for the get-ready card, which holds a nested, reorderable to-do list.
     */
    class TodoViewHolder(
        val binding: JourneyFlightdetailsTodoBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Helper attached to this holder's to-do list by the last bind, kept so the next bind can
         * detach it before attaching a new one.
         */
        var touchHelper: ItemTouchHelper? = null


    }


    class CancelledFlightViewHolder(
        val binding: JourneyFlightdetailsCancelledBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun setVisibility() = binding.also {

        }
    }

    /**
     * Holder for the arrival card, which has terminal, gate, baggage, weather, local time and
     * layover rows.
     */
    class ArrivalViewHolder(val binding: JourneyFlightdetailsArrivalBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Hides the info button and second badge on the arrival, gate and luggage rows. The
         * layover row's info button is left alone, so its next-flight button stays visible.
         */
        fun setVisibility() = binding.also {
            it.airportArrival.infoButton.visibility = View.GONE
            it.airportArrival.infoBadge2.visibility = View.GONE

            it.airportGate.infoButton.visibility = View.GONE
            it.airportGate.infoBadge2.visibility = View.GONE

            it.airportLuggage.infoButton.visibility = View.GONE
            it.airportLuggage.infoBadge2.visibility = View.GONE
        }
    }

    /**
     * Holder for the arrive-at-airport card.
     */
    class DepartureViewHolder(
        val binding: JourneyFlightdetailsDepartureBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Hides the second badge and info button on the terminal row only; the bottom action's
         * info button stays visible.
         */
        fun setVisibility() = binding.also {
            it.airportArrival.infoBadge2.visibility = View.GONE
            it.airportArrival.infoButton.visibility = View.GONE
        }
    }

    /**
     * Holder for the boarding card.
     */
    class BoardingViewHolder(
        val binding: JourneyFlightdetailsBoardBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Hides the second badge and info button on the gate row.
         */
        fun setVisibility() = binding.also {
            it.airportCheckin.infoBadge2.visibility = View.GONE
            it.airportCheckin.infoButton.visibility = View.GONE
        }
    }

    /**
     * viewType is a layout id from getItemViewType. Each id inflates its matching binding,
     * attached to parent later by the RecyclerView, and any other id falls back to the arrival
     * card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.journey_flightdetails_inflight -> {
                val binding = JourneyFlightdetailsInflightBinding.inflate(inflater, parent, false)
                InFlightViewHolder(binding, binding.root)
            }
            R.layout.journey_flightdetails_todo -> {
                val binding = JourneyFlightdetailsTodoBinding.inflate(inflater, parent, false)
                TodoViewHolder(binding, binding.root)
            }
            R.layout.journey_flightdetails_departure -> {
                val binding = JourneyFlightdetailsDepartureBinding.inflate(inflater, parent, false)
                DepartureViewHolder(binding, binding.root)
            }
            R.layout.journey_flightdetails_board -> {
                val binding = JourneyFlightdetailsBoardBinding.inflate(inflater, parent, false)
                BoardingViewHolder(binding, binding.root)
            }
            R.layout.journey_flightdetails_arrival -> {
                val binding = JourneyFlightdetailsArrivalBinding.inflate(inflater, parent, false)
                ArrivalViewHolder(binding, binding.root)
            }
            R.layout.journey_flightdetails_cancelled -> {
                val binding = JourneyFlightdetailsCancelledBinding.inflate(inflater, parent, false)
                CancelledFlightViewHolder(binding, binding.root)
            }
            else -> {
                val binding = JourneyFlightdetailsArrivalBinding.inflate(inflater, parent, false)
                ArrivalViewHolder(binding, binding.root)
            }
        }
    }


    /**
     * Read once when the adapter is built, so changing the device's 12/24-hour setting has no
     * effect until a new adapter is made.
     */
    val formatCheck24h = DateFormat.is24HourFormat(ctx)
    /**
     * Date plus time, used for the departure string kept in depDateFmt.
     */
    val formatToUse =
        if (formatCheck24h) dateAndTimeFormatter24 else dateAndTimeFormatter
    /**
     * Time only, used in subtitles, the boarding progress line and local time.
     */
    val formatToUseShort =
        if (formatCheck24h) timeFormatter24 else timeFormatter

    /**
     * The new open state decides what happens to the other cards. Opening a card closes all
     * others; closing a card leaves them as they were. For example, [T,F,T,T,T] with a tap on 0
     * becomes [F,T,T,T,T], while a tap on 1 becomes [T,T,T,T,T].
     */
    fun createClickListener(position: Int, viewGroup: ViewGroup): View.OnClickListener =
        View.OnClickListener {
            collapsed[position] = !collapsed[position]
            // opening a card collapses all the other cards
            for (i in collapsed.indices) {
                collapsed[i] = if (i == position) collapsed[position] else if (collapsed[position]) collapsed[i] else true
            }
            // Flips the tapped card's grouper at once so the transition has a layout change to
            // animate. notifyDataSetChanged then rebinds every card from collapsed, which brings
            // all groupers in line.
            toggleGroup(viewGroup)
            // 100 ms bounds animation over the whole list, started before the rebind so the resize
            // is captured.
            val anim: Transition = ChangeBounds()
            anim.duration = 100
            recyclerView?.let { theRV ->
                TransitionManager.beginDelayedTransition(theRV, anim)
            }

            notifyDataSetChanged()
            // The analytics call runs through AsyncHelper, keeping it off the click handler;
            // position indexes analyticsItems.
            AsyncHelper.run {
                AnalyticsManager.trackEvent(analyticsItems[position])
            }
        }

    /**
     * flight is still null while properties initialise, so both values start as null; updateFlight
     * recomputes them with the date-and-time and time-only formats.
     */
    var depDateFmt = flight?.let { departureInfo(it) }?.let { info ->
        mostAccurateTime(info)?.format(formatToUse)
    }
    var arrDateFmt = flight?.let { arrivalInfo(it) }?.let { info ->
        mostAccurateTime(info)?.format(formatToUseShort)
    }


    /**
     * Styles the header the same way for every card type from collapsed and status, then fills the
     * body according to the holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isCollapsed = collapsed[position]
        val grouperView: ViewGroup? = holder.itemView.findViewById(R.id.grouper)
        // A collapsed card hides the grouper and each of its children. This resets children that
        // an earlier bind or toggle left in another state.
        grouperView?.visibility = if (isCollapsed) View.GONE else View.VISIBLE
        grouperView?.children?.forEach {
            it.visibility = if (isCollapsed) View.GONE else View.VISIBLE
        }

        val headerView = holder.itemView?.findViewById<ViewGroup>(R.id.header)
        headerView?.findViewById<ImageView?>(R.id.checked)?.also {
            // Checkmark on cards before the current step. With status InFlight (ordinal 4) the
            // current card is 3, so cards 0–2 get a checkmark; Unknown checks none.
            it.visibility = if (status.ordinal - 1 > position) View.VISIBLE else View.GONE
        }

        // A new listener is built on every bind, capturing this bind's position and grouper; the
        // grouper is dereferenced with !! here.
        headerView?.setOnClickListener(createClickListener(position, grouperView!!))

        holder.itemView?.findViewById<ViewGroup>(R.id.header)?.also { headerView ->
            headerView.findViewById<ImageView>(R.id.journey_imageview)?.also { imageView ->
                val list =
                    if (status.ordinal - 1 == position) headerIconsActive else if (isCollapsed.not())
                        headerIconsInactiveActive else headerIconsInactive
                imageView.setImageDrawable(
                    AppCompatResources.getDrawable(ctx, list[position])
                )
            }
            // A card counts as selected when it is the current step or is open; selected headers
            // use white text, the others grey.
            val isSelected = status.ordinal - 1 == position || !isCollapsed

            headerView.findViewById<TextView?>(R.id.journey_description)?.also { descTextView ->
                descTextView.setTextColor(if (isSelected) Color.parseColor("#FFFFFF") else Color.parseColor(
                    "#8d8d8e"))
            }

            headerView.findViewById<TextView?>(R.id.journey_subtitle)?.also { textview ->
                val theColor = if (isSelected) "#FFFFFF" else "#5a5a5f"
                // Only the first compound drawable, the start or left one, is tinted to match the
                // subtitle colour; getOrNull skips it when absent.
                textview.compoundDrawables.getOrNull(0)?.setTint(Color.parseColor(theColor))

                textview.setTextColor(if (status.ordinal - 1 == position || !isCollapsed) Color.parseColor("#FFFFFF") else Color.parseColor("#5a5a5f"))


                (textview.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Padding is a TextView property set inside the layout-params block;
                    // reassigning layoutParams afterwards asks for a new layout pass.
                    textview.compoundDrawablePadding = 8.dp
                }.also {
                    textview.layoutParams = it
                }
            }
        }

        when (holder) {
            is TodoViewHolder -> {
                (holder.binding.header.journeyDescription.layoutParams as ConstraintLayout.LayoutParams)
                    .also {
                        // For Unknown and GetReady, the title's bottom constraints are cleared and
                        // bias 0.5 is used. For later steps, its bottom is tied to the icon and
                        // the subtitle with bias 0. The comparisons use enum order.
                        it.bottomToBottom =
                            if (status <= Status.GetReady) ConstraintLayout.LayoutParams.UNSET else R.id.journey_imageview
                        it.bottomToTop =
                            if (status <= Status.GetReady) ConstraintLayout.LayoutParams.UNSET else R.id.journey_subtitle
                        it.verticalBias = if (status > Status.GetReady) 0.0f else 0.5f
                    }.also {
                        holder.binding.header.journeyDescription.layoutParams = it
                    }

                holder.binding.header.journeyDescription.text =
                    ctx.getString(R.string.journey_getReadyCardTitle)
                // For the GetReady component this is empty until status passes GetReady, and then
                // becomes the finished text.
                holder.binding.header.journeySubtitle.text = getSubtitleStringForComponentAndStatus(
                    ctx,
                    flight!!,
                    Status.GetReady,
                    status
                )
                // Clears any drawables the subtitle holds, so this card's subtitle shows no icon.
                holder.binding.header.journeySubtitle.setCompoundDrawables(null, null, null, null)

                // the callback needs the adapter, which in turn needs the touch helper
                lateinit var td: TodoAdapter
                // The callback only runs after the helper is attached below, by which time td has
                // been assigned, so reading the lateinit is safe at that point.
                val ith = ItemTouchHelper(object : ItemTouchHelper.Callback() {

                    // Row 0 is fixed, with no drag or swipe. Every other row can be dragged up or
                    // down and removed by a swipe either way.
                    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
                        if (viewHolder.adapterPosition == 0) {
                            makeMovementFlags(
                                0,
                                0
                            )
                        } else {
                            makeMovementFlags(
                                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                                ItemTouchHelper.START or ItemTouchHelper.END
                            )
                        }


                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder,
                    ): Boolean {
                        //Telling RecyclerView which item the dragged item should replace.
                        td.moveItem(viewHolder.adapterPosition, target.adapterPosition)
                        // Returning true tells the helper the move was accepted, so it keeps
                        // moving the dragged row.
                        return true
                    }

                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        // Any swipe direction removes the row at the holder's current position.
                        td.removeItem(viewHolder.adapterPosition)
                    }

                    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                        // Runs when a drag or swipe settles. td.updateList is called once here
                        // rather than on each move step.
                        super.clearView(recyclerView, viewHolder)
                        td.updateList()
                    }

                })
                td = TodoAdapter(ctx, flight!!.id, ith)
                // A recycled holder still has the helper from its last bind; detaching it first
                // stops two helpers from handling the same list.
                holder.touchHelper?.attachToRecyclerView(null)
                holder.touchHelper = ith
                ith.attachToRecyclerView(holder.binding.todolist)

                holder.binding.todolist.adapter = td
                holder.binding.todolist.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            }
            is DepartureViewHolder -> {
                holder.apply {
                    setVisibility()
                }.binding.also { binding ->
                    binding.header.journeyDescription.text = ctx.getString(R.string.journey_arrivingAirportCardTitle)


                    // Before this step, shows the advised arrival time, 3 hours before departure;
                    // once status is past it, shows the finished text.
                    binding.header.journeySubtitle.text = getSubtitleStringForComponentAndStatus(
                        ctx,
                        flight!!,
                        Status.ArriveAtAirport,
                        status
                    )


                    binding.airportArrival.also {
                        it.circle.setImageDrawable(
                            AppCompatResources.getDrawable(
                                ctx,
                                R.drawable.journey_airport
                            )
                        )


                        it.text.text = ctx.getString(R.string.journey_goToTerminal)

                        // Falls back to "--" when there is no terminal. The data-issue button
                        // shows only for that placeholder, because the check compares the shown
                        // text.
                        it.infoBadge1.text =
                            flight?.extendedStatus?.departure?.let { info -> mostAccurateTerminal(info) } ?: "--"
                        it.dataIssueButton.isGone = it.infoBadge1.text != "--"
                    }
                    binding.airportCheckin.also {
                        it.circle.setImageDrawable(
                            holder.itemView.resources.getDrawable(R.drawable.journey_suitcase_blackcircle)
                        )


                        // The string resource is parsed as HTML before it is shown.
                        it.text.text = Html.fromHtml(
                            ctx.getString(R.string.journey_findCheckinDeskTitle)
                        )
                    }
                    binding.airportSecuritycheck.also {
                        it.circle.setImageDrawable(
                            AppCompatResources.getDrawable(
                                ctx,
                                R.drawable.journey_guy
                            )
                        )
                        it.text.text =
                            ctx.getString(R.string.journey_goToSecurity)
                    }
                    // Opens the departure airport at zoom 18 in the Google Maps app. NEW_TASK lets
                    // a non-Activity context start it.
                    binding.airportBottomaction.also { bottomAction ->
                        val gmmIntentUri =
                            Uri.parse("geo:${departureAirport!!.latitude},${departureAirport!!.longitude}?z=18")
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            setPackage("com.google.android.apps.maps")
                        }

                        bottomAction.text.setText(R.string.journey_arrivingAirportWaitingTitle)
                        bottomAction.infoButton.setText(R.string.journey_whatToDoButtonTitle)
                        // Logs the tap, then starts the map intent built above.
                        bottomAction.infoButton.setOnClickListener {
                            AnalyticsManager.trackEvent("journey_what_to_do_tapped")

                            ctx.startActivity(mapIntent)
                        }
                    }

                    binding.airportArrival.dataIssueButton.setOnClickListener {
                        // Each tap creates and shows a new dialog from the shared builder.
                        builder.show()
                    }
                }
            }
            is BoardingViewHolder -> {
                holder.apply {
                    setVisibility()
                }.binding.also { binding ->
                    binding.header.journeyDescription.text =
                        ctx.getString(R.string.journey_boardingCardTitle)
                    // Before this step, shows the advised boarding time, 1 hour before departure;
                    // once status is past it, shows the finished text.
                    binding.header.journeySubtitle.text =
                        getSubtitleStringForComponentAndStatus(
                            ctx,
                            flight!!,
                            Status.PrepareToBoard,
                            status
                        )
                    binding.airportCheckin.also {
                        it.circle.setImageDrawable(
                            holder.itemView.resources.getDrawable(R.drawable.journey_guy_whiteoutline)
                        )



                        it.text.text =
                            ctx.getString(R.string.journey_proceedToGate)
                        // Departure gate, or "--" with the data-issue button visible when there is
                        // none.
                        it.infoBadge1.text =
                            flight?.extendedStatus?.departure?.let { info -> mostAccurateGate(info) } ?: "--"
                        it.infoButton.visibility = View.GONE
                        it.dataIssueButton.isGone = it.infoBadge1.text != "--"
                    }
                    // The time-only departure time fills the first argument; the second is passed
                    // as an empty string.
                    binding.progress.text.text =
                        ctx.resources.getString(
                            R.string.journey_planeDepartureIn,
                            formatToUseShort.format(flight?.let { departureInfo(it) }
                                ?.let { mostAccurateTime(it) }),
                            ""
                        )
                    binding.airportCheckin.dataIssueButton.setOnClickListener {
                        builder.show()
                    }
                }
            }
            is InFlightViewHolder -> {
                holder.apply {
                    setVisibility()
                }.binding.also { binding ->
                    binding.header.journeyDescription.text =
                        ctx.getString(R.string.journey_inFlightCardTitle)

                    // Shows departure time, with a date prefix when departure is at least a day
                    // away, until status passes InFlight.
                    binding.header.journeySubtitle.text =
                        getSubtitleStringForComponentAndStatus(ctx, flight!!, Status.InFlight, status)


                    binding.airportFlightstats.also { airportFlightstats ->
                        airportFlightstats.text.setText(R.string.journey_totalFlightDuration)
                        airportFlightstats.circle.setImageDrawable(
                            holder.itemView.resources.getDrawable(R.drawable.journey_plane)
                        )

                        // Both airports must be set by now; the !! throws otherwise.
                        val dep = departureAirport!!
                        val arr = arrivalAirport!!

                        val distanceInKilometersFromLatLng = DistanceUtility.getDistanceInKilometersFromLatLng(
                            dep.latitude, dep.longitude, arr.latitude, arr.longitude
                        )
                        // Kilometres are converted to miles when the user's setting asks for
                        // imperial units.
                        val kmConverted =
                            if (shouldConvertToImperial(ctx)) {
                                DistanceUtils.kilometersToMiles(
                                    distanceInKilometersFromLatLng
                                )
                            } else distanceInKilometersFromLatLng
                        // toInt truncates, so 812.9 shows as 812, followed by the preferred unit;
                        // the result is parsed as HTML.
                        airportFlightstats.distance.text = (ctx.getString(R.string.journey_flightDistance,
                            kmConverted.toInt()
                                .toString() + " " + getPreferredDistanceUnit(ctx))).let {
                            Html.fromHtml(
                                it
                            )
                        }


                        // Planned flight time from the most accurate departure and arrival times,
                        // not time left in the air.
                        val flightDuration = Duration.between(
                            mostAccurateTime(departureInfo(flight!!)),
                            mostAccurateTime(arrivalInfo(flight!!))
                        )
                        // Whole hours plus leftover minutes: 135 minutes gives 2 and 135 % 60 =
                        // 15, so "2h 15m" with the localised shorthand.
                        val flightTimeConverted =
                            (flightDuration.toHours()
                                .toString() + ctx.getString(R.string.duration_hours_shorthand) + " " + flightDuration.toMinutes() % 60 + ctx.getString(
                                R.string.duration_minutes_shorthand
                            ))
                        airportFlightstats.time.text = flightTimeConverted
                        airportFlightstats.infoButton.text =
                            ctx.getString(R.string.journey_followOnMapButton)
                        // The follow-on-map button gets its text but stays hidden.
                        airportFlightstats.infoButton.visibility = View.GONE
                    }
                }
            }

            is ArrivalViewHolder -> {
                holder.apply {
                    setVisibility()
                }.binding.also { binding ->
                    binding.header.journeyDescription.text = ctx.getString(
                        R.string.journey_welcomeCardTitle, flight?.arrivalAirport?.city?.name
                    )
                    binding.header.journeySubtitle.text = getSubtitleStringForComponentAndStatus(
                        ctx,
                        flight!!,
                        Status.ArriveAtDestination,
                        status
                    )


                    binding.airportArrival.also {
                        it.circle.setImageDrawable(
                            holder.itemView.resources.getDrawable(R.drawable.journey_airport)
                        )


                        it.text.text = ctx.getString(R.string.journey_arrivalTerminal_title)
                        it.infoBadge1.text =
                            flight?.extendedStatus?.arrival?.let { info -> mostAccurateTerminal(info) } ?: "--"
                        it.dataIssueButton.isGone = it.infoBadge1.text != "--"
                    }
                    binding.airportGate.also {
                        it.circle.setImageDrawable(
                            holder.itemView.resources.getDrawable(R.drawable.journey_guy_whiteoutline)
                        )


                        it.text.text = ctx.getString(R.string.journey_arrivalGate_title)
                        it.infoBadge1.text =
                            (flight?.extendedStatus?.arrival?.let { info -> mostAccurateGate(info) }
                                ?: "--")
                        it.dataIssueButton.isGone = it.infoBadge1.text != "--"
                    }
                    binding.airportLuggage.also {
                        it.circle.setImageDrawable(
                            holder.itemView.resources.getDrawable(R.drawable.journey_luggage)
                        )


                        it.text.text = ctx.getString(R.string.journey_findBaggageAt)
                        it.infoBadge1.text =
                            (flight?.extendedStatus?.arrival?.let { info -> mostAccurateBaggageClaim(info) }
                                ?: "--")
                        it.dataIssueButton.isGone = it.infoBadge1.text != "--"
                    }
                    binding.airportWeather.also {
                        it.circle.setImageDrawable(
                            holder.itemView.resources.getDrawable(R.drawable.journey_sun)
                        )


                        // Shows "???" in place of the weather until the background lookup below
                        // finishes.
                        it.text.text = Html.fromHtml(
                            ctx.getString(
                                R.string.journey_weatherAtDestination, flight?.arrivalAirport?.city?.name, "???"
                            )
                        )

                        // Does the sun-time and forecast work on IO, then goes back to Main to
                        // bind the row, since views may only be touched there.
                        MainScope().launch(Dispatchers.IO) {
                            val result = SunTimes.compute()
                                .on(ZonedDateTime.now()) // Today
                                .at(arrivalAirport!!.latitude, arrivalAirport!!.longitude)
                                .twilight(SunTimes.Twilight.CIVIL)
                                .oneDay().execute()
                            // True when sunrise falls before sunset in the computed day; false if
                            // either event is missing, for example on days when the sun never
                            // rises or never sets.
                            val isEveningAvailable = result.set?.let { set -> result.rise?.isBefore(set) } ?: false

                            // The forecast is looked up by a "latitude,longitude" string for the
                            // arrival airport.
                            val weather =
                                WeatherApi.nearestForecastFor(arrivalAirport!!.latitude.toString() + "," + arrivalAirport!!.longitude)

                            // Switch to the Main (UI) thread to update UI.
                            withContext(Dispatchers.Main) {
                                bindJourneyWeather(weather, this@JourneyComponentAdapter, it, holder, isEveningAvailable)
                            }
                        }
                    }
                    binding.airportLocaltime.also {
                        it.circle.setImageDrawable(
                            AppCompatResources.getDrawable(
                                ctx,
                                R.drawable.ic_journey_clock
                            )
                        )
                        // Shrinks the clock icon to 20 dp square; the params are reassigned so the
                        // change takes effect.
                        it.circle.layoutParams = it.circle.layoutParams.apply {
                            this.width = 20.dp
                            this.height = 20.dp
                        }
                        // Uses the scheduled arrival time rather than the most accurate one.
                        it.text.text =
                            ctx.resources.getString(
                                R.string.local_time_params,
                                arrivalInfo(flight!!).scheduledAt.format(formatToUseShort),
                                ""
                            )
                    }
                    binding.airportLayover.also {
                        MainScope().launch(Dispatchers.IO) {
                        }

                        it.circle.setImageDrawable(
                            holder.itemView.resources.getDrawable(R.drawable.journey_wheelchair)
                        )


                        it.text.text = ctx.getString(R.string.journey_layover)
                        it.infoButton.text = ctx.getString(R.string.journey_nextFlightButton)
                        // Logs the tap, then hands the next-flight action to the host through the
                        // listener.
                        it.infoButton.setOnClickListener {
                            AnalyticsManager.trackEvent("journey_next_flight_tapped")
                            listenerInterface.tapNextLayover()
                        }
                    }

                    // On these three rows the data-issue button is visible only when the row shows
                    // "--", and each tap opens the shared outdated-info dialog.
                    listOf(binding.airportArrival, binding.airportGate, binding.airportLuggage).forEach {
                        it.dataIssueButton.setOnClickListener {
                            builder.show()
                        }
                    }
                }
            }
            is CancelledFlightViewHolder -> {

                // bindAirlineLink is given the holder and this adapter and runs on the IO
                // dispatcher.
                MainScope().launch(Dispatchers.IO) {
                    bindAirlineLink(holder, this@JourneyComponentAdapter)
                }
                holder.binding.also { binding ->
                    binding.text.setText(R.string.journey_canceledCardTitle)
                }
            }
        }
    }


    /**
     * A cancelled flight uses the cancelled layout at every position; otherwise position 0–4 picks
     * the matching card layout.
     */
    override fun getItemViewType(position: Int): Int = items.let { _items ->
        if (flight!!.status == FlightStatus.CANCELLED) _items.last()
        else _items[position]
    }

    /**
     * One card for a cancelled flight, otherwise the five journey cards.
     */
    override fun getItemCount() = if (flight!!.status == FlightStatus.CANCELLED) 1 else 5


    /**
     * Flips a group between VISIBLE and GONE; INVISIBLE counts as not visible and becomes VISIBLE.
     */
    fun toggleGroup(group: ViewGroup) {
        group.apply {
            visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * Only fields change here and nothing is notified, so the list redraws only when something
     * else triggers a rebind. Passing update = true keeps the user's open and closed cards.
     */
    fun updateFlight(flight: Flight?, update: Boolean = false) {
        this.flight = flight
        // A null flight, or one with no most accurate time, makes Duration.between or the !! below
        // throw.
        depDiff = Duration.between(
            ZonedDateTime.now(),
            flight?.let { departureInfo(it) }?.let { info -> mostAccurateTime(info) }
        )
        arrDiff = Duration.between(
            ZonedDateTime.now(),
            flight?.let { arrivalInfo(it) }?.let { info -> mostAccurateTime(info) }
        )
        depDateFmt = flight?.let { departureInfo(it) }?.let { info ->
            mostAccurateTime(info)?.format(formatToUse)
        }
        arrDateFmt = flight?.let { arrivalInfo(it) }?.let { info ->
            mostAccurateTime(info)?.format(formatToUseShort)
        }

        // status is recomputed from the current clock on each call.
        status = getJourneyStatus(flight!!)
        // only the card of the current journey step stays open
        if (!update) for (i in 0 until 5) collapsed[i] = (i == status.ordinal - 1).not()
    }

    /**
     * Icon lists indexed by card position, one entry per card, in card order.
     */
    val headerIconsActive = listOf(
        R.drawable.journey_luggage_active,
        R.drawable.journey_car_active,
        R.drawable.journey_ticket_active,
        R.drawable.journey_departure_active,
        R.drawable.journey_arrival_active
    )
    val headerIconsInactive = listOf(
        R.drawable.journey_luggage_inactive,
        R.drawable.journey_car_inactive,
        R.drawable.journey_ticket_inactive,
        R.drawable.journey_departure_inactive,
        R.drawable.journey_arrival_inactive
    )

    val headerIconsInactiveActive = listOf(
        R.drawable.journey_luggage_inactive_active,
        R.drawable.journey_car_inactive_active,
        R.drawable.journey_ticket_inactive_active,
        R.drawable.journey_departure_inactive_active,
        R.drawable.journey_arrival_inactive_active
    )
    /**
     * Text for the outdated-info dialog, read once when the adapter is built.
     */
    val outDatedString = ctx.getString(R.string.journey_noInfoTooltip)
    /**
     * A single builder is shared by every data-issue button. Its positive button does nothing
     * besides the dialog's default dismiss.
     */
    val builder = AlertDialog.Builder(ctx).setMessage(outDatedString).setPositiveButton(android.R.string.yes) { dialog, which ->
    }



    /**
     * Callbacks to the host screen; in this class only tapNextLayover is called, from the layover
     * button.
     */
    interface JourneyInterface {
        fun tapOutdatedIcon()
        fun tapAirlineSite()
        fun tapNextLayover()
    }

    /**
     * Text for one card's subtitle, given the card's own step (component) and the current status.
     * A step already passed shows the finished text, GetReady is empty, and the other steps show a
     * time. The ctx parameter and the local depDiff and arrDiff shadow the adapter's fields.
     */
    fun getSubtitleStringForComponentAndStatus(
        ctx: Context,
        flight: Flight,
        component: Status,
        status: Status,
    ): String {
        val depDiff = Duration.between(
            ZonedDateTime.now(),
            mostAccurateTime(departureInfo(flight))
        )
        val arrDiff = Duration.between(
            ZonedDateTime.now(),
            mostAccurateTime(arrivalInfo(flight))
        )
        // a date is put in front of times that are at least a day away
        val showDepDate = depDiff.toMinutes() >= 1440L
        val depDate =
            if (showDepDate) dateFormatter.format(mostAccurateTime(departureInfo(flight))) + " " else ""
        val arrDate =
            if (arrDiff.toMinutes() >= 1440L) dateFormatter.format(mostAccurateTime(arrivalInfo(flight))) + " " else ""

        // Any component earlier than the current status is finished.
        if (status.ordinal > component.ordinal) {
            return ctx.getString(R.string.journey_finished)
        }
        if (status.ordinal <= component.ordinal) {
            if (component == Status.GetReady) return ""
            val stringID = when (component) {
                Status.ArriveAtAirport -> R.string.journey_arrivalByTime
                Status.PrepareToBoard -> R.string.journey_eventAtTime
                Status.InFlight -> R.string.journey_planeDepartureIn
                Status.ArriveAtDestination -> R.string.journey_arrivalAt
                else -> 0
            }
            // Only the Unknown and Cancelled components reach 0 here, and they fall through to an
            // empty string.
            if (stringID != 0) {
                // For InFlight and ArriveAtDestination, the string takes the departure or arrival
                // time and a date. prependIndent turns "21 Mar " into " 21 Mar ", adding a leading
                // space before it is passed in.
                if (stringID != R.string.journey_arrivalByTime && stringID != R.string.journey_eventAtTime) {
                    val date = if (stringID == R.string.journey_planeDepartureIn) depDate else arrDate
                    val time = mostAccurateTime(
                        if (stringID == R.string.journey_planeDepartureIn) departureInfo(flight) else arrivalInfo(flight)
                    )
                    return ctx.resources.getString(
                        stringID,
                        formatToUseShort.format(time),
                        if (date.isNotEmpty()) date.prependIndent(" ") else date
                    )
                }
                // the advised moment lies this many hours before departure
                val hoursBack = when (component) {
                    Status.ArriveAtAirport -> 3L
                    Status.PrepareToBoard -> 1L
                    else -> 0L
                }
                // With a date prefix the template is lowercased in the default locale so it reads
                // on after the date; the placeholder is then replaced by hand rather than by
                // getString formatting.
                val template = ctx.resources.getString(stringID).let {
                    if (depDate.isNotEmpty()) it.lowercase(Locale.getDefault()) else it
                }
                // Example: departure at 14:00 on the ArriveAtAirport card gives the template with
                // 11:00, and a leading "21 Mar " when departure is a day or more away.
                return depDate + template.replace(
                    "%1\$s",
                    formatToUseShort.format(mostAccurateTime(departureInfo(flight))!!.minusHours(hoursBack))
                )
            }
        }
        return ""
    }
}

/**
 * Day and short month name, such as "05 Mar"; pattern text follows the default locale.
 */
val dateFormatter = DateTimeFormatter.ofPattern("dd MMM")
/**
 * Twelve-hour date and time with am/pm marker and zone name, used when the device is not set to
 * 24-hour time.
 */
val dateAndTimeFormatter: DateTimeFormatter =
    DateTimeFormatter.ofPattern("dd MMM • hh:mm a z")
val dateAndTimeFormatter24: DateTimeFormatter =
    DateTimeFormatter.ofPattern("dd MMM • HH:mm z")
/**
 * Time-only forms; the a and z letters add the am/pm marker and zone name, and the 24-hour form
 * drops the marker.
 */
val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a z")
val timeFormatter24: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm z")

/**
 * Maps time left to a step. toHours truncates, so 30 h → GetReady, 10 h → ArriveAtAirport, and 2 h
 * 59 m (toHours 2) → PrepareToBoard. After departure it is InFlight until landing, then
 * ArriveAtDestination. The inclusive ranges overlap at 24, and GetReady wins because it is checked
 * first.
 */
fun getJourneyStatus(flight: Flight): JourneyComponentAdapter.Status {
	val timeToTakeOff = Duration.between(
		ZonedDateTime.now(),
		departureInfo(flight).mostAccurateTime()
	)
	
	val timeToLanding = Duration.between(
		ZonedDateTime.now(),
		arrivalInfo(flight).mostAccurateTime()
	)
	
	// Cancellation is checked before any time rule, but both durations have already been computed.
	return if (flight.status == FlightStatus.CANCELLED) {
		JourneyComponentAdapter.Status.Cancelled
	} else if (timeToTakeOff.toHours() >= 48) {
		JourneyComponentAdapter.Status.Unknown
	} else if (IntRange(24, 48).contains(timeToTakeOff.toHours())) {
		JourneyComponentAdapter.Status.GetReady
	} else if (IntRange(3, 24).contains(timeToTakeOff.toHours())) {
		JourneyComponentAdapter.Status.ArriveAtAirport
	} else if (timeToTakeOff.toMillis() > 0) {
		JourneyComponentAdapter.Status.PrepareToBoard
	} else if (timeToLanding.toMillis() > 0) {
		JourneyComponentAdapter.Status.InFlight
	} else if (timeToLanding.toMillis() <= 0) {
		JourneyComponentAdapter.Status.ArriveAtDestination
	} else {
		JourneyComponentAdapter.Status.Unknown
	}
}

/**
 * Short title for each status, shown outside the card list. PrepareToBoard and InFlight use
 * different strings from the matching card titles.
 */
fun getWidgetTextForJourneyStatus(
	ctx: Context,
	flight: Flight,
	status: JourneyComponentAdapter.Status
): String {
	return when (status) {
		JourneyComponentAdapter.Status.GetReady -> ctx.getString(R.string.journey_getReadyCardTitle)
		JourneyComponentAdapter.Status.ArriveAtAirport -> ctx.getString(R.string.journey_arrivingAirportCardTitle)
		JourneyComponentAdapter.Status.PrepareToBoard -> ctx.getString(R.string.journey_boardingCardTitle2)
		JourneyComponentAdapter.Status.InFlight -> ctx.getString(R.string.journey_landingIn)
		JourneyComponentAdapter.Status.ArriveAtDestination -> ctx.getString(
			R.string.journey_welcomeCardTitle,
			flight.arrivalAirport.city.name
		)
		JourneyComponentAdapter.Status.Unknown -> {
			ctx.getString(R.string.journey_countdownCardTitle)
		}
		JourneyComponentAdapter.Status.Cancelled -> ctx.getString(R.string.journey_canceledCardTitle)
	}
}

/**
 * For the three pre-departure steps this gives hours and leftover minutes to departure, such as 5
 * h 7 m → "5h 7m" with no zero padding. Unknown gives a day count, and the other steps give
 * nothing.
 */
fun getTimeLeftForJourneyStatus(
	ctx: Context,
	flight: Flight,
	status: JourneyComponentAdapter.Status
): String {
	val timeToTakeOff = Duration.between(
		ZonedDateTime.now(),
		departureInfo(flight).mostAccurateTime()
	)
	return when (status) {
		JourneyComponentAdapter.Status.GetReady,
		JourneyComponentAdapter.Status.ArriveAtAirport,
		JourneyComponentAdapter.Status.PrepareToBoard -> {
			"${timeToTakeOff.toHours()}${ctx.getString(R.string.duration_hours_shorthand)} ${timeToTakeOff.toMinutes() % 60}${
				ctx.getString(
					R.string.duration_minutes_shorthand
				)
			}"
		}
		
		JourneyComponentAdapter.Status.InFlight,
		JourneyComponentAdapter.Status.ArriveAtDestination -> {
			""
		}
		
		JourneyComponentAdapter.Status.Unknown -> {
			// toDays truncates, so 49 hours shows as 2 days, and that count also picks the plural
			// form.
			ctx.resources.getQuantityString(
				R.plurals.duration_days,
				timeToTakeOff.toDays().toInt(),
				timeToTakeOff.toDays().toInt()
			)
		}
		
		JourneyComponentAdapter.Status.Cancelled -> ""
	}
}

/**
 * Gives the same advised times as the card subtitles: ArriveAtAirport is departure minus 3 hours
 * and PrepareToBoard departure minus 1 hour. InFlight gives time left to landing, and Unknown
 * gives days to departure. The 12/24-hour choice is read on every call rather than cached.
 */
fun getTimeLeftForJourneyStatus2(
	ctx: Context,
	flight: Flight,
	status: JourneyComponentAdapter.Status
): String {
	val timeToTakeOff = Duration.between(
		ZonedDateTime.now(),
		departureInfo(flight).mostAccurateTime()
	)
	
	val timeToLanding = Duration.between(
		ZonedDateTime.now(),
		arrivalInfo(flight).mostAccurateTime()
	)
	
	// hours before departure that the shown time is moved back by
	val hoursSpentBeforeTakeOff = when (status) {
		JourneyComponentAdapter.Status.GetReady -> {
			0L
		}
		JourneyComponentAdapter.Status.ArriveAtAirport -> {
			3L
		}
		JourneyComponentAdapter.Status.PrepareToBoard -> {
			1L
		}
		else -> 0L
	}
	
	val timeFormat = if (DateFormat.is24HourFormat(ctx)) {
		timeFormatter24
	} else {
		timeFormatter
	}
	
	return when (status) {
		JourneyComponentAdapter.Status.GetReady -> {
			""
		}
		JourneyComponentAdapter.Status.ArriveAtAirport -> {
			// Example: departure at 14:00 gives 11:00 in the chosen time format.
			departureInfo(flight).mostAccurateTime().minusHours(hoursSpentBeforeTakeOff)
				.format(timeFormat)
		}
		JourneyComponentAdapter.Status.PrepareToBoard -> {
			departureInfo(flight).mostAccurateTime().minusHours(hoursSpentBeforeTakeOff)
				.format(timeFormat)
		}
		JourneyComponentAdapter.Status.InFlight -> {
			// "remaining" within-flight duration, not "time to take off"
			"${timeToLanding.toHours()}${ctx.getString(R.string.duration_hours_shorthand)} ${timeToLanding.toMinutes() % 60}${
				ctx.getString(
					R.string.duration_minutes_shorthand
				)
			}"
		}
		JourneyComponentAdapter.Status.ArriveAtDestination -> ""
		JourneyComponentAdapter.Status.Unknown -> {
			ctx.resources.getQuantityString(
				R.plurals.duration_days,
				timeToTakeOff.toDays().toInt(),
				timeToTakeOff.toDays().toInt()
			)
		}
		// Cancelled returns the airline-website text followed by two spaces.
		JourneyComponentAdapter.Status.Cancelled -> ctx.getString(R.string.journey_airlineWebsiteLink) + "  "
	}
}

/**
 * null means the status has no icon of its own; callers must handle that case.
 */
@DrawableRes
fun getJourneyResourceForStatus(status: JourneyComponentAdapter.Status): Int? {
	return when (status) {
		JourneyComponentAdapter.Status.GetReady -> R.drawable.journey_widget_info_suitcase
		JourneyComponentAdapter.Status.ArriveAtAirport -> null
		JourneyComponentAdapter.Status.PrepareToBoard -> null
		JourneyComponentAdapter.Status.InFlight -> R.drawable.journey_widget_plane_arrival
		JourneyComponentAdapter.Status.ArriveAtDestination -> null
		JourneyComponentAdapter.Status.Unknown -> R.drawable.journey_widget_plane
		JourneyComponentAdapter.Status.Cancelled -> R.drawable.journey_flight_cancelled
	}
}
