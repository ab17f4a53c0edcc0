/*
 * Shows the user's tracked flights in a list with native ad rows mixed in, and has three modes:
 * browsing with swipe-to-untrack, editing a multi-selection to delete flights or move them to
 * trips, and adding the selection to a trip passed in the arguments. Flight rows come from the
 * view model's combinedLiveData into MyFlightsFlightsAdapter, which NativeAdAdapter wraps, so
 * positions are translated between the two with getTruePosition and getChildPosition. The mode
 * lives in state, which is saved with trip and newTrip. switchState swaps the toolbar at child 0
 * of the root layout and rebinds its buttons, so the adapters must exist before it runs. Observers
 * are attached in onStart and removed in onStop.
 */
package com.cysanor.theflighttracker.features.myflights

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.cysanor.advertfwk.NativeAdAdapter
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.framework.core.async.SyncHelper
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.AllflightsListFragmentBinding
import com.cysanor.theflighttracker.features.trips.TripPopup
import com.cysanor.theflighttracker.features.trips.TripPopupListener
import com.cysanor.theflighttracker.shared.adapters.MyFlightsFlightsAdapter
import com.cysanor.theflighttracker.shared.models.SharedSnackbarViewModel
import com.cysanor.theflighttracker.shared.models.Trip

import java.time.ZonedDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the adapter callbacks myFlightTapped and updateSelection, and the trip popup
 * callbacks confirm and reject.
 */
