/*
 * Shows the user's tracked flights and trips in a RecyclerView, fed by LiveData from a
 * fragment-scoped MyFlightViewModel, with an activity-scoped view model used for cross-screen
 * snackbar messages. View models are built in onCreate, the adapter and view binding exist from
 * onCreateView/onViewCreated until onDestroyView, and LiveData observers live from onStart to
 * onStop. Swiping a flight row untracks it in the background, then offers an undo snackbar that
 * puts the flight back into the trips that held it and tracks it again. Adapter callbacks navigate
 * to flight details, trip details or the all-flights list, or open a dialog that names a new trip.
 * Two toolbar icons open bottom sheets, and the notification icon mirrors two alert preferences,
 * redrawn whenever a message arrives on the "cbs" event bus key.
 */
package com.cysanor.theflighttracker.features.myflights

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cysanor.framework.core.eventbus.EventBus
import com.cysanor.framework.core.eventbus.EventBusSubscriber
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.MyflightsListFragmentBinding
import com.cysanor.theflighttracker.shared.adapters.MyFlightsFlightsAdapter
import com.cysanor.theflighttracker.shared.fragments.RefreshListener
import com.cysanor.theflighttracker.shared.models.SharedSnackbarViewModel
import com.cysanor.theflighttracker.shared.models.Trip
import com.cysanor.theflighttracker.util.PrefMan
import com.cysanor.theflighttracker.util.TapTargetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own adapter listener, refresh target and event bus subscriber, so list taps,
 * external refresh requests and bus messages all end up in methods of this one class.
 */
