/*
 * Shows one trip's flights under a collapsing header, with a swipe-to-remove list, a menu for
 * adding flights, renaming and deleting the trip, and a header image taken from the last flight's
 * arrival airport. Only the trip id travels in the arguments. onCreate resolves it and builds the
 * view models. onStart attaches the LiveData observers that fill the title, list and image, and
 * onStop detaches them. The MotionLayout progress is kept in a field so the header's collapse
 * state can be reapplied when the view is rebuilt.
 */
package com.cysanor.theflighttracker.features.trips

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.snackbar.Snackbar
import com.cysanor.flightsframework.models.Airport
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.TripUtils
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.TripDetailsFragmentBinding
import com.cysanor.theflighttracker.features.myflights.FlightListViewModelProvider
import com.cysanor.theflighttracker.features.myflights.FlightType
import com.cysanor.theflighttracker.features.myflights.MyFlightViewModel
import com.cysanor.theflighttracker.features.myflights.MyFlightsAdapterListener
import com.cysanor.theflighttracker.features.myflights.MyFlightsListTouchHelper
import com.cysanor.theflighttracker.shared.adapters.MyFlightsFlightsAdapter
import com.cysanor.theflighttracker.shared.models.SharedSnackbarViewModel
import com.cysanor.theflighttracker.shared.models.Trip

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TripDetailsFragment : Fragment(), MyFlightsAdapterListener {

    companion object {
        /**
         * Only the trip's id goes into the arguments, so the fragment always reloads the trip
         * through its view model rather than reusing the passed object.
         */
        fun createInstance(trip: Trip): TripDetailsFragment {
            val fragment = TripDetailsFragment()
            val bundle = Bundle()
            bundle.putInt("tripId", trip.id)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Stays -1 only until onCreate, which throws if no id can be resolved, so later code may
     * assume a real id.
     */
    private var tripId = -1
    /**
     * Filled by the tripLiveData observer and null until its first emission; the menu actions and
     * swipe handling read it, and while it is null their trip updates are skipped.
     */
    var trip: Trip? = null

    /**
     * Latest MotionLayout transition progress, from 0 to 1; updated by the transition listener and
     * written back to the layout in onViewCreated.
     */
    private var progress: Float = 0f

    private lateinit var tripDetailsViewModel: MyFlightViewModel
    private lateinit var adapter: MyFlightsFlightsAdapter
    private lateinit var sharedSnackbarViewModel: SharedSnackbarViewModel

    var _binding: TripDetailsFragmentBinding? = null
    /**
     * Throws while _binding is null, which is before onCreateView and after onDestroyView, so code
     * that may run outside that window reads _binding instead.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The id saved by onSaveInstanceState is only a fallback, because the arguments block
        // below overwrites it whenever arguments exist.
        var tripId: Int? = if (savedInstanceState != null)
            savedInstanceState.getInt("tripId")
        else
            null

        arguments?.apply {
            tripId = getInt("tripId")
            // Progress is read from the arguments with a 0 default, which is the fully expanded
            // start of the transition.
            progress = getFloat("layoutScrollPercentage",0f)
        }

        this.tripId = tripId?: -1
        if (this.tripId == -1) throw IllegalArgumentException("Critical Error: No Trip Found")

        // The factory scopes the list view model to trips and to this trip id, so combinedLiveData
        // and tripLiveData describe only this trip.
        tripDetailsViewModel = ViewModelProvider(
            this,
            FlightListViewModelProvider(App.app, FlightType.Trips, this.tripId)
        )[MyFlightViewModel::class.java]

        // Scoped to the activity, so snackbar messages posted by other screens reach this one.
        sharedSnackbarViewModel =
            ViewModelProvider(requireActivity())[SharedSnackbarViewModel::class.java]
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("tripId",tripId)
        // The layout only exists between onCreateView and onDestroyView, and binding would throw
        // outside that window.
        if (view != null)
            outState.putFloat("layoutScrollPercentage",binding.root.progress)
    }

    override fun onStart() {
        super.onStart()

        (activity as? MainActivity)?.hideBottombar()
        val window = activity?.window
        // Lets the content draw behind the status bar so the header image reaches the top edge;
        // onStop restores the default flags and colour.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.statusBarColor = resources.getColor(R.color.very_slightly_translucent_black)

        // Observers use the fragment, not the view, as owner, so they outlive the view; each
        // callback checks the view or _binding before touching widgets.
        tripDetailsViewModel.tripLiveData.observe(this,
            Observer {
                trip = it
                if (view != null)
                    trip?.let { currentTrip -> binding.textView16.text = currentTrip.tripName }
            }
        )
        tripDetailsViewModel.combinedLiveData.observe(this,
            Observer {
                // Both the list refresh and the image choice come from the same emission, so the
                // header always matches the flights shown.
                adapter.setModels(it!!)

                lifecycleScope.launch(Dispatchers.IO) {
                    // Only when the last model is a FlightDTO does its arrival airport supply the
                    // image; for any other last model, or an airport without an overview image,
                    // the bundled placeholder is loaded.
                    val arrivalAirport: Airport? =
                        if (it!!.last() is FlightDTO)
                            (it.last() as FlightDTO).flight?.arrivalAirport
                        else
                            null

                    // The view can be destroyed before this coroutine runs, so a null _binding
                    // ends the load instead of throwing.
                    val imageView6 = _binding?.imageView6 ?: return@launch
                    Coil.imageLoader(imageView6.context).enqueue(
                        ImageRequest.Builder(imageView6.context)
                            .data(arrivalAirport?.images?.overview ?: R.drawable.notrip_thumbnail)
                            .target(imageView6)
                            .build()
                    )

                }

            }
        )

        sharedSnackbarViewModel.snackbarData.observe(this,
            Observer {
                if (!isAdded)
                    return@Observer

                if (it == null)
                    return@Observer
                // Clearing the shared value right away means each message is shown once, even when
                // the observer is attached again on the next onStart.
                sharedSnackbarViewModel.postSnackbarData(null)
                Snackbar.make(requireView(),it,Snackbar.LENGTH_LONG).show()
            }
        )
    }

    override fun onStop() {
        super.onStop()

        val window = activity?.window
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        window?.statusBarColor = resources.getColor(R.color.colorPrimaryDark)

        // These removals pair with the registrations in onStart, so coming back to the screen does
        // not stack duplicate observers.
        tripDetailsViewModel.tripLiveData.removeObservers(this)
        tripDetailsViewModel.combinedLiveData.removeObservers(this)

        sharedSnackbarViewModel.snackbarData.removeObservers(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TripDetailsFragmentBinding.inflate(inflater, container, false)
        // The returned view is binding.notRoot, while binding.root is the MotionLayout driven
        // below.
        return binding.notRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MyFlightsFlightsAdapter(this)
        // Stable ids let the RecyclerView keep item identity when setModels replaces the list.
        adapter.setHasStableIds(true)
        adapter.showMyFlightCount(true)
        adapter.showHeaderButtons(false)

        binding.listContainer.adapter = adapter

        // setup scroll position
        binding.root.progress = progress

        // setup onclick listeners
        binding.backArrow.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.root.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // Passes the same progress to view2 so it moves in step with the main transition,
                // and stores it for the next view rebuild.
                binding.view2.setProgress(progress)
                this@TripDetailsFragment.progress = progress
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {}
        })


        // setup dropdown menu
        binding.moreDropdown.setOnClickListener {

            // A MenuBuilder with MenuPopupHelper is used instead of a plain PopupMenu so that
            // setForceShowIcon can show the item icons.
            val menuBuilder = MenuBuilder(context)
            val inflater = MenuInflater(context)
            inflater.inflate(R.menu.trip_details_menu, menuBuilder)
            val optionsMenu = MenuPopupHelper(it.context, menuBuilder, it)
            optionsMenu.setForceShowIcon(true)

            // Set Item Click Listener
            menuBuilder.setCallback(object : MenuBuilder.Callback {
                override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.trip_details_addflight -> {
                            val bundle = Bundle()
                            bundle.putSerializable("trip",this@TripDetailsFragment.trip)
                            // Passes the whole trip, which is null if tripLiveData has not emitted
                            // yet, to the flight picker so chosen flights can be added to it.
                            this@TripDetailsFragment.findNavController().navigate(R.id.action_tripDetailsFragment_to_allFlightsListFragment,bundle)
                        }
                        R.id.trip_details_changephoto -> {
                            // changing the trip photo is not supported
                        }
                        R.id.trip_details_deletetrip -> {
                            AlertDialog.Builder(requireContext())
                                .setTitle(R.string.trip_delete)
                                .setMessage(R.string.trip_delete_confirmation)
                                .setPositiveButton(android.R.string.yes) { _, _ ->
                                    trip?.apply{
                                        // The trip is only deleted once the user confirms, and
                                        // then the screen pops back since its trip no longer
                                        // exists.
                                        TripUtils.deleteTrip(this)
                                    }
                                    view.findNavController().navigateUp()
                                }
                                .setNegativeButton(android.R.string.no) { _, _ -> }
                                .show()
                        }
                        R.id.trip_details_renametrip -> {
                            var editText = EditText(context)
                            editText.setText(trip?.tripName)
                            val frame = FrameLayout(context!!)
                            frame.addView(editText)
                            val params = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Converts 16dp to pixels for the current density; at density 2.0 this
                            // gives 32px of side margin, used on both sides.
                            params.leftMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 16f,
                                resources.displayMetrics
                            ).toInt()
                            params.rightMargin = params.leftMargin
                            editText.layoutParams = params
                            context?.apply {
                                AlertDialog.Builder(this)
                                    .setTitle(R.string.trip_rename)
                                    .setView(frame)
                                    .setPositiveButton(android.R.string.yes) { _, _ ->
                                        // update trip name
                                        this@TripDetailsFragment.trip?.tripName = editText.text.toString()

                                        // update trip in database
                                        if (this@TripDetailsFragment.trip != null)
                                        GlobalScope.launch {
                                            trip?.apply { MyFlightsDatabaseV2.getDatabase().tripDao.insertTrip(this) }
                                        }

                                    }
                                    .setNegativeButton(android.R.string.no) { _, _ -> }
                                    .show()
                            }
                        }
                    }

                    // Returning false reports the selection as unhandled, so the menu runs its
                    // default handling after the branch above.
                    return false
                }

                override fun onMenuModeChange(menu: MenuBuilder) {
                }

            })
            optionsMenu.show()

        }

        // Attaches swipe handling to the list once per view creation, alongside the adapter set
        // above.
        bindItemTouchHelper()

        // Layover refresh runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // before it completes.
        lifecycleScope.launch {
            tripDetailsViewModel.refreshLayovers()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }



    fun bindItemTouchHelper() {

        MyFlightsListTouchHelper(object : ItemTouchHelper.Callback() {

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {

                // Only rows with the flight layout can be swiped, either way; every other row type
                // returns 0 and cannot move.
                if (viewHolder.itemViewType == R.layout.list_item_myflight_new)
                    return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

                return 0
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // No drag directions are granted in getMovementFlags, so this reorder callback
                // does not move any rows.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val itemPosition = viewHolder.adapterPosition
                // The flight is read before the database update so the undo action still holds it
                // after the row is gone from the adapter.
                val removedFlight = adapter.getFlightAtPosition(itemPosition)
                lifecycleScope.launch(Dispatchers.IO) {
                    trip?.apply {
                        // Removing the id and saving the trip through insertTrip is the whole
                        // removal; the list updates once the observed data changes.
                        flightIds.remove(removedFlight.flightId)
                        MyFlightsDatabaseV2.getDatabase().tripDao.insertTrip(this)
                    }
                    withContext(Dispatchers.Main){
                        // The database write can finish after the view is gone, and binding would
                        // then throw, so the snackbar is skipped.
                        if (!isAdded || view == null)
                            return@withContext
                        Snackbar.make(
                            binding.listContainer, resources.getString(
                                R.string.snackbar_flight_removed,
                                resources.getQuantityString(
                                    R.plurals.trip_flightcount_text,
                                    1, 1
                                )
                            ), Snackbar.LENGTH_LONG
                        ).apply {
                            setAction(R.string.dictionary_undo) {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    trip?.apply {
                                        // Undo adds the saved flight back to the trip object and
                                        // writes it again, which brings the row back through the
                                        // observers.
                                        addFlight(removedFlight.flight)
                                        MyFlightsDatabaseV2.getDatabase().tripDao.insertTrip(this)
                                    }
                                }
                            }
                        }.show()
                    }

                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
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

                // A full-row background is painted under the swiped item on each draw call; the
                // else branch below clears that area when the row is idle.
                val bgDrawable = ColorDrawable()

                bgDrawable.setBounds(
                    viewHolder.itemView.left,
                    viewHolder.itemView.top,
                    viewHolder.itemView.right,
                    viewHolder.itemView.bottom
                )

                bgDrawable.color = resources.getColor(R.color.myflight_delayed_color)
                bgDrawable.draw(c)

                // The icons are drawn only while the row is displaced or being touched, so a
                // settled row shows no delete markers.
                if (dX != 0f || isCurrentlyActive) {
                    val deleteIcon = resources.getDrawable(R.drawable.ic_delete_black_24dp)
                    DrawableCompat.setTint(deleteIcon, Color.parseColor("#FFFFFF"))

                    val itemHeight = viewHolder.itemView.bottom - viewHolder.itemView.top
                    val intrinsicWidth = deleteIcon.intrinsicWidth
                    val intrinsicHeight = deleteIcon.intrinsicHeight


                    // Places the icons by a share of the row width, so they keep their position on
                    // any screen width.
                    val xMargin = viewHolder.itemView.width * 0.05f

                    // Despite its name, this is the row's vertical centre: for a row from 200 to
                    // 400, itemHeight is 200 and top is 400 - 100 = 300.
                    val top = (viewHolder.itemView.bottom - itemHeight * 0.5f).toInt()


                    val width = viewHolder.itemView.right - xMargin
                    // For a row from 0 to 1000 the margin is 50, so with a 48px icon the right
                    // icon spans x from 902 to 950, and vertically from 276 to 324.
                    val left = width - intrinsicWidth

                    // make the icon placement percentage based

                    deleteIcon.setBounds(
                        left.toInt(), (top - intrinsicHeight * 0.5).toInt(),
                        width.toInt(), (top + intrinsicHeight * 0.5).toInt()
                    )
                    deleteIcon.draw(c)

                    // The same drawable is drawn again at the left edge, from 50 to 98 in the same
                    // example, so an icon shows whichever way the row is swiped.
                    val width2 = viewHolder.itemView.left + xMargin
                    val left2 = width2

                    deleteIcon.setBounds(
                        left2.toInt(),
                        (top - intrinsicHeight * 0.5).toInt(),
                        (left2 + intrinsicWidth).toInt(),
                        (top + intrinsicHeight * 0.5).toInt()
                    )
                    deleteIcon.draw(c)

                } else {
                    // CLEAR mode makes the row's rectangle transparent, removing the background
                    // painted above when the row is at rest.
                    val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
                    c.drawRect(
                        viewHolder.itemView.left.toFloat(), viewHolder.itemView.top.toFloat(),
                        viewHolder.itemView.right.toFloat(), viewHolder.itemView.bottom.toFloat(), clearPaint
                    )
                }

            }

        }).attachToRecyclerView(binding.listContainer)
    }


    // MyFlightsAdapterListener
    override fun myFlightTapped(flightDTO: FlightDTO) {
        // Passes both the id and the parcelable DTO, with an origin label, so the details screen
        // has the flight data it needs along with where it was opened from.
        findNavController().navigate(R.id.action_global_flightDetailsV2Fragment,
            Bundle().apply {
                putString("flightId", flightDTO.flightId)
                putParcelable("flightDTO", flightDTO)
                putString("origin", "Trip Details")
            }
        )
    }

}