class AllFlightsListFragment : Fragment(),
        MyFlightsAdapterListener,
        TripPopupListener
{
    // The declaration order sets the ordinals Normal=0, Edit=1 and Add=2, and onBackPressed relies
    // on them, so reordering the constants changes how Back behaves.
    enum class State {
        Normal,
        Edit,
        Add
    }

    private var _binding : AllflightsListFragmentBinding? = null
    // Valid only between onCreateView and onDestroyView, and throws if read outside that window.
    private val binding get() = _binding!!
    // Assigned only when activity is non-null in onCreate, and every later lifecycle method reads
    // it without a check.
    private lateinit var allFlightsViewModel : MyFlightViewModel
    private lateinit var sharedSnackbarViewModel : SharedSnackbarViewModel
    private lateinit var flightAdAdapter : NativeAdAdapter
    lateinit var adapter : MyFlightsFlightsAdapter

    // The trip that the Add-mode confirm button fills. It comes from the arguments or the saved
    // state.
    private var trip: Trip? = null
    // Affects only whether confirm logs the trip_created analytics event.
    var newTrip: Boolean = false

    var state: State = State.Normal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            allFlightsViewModel = ViewModelProvider(this, FlightListViewModelProvider(it.application, FlightType.AllFlights)).get(MyFlightViewModel::class.java)
        }

        sharedSnackbarViewModel = ViewModelProvider(requireActivity()).get(SharedSnackbarViewModel::class.java)

        // Saved state wins over the arguments. When there is no saved state, any arguments bundle
        // at all forces Add mode, even one without a "trip" key.
        if (savedInstanceState != null) { //State restore
            if(savedInstanceState.containsKey("trip")) trip = savedInstanceState.getSerializable("trip") as? Trip
            newTrip = savedInstanceState.getBoolean("newTrip", false)
            // Unlike the trip read above, this is a hard cast, so a value of another type under
            // "state" throws.
            if(savedInstanceState.containsKey("state")) state = savedInstanceState.getSerializable("state") as State
        }
        else {
            arguments?.let {
                if(it.containsKey("trip")) trip = it.getSerializable("trip") as? Trip
                newTrip = it.getBoolean("newTrip", false)
                state = State.Add
            }
        }
    }

    // Writes the same three keys that onCreate reads back on recreation.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("trip", trip)
        outState.putBoolean("newTrip", newTrip)
        outState.putSerializable("state", state)
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.hideBottombar()
        allFlightsViewModel.combinedLiveData.observe(this, {
            adapter.setModels(it)

            // Scroll to the first flight departing in the last 24 hours, or else to the last flight
            val start = ZonedDateTime.now().minusHours(24)
            var index = -1
            var lastFlight = 0
            for (i in 0 until it.size) {
                val myValue = it[i]

                if (myValue is FlightDTO) {
                    val depTime = myValue.flight.departureInfo().mostAccurateTime()

                    if (start.isBefore(depTime)) {
                        index = i
                        break
                    }
                    lastFlight = i
                }
            }
            if (index == -1) index = lastFlight

            view?.let {
                // The index is a position in the flight adapter, so it is mapped into the ad
                // adapter before scrolling. scrollBy then moves back by 5% of the fragment height,
                // for example 100px on a 2000px view, so some space shows above the target row.
                binding.rootListFragment.listContainer.scrollToPosition(flightAdAdapter.getTruePosition(index))
                binding.rootListFragment.listContainer.scrollBy(0, -(it.height * 0.05).toInt())
            }
        })

        sharedSnackbarViewModel.snackbarData.observe(this, {
            // In Add mode the message is left for the screen that this one returns to.
            if (isAdded && it != null && state != State.Add) {
                // Clearing the data first makes each message show only once. The null that this
                // posts comes back to this observer and fails the null check.
                sharedSnackbarViewModel.postSnackbarData(null)

                view?.let { view ->
                    Snackbar.make(view, it, Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }

    override fun onStop() {
        super.onStop()

        // Paired with the observe calls in onStart, so observers never pile up across start/stop
        // cycles.
        allFlightsViewModel.combinedLiveData.removeObservers(this)
        sharedSnackbarViewModel.snackbarData.removeObservers(this)

        /* ---NATIVE LIST AD ---*/
        flightAdAdapter.unloadAds()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AllflightsListFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // The adapters are built before switchState because switchState calls adapter.setEditMode and
    // clearSelectedModels.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = MyFlightsFlightsAdapter(this)
        adapter.setHasStableIds(true)

        flightAdAdapter = NativeAdAdapter(adapter, R.layout.adaptive_ad_flightdetails, 2, 5, false, advertisementManager = App.advertisementManager).apply {
            this.setHasStableIds(true)
        }

        // The ad adapter shows the flight rows with ad rows between them, so it rebuilds its
        // rows whenever the flight adapter's do.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = flightAdAdapter.notifyDataSetChanged()
        })
        binding.rootListFragment.listContainer.adapter = flightAdAdapter

        // Reapplies a restored or argument-derived mode. The root view must be a LinearLayout that
        // already holds a toolbar at child 0 to be replaced.
        switchState(state) //For applying the state the current fragment is in

        bindItemTouchHelper()

        // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            allFlightsViewModel.refreshLayovers()
        }
    }

    // The name is passed into each analytics bundle built in this fragment.
    fun getScreenNameForState() : String {
        return when(state){
            State.Normal -> "All Flights"
            State.Edit -> "Edit Flights"
            State.Add -> "Add flight(s) to Trip"
        }
    }

    fun switchState(state: State){
        this.state = state

        val toolbarId = when(state) {
            // Only Normal clears the selection. Moving between Edit and Add keeps whatever is
            // already selected.
            State.Normal -> {
                adapter.setEditMode(false)
                adapter.clearSelectedModels()
                R.layout.toolbar_allflights_normal
            }
            State.Edit -> {
                adapter.setEditMode(true)
                R.layout.toolbar_allflights_edit
            }
            State.Add -> {
                adapter.setEditMode(true)
                R.layout.toolbar_allflights_add
            }
        }

        val barView = layoutInflater.inflate(toolbarId, null, false).apply {
            // 56dp converted to pixels, for example 168px at a density of 3.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics).toInt())
        }
        (view as LinearLayout).apply {
            removeViewAt(0)
            addView(barView, 0)
        }

        bindToolbar(barView)
    }

    // Each lookup is null-safe, so one method can bind all three toolbar layouts, and any button a
    // layout lacks is skipped. It ends by refreshing the selection counter for the new toolbar.
    fun bindToolbar(view: View?) {
        view?.findViewById<Button>(R.id.button8)?.setOnClickListener {
            switchState(State.Edit)
        }

        view?.findViewById<ImageView>(R.id.back_arrow)?.setOnClickListener {
            // onBackPressed returns true in Normal and Add, and then the activity handles Back. In
            // Edit it only switches to Normal.
            if(onBackPressed())
                (activity as MainActivity).onBackPressed()
        }

        view?.findViewById<ImageView>(R.id.imageView8)?.setOnClickListener {
            // TripPopup reports the user's choice through confirm or reject on this fragment.
            TripPopup.showAlertDialogPopup(requireContext(), R.string.move_to_trip_popup_title, this, "All Flights")
        }

        view?.findViewById<ImageView>(R.id.imageView9)?.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.delete_flights_popup_title))
                .setMessage(getString(R.string.delete_flights_popup_message))
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Runs on the IO dispatcher. The selection is cleared only afterwards,
                        // inside the block below, so the snackbar can still count the removed
                        // flights.
                        FlightTrackUtils.unTrackFlights(adapter.getSelectedModels() as ArrayList<FlightDTO>)

                        SyncHelper.run {
                            // Skips the UI work if the fragment was detached while untracking ran.
                            if (!isAdded) return@run
                            Snackbar.make(
                                view,
                                resources.getString(R.string.snackbar_flight_removed, resources.getQuantityString(R.plurals.trip_flightcount_text, adapter.getSelectedModels().size, adapter.getSelectedModels().size)),
                                Snackbar.LENGTH_LONG
                            )
                                    .show()
                            adapter.clearSelectedModels()
                        }
                    }
                }
                .setNegativeButton(android.R.string.no) { _, _ -> }
                .show()
        }

        view?.findViewById<ImageView>(R.id.imageView12)?.setOnClickListener {
            // Does nothing unless a trip was supplied, and it adds the selection to that single
            // trip.
            trip?.let { trip ->
                val bundle = FAUtils.createBundle(getScreenNameForState(), "AllFlightsListFragment")
                bundle.putString("origin", "Trip Details")
                AnalyticsManager.firebaseInstance?.logEvent("flight_added_to_trip", bundle)
                AnalyticsManager.logEvent("flight_added_to_trip", bundle)

                confirm(listOf(trip))
            }
        }

        updateSelection(adapter.getSelectedModels())
    }

    // Launched in GlobalScope, so the database write continues even if the fragment goes away. It
    // adds only the flight ids a trip doesn't already hold: a trip with [A, B] and a selection of
    // B and C ends with [A, B, C].
    override fun confirm(trips: List<Trip>) = GlobalScope.launch {
        for (t in trips){
            adapter.getSelectedModels().forEach {
                if (!t.flightIds.contains<String>(it.flightId))
                    t.flightIds.add(it.flightId)
            }
        }

        MyFlightsDatabaseV2.getDatabase().tripDao.insertTrips(trips)

        if (newTrip){
            val bundle = FAUtils.createBundle(getScreenNameForState(), "AllFlightsListFragment")
            AnalyticsManager.firebaseInstance?.logEvent("trip_created", bundle)
            AnalyticsManager.logEvent("trip_created", bundle)
        }

        // The message is posted to the shared view model instead of being shown directly. In Add
        // mode the fragment navigates up and the message is left for the previous screen, because
        // this fragment's observer ignores it in Add mode. In the other modes this fragment's own
        // observer shows it.
        withContext(Dispatchers.Main) {
            // The fragment may have been detached while the database work ran.
            if (!isAdded) return@withContext
            val resources = resources

            // One trip is named in the message; more than one is given as a plural count.
            val text = resources.getString(R.string.snackbar_flights_added_to_trip,
                    resources.getQuantityString(R.plurals.trip_flightcount_text, adapter.getSelectedModels().size, adapter.getSelectedModels().size),
                    if (trips.size == 1)
                        resources.getString(R.string.trip_count_single_trip, trips[0].tripName)
                    else
                        resources.getQuantityString(R.plurals.trip_count, trips.size, trips.size))
            sharedSnackbarViewModel.postSnackbarData(text)
            if (state == State.Add)
                findNavController().navigateUp()
        }
    }

    // Nothing has changed before confirm, so there is nothing to undo here.
    override fun reject() { }

    override fun myFlightTapped(flightDTO: FlightDTO) = findNavController().navigate(R.id.action_global_flightDetailsV2Fragment, Bundle().apply {
            this.putString("flightId", flightDTO.flightId)
            this.putParcelable("flightDTO", flightDTO)
    })

    // The view type equals the row's layout id, so only flight rows using list_item_myflight_new
    // get swipe directions, and ad rows return 0. No drag directions are set, so onMove never
    // takes effect.
    fun bindItemTouchHelper() = MyFlightsListTouchHelper(object: ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return if (viewHolder.itemViewType == R.layout.list_item_myflight_new) {
                makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            }
            else 0
    }
        // Swiping is off in Edit and Add, where taps select rows instead.
        override fun isItemViewSwipeEnabled(): Boolean = state == State.Normal

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = true

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The swiped row's position is in ad-adapter coordinates and must be mapped to the
            // flight adapter's position before the lookup.
            val adapterPos = flightAdAdapter.getChildPosition(viewHolder.adapterPosition)
            val serviceFlight = adapter.getFlightAtPosition(adapterPos)

            GlobalScope.launch(Dispatchers.IO) {
                // The trips holding this flight are read before untracking, so that Undo can put
                // the flight back into the same trips.
                val trips = MyFlightsDatabaseV2.getDatabase().tripDao.getTripsWithFlightId(serviceFlight.flightId)
                FlightTrackUtils.unTrackFlight(serviceFlight)

                withContext(Dispatchers.Main) {
                    if (!isAdded) return@withContext
                    val snackbar = Snackbar.make(
                        binding.rootListFragment.listContainer,
                        resources.getString(R.string.snackbar_flight_removed, resources.getQuantityString(R.plurals.trip_flightcount_text, 1, 1)),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAction(R.string.dictionary_undo) {
                        GlobalScope.launch(Dispatchers.IO) {
                            // Undo reloads those trips by id to get their current contents, adds
                            // the flight id back to each one, saves them, and then tracks the
                            // flight again.
                            val trips2 = MyFlightsDatabaseV2.getDatabase().tripDao.getTripsWithTripIds(trips.map { it.id.toString() })
                            trips2.forEach { trip ->
                                trip.flightIds.add(serviceFlight.flightId)
                            }
                            MyFlightsDatabaseV2.getDatabase().tripDao.insertTrips(trips2)

                            val bundle = FAUtils.createBundle(getScreenNameForState(), "AllFlightsListFragment")
                            AnalyticsManager.firebaseInstance?.logEvent("flight_tracked_from_undo_untrack", bundle)
                            AnalyticsManager.logEvent("flight_tracked_from_undo_untrack", bundle)

                            FlightTrackUtils.trackFlight(serviceFlight)
                        }
                    }
                    snackbar.show()

                }
            }
        }

        // The background and icons are drawn on the canvas behind the sliding row. Its bounds are
        // the row's laid-out position without the swipe translation, so the colour shows through
        // the gap that the row leaves.
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            val foreground = ColorDrawable()
            foreground.setBounds(viewHolder.itemView.left, viewHolder.itemView.top, viewHolder.itemView.right, viewHolder.itemView.bottom)
            foreground.color = resources.getColor(R.color.myflight_delayed_color)
            foreground.draw(c)
            // When the row has settled back in place and is no longer being dragged, the painted
            // area is cleared with CLEAR mode and the icons are not drawn.
            if (dX == 0f && !isCurrentlyActive) {
                val paint = Paint().apply {
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                }
                c.drawRect(viewHolder.itemView.left.toFloat(), viewHolder.itemView.top.toFloat(), viewHolder.itemView.right.toFloat(), viewHolder.itemView.bottom.toFloat(), paint)

                return
            }
            val deleteImg = resources.getDrawable(R.drawable.ic_delete_black_24dp)
            DrawableCompat.setTint(deleteImg, Color.parseColor("#FFFFFF"))

            // The vertical centre of the row, which is top plus half the height. For top 200 and
            // bottom 400 it is 300.
            val middle = (viewHolder.itemView.bottom - (0.5f * (viewHolder.itemView.bottom - viewHolder.itemView.top))).toInt()
            // Both icons are inset by 5% of the row width. For a row from 0 to 1080 the right icon
            // ends at 1026 and the left icon starts at 54.
            val deleteButtonEndHorizontal = (viewHolder.itemView.right - 0.05f * viewHolder.itemView.width).toInt()
            val deleteButtonEndHorizontalLeft = (viewHolder.itemView.left + 0.05f * viewHolder.itemView.width).toInt()

            // The icon is drawn twice, once at each edge, so it shows whichever way the row is
            // swiped.
            deleteImg.setBounds(
                    deleteButtonEndHorizontal-deleteImg.intrinsicWidth,
                    (middle - 0.5 * deleteImg.intrinsicHeight).toInt(),
                    deleteButtonEndHorizontal,
                    (middle + 0.5 * deleteImg.intrinsicHeight).toInt()
            )
            deleteImg.draw(c)

            deleteImg.setBounds(
                    deleteButtonEndHorizontalLeft,
                    (middle - 0.5 * deleteImg.intrinsicHeight).toInt(),
                    deleteButtonEndHorizontalLeft+deleteImg.intrinsicWidth,
                    (middle + 0.5 * deleteImg.intrinsicHeight).toInt()
            )
            deleteImg.draw(c)
        }

    }
    ).attachToRecyclerView(binding.rootListFragment.listContainer)

    override fun updateSelection(list: List<FlightDTO>) {
        // The counter exists only in the toolbars that have it, so in any other toolbar this call
        // does nothing.
        view?.findViewById<TextView>(R.id.textView20)?.let {
            it.text = resources.getString(R.string.selected_count, list.size)
        }
    }

    // Traced through the ordinals: Normal gives -1 and Add gives 1, and both return true so the
    // caller handles Back. Edit gives 0, which switches to Normal and returns false.
    fun onBackPressed() =
            when(state.ordinal - 1){
                -1, 1 -> true
                else -> {
                    switchState(State.values()[state.ordinal-1])
                    false
                }
            }
}