class MyFlightsListFragment : Fragment(), RefreshListener, MyFlightsAdapterListener,
    EventBusSubscriber {
    /**
     * Non-null only between onCreateView and onDestroyView; everything else reads it through the
     * binding getter, which throws outside that window.
     */
    private var _binding: MyflightsListFragmentBinding? = null
    /**
     * Assigned in onViewCreated; the onStart observers call into it, which works because the
     * fragment lifecycle always runs onViewCreated before onStart.
     */
    private lateinit var adapter: MyFlightsFlightsAdapter
    private lateinit var flightsViewModel: MyFlightViewModel
    /**
     * Scoped to the activity rather than the fragment, so another screen in the same activity can
     * leave a message here for this fragment to show.
     */
    private lateinit var sharedSnackbarViewModel: SharedSnackbarViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When activity is null neither lateinit property is set, and the first later access
        // throws UninitializedPropertyAccessException.
        activity?.let {
            // The factory is created for FlightType.MyFlights; if the ?.let chain yields null, the
            // !! throws NullPointerException instead of leaving the property unset.
            flightsViewModel =
                FlightListViewModelProvider(
                    it.application,
                    FlightType.MyFlights
                )?.let { it1 ->
                    ViewModelProvider(
                        this,
                        it1
                    )
                }!!
                    .get(MyFlightViewModel::class.java)
            sharedSnackbarViewModel =
                ViewModelProvider(it)
                    .get(SharedSnackbarViewModel::class.java)
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as MainActivity).showBottombar()
        // Observers use the fragment itself as lifecycle owner, not viewLifecycleOwner, so onStop
        // removes them explicitly; otherwise every onStart would add another copy.
        flightsViewModel.combinedLiveData.observe(this
        ) { flights ->
            if (!isAdded) {
                return@observe
            }
            // A null list throws here; the progress bar is hidden on the first non-null delivery
            // and stays hidden afterwards.
            adapter.setModels(flights!!)
            binding.rootListFragment.dataProgressBar.visibility = View.GONE
        }
        flightsViewModel.trips.observe(this,  Observer<List<Trip>> { trips ->
            if (!isAdded) {
                return@Observer
            }
            adapter.setTripModels(trips!!)
        })
        sharedSnackbarViewModel.snackbarData.observe(this) { snackbarMessage ->
            if (isAdded && snackbarMessage != null) {
                // Resetting the shared value to null consumes the message, so LiveData's
                // redelivery of its latest value on the next onStart does not show it again; the
                // null check above skips that reset value.
                sharedSnackbarViewModel.postSnackbarData(null)
                Snackbar.make(binding.rootListFragment.listContainer, snackbarMessage, Snackbar.LENGTH_LONG)
                    .show()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        flightsViewModel.combinedLiveData.removeObservers(this)
        flightsViewModel.trips.removeObservers(this)
        sharedSnackbarViewModel.snackbarData.removeObservers(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MyflightsListFragmentBinding.inflate(inflater)
        // refresh() publishes on this same key, and receive handles whatever arrives on it.
        EventBus.addListener("cbs", this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing before the binding is cleared keeps receive, which reads binding, from
        // running once the view is gone.
        EventBus.removeListener("cbs", this)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).removeBadgeFromBottombar(1)
        adapter =
            MyFlightsFlightsAdapter(this)
        // This requires the adapter to return a unique, stable getItemId for each row, so
        // RecyclerView can keep view holders matched when setModels replaces the data.
        adapter.setHasStableIds(true)
        binding.rootListFragment.listContainer.adapter = adapter
        val upcomingFlightsItemTouchHelper: ItemTouchHelper =
            MyFlightsListTouchHelper(object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // View types are compared against a layout resource id, so only rows inflated
                    // from list_item_myflight_new can be swiped. ACTION_STATE_IDLE is 0, so drag
                    // is off and only left or right swipes are allowed; any other row type returns
                    // 0 and cannot move at all.
                    return if (viewHolder.itemViewType == R.layout.list_item_myflight_new) {
                        makeMovementFlags(
                            ItemTouchHelper.ACTION_STATE_IDLE,
                            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                        )
                    } else {
                        0
                    }
                }

                // Since drag flags are zero, ItemTouchHelper never starts a drag, so this is not
                // reached in practice.
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The flight is read on the main thread before the coroutine starts, while the
                    // swiped position still maps to it in the adapter.
                    val model: FlightDTO =
                        adapter.getFlightAtPosition(viewHolder.bindingAdapterPosition)
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The trips are fetched before unTrackFlight runs, so the undo action
                        // below works from the list of trips that held the flight before removal.
                        val trips = MyFlightsDatabaseV2.getDatabase().tripDao
                            .getTripsWithFlightId(model.flightId)
                        FlightTrackUtils.unTrackFlight(model)
                        // Back on the main thread for UI work; the fragment may have been removed
                        // while the IO work ran, hence the isAdded check.
                        withContext(Dispatchers.Main) {
                            if (!isAdded) {
                                return@withContext
                            }
                            // The message is built from the plural resource with quantity 1, since
                            // a swipe always removes exactly one flight.
                            val snackBar: Snackbar = Snackbar.make(
                                binding.rootListFragment.listContainer,
                                resources.getString(
                                    R.string.snackbar_flight_removed,
                                    resources.getQuantityString(
                                        R.plurals.trip_flightcount_text,
                                        1,
                                        1
                                    )
                                ),
                                Snackbar.LENGTH_LONG
                            )
                            snackBar.setAction(R.string.dictionary_undo) {
                                // Undo re-reads the captured trips by id to get current copies,
                                // appends the flight id to each and writes them back, then logs
                                // the event and tracks the flight again. The flight id is appended
                                // without checking whether the trip already lists it.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    // The ids are turned into strings because getTripsWithTripIds
                                    // takes a list of strings.
                                    val tripIds: MutableList<String> = ArrayList()
                                    for (trip in trips) {
                                        tripIds.add(trip.id.toString())
                                    }
                                    val tripsToAdd: List<Trip> =
                                        MyFlightsDatabaseV2.getDatabase().tripDao
                                            .getTripsWithTripIds(tripIds)
                                    for (t in tripsToAdd) {
                                        t.flightIds.add(model.flightId)
                                    }
                                    MyFlightsDatabaseV2.getDatabase().tripDao
                                        .insertTrips(tripsToAdd)
                                    val data: Bundle = FAUtils.createBundle("My Flights", "MyFlightsListFragment")
                                    // The same event goes to the Firebase instance, when one is
                                    // present, and to AnalyticsManager's own logEvent.
                                    AnalyticsManager.firebaseInstance?.logEvent("flight_tracked_from_undo_untrack", data)
                                    AnalyticsManager.logEvent("flight_tracked_from_undo_untrack", data)
                                    FlightTrackUtils.trackFlight(model)
                                }
                            }
                            snackBar.show()
                        }
                    }
                }

                // ItemTouchHelper invokes this from its ItemDecoration onDraw, which runs before
                // the children draw, so the colored rectangle and icons sit beneath the row as it
                // slides away.
                override fun onChildDraw(
                    c: Canvas, recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
                ) {
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                    val background: ColorDrawable = ColorDrawable()
                    background.setBounds(
                        viewHolder.itemView.left,
                        viewHolder.itemView.top,
                        viewHolder.itemView.right,
                        viewHolder.itemView.bottom
                    )
                    background.setColor(resources.getColor(R.color.myflight_delayed_color))
                    background.draw(c)
                    // dX of 0 with no active touch means the row has settled back in place after a
                    // released swipe that did not remove it.
                    if (dX == 0f && !isCurrentlyActive) {
                        //clear the background if the user released the swipe without removing the item
                        val paint = Paint()
                        // CLEAR mode sets the covered pixels to transparent, erasing the colored
                        // background drawn just above.
                        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
                        c.drawRect(
                            viewHolder.itemView.left.toFloat(),
                            viewHolder.itemView.top.toFloat(),
                            viewHolder.itemView.right.toFloat(),
                            viewHolder.itemView.bottom.toFloat(),
                            paint
                        )
                    } else {
                        // The delete icon is tinted white so it stands out on the colored
                        // background.
                        val icon: Drawable = resources.getDrawable(R.drawable.ic_delete_black_24dp)
                        DrawableCompat.setTint(icon, Color.parseColor("#FFFFFF"))
                        val itemHeight: Int =
                            viewHolder.itemView.bottom - viewHolder.itemView.top
                        //vertical center of the item
                        val finalY = (viewHolder.itemView.bottom - itemHeight * 0.50f).toInt()
                        val desiredXOffsetPercent = 0.05f
                        val viewWidth: Int = viewHolder.itemView.width

                        //offset the icons from each side by a percentage of the item view width
                        val rightSide =
                            (viewHolder.itemView.right - viewWidth * desiredXOffsetPercent).toInt()
                        val leftSide =
                            (viewHolder.itemView.left + viewWidth * desiredXOffsetPercent).toInt()

                        // Both icons are drawn whatever the swipe direction; the sliding row still
                        // hides the side it has not yet uncovered.
                        icon.setBounds(
                            rightSide - icon.intrinsicWidth,
                            (finalY - 0.50 * icon.intrinsicHeight).toInt(),
                            rightSide,
                            (finalY + 0.50 * icon.intrinsicHeight).toInt()
                        )
                        //Draw to the right
                        icon.draw(c)

                        //Draw left
                        icon.setBounds(
                            leftSide,
                            (finalY - 0.50 * icon.intrinsicHeight).toInt(),
                            leftSide + icon.intrinsicWidth,
                            (finalY + 0.50 * icon.intrinsicHeight).toInt()
                        )
                        icon.draw(c)
                    }
                }
            })
        upcomingFlightsItemTouchHelper.attachToRecyclerView(binding.rootListFragment.listContainer)


        // Both refresh calls run inside one coroutine on lifecycleScope, layovers first, then
        // trips.
        lifecycleScope.launch {
            flightsViewModel.refreshLayovers()
            flightsViewModel.refreshTrips()
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // The preference defaults to true, so the tutorial target is shown when the key has
            // never been stored; the same key is handed to the helper.
            if (PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getBoolean("TRIGGER_NOTIFICATION_ITEM_01", true)
            ) {
                TapTargetHelper.showTargetForView(
                    activity as MainActivity,
                    binding.notificationicon,
                    R.string.search_tutorial_notificationicon_title,
                    R.string.search_tutorial_notificationicon_description,
                    "TRIGGER_NOTIFICATION_ITEM_01"
                )
            }
        }

        binding.notificationicon.setOnClickListener {
            // Each bottom sheet is shown on parentFragmentManager under its own tag, and the Mode
            // chooses the sheet's content.
            CustomBottomSheetFragment.newInstance(CustomBottomSheetFragment.Mode.Notifications).show(parentFragmentManager, "NotificationBottomSheet")
        }

        binding.integrationicon.setOnClickListener {
            CustomBottomSheetFragment.newInstance(CustomBottomSheetFragment.Mode.Integrations).show(parentFragmentManager, "IntegrationBottomSheet")
        }

        val prefs = PrefMan(requireContext())
        // The "on" icon requires both preferences to be true, and both default to true; if either
        // is false the "off" icon is used. receive applies the same rule.
        val newDrawableRes = if (prefs.getBoolean("pref_alert_status", true) && prefs.getBoolean("pref_alert_travel_reminders", true)) {
            R.drawable.baseline_notifications_24
        } else R.drawable.baseline_notifications_off_24
        val newDrawable = ResourcesCompat.getDrawable(resources, newDrawableRes, null)
        binding.notificationicon.setImageDrawable(newDrawable)

        val newDrawable2 = ResourcesCompat.getDrawable(resources, R.drawable.baseline_integration_instructions_24, null)
        binding.integrationicon.setImageDrawable(newDrawable2)
    }

    override fun refresh() {
        // The string "refresh" is published on the same key this fragment is subscribed to, so the
        // refresh comes back in through receive.
        EventBus.publish("cbs", "refresh")
    }

    override fun scrollToTop() {
        // The view may already be destroyed when this is called from outside, and binding would
        // then throw.
        if (!isAdded){
            return
        }
        binding.rootListFragment.listContainer.smoothScrollToPosition(0)
    }

    override fun myFlightTapped(flight: FlightDTO) {
        val args = Bundle()
        // Both the id and the parcelable flight are passed, so the details screen gets the key and
        // the full object.
        args.putString("flightId", flight.flightId)
        args.putParcelable("flightDTO", flight)
        findNavController().navigate(
            R.id.action_global_flightDetailsV2Fragment,
            args
        )
    }

    override fun myTripTapped(trip: Trip) {
        // Navigation throws IllegalArgumentException when an action defined on this fragment is
        // run from another destination, which can happen after a quick second tap has already
        // navigated away.
        if (findNavController().currentDestination?.id != R.id.myFlightsListFragment) {
            // only navigate while this screen is the current destination
            return
        }

        val args = Bundle()
        args.putInt("tripId", trip.id)
        findNavController().navigate(
            R.id.action_myFlightsListFragment_to_tripDetailsFragment,
            args
        )
    }

    override fun showAllFlightsTapped() {
        if (findNavController().currentDestination?.id != R.id.myFlightsListFragment) {
            // only navigate while this screen is the current destination
            return
        }
        // The analytics event is logged before navigating, to both the Firebase instance when
        // present and AnalyticsManager.
        val data: Bundle = FAUtils.createBundle("My Flights", "MyFlightsListFragment")
        AnalyticsManager.firebaseInstance?.logEvent("past_flights_button_tap", data)
        AnalyticsManager.logEvent("past_flights_button_tap", data)

        findNavController().navigate(
            R.id.action_myFlightsListFragment_to_allFlightsListFragment
        )
    }

    override fun newTripTapped() {
        // The EditText sits inside a FrameLayout so it can carry layout margins inside the dialog
        // view.
        val input = EditText(context)
        val container = FrameLayout(requireContext())
        container.addView(input)
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // 16 dp becomes pixels for the current screen; at a density of 2.0 that is 32 px on each
        // side.
        val px: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f, resources.getDisplayMetrics()
        ).toInt()
        params.leftMargin = px
        params.rightMargin = px

        input.layoutParams = params

        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.trip_create_new_trip)
                .setView(container)
                .setPositiveButton(
                    android.R.string.yes
                ) { _, _ ->
                    if (findNavController().currentDestination?.id != R.id.myFlightsListFragment) {
                        // only navigate while this screen is the current destination
                        return@setPositiveButton
                    }

                    // The trip name is the raw text from the field, and an empty string is
                    // accepted.
                    val newTrip = Trip(input.text.toString())

                    val args = Bundle()
                    // The unsaved trip goes as a Serializable, and newTrip tells the all-flights
                    // screen it was opened to build a trip, not just to list flights.
                    args.putSerializable("trip", newTrip)
                    args.putBoolean("newTrip", true)
                    findNavController().navigate(
                        R.id.action_myFlightsListFragment_to_allFlightsListFragment,
                        args
                    )
                }
                .setNegativeButton(android.R.string.no
                ) { _, _ -> }
                .show()
        }
    }

    /**
     * The payload is ignored; any message only redraws both icons from the current preferences.
     * requireContext and binding are used, so this relies on arriving while the view exists, the
     * window in which the subscription is held.
     */
    override fun receive(data: Any?) {
        val prefs = PrefMan(requireContext())
        if (prefs.getBoolean("pref_alert_status", true) && prefs.getBoolean("pref_alert_travel_reminders", true)) {
            binding.notificationicon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.baseline_notifications_24, null))
        } else {
            binding.notificationicon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.baseline_notifications_off_24, null))
        }
        binding.integrationicon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.baseline_integration_instructions_24, null))
    }

    override fun showAllTripsTapped() {

    }


    companion object {
        /**
         * Returns a new instance with no arguments bundle.
         */
        fun newInstance(): Fragment {
            return MyFlightsListFragment()
        }
    }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    internal val binding: MyflightsListFragmentBinding
        get() {
            return _binding!!
        }
}
