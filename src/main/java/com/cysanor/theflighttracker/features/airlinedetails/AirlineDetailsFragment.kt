/*
 * Shows one airline's details: a header with the airline's image and name, info, website and
 * Twitter buttons, a favorite toggle, and a paged list of today's flights. onCreate restores the
 * airline and builds a view model keyed by its id. onStart observes the view model's flight list,
 * reads the favorite row from the database, and fetches fresh details and a flight board off the
 * main thread, posting them to the view model before calling updateView on the main thread.
 * updateView binds the header, drives the collapsing app bar effects and attaches the paging
 * adapter. onStop undoes the window changes made in onStart and removes observers.
 */
package com.cysanor.theflighttracker.features.airlinedetails

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.cysanor.flightsframework.AirlineApi
import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.util.AirlineFlightBoardPagingSource
import com.cysanor.framework.core.async.AsyncHelper
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.models.Favorite
import com.cysanor.theflighttracker.database.models.FavoriteType
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.AirlineDetailsFragmentBinding
import com.cysanor.theflighttracker.features.airportdetails.AirportFlightBoardAdapter
import com.cysanor.theflighttracker.shared.fragments.RefreshListener
import com.cysanor.theflighttracker.shared.fragments.SimplePopup
import com.cysanor.theflighttracker.shared.view.ClippableConstraintView
import com.cysanor.theflighttracker.util.DateUtils
import com.cysanor.theflighttracker.util.ItemClickSupport
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * State is spread over the airline, tracking, elevated and adapter fields, while the view model
 * holds the airline's flight list and country as LiveData.
 */
class AirlineDetailsFragment() : Fragment(), RefreshListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, which is why callbacks that may run late check view == null before touching it.
     */
    private var _binding: AirlineDetailsFragmentBinding? = null
    val binding get() = _binding!!

    override fun scrollToTop() {
        super.scrollToTop()
    }

    /**
     * Set by createInstance or restored from the "airline" key in onCreate, then replaced in
     * onStart by the API's latest copy whenever that call returns data.
     */
    var airline : Airline? = null

    /**
     * Whether the flight board header is currently raised, so the elevation animation starts only
     * when the scroll crosses the threshold, not on every offset callback.
     */
    private var elevated = false

    /**
     * Created once per fragment instance in updateView and reattached to each new RecyclerView, so
     * the paging flow is not rebuilt when the view is recreated.
     */
    var adapter : AirportFlightBoardAdapter? = null

    var airlineDetailsViewModel : AirlineDetailsViewModel? = null

    /**
     * Mirrors whether this airline is a favorite; written by the database lookup in onStart and
     * flipped by the favorite button after each insert or delete.
     */
    private var tracking = false

    override fun refresh() {

    }

    companion object {
        /**
         * Assigns the field directly; the airline only reaches a Bundle later, through
         * onSaveInstanceState.
         */
        fun createInstance(airline: Airline) : AirlineDetailsFragment {
            var instance = AirlineDetailsFragment()
            instance.airline = airline
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments; both use the same "airline" key, and if
        // neither has it the field keeps the value createInstance set.
        if(savedInstanceState != null) {
            airline = savedInstanceState.getParcelable("airline")
        }else {
            if(arguments != null) {
                airline = arguments?.getParcelable("airline")
            }
        }

        // The factory needs the airline id, so an airline must be present by this point or the !!
        // throws.
        val airlineId = airline!!.id
        val viewModelFactory = AirlineDetailsViewModelFactory(airlineId)
        // Scoped to this fragment, so the provider returns the existing view model after a
        // configuration change and uses the factory only the first time.
        airlineDetailsViewModel = ViewModelProvider(this, viewModelFactory).get(AirlineDetailsViewModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("airline", airline)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AirlineDetailsFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once per view: updateView runs again when the airline's details arrive.
        (binding.toolbar.layoutParams as? FrameLayout.LayoutParams)?.topMargin =
            MainActivity.status_bar_height
        binding.airlineDetailsHeaderRootlayout.layoutParams.height =
            binding.airlineDetailsHeaderRootlayout.layoutParams.height + MainActivity.status_bar_height
        // Stays visible until the airlineFlights observer hides it.
        binding.dataProgressBar.visibility = View.VISIBLE
        updateView()
    }

    override fun onStart() {
        super.onStart()
        val navController = findNavController()
        // The bottom bar is shown only when the nav graph starts at the airline list picker; in
        // any other graph it is hidden.
        if(navController.graph.startDestinationId == R.id.listPickerAirlineFragment) {
           (activity as MainActivity).showBottombar()
        }else{
            (activity as MainActivity).hideBottombar()
        }
        val window = requireActivity().window
        // Lets the header draw under the status bar, with a translucent status bar colour on top;
        // onStop restores both settings.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor =
            resources.getColor(com.cysanor.theflighttracker.R.color.very_slightly_translucent_black)

        airlineDetailsViewModel?.let { viewModel ->
            viewModel.airlineFlights?.let {
                // Registered on each onStart and removed in onStop. This LiveData only drives the
                // empty state and the progress bars; the list rows come from the Pager set up in
                // updateView.
                airlineDetailsViewModel?.airlineFlights?.observe(this, { airlineFlights ->
                    if(view == null) return@observe
                    // A null value is treated as an empty list, which shows emptyRecyclerview.
                    var sortedArray : List<Flight> = ArrayList()
                    with(airlineFlights){
                        if(airlineFlights != null){
                           sortedArray = airlineFlights
                        }
                    }
                    binding.progressbar.visibility = View.GONE
                    (activity as MainActivity).runOnUiThread {
                        binding.emptyRecyclerview.visibility = if(sortedArray.isEmpty()) View.VISIBLE  else View.GONE
                        binding.dataProgressBar.visibility = View.GONE
                        val mView = requireView()
                        updateConstraints(mView)
                    }
                })
            }
        }
        // A non-null favorite row for this airline id and type means it is already a favorite; the
        // result sets tracking and the button's checked state, and both the activity?.let and the
        // view check cover a fragment that has since left the screen.
        lifecycleScope.launch(Dispatchers.IO) {
            val favorite: Favorite? =
                MyFlightsDatabaseV2.getDatabase()
                    .favoritesDao
                    .getFavById(airline!!.id, FavoriteType.Airline)
            if (favorite != null) {
                tracking = true
                activity?.let { //capture to prevent major exception if fragment is detached
                    it.runOnUiThread {
                        if (view == null) return@runOnUiThread
                        binding.favoriteButton.isChecked = true
                    }
                }
            } else {
                tracking = false
                activity?.let { //capture to prevent major exception if fragment is detached
                    it.runOnUiThread {
                        if (view == null) return@runOnUiThread
                        binding.favoriteButton.isChecked = false
                    }
                }
            }
        }
        lifecycleScope.launch(Dispatchers.IO){
           // This local copy shadows the field, so the designator below comes from the airline as
           // it was before the refresh.
           val airline = airline ?: return@launch
           val airlineLatest = AirlineApi.airlineDetails(airline.id)
           // Falls back to the existing airline when the details call returns no data.
           this@AirlineDetailsFragment.airline = airlineLatest?.data ?: airline

           val designator = airline.designator
           val localDate = LocalDate.now()
           // Today's date in yyyy-MM-dd form, e.g. a request for the board of the current day.
           val dateString = localDate.format(DateTimeFormatter.ISO_LOCAL_DATE)
           // Throws if the airline has no designator, which ends this coroutine before anything is
           // posted.
           val airlineFlight = AirlineApi.getFlightBoard(designator!!, dateString, 10, null)
           // postValue is used because this runs on the IO dispatcher; the observer then hides the
           // progress bars.
           airlineDetailsViewModel?.let { viewModel ->
              viewModel.airlineFlights?.let { liveData ->
                  liveData.postValue(airlineFlight?.data)
              }
           }
           // The country is posted only when the hub airport, its city and its country are all
           // present in the refreshed data.
           airlineLatest?.data?.hubAirport?.city?.country?.let {
               airlineDetailsViewModel?.let { viewModel ->
                   viewModel.airlineCountry?.let { liveData ->
                        liveData.postValue(it)
                   }
               }
           }
           // Rebinds the header with the refreshed airline; updateView returns early if the view
           // is gone by then.
           withContext(Dispatchers.Main){
              updateView()
           }
        }
    }

    override fun onResume() {
        super.onResume()
        // Two screen events go to both Firebase (when an instance exists) and AnalyticsManager;
        // the second bundle also carries origin "airline_info".
        var bundle = FAUtils.createBundle("Airline Details", "AirlineDetailsFragment")
        AnalyticsManager.firebaseInstance?.logEvent("airline_details_screen_shown", bundle)
        AnalyticsManager.logEvent("airline_details_screen_shown", bundle)
        bundle = FAUtils.createBundle("Airline Details", "AirlineDetailsFragment")
        bundle.putString("origin", "airline_info")
        AnalyticsManager.firebaseInstance?.logEvent("flightboard_shown", bundle)
        AnalyticsManager.logEvent("flightboard_shown", bundle)
    }

    /**
     * Clones the header's current constraints, attaches textView35 to the guideline that matches
     * the device's 12- or 24-hour setting, and applies the result. Both the relative (START) and
     * absolute (LEFT) sides are connected to the same guideline.
     */
    private fun updateConstraints(view: View) {
        //update constraints of flightboard header for different system time - 12 vs 24 hours
        val set = ConstraintSet()
        set.clone(binding.flightboardHeaderRoot)
        val guideline =  if (DateUtils.is24HourFormat(requireContext())){
            R.id.guideline_24h_header
        }else{
            R.id.guideline_12h_header
        }
        set.connect(R.id.textView35, ConstraintSet.START, guideline, ConstraintSet.END)
        set.connect(R.id.textView35, ConstraintSet.LEFT, guideline, ConstraintSet.RIGHT)
        // The passed view must contain flightboard_header_root, because the constraints are
        // applied to the view found there.
        set.applyTo(view.findViewById(com.cysanor.theflighttracker.R.id.flightboard_header_root))
    }

    override fun onStop() {
        super.onStop()
        val window =  requireActivity().window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        window.statusBarColor = resources.getColor(com.cysanor.theflighttracker.R.color.colorPrimaryDark)
        (activity as MainActivity).fixNavigationView()
        airlineDetailsViewModel?.let {
            it.airlineFlights.removeObservers(this)
            it.airlineCountry.removeObservers(this)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, which the view == null checks in updateView and
        // the async callbacks rely on.
        _binding = null
    }

    fun updateView(){
        // Background coroutines can call this after the view has been destroyed.
        if (view == null) return

        // Icons go in the top slot; compoundDrawables returns [left, top, right, bottom], so index
        // 1 used for tinting below is this top drawable.
        binding.detailsWebsiteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_public_black_24dp, 0, 0)
        binding.detailsTwitterButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_twiiter_actionbar, 0, 0)
        binding.detailsInfoButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_info_actionbar, 0, 0)

        binding.airlineDetailsHeaderRootlayout.invalidate()

        binding.textView27.text = airline?.name
        binding.appBarBackground.setPadding(0, MainActivity.status_bar_height, 0, 0)

        val ib2 = binding.appBarBackground
        val imageLoader = App.app.imageLoader
        // Loads airline.assets.rect into the app bar background through the app's shared Coil
        // image loader.
        val request = ImageRequest.Builder(ib2.context)
            .data(airline?.assets?.rect)
            .target(ib2)
            .build()
        imageLoader.enqueue(request)

        binding.toolbarTitle.text = airline?.name
        binding.backArrow.setOnClickListener { view ->
            Navigation.findNavController(requireView()).navigateUp()
        }

        val headerClip = binding.headerClip
        val toolbar = binding.toolbar
        // Only headerClip is listed; the offset listener clips each listed view where it scrolls
        // under the toolbar.
        val clippedViews: MutableList<ClippableConstraintView> = java.util.ArrayList()
        clippedViews.add(headerClip)

        updateConstraints(this.requireView())

        val elevatedView = binding.flightboardHeaderElevation
        // first is 4dp in pixels (8px at density 2.0) and second is 0; the header's cardElevation
        // animates between them.
        val first = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4.0f,
            resources.displayMetrics
        ).toInt()
        val second = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 0f,
            resources.displayMetrics
        ).toInt()
        binding.flightDetailsAppbarLayout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
                if (!isAdded) {
                    return
                }
                if(activity==null) return
                if (view == null) return
                if (appBarLayout == null) return
                // i runs from 0 when fully expanded to -totalScrollRange when collapsed, so abs(i)
                // is the distance scrolled.
                val maxScroll = appBarLayout.totalScrollRange
                val value = TypedValue()
                var abSize = 0
                // abSize is the theme's action bar height in pixels, or 0 if the attribute does
                // not resolve.
                if (activity!!.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                    abSize = TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
                }
                // True once the header's remaining height is less than the action bar plus status
                // bar; e.g. range 600, abSize 112, status bar 48 gives true when abs(i) > 440,
                // switching the back arrow, title and favorite icon to white, otherwise black.
                val shouldDarken = appBarLayout.totalScrollRange - abs(i) < abSize + (this@AirlineDetailsFragment.activity as MainActivity).statusBarHeight
                val color = this@AirlineDetailsFragment.resources.getColor(if (shouldDarken) R.color.White else R.color.Black)
                binding.backArrow.setColorFilter(color)
                binding.toolbarTitle.setTextColor(color)
                val drawable: Drawable? = CompoundButtonCompat.getButtonDrawable(binding.favoriteButton)
                // SRC_IN keeps the drawable's shape and replaces its colour with the chosen one.
                drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

                // Within 10px of fully collapsed the header rises from 0 to 4dp over 300ms and
                // drops back when scrolling leaves that band; with maxScroll 600, abs(i) 590
                // raises it and 589 lowers it.
                if (maxScroll - abs(i) <= 10 && !elevated) {
                    elevated = true
                    val anim = ObjectAnimator.ofFloat(
                        elevatedView,
                        "cardElevation",
                        second.toFloat(),
                        first.toFloat()
                    )
                    anim.duration = 300
                    anim.start()
                } else if (maxScroll - abs(i) > 10 && elevated) {
                    elevated = false
                    val anim = ObjectAnimator.ofFloat(
                        elevatedView,
                        "cardElevation",
                        first.toFloat(),
                        second.toFloat()
                    )
                    anim.duration = 300
                    anim.start()
                }
                for (cV in clippedViews) {
                    // When a view's top is above the toolbar's bottom, the clip hides the
                    // overlapping strip; e.g. toolbar at y 0 with height 150 and the view at y 100
                    // gives a clip top of 50 in the view's own coordinates.
                    if (cV.y <= toolbar.y + toolbar.height) {
                        cV.setClipRect(
                            Rect(
                                0,
                                toolbar.height - (cV.y - toolbar.y).toInt(),
                                cV.width,
                                cV.height
                            )
                        )
                    } else {
                        cV.setClipRect(null)
                    }
                }
                if (abs(i) >= 0) {
                    // alpha1 reaches 0 at half the scroll range and alpha2 at the full range; with
                    // maxScroll 600 and abs(i) 300, alpha1 is 0 and alpha2 is 0.5.
                    val alpha1 = 1f - abs(i) / (maxScroll * 0.5f)
                    val alpha2 = 1f - abs(i) / (maxScroll * 1f)
                    val recyclerViewWrapper = binding.airlineDetailsHeaderRootlayout
                    val childCount = recyclerViewWrapper.childCount
                    for (ii in 0 until childCount) {
                        // The background, the clipped header and view2 are left out of this fade;
                        // the child at index 0 uses the slower alpha2.
                        if (recyclerViewWrapper.getChildAt(ii).id != R.id.appBarBackground &&
                            recyclerViewWrapper.getChildAt(ii).id != R.id.header_clip &&
                            recyclerViewWrapper.getChildAt(ii).id != R.id.view2
                        ) {
                            val alphaValue = if (ii == 0) alpha2 else alpha1
                            recyclerViewWrapper.getChildAt(ii).alpha = alphaValue
                        }
                    }
                    // view2 and the toolbar title cross-fade once the scroll passes 300px; with
                    // maxScroll 600, newRange is 300, so abs(i) 450 gives newValue 150, title
                    // alpha 1 and view2 alpha 0.
                    val childOffset = 300
                    val newValue = abs(i) - childOffset
                    val newRange = maxScroll - childOffset
                    binding.view2.alpha = (1 - (newValue / (newRange * 0.5f)))
                    binding.toolbarTitle.alpha = newValue / (newRange * 0.5f)
                }
            }
        })

        val airlineRecyclerView : RecyclerView = binding.airlineRecyclerview

        // Built once per fragment instance. The factory runs again for each new paging source,
        // reading the airline's designator and today's date at that time. cachedIn keeps loaded
        // pages in lifecycleScope, and collectLatest drops an unfinished submit when newer
        // PagingData arrives.
        if(adapter == null) {
            adapter = AirportFlightBoardAdapter(AirportFlightBoardAdapter.Mode.ArrivalDeparture)
            val flow = Pager(
                PagingConfig(pageSize = 10, prefetchDistance = 2, initialLoadSize = 10),
            ) {
                val designator = airline?.designator!!
                val localDate = LocalDate.now()
                val dateString = localDate.format(DateTimeFormatter.ISO_LOCAL_DATE)
                AirlineFlightBoardPagingSource(designator, dateString)
            }.flow.cachedIn(lifecycleScope)
            lifecycleScope.launch {
                flow.collectLatest { pagingData ->
                    adapter?.submitData(pagingData)
                }
            }
        }

        // The same adapter is attached to each new RecyclerView created for this fragment.
        airlineRecyclerView.adapter  = adapter
        airlineRecyclerView.setHasFixedSize(true)
        airlineRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val infoDrawableColor = resources.getColor(R.color.details_action_button_icon_color)
        // Tints the top drawable set at the start of this method; the same colour is applied to
        // all three action buttons.
        DrawableCompat.setTint(binding.detailsInfoButton.compoundDrawables[1], infoDrawableColor)
        binding.detailsInfoButton.setOnClickListener {
            // The popup gets the airline's name, description and image.
            val popup = SimplePopup.createInstance(getString(R.string.dictionary_airline) ,airline?.name, airline?.description, airline?.assets?.rect)
            popup.show(parentFragmentManager, "DescriptionPopup")
        }

        val websiteDrawableColor = resources.getColor(R.color.details_action_button_icon_color)
        DrawableCompat.setTint(binding.detailsWebsiteButton.compoundDrawables[1], websiteDrawableColor)
        binding.detailsWebsiteButton.setOnClickListener {
            // The tap is logged before the URL check, so it is counted even when the airline has
            // no website.
            val bundle = FAUtils.createBundle("Airline Details", "AirlineDetailsFragment")
            AnalyticsManager.firebaseInstance?.logEvent("airline_website_button_tap", bundle)
            AnalyticsManager.logEvent("airline_website_button_tap", bundle)
            val websiteUrl = airline?.websiteUrl ?: return@setOnClickListener
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl))
            // FLAG_ACTIVITY_NEW_TASK opens the link as its own task in whichever app handles
            // ACTION_VIEW.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        val twitterDrawablecolor = resources.getColor(R.color.details_action_button_icon_color)
        DrawableCompat.setTint(binding.detailsTwitterButton.compoundDrawables[1], twitterDrawablecolor)
        binding.detailsTwitterButton.visibility = if(airline?.twitterUrl == null) View.GONE else View.VISIBLE

        binding.detailsTwitterButton.setOnClickListener {
            val uri = Uri.parse(airline?.twitterUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity?.startActivity(intent)
        }

        // tracking chooses between delete and insert and is flipped afterwards; the compound
        // button toggles its own checked state on click, so the two stay in step.
        binding.favoriteButton.setOnClickListener { AsyncHelper.run {
            if(airline == null) return@run
            val favoritesDao = MyFlightsDatabaseV2.getDatabase().favoritesDao
            if (tracking) {
                val bundle = FAUtils.createBundle("Airline Details", "AirlineDetailsFragment")
                AnalyticsManager.firebaseInstance?.logEvent("airline_remove_from_favorites", bundle)
                AnalyticsManager.logEvent("airline_remove_from_favorites", bundle)

                favoritesDao.deleteFavorite(airline!!.id, FavoriteType.Airline)
            } else {
                val bundle = FAUtils.createBundle("Airline Details", "AirlineDetailsFragment")
                AnalyticsManager.firebaseInstance?.logEvent("airline_add_to_favorites", bundle)
                AnalyticsManager.logEvent("airline_add_to_favorites", bundle)

                favoritesDao.insertFavorite(Favorite(0, airline!!.id, FavoriteType.Airline))
            }
            tracking = !tracking
        }}

        binding.detailsInfoButton.visibility = if(airline?.description == null) View.GONE else View.VISIBLE
        // This later assignment overrides the earlier one and hides the Twitter button for an
        // empty URL as well as a null one.
        binding.detailsTwitterButton.visibility = if(airline?.twitterUrl.isNullOrEmpty()) View.GONE else View.VISIBLE


        ItemClickSupport.addTo(airlineRecyclerView)
            .setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                    // Positions with no flight are ignored; otherwise the flight's id, a FlightDTO
                    // built from it and origin "flight_board" are passed to the flight details
                    // screen.
                    val flight  = adapter?.getFlightAtPosition(position) ?: return
                    val bundle = FAUtils.createBundle("Airline Details", "AirlineDetailsFragment")
                    AnalyticsManager.firebaseInstance?.logEvent("flightboard_flight_tap", bundle)
                    AnalyticsManager.trackEvent("flightboard_flight_tap", bundle)
                    with(Bundle()) {
                        putString("flightId", flight.id)
                        putParcelable("flightDTO", FlightDTO.create(flight))
                        putString("origin", "flight_board")
                        Navigation.findNavController(view!!).navigate(R.id.action_global_flightDetailsV2Fragment, this)
                    }
                }
            })
    }
}
