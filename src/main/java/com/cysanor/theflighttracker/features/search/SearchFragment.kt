/*
 * Runs a flight search screen with two modes, switched by two tabs: a route form (departure,
 * arrival, optional airline) and a flight-code form. Each mode keeps its own SearchModel in
 * searchRouteModel and searchCodeModel, and recentSearchViewModel.currentModel points at the one
 * the active tab uses. Picker and dialog callbacks that edit currentModel therefore edit that
 * mode's model, then call updateUI to redraw and removeResults to drop stale results. The search
 * button checks the form, logs analytics, sets searching and stores the model on the IO
 * dispatcher. Whenever the activity-scoped SearchResultsViewModel emits a non-null recent search
 * model, updateSearch adds or updates a child fragment tagged "Results", and a filtered
 * recent-search list fills the adapter and preloads its first entry into the form.
 */
package com.cysanor.theflighttracker.features.search

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.models.AirportLocation
import com.cysanor.flightsframework.models.Location
import com.cysanor.framework.core.social.rating.ReviewManager
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.v2.SearchAirline
import com.cysanor.theflighttracker.database.v2.SearchLocationModel
import com.cysanor.theflighttracker.database.v2.SearchModel
import com.cysanor.theflighttracker.database.v2.SearchModelType
import com.cysanor.theflighttracker.databinding.SearchRecentFragmentBinding
import com.cysanor.theflighttracker.databinding.SearchRecentFragmentRouteCodeBinding
import com.cysanor.theflighttracker.databinding.SearchRecentFragmentRouteInputBinding
import com.cysanor.theflighttracker.features.boardingpass.CameraFragment
import com.cysanor.theflighttracker.features.searchresults.SearchResultsFragment
import com.cysanor.theflighttracker.features.searchresults.SearchResultsViewModel
import com.cysanor.theflighttracker.features.subscription.SubscriptionAlertPopup
import com.cysanor.theflighttracker.shared.fragments.RefreshListener
import com.cysanor.theflighttracker.util.RecentsListStorageHelper
import com.cysanor.theflighttracker.util.TapTargetHelper
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoField
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the picker, dialog, date, recent-list and refresh callbacks itself, because every
 * picker and dialog it opens is created with this fragment as its listener. Each picker, dialog,
 * date and recent-list callback edits the search models and ends with removeResults.
 */
class SearchFragment : Fragment(), AdvancedSearchDialogFragment.OnDismissListener, LocationSelectedListener, AirlineSelectionListener, DatePickerDialogFragment.DatePickerListener, RecentSearchesAdapter.RecentSearchClickListener, RefreshListener {

    /**
     * Created in onViewCreated. The recent-search observer in onStart dereferences it with !!,
     * which relies on onStart coming after the view was built.
     */
    private var adapter: RecentSearchesAdapter? = null

    /**
     * Valid only between onCreateView and onDestroyView. The getter throws a NullPointerException
     * outside that span, which is why updateUI returns early when view is null.
     */
    private var _binding: SearchRecentFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Both toolbar layouts are placed into toolbarRootLayout at the same time, and toggleToolbar
     * shows one group and hides the other. They are cleared together with the main binding in
     * onDestroyView.
     */
    private var _routeCodeBinding: SearchRecentFragmentRouteCodeBinding? = null
    private val routeCodeBinding get() = _routeCodeBinding!!

    private var _routeInputBinding: SearchRecentFragmentRouteInputBinding? = null
    private val routeInputBinding get() = _routeInputBinding!!

    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity. Its recentSearchModel LiveData drives updateSearch.
     */
    internal var searchResultsViewModel: SearchResultsViewModel? = null
    /**
     * Scoped to this fragment. Its currentModel is the model being edited, and it is usually the
     * same object as searchRouteModel or searchCodeModel rather than a copy.
     */
    internal var recentSearchViewModel: RecentSearchViewModel? = null
    /**
     * Set by the search button just before the model is stored, and cleared by updateSearch. Only
     * while it is true does updateSearch collapse the toolbar and create a results fragment.
     */
    private var searching: Boolean = false
    /**
     * Header texts for the collapsed toolbar. The search button writes them, and onViewCreated
     * reapplies them so they survive a rebuilt view while this fragment instance lives.
     */
    var searchResultsHeader: String? = null
    var searchResultsHeader2: String? = null
    /**
     * Read by the tutorial coroutine launched at the end of onViewCreated; onViewCreated first
     * resets it to false.
     */
    var skipTutorial: Boolean = false

    /**
     * Records the wanted state in expanded, which onSaveInstanceState stores, and animates the app
     * bar to it.
     */
    fun setToolbarState(expanded: Boolean) {
        this.expanded = expanded
        binding.recentSearchAppbarLayout.setExpanded(expanded, true)
    }

    /**
     * Expands the app bar and removes any results child so the form is shown again. The isAdded
     * check keeps childFragmentManager from being used while the fragment is detached.
     */
    override fun scrollToTop() {
        if (isAdded) {
            setToolbarState(true)
            childFragmentManager.findFragmentByTag("Results")?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }

    /**
     * Forwards the refresh to the results child when one exists and implements RefreshListener.
     * With no results child, nothing happens.
     */
    override fun refresh() {
        if (isAdded && activity != null) {
            childFragmentManager.findFragmentByTag("Results")?.let {
                (it as? RefreshListener)?.refresh()
            }
        }
    }

    /**
     * The ViewModels are fetched here, before any view exists, so the view callbacks can use them
     * with !!. Saved models replace the defaults, and flightDate is restored from the route
     * model's date because flightDate itself is not saved. The saved expanded flag is read later,
     * in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recentSearchViewModel = ViewModelProvider(this).get(RecentSearchViewModel::class.java)
        searchResultsViewModel = ViewModelProvider(requireActivity()).get(SearchResultsViewModel::class.java)
        savedInstanceState?.getParcelable<SearchModel>("routeSearch")?.let { searchRouteModel = it; flightDate = it.date }
        savedInstanceState?.getParcelable<SearchModel>("codeSearch")?.let { searchCodeModel = it }
    }

    /**
     * The observers use the fragment as lifecycle owner and are removed in onStop, so each start
     * adds fresh ones. LiveData then delivers its latest value again, which reloads the form and
     * may update the results child.
     */
    override fun onStart() {
        super.onStart()
        if (activity != null) {
            (activity as MainActivity).showBottombar()
        }

        recentSearchViewModel?.recentSearchModelLiveData?.observe(this, Observer {
            // Drops flight-code entries whose departure display does not split on a space into
            // exactly two parts. 'XY 123' gives two parts and stays; 'XY123' gives one part and a
            // null display gives none, so both are hidden. Entries in other states always pass.
            val tempModels: List<SearchModel> = it.filter {

                if (it?.state == SearchFragment.ToolbarState.Code) {

                    if (it.state == SearchFragment.ToolbarState.Code) {
                        if (!it.departureModel?.display?.split(" ").orEmpty().let { it.size == 2 }) {
                            return@filter false
                        }
                    }
                }

                true
            }

            // A non-empty list loads its first entry into the form. The entry's date is
            // overwritten with flightDate before the copy, so the date the user chose is kept. The
            // copy becomes currentModel and also its mode's model, while the other mode starts
            // empty with the same date. Entries in other states replace neither mode model.
            if (!tempModels.isEmpty()) {
                binding.recentSearchRecyclerview.visibility = View.VISIBLE

                tempModels[0]?.let {
                    it.date = flightDate
                    recentSearchViewModel?.currentModel = it.copy()
                    if (it.state == ToolbarState.Route) {
                        searchRouteModel = recentSearchViewModel?.currentModel!!
                        searchCodeModel = SearchModel(date = flightDate, state = ToolbarState.Code)
                    } else if (it.state == ToolbarState.Code) {
                        searchRouteModel = SearchModel(date = flightDate, state = ToolbarState.Route)
                        searchCodeModel = recentSearchViewModel?.currentModel!!
                    }

                    // With overrideDate true, the date label is redrawn from currentModel.
                    // switchToolbar defaults to true, so the tab follows the entry's state.
                    updateUI(recentSearchViewModel!!.currentModel, true)
                }
            } else {
                // INVISIBLE keeps the list's space in the layout. With no entries, currentModel
                // points back at the route model.
                binding.recentSearchRecyclerview.visibility = View.INVISIBLE

                recentSearchViewModel!!.currentModel = searchRouteModel
            }

            // The adapter always receives the filtered list, even when it is empty, so hidden code
            // entries never appear.
            adapter!!.setModels(tempModels)
        })

        // Null emissions are ignored. Any other value runs updateSearch, including the latest
        // value that LiveData redelivers when this observer is added in onStart.
        searchResultsViewModel?.recentSearchModel?.observe(this, Observer {
            if(it == null) {
                return@Observer
            } else {
                updateSearch()
            }
        })
    }

    /**
     * Outside a search started here, it only updates an existing results child with currentModel
     * and creates nothing. After the search button sets searching, the flag is cleared first so
     * later emissions take the other path; then the app bar collapses and the results child is
     * either updated or created.
     */
    fun updateSearch() {
        if (!searching) {
            if (childFragmentManager.findFragmentByTag("Results") != null) {
                (childFragmentManager.findFragmentByTag("Results") as? SearchResultsFragment)?.let {
                    it.updateSearchModel(recentSearchViewModel?.currentModel!!)
                }
            }
        } else {
            searching = false
            setToolbarState(false)
            if (childFragmentManager.findFragmentByTag("Results") != null) {
                (childFragmentManager.findFragmentByTag("Results") as? SearchResultsFragment)?.let {
                    it.updateSearchModel(recentSearchViewModel?.currentModel!!)
                }
            } else {
                // Reads the LiveData value again with !!, which works because the observer only
                // calls updateSearch after a non-null emission. The new fragment gets the emitted
                // model's id and currentModel. Its tag "Results" is the one every other lookup
                // here uses.
                val fragment = SearchResultsFragment.newInstance(searchResultsViewModel?.recentSearchModel?.value!!.id, recentSearchViewModel!!.currentModel)
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment as Fragment, "Results")
                    .commit()
            }
        }
    }

    /**
     * Removes everything this fragment observes, including any observers it holds on flights,
     * matching the fresh registrations in onStart.
     */
    override fun onStop() {
        super.onStop()
        recentSearchViewModel?.recentSearchModelLiveData?.removeObservers(this)

        searchResultsViewModel?.let {
            it.recentSearchModel.removeObservers(this)
            it.flights.removeObservers(this)
        }
    }

    /**
     * A dialog restored under the "AdvancedSearch" tag after recreation is handed this instance as
     * its listener again. The unchecked cast assumes that tag only ever holds an
     * AdvancedSearchDialogFragment.
     */
    override fun onResume() {
        super.onResume()

        if (childFragmentManager.findFragmentByTag("AdvancedSearch") != null) {
            (childFragmentManager.findFragmentByTag("AdvancedSearch") as AdvancedSearchDialogFragment).updateListener(this)
        }
    }

    /**
     * The keys are read back in two places: routeSearch and codeSearch in onCreate, and expanded
     * in onViewCreated. flightDate travels inside the route model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("expanded", expanded)
        outState.putParcelable("routeSearch", searchRouteModel)
        outState.putParcelable("codeSearch", searchCodeModel)
    }

    /**
     * The two toolbar bindings are placed into toolbarRootLayout, so the main binding must be
     * inflated before them.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = SearchRecentFragmentBinding.inflate(inflater, container, false)

        _routeCodeBinding = SearchRecentFragmentRouteCodeBinding.inflate(inflater, binding.toolbarRootLayout)
        _routeInputBinding = SearchRecentFragmentRouteInputBinding.inflate(inflater, binding.toolbarRootLayout)

        return binding.root
    }

    /**
     * After this point the binding getters throw. Callbacks that may arrive without a view, such
     * as updateUI and the offset listener, check view or _binding first.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        _routeInputBinding = null
        _routeCodeBinding = null
    }

    /**
     * The active mode, which only toggleToolbar changes. The search button validates input and
     * builds headers by it, and updateUI reads it for the flight-code clear button and the
     * advanced button.
     */
    private var state: ToolbarState = SearchFragment.ToolbarState.Route
    /**
     * True while the app bar counts as expanded. setToolbarState and the offset listener set it,
     * and onViewCreated restores it from saved state.
     */
    private var expanded: Boolean = true
    /**
     * Wires every control of the form. It runs before onStart, so the adapter and listeners
     * already exist when the recent-search observer first fires.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        skipTutorial = false

        binding.button5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down,0,0,0);
        // Applied without animation, so a rebuilt view starts in its old app bar state.
        if(savedInstanceState !=null) {
            expanded = savedInstanceState.getBoolean("expanded", true)
        }

        binding.recentSearchAppbarLayout.setExpanded(expanded, false)
        // The label is built from flightDate, which onCreate may have restored.
        binding.recentSearchDate.text = this.getString(R.string.search_flight_departing_time, DateTimeFormatter.ofPattern("EE, dd MMM yyyy", Locale.getDefault()).format(flightDate))
        if (searchResultsHeader != null) {
            binding.route.text = searchResultsHeader
        }
        if (searchResultsHeader2 != null) {
            binding.date.text = searchResultsHeader2
        }

        recyclerView = view.findViewById(R.id.recent_search_recyclerview)
        recyclerView?.apply {
            setHasFixedSize(true)
            val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.itemdecoratorspacer))
            addItemDecoration(dividerItemDecoration)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // The adapter reports taps to selectedRecentSearchItem through this fragment.
            this@SearchFragment.adapter = RecentSearchesAdapter(this@SearchFragment)
            // setHasStableIds must run before setAdapter on the next line, because RecyclerView
            // rejects the change once the adapter has observers.
            this@SearchFragment.adapter!!.setHasStableIds(true)
            setAdapter(this@SearchFragment.adapter)
        }

        val depAirport = routeInputBinding.recentSearchDepartureName
        // Both airport pickers are shown on parentFragmentManager under "AirportPicker", the tag
        // onLocationSelected uses to dismiss them. The departure and arrival calls differ only in
        // their third argument.
        depAirport.setOnClickListener {
            ListPickerAirportFragment.createInstance(this@SearchFragment, true, true, true).show(parentFragmentManager, "AirportPicker")
        }
        val arrAirport = routeInputBinding.recentSearchArrivalName
        arrAirport.setOnClickListener {
            ListPickerAirportFragment.createInstance(this@SearchFragment, true, false, true).show(parentFragmentManager, "AirportPicker")
        }
        val airlinePicker = binding.recentSearchAirlineText
        // Shown under "AirlinePicker", the tag that onAirlineSelected dismisses.
        airlinePicker.setOnClickListener {
            ListPickerAirlineFragment.createInstance(this@SearchFragment, true, true, R.string.ads_native_airline_list_searchflight).show(parentFragmentManager, "AirlinePicker")
        }
        val dateView = binding.recentSearchDate
        dateView.setOnClickListener {
            DatePickerDialogFragment.createInstance(this@SearchFragment).also {
                val bundle = Bundle()
                bundle.apply {
                    putBoolean("timeSet", true)
                    putInt("year", flightDate.get(ChronoField.YEAR))
                    // The month is zero-based: for March, MONTH_OF_YEAR 3 is passed as 2, and
                    // onDateConfirmed adds the 1 back.
                    putInt("month", flightDate.get(ChronoField.MONTH_OF_YEAR) - 1)
                    putInt("day", flightDate.get(ChronoField.DAY_OF_MONTH))
                }

                it.arguments = bundle
                it.show(parentFragmentManager, "DatePicker")
            }
        }

        //Animate the toolbar
        val toolbarRootLayout = binding.toolbarRootLayout
        val expandHeights = intArrayOf(resources.getDimension(R.dimen.recent_search_header_simple).toInt(), resources.getDimension(R.dimen.recent_search_header_advanced).toInt())
        val collapseHeights = intArrayOf(resources.getDimension(R.dimen.recent_search_header_collapsed).toInt(), resources.getDimension(R.dimen.recent_search_header_simple).toInt())

        val expandAppbarAnimation = ValueAnimator.ofInt(*expandHeights).apply {
            duration = 200
            addUpdateListener {
                val layoutParams = toolbarRootLayout.layoutParams
                layoutParams.height = it.animatedValue as Int
                toolbarRootLayout.layoutParams = layoutParams
            }
        }

        val collapseAppbarAnimation = ValueAnimator.ofInt(*collapseHeights).apply {
            duration = 200
            addUpdateListener {
                val layoutParams = toolbarRootLayout.layoutParams
                layoutParams.height = it.animatedValue as Int
                toolbarRootLayout.layoutParams = layoutParams
            }
        }

        // Played when a recent search is tapped. inflate and deflate run one after the other, so
        // each view in viewsToAnimate grows to 1.05 and back over 400 ms in total.
        inputFieldAnimation = AnimatorSet()

        depAirport.pivotX = depAirport!!.width * 0.5f
        depAirport.pivotY = depAirport!!.height * 0.5f
        arrAirport.pivotX = arrAirport!!.width * 0.5f
        arrAirport.pivotY = arrAirport!!.height * 0.5f

        val inflate = ValueAnimator.ofFloat(1f, 1.05f).apply {
            duration = 200
            addUpdateListener {
                // viewsToAnimate is read on every frame, so the views that
                // selectedRecentSearchItem put into it just before start are the ones that pulse.
                for (i in viewsToAnimate.indices) {
                    viewsToAnimate[i].scaleX = it.animatedValue as Float
                    viewsToAnimate[i].scaleY = it.animatedValue as Float
                }
            }
        }

        val deflate = ValueAnimator.ofFloat(1.05f, 1f).apply {
            duration = 200
            addUpdateListener {
                for (i in viewsToAnimate.indices) {
                    viewsToAnimate[i].scaleX = it.animatedValue as Float
                    viewsToAnimate[i].scaleY = it.animatedValue as Float
                }
            }
        }

        inputFieldAnimation!!.playSequentially(inflate, deflate)

        routeInputBinding.recentSearchSwap.apply {
            // Swaps departure and arrival on the route model only. As other edits here do, it
            // resets currentModel.id to 0L. updateUI runs with switchToolbar true, so the tab
            // keeps matching currentModel's state.
            setOnClickListener {
                recentSearchViewModel?.let {
                    it.currentModel.id = 0L
                    val temp = searchRouteModel.departureModel
                    searchRouteModel.departureModel = searchRouteModel.arrivalModel
                    searchRouteModel.arrivalModel = temp
                }

                updateUI(recentSearchViewModel!!.currentModel, false)

                removeResults()
            }
        }

        binding.recentSearchSearchbutton.apply {
            setTextColor(Color.parseColor("#FFFFFF"))
            // The order matters: validate, log, build the headers, stamp the model, set searching,
            // then store the model off the main thread. updateSearch relies on searching already
            // being true.
            setOnClickListener {
                val analyticsBundle = FAUtils.createBundle("Search & Search History", "SearchFragment")

                // Route and Unknown need at least one airport slot, Code needs slot 0, and TripIt
                // passes with no check. A failed check shows a toast and stops before anything is
                // logged or saved.
                when(state) {
                    ToolbarState.Route, ToolbarState.Unknown -> {
                        if (recentSearchViewModel?.currentModel?.locationModel?.get(0) == null && recentSearchViewModel?.currentModel?.locationModel?.get(1) == null) {
                            Toast.makeText(context, R.string.search_flight_error_noairportsselected, Toast.LENGTH_LONG).show()
                            return@setOnClickListener
                        }
                    }
                    ToolbarState.Code -> {
                        if (recentSearchViewModel?.currentModel?.locationModel?.get(0) == null) {
                            Toast.makeText(context, R.string.search_flight_error_nocompleteflightcode, Toast.LENGTH_LONG).show()
                            return@setOnClickListener
                        }
                    }
                    else -> {}
                }

                // The parameters string lists the filled route fields. With departure and airline
                // set but no arrival, it becomes 'dep_airport airline by_departure_date'.
                if (state == ToolbarState.Route) {
                    var departureText = ""
                    analyticsBundle.putString("search_type", "by_route")
                    if (recentSearchViewModel?.currentModel?.locationModel?.get(0)!= null) departureText += "dep_airport "
                    if (recentSearchViewModel?.currentModel?.locationModel?.get(1)!= null) departureText += "arr_airport "
                    if (recentSearchViewModel?.currentModel?.airlineInfo != null) departureText += "airline "
                    analyticsBundle.putString("parameters", departureText + "by_departure_date")


                    // Missing sides show as '...'. For example, departure display 'A' with no
                    // arrival and no airline gives the plain route header with 'A' and '...'. With
                    // both slots empty, the airline designator alone is used.
                    searchResultsHeader = when {
                        //No airports selected, show the airline
                        (recentSearchViewModel?.currentModel?.locationModel?.get(0) == null && recentSearchViewModel?.currentModel?.locationModel?.get(1) == null) ->
                            recentSearchViewModel?.currentModel?.airlineInfo?.airDesig

                        //Route with airline
                        (recentSearchViewModel?.currentModel?.airlineInfo != null) ->
                            getString(R.string.recent_search_flight_header_with_airline, (recentSearchViewModel?.currentModel?.locationModel?.get(0)?.display
                                ?: "..."), (recentSearchViewModel?.currentModel?.locationModel?.get(1)?.display
                                ?: "..."), recentSearchViewModel?.currentModel?.airlineInfo?.airDesig)

                        //Normal route
                        else -> getString(R.string.recent_search_flight_header, (recentSearchViewModel?.currentModel?.locationModel?.get(0)?.display
                            ?: "..."), (recentSearchViewModel?.currentModel?.locationModel?.get(1)?.display
                            ?: "..."))
                    }
                    binding.route.text = searchResultsHeader
                    //Sanity check
                    if(binding.recentSearchAirline.visibility == View.GONE) {
                        // When the airline section is hidden, airlineInfo is dropped from the
                        // model before it is stored.
                        recentSearchViewModel?.currentModel?.airlineInfo = null
                    }
                } else {
                    // This branch also handles TripIt and Unknown. Both tokens test the same slot,
                    // so the string is either 'airline flight_number by_departure_date' or just
                    // 'by_departure_date'.
                    var parameters = ""
                    analyticsBundle.putString("search_type", "by_code")
                    if (recentSearchViewModel?.currentModel?.locationModel?.get(0)?.id != null) parameters += "airline "
                    if (recentSearchViewModel?.currentModel?.locationModel?.get(0)?.id != null) parameters += "flight_number "
                    parameters += "by_departure_date"
                    analyticsBundle.putString("parameters", parameters)

                    // The header is slot 0's id, which for a typed flight code is 'XY 123'. With
                    // no slot it is empty.
                    searchResultsHeader = (recentSearchViewModel?.currentModel?.locationModel?.get(0)?.id
                        ?: "").toString()
                    binding.route.text = searchResultsHeader
                }

                AnalyticsManager.firebaseInstance?.logEvent("search_performed", analyticsBundle)
                AnalyticsManager.logEvent("search_performed", analyticsBundle)


                // updatedDate is stamped before saving. The header date uses the short localized
                // style of the model's date.
                recentSearchViewModel?.currentModel?.updatedDate = Instant.now()

                searchResultsHeader2 = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(recentSearchViewModel?.currentModel?.date)
                binding.date.text = searchResultsHeader2
                // The collapsed toolbar is made visible at full alpha before updateSearch
                // collapses the app bar.
                binding.toolbar.visibility = View.VISIBLE
                binding.toolbar.alpha = 1f

                searching = true

                // The delete runs before the save, both on the IO dispatcher, so an identical
                // earlier entry does not remain next to the new one.
                lifecycleScope.launch(Dispatchers.IO) {
                    //Create insert for search database
                    recentSearchViewModel?.let {

                        // If an identical search model exists, delete it
                        it.deleteDuplicateRecentSearchModels(it.currentModel.createListItem())

                        // Insert current search model, and show its results
                        saveRecentSearch()
                    }
                }
            }
        }

        val departureIcon = routeInputBinding.departureIcon
        val arrivalIcon = routeInputBinding.arrivalIcon
        val flightCodeIcon = routeCodeBinding.flightcodeIcon
        val advancedIcon = binding.recentSearchAirlineIcon
        val clearDeparture = routeInputBinding.recentSearchClearDeparture
        val clearArrival = routeInputBinding.recentSearchClearArrival
        val clearAdvanced = binding.recentSearchClearAirline
        val flightCodeField = routeCodeBinding.recentSearchFlightcodeText
        val clearFlightcode = routeCodeBinding.recentSearchClearFlightcode

        clearDeparture.apply {
            // Clears the route model's departure directly rather than through currentModel. The
            // button is only shown with the route toolbar, where the two are normally the same
            // object. updateUI runs with switchToolbar false, so the tab stays put.
            setOnClickListener {
                depAirport.text = ""
                departureIcon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_tint))
                searchRouteModel!!.departureModel = null

                visibility = View.GONE
                updateUI(recentSearchViewModel!!.currentModel, false, false)

                removeResults()
            }
        }
        clearArrival.apply {
            setOnClickListener {
                arrAirport.text = ""
                arrivalIcon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_tint))
                searchRouteModel!!.arrivalModel = null

                visibility = View.GONE
                updateUI(recentSearchViewModel!!.currentModel, false, false)

                removeResults()
            }
        }
        clearAdvanced.apply {
            // Clears the airline on currentModel but leaves the airline section itself visible.
            setOnClickListener {
                airlinePicker.text = ""
                advancedIcon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_tint))
                recentSearchViewModel!!.currentModel.airlineInfo = null

                visibility = View.GONE
                updateUI(recentSearchViewModel!!.currentModel, false, false)

                removeResults()
            }
        }
        flightCodeField.apply {
            // Prefills the dialog from an existing code. For example, id 'XY 0123' splits into
            // airline 'XY' and flightcode 123, since toInt drops leading zeros; the second token
            // must be digits for toInt. Without a flight code, the dialog gets empty arguments.
            setOnClickListener {
                val searchModel = recentSearchViewModel!!.currentModel
                val arguments = Bundle()
                if(searchModel.locationModel[0]?.type == SearchModelType.FlightCode) {
                    searchModel.locationModel[0]?.let {
                        val flightcode = it.id.split(" ")
                        flightcode.getOrNull(0)?.let {
                            arguments.putString("airline", it)
                        }
                        flightcode.getOrNull(1)?.let {
                            arguments.putInt("flightcode", it.toInt())
                        }
                    }
                }
                val advancedSearchFragment = AdvancedSearchDialogFragment.createInstance(this@SearchFragment)
                advancedSearchFragment.arguments = arguments

                // The dialog is added under the tag "AdvancedSearch", which onResume uses to find
                // it again, over this screen, so that it goes with it when another tab is chosen.
                childFragmentManager!!.beginTransaction().apply {
                    add(R.id.search_root, advancedSearchFragment, "AdvancedSearch");
                }.commit()
            }
        }
        // Clears both the field and the codes on currentModel, which in code mode is
        // searchCodeModel.
        clearFlightcode.setOnClickListener {
            clearCodeFields()
            updateUI(recentSearchViewModel!!.currentModel, false, false)
            removeResults()
        }

        val tabLayout = view.findViewById<TabLayout>(R.id.search_recent_tabs)
        // Leaving a mode removes results; staying in the same mode does not. toggleToolbar selects
        // the same tab again, which TabLayout reports as a reselection, so onTabSelected does not
        // recurse.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        if (state != ToolbarState.Route) removeResults()
                        toggleToolbar(view, ToolbarState.Route)
                    }
                    1 -> {
                        if (state != ToolbarState.Code) removeResults()
                        toggleToolbar(view, ToolbarState.Code)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        binding.recentSearchAppbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The listener can fire while the view is going away, so it checks isAdded and
                // _binding before touching the binding.
                if (isAdded && appBarLayout != null && _binding != null) {
                    val totalScrollRange: Int = appBarLayout.totalScrollRange
                    val verticalOffset = Math.abs(verticalOffset)
                    if (verticalOffset < 0) return

                    // ratio = 1.5 - offset / (0.5 * range). With a range of 400, offset 0 gives
                    // 1.5, 100 gives 1.0, 200 gives 0.5 and 400 gives -0.5. The collapsed toolbar
                    // shows from offset 80 (20%) on, and expanded stays true only while the offset
                    // is below 140 (35%).
                    val ratio = 1.5f - verticalOffset / (totalScrollRange * .5f)
                    // Check if the view is collapsed
                    binding.toolbar.visibility = if (verticalOffset >= appBarLayout.totalScrollRange * .2) View.VISIBLE else View.GONE
                    // Fade out the toolbar when expanded
                    binding.toolbarRootLayout.alpha = ratio
                    binding.toolbar.alpha = 1 - ratio
                    expanded = ratio > .8
                }
            }
        })

        // Advanced / Hide Airline Button
        binding.button5.setOnClickListener {
            // Toggles the airline section with a transition over the whole root view, then flips
            // the button's arrow and label to match the new state. The model's airlineInfo is left
            // alone.
            binding.recentSearchAirline.apply {
                val set = AutoTransition().apply {
                    duration = this@SearchFragment.duration.toLong()
                }

                TransitionManager.beginDelayedTransition(getRootView() as ViewGroup, set as Transition)

                val hiding = visibility == View.VISIBLE
                visibility = if (hiding) View.GONE else View.VISIBLE
                val icon = if (hiding) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up_24dp
                val text = if (hiding) R.string.search_flight_showadvanced else R.string.search_flight_hideadvanced
                (it as TextView).apply {

                    setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                    setText(text)
                }
            }
        }

        binding.toolbar.setOnClickListener {
            binding.recentSearchAppbarLayout.setExpanded(true, true)
        }

        // The drag callback returns true, so the behavior allows dragging the app bar by touch at
        // all times.
        val layoutParams = binding.recentSearchAppbarLayout.layoutParams as CoordinatorLayout.LayoutParams
        (layoutParams.behavior as AppBarLayout.Behavior).setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })

        // Logs the tap, then either asks for the camera permission or, if it is already granted,
        // opens the camera screen in ScanPass mode. The answer to the request comes back in
        // onRequestPermissionsResult.
        binding.scanByPass.setOnClickListener {
            val analyticsBundle = FAUtils.createBundle("Search & Search History", "SearchFragment")
            analyticsBundle.putString("origin", "Search")

            AnalyticsManager.firebaseInstance?.logEvent("scan_boarding_pass_tapped", analyticsBundle)
            AnalyticsManager.logEvent("scan_boarding_pass_tapped", analyticsBundle)

            if (!requiredPermissionsGranted()) {
                AnalyticsManager.firebaseInstance?.logEvent("camera_access_permission_presented", analyticsBundle)
                AnalyticsManager.logEvent("camera_access_permission_presented", analyticsBundle)
                requestPermissions(REQUIRED_PERMISSIONS, 5678)
                // Both dontCountLaunchesUntilNextLaunch flags are set whenever a permission
                // request is made, here and in the retry dialog.
                ReviewManager.dontCountLaunchesUntilNextLaunch = true
                SubscriptionAlertPopup.dontCountLaunchesUntilNextLaunch = true
            } else {
                val bundle = Bundle()
                bundle.putSerializable("mode", CameraFragment.Mode.ScanPass)
                findNavController().navigate(R.id.action_searchFragment_to_cameraFragment, bundle)
            }
        }

        // Shows the boarding pass tap target while the preference TRIGGER_SEARCH_BOARDINGPASS_01
        // is true, which it is by default. The same key is handed to TapTargetHelper.
        lifecycleScope.launch(Dispatchers.Main) {
            if(skipTutorial)
                return@launch

            if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("TRIGGER_SEARCH_BOARDINGPASS_01", true))
                TapTargetHelper.showTargetForView(activity as MainActivity, binding.scanByPass, R.string.search_tutorial_boardingpass_description, null, "TRIGGER_SEARCH_BOARDINGPASS_01")
        }
    }

    private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    /**
     * True only when every listed permission is granted; with the single camera entry, that means
     * the camera alone.
     */
    private fun requiredPermissionsGranted(): Boolean {
        return REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Handles three outcomes. If all are granted, it opens the camera screen. If the permission
     * was denied while shouldShowRequestPermissionRationale is true, it offers to ask again.
     * Otherwise the system no longer shows its prompt, as after the user chose not to be asked
     * again, so the dialog offers the app's settings page instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val analyticsBundle = FAUtils.createBundle("Search & Search History", "SearchFragment")
        analyticsBundle.putString("origin", "Search")

        // grantResults.all is true for an empty array, so an empty result is excluded from the
        // navigation path.
        if(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            AnalyticsManager.firebaseInstance?.logEvent("camera_access_permission_allowed", analyticsBundle)
            AnalyticsManager.logEvent("camera_access_permission_allowed", analyticsBundle)

            val bundle = Bundle()
            bundle.putSerializable("mode", CameraFragment.Mode.ScanPass)
            findNavController().navigate(R.id.action_searchFragment_to_cameraFragment, bundle)
        } else {
            if(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                AnalyticsManager.firebaseInstance?.logEvent("camera_access_permission_denied", analyticsBundle)
                AnalyticsManager.logEvent("camera_access_permission_denied", analyticsBundle)

                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.boardingpass_permission_denied_tryagain)
                    .setPositiveButton(R.string.boardingpass_permission_denied_tryagain_confirm) { _, _ ->
                        AnalyticsManager.firebaseInstance?.logEvent("camera_access_permission_presented", analyticsBundle)
                        AnalyticsManager.logEvent("camera_access_permission_presented", analyticsBundle)
                        requestPermissions(REQUIRED_PERMISSIONS, 5678)
                        ReviewManager.dontCountLaunchesUntilNextLaunch = true
                        SubscriptionAlertPopup.dontCountLaunchesUntilNextLaunch = true
                    }
                    .setNegativeButton(R.string.boardingpass_permission_denied_tryagain_cancel) {_, _ ->

                    }.show()
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.boardingpass_permission_denied_goto_settings)
                    .setPositiveButton(android.R.string.yes) { _, _ ->
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${App.app.packageName}")).apply {
                            addCategory(Intent.CATEGORY_DEFAULT)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(this)
                        }
                    }
                    .setNegativeButton(android.R.string.no) {_, _ ->

                    }.show()
            }
        }
    }

    /**
     * One model per mode, saved and restored across recreation. toggleToolbar points currentModel
     * at one of them, so edits made through currentModel land here.
     */
    var searchRouteModel = SearchModel(state = ToolbarState.Route)
    var searchCodeModel = SearchModel(state = ToolbarState.Code)

    /**
     * Resets the flight-code field, its tint and its clear button, then clears the codes on
     * currentModel.
     */
    private fun clearCodeFields() {
        val textView = routeCodeBinding.recentSearchFlightcodeText
        val icon = routeCodeBinding.flightcodeIcon
        val clearIcon = routeCodeBinding.recentSearchClearFlightcode

        textView.text = ""
        icon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_tint))
        clearIcon.visibility = View.GONE

        recentSearchViewModel?.currentModel?.clearCodes()
    }

    private fun clearRouteFields() {
        val departureIcon = routeInputBinding.departureIcon
        val arrivalIcon = routeInputBinding.arrivalIcon

        val depAirport = routeInputBinding.recentSearchDepartureName
        val arrAirport = routeInputBinding.recentSearchArrivalName

        departureIcon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_tint))
        arrivalIcon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_tint))

        arrAirport.text = ""
        depAirport.text = ""
    }

    /**
     * Sets the mode and repoints currentModel by reference: Code uses searchCodeModel, and every
     * other state uses searchRouteModel. It then animates the switch between the two toolbar
     * groups and sets each control to match the chosen model.
     */
    private fun toggleToolbar(view: View, state: ToolbarState) {
        this.state = state

        recentSearchViewModel!!.currentModel = when (state) {
            ToolbarState.Route -> searchRouteModel
            ToolbarState.Code -> searchCodeModel
            ToolbarState.Unknown -> searchRouteModel
            ToolbarState.TripIt -> searchRouteModel
            else -> searchRouteModel
        }

        val routeToolbar = routeInputBinding.routetoolbargroup
        val codeToolbar = routeCodeBinding.codetoolbargroup

        val set = AutoTransition().apply {
            duration = this@SearchFragment.duration.toLong()
        }

        // The inputs and the ad, navigation and error bars are left out of the transition, so only
        // layout changes such as group visibility are animated.
        set.excludeTarget(routeInputBinding.recentSearchSwap, true)
        set.excludeTarget(routeInputBinding.recentSearchClearArrival, true)
        set.excludeTarget(routeInputBinding.recentSearchClearDeparture, true)
        set.excludeTarget(routeInputBinding.recentSearchDepartureName, true)
        set.excludeTarget(routeInputBinding.recentSearchArrivalName, true)
        set.excludeTarget(routeInputBinding.recentSearchDottedLine, true)
        set.excludeTarget(routeInputBinding.departureIcon, true)
        set.excludeTarget(routeInputBinding.arrivalIcon, true)
        set.excludeTarget(routeCodeBinding.flightcodeIcon, true)
        set.excludeTarget(routeCodeBinding.recentSearchClearFlightcode, true)
        set.excludeTarget(routeCodeBinding.recentSearchFlightcodeText, true)
        set.excludeTarget(binding.frameLayout, true)
        if (requireView().findViewById<View>(R.id.adBanner) != null) set.excludeTarget(requireView().findViewById<View>(R.id.adBanner), true)
        set.excludeTarget(requireView().findViewById<View>(R.id.navigation), true)
        set.excludeTarget(requireView().findViewById<View>(R.id.errorbar), true)

        val advancedView = binding.recentSearchAirline

        TransitionManager.beginDelayedTransition(this.view as ViewGroup, set as Transition)

        routeToolbar.visibility = if (state == ToolbarState.Route) View.VISIBLE else View.GONE
        codeToolbar.visibility = if (state == ToolbarState.Code) View.VISIBLE else View.GONE

        // In route mode, the clear buttons follow which slots are filled, the advanced button
        // shows, and the airline section opens if an airline is set. The search button is enabled
        // when at least one slot is filled.
        if (state == ToolbarState.Route) {
            this.view ?: return
            // When the call came from the tab listener, tab 0 is already selected. Otherwise this
            // syncs the tab with the mode, as when a recent Route search is loaded.
            binding.root.findViewById<TabLayout>(R.id.search_recent_tabs).getTabAt(0)!!.select()
            routeInputBinding.recentSearchClearDeparture.visibility = if (recentSearchViewModel?.currentModel?.departureString()?.isNotEmpty() == true) View.VISIBLE else View.GONE
            routeInputBinding.recentSearchClearArrival.visibility = if (recentSearchViewModel?.currentModel?.locationModel?.get(1)!= null) View.VISIBLE else View.GONE
            routeCodeBinding.recentSearchClearFlightcode.visibility = View.GONE
            binding.button5.visibility = View.VISIBLE
            advancedView.visibility = if (recentSearchViewModel?.currentModel?.airlineInfo != null) View.VISIBLE else View.GONE
            binding.button5.setCompoundDrawablesWithIntrinsicBounds(if (recentSearchViewModel!!.currentModel.airlineInfo == null && advancedView.visibility == View.GONE) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up_24dp, 0, 0, 0)
            binding.button5.setText(if (recentSearchViewModel!!.currentModel.airlineInfo == null && advancedView.visibility == View.GONE) R.string.search_flight_showadvanced else R.string.search_flight_hideadvanced)

            setSearchButton(recentSearchViewModel!!.currentModel.locationModel.count { it != null } >= 1)
        } else {
            this.view ?: return
            binding.root.findViewById<TabLayout>(R.id.search_recent_tabs).getTabAt(1)!!.select()
            routeInputBinding.recentSearchClearDeparture.visibility = View.GONE
            routeInputBinding.recentSearchClearArrival.visibility = View.GONE
            routeCodeBinding.recentSearchClearFlightcode.visibility = if (recentSearchViewModel?.currentModel?.locationModel?.get(0)?.type == SearchModelType.FlightCode) View.VISIBLE else View.GONE
            advancedView.visibility = View.GONE
            binding.button5.visibility = View.GONE

            // The double negation enables the button exactly when the flight-code clear button was
            // just made visible, which happens when slot 0 holds a FlightCode.
            setSearchButton(!(routeCodeBinding.recentSearchClearFlightcode.visibility != View.VISIBLE))
        }
    }

    /**
     * Redraws both forms from searchRouteModel and searchCodeModel whatever the current mode. The
     * clear buttons follow currentModel, and the search button follows the searchModel argument.
     * With switchToolbar true, it first calls toggleToolbar with searchModel.state, which can
     * repoint currentModel.
     */
    fun updateUI(searchModel: SearchModel, overrideDate: Boolean, switchToolbar: Boolean = true) {
        if (view == null) return

        var enableButton = false

        val departureIcon = routeInputBinding.departureIcon
        val arrivalIcon = routeInputBinding.arrivalIcon
        val flightCodeIcon = routeCodeBinding.flightcodeIcon
        val advancedIcon = binding.recentSearchAirlineIcon

        val depAirport = routeInputBinding.recentSearchDepartureName
        val arrAirport = routeInputBinding.recentSearchArrivalName

        val flightcodeField = routeCodeBinding.recentSearchFlightcodeText

        val advancedText = binding.recentSearchAirlineText

        if (switchToolbar)
            toggleToolbar(requireView(), searchModel.state)

        // The icon gets the filled tint only for Airport or City. Any other type, including a
        // flight code or null, clears the filter.
        if (listOf(SearchModelType.Airport, SearchModelType.City).contains(searchRouteModel.departureModel?.type)) {
            departureIcon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_filled))
        } else {
            departureIcon.clearColorFilter()
        }
        // An airport reads 'display (id)', so display 'C' with id 'ABC' gives 'C (ABC)'. A city
        // shows its display alone.
        depAirport.text = when {
            (searchRouteModel.departureModel != null) -> when (searchRouteModel.departureModel?.type) {
                SearchModelType.Airport -> "${searchRouteModel.departureModel!!.display} (${searchRouteModel.departureModel!!.id})"
                SearchModelType.City -> "${searchRouteModel.departureModel!!.display}"
                else -> ""
            }
            else -> ""
        }
        // enableButton becomes true in route mode when any slot of searchModel is filled, and
        // further below in code mode when slot 0 is filled.
        enableButton = enableButton || (searchModel.state == ToolbarState.Route && searchModel.locationModel.any { it != null })

        if (listOf(SearchModelType.Airport, SearchModelType.City).contains(searchRouteModel.locationModel[1]?.type)) {
            arrivalIcon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_filled))
        } else {
            arrivalIcon.clearColorFilter()
        }
        arrAirport.text = when {
            (searchRouteModel.locationModel[1] != null) -> when (searchRouteModel.locationModel[1]?.type) {
                SearchModelType.Airport -> "${searchRouteModel.locationModel[1]!!.display} (${searchRouteModel.locationModel[1]!!.id})"
                SearchModelType.City -> "${searchRouteModel.locationModel[1]!!.display}"
                else -> ""
            }
            else -> ""
        }

        // The code field shows searchCodeModel's slot 0 only when it is a FlightCode.
        if (searchCodeModel.locationModel[0]?.type == SearchModelType.FlightCode) {
            flightcodeField.text = "${searchCodeModel.locationModel[0]!!.display}"
            flightCodeIcon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_filled))
        } else {
            flightCodeIcon.clearColorFilter()
            flightcodeField.text = ""
        }
        enableButton = enableButton || (searchModel.locationModel[0] != null && searchModel.state == ToolbarState.Code)

        // Shows the airline as 'name (designator)' and reveals its section with a transition aimed
        // at that view alone. A null designator clears the text but leaves the section's
        // visibility as it was.
        if (searchRouteModel.airlineInfo?.airDesig != null) {
            advancedText.text = "${searchRouteModel.airlineInfo?.airName} (${searchRouteModel.airlineInfo?.airDesig})"
            advancedIcon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_filled))
            binding.recentSearchAirline.apply {
                val set = AutoTransition().apply {
                    duration = this@SearchFragment.duration.toLong()
                    addTarget(binding.recentSearchAirline)
                }
                TransitionManager.beginDelayedTransition(rootView as ViewGroup, set as Transition)
                visibility = View.VISIBLE
            }
        } else {
            advancedText.text = ""
            advancedIcon.clearColorFilter()
        }

        routeInputBinding.recentSearchClearDeparture.visibility = if (listOf(SearchModelType.Airport, SearchModelType.City).contains(recentSearchViewModel!!.currentModel.locationModel[0]?.type)) View.VISIBLE else View.GONE
        routeInputBinding.recentSearchClearArrival.visibility = if (listOf(SearchModelType.Airport, SearchModelType.City).contains(recentSearchViewModel!!.currentModel.locationModel[1]?.type)) View.VISIBLE else View.GONE
        binding.recentSearchClearAirline.visibility = if (recentSearchViewModel!!.currentModel.airlineInfo != null) View.VISIBLE else View.GONE
        // Visible only in Code mode with a flight code in slot 0.
        routeCodeBinding.recentSearchClearFlightcode.visibility = if ((state == ToolbarState.Code && recentSearchViewModel?.currentModel?.locationModel?.get(0)?.type == SearchModelType.FlightCode)) View.VISIBLE else View.GONE

        // In route mode, the advanced button reads 'hide' when an airline is set or the section is
        // open, and 'show' otherwise.
        if (state == ToolbarState.Route) {
            binding.button5.setCompoundDrawablesWithIntrinsicBounds(if (recentSearchViewModel!!.currentModel.airlineInfo == null && binding.recentSearchAirline.visibility == View.GONE) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up_24dp, 0, 0, 0)
            binding.button5.setText(if (recentSearchViewModel!!.currentModel.airlineInfo == null && binding.recentSearchAirline.visibility != View.VISIBLE) R.string.search_flight_showadvanced else R.string.search_flight_hideadvanced)
        }

        // Takes the date from currentModel, not from the searchModel argument, and writes it back
        // to flightDate and the label.
        if (overrideDate) {
            flightDate = recentSearchViewModel!!.currentModel.date
            val dateString: String = DateTimeFormatter.ofPattern("EE, dd MMM yyyy").format(flightDate)
            val text: String = this.getString(R.string.search_flight_departing_time, dateString)
            binding.recentSearchDate.text = text
        }

        // Passing false leaves the button's look unchanged.
        setSearchButton(enableButton)
    }

    /**
     * Styles the search button as active. Only true has an effect; the click handler validates
     * input on its own.
     */
    fun setSearchButton(enable: Boolean) {
        if (enable) {
            binding.recentSearchSearchbutton.apply {
                setTextColor(Color.parseColor("#FFFFFF"))
                setBackgroundColor(resources.getColor(R.color.recent_search_floatingactionbutton))
            }
        }
    }

    /**
     * When both parts are non-empty, a coroutine that rechecks isAdded shows the field, icon and
     * clear button. currentModel then gets id 0L and a FlightCode slot whose id and display are
     * both 'airline flightcode', for example 'XY 123'; the list filter and the field's click
     * handler split that form again. If either part is empty, the field and the slot are cleared.
     */
    override fun onDialogSubmitted(airline: String, flightcode: String) {
        val flightCodeField = routeCodeBinding.recentSearchFlightcodeText
        val flightCodeIcon = routeCodeBinding.flightcodeIcon
        val clearFlightcode = routeCodeBinding.recentSearchClearFlightcode

        if (!TextUtils.isEmpty(airline) && !TextUtils.isEmpty(flightcode)) {
            // Show the entered flight code and store it in the current model
            lifecycleScope.launch {
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        if (isAdded && activity != null) {
                            setSearchButton(true)
                            flightCodeField.text = "$airline $flightcode"
                            flightCodeIcon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_filled))
                            clearFlightcode.visibility = View.VISIBLE
                        }
                    }
                }

                recentSearchViewModel?.currentModel?.run {
                    this.id = 0L
                    departureModel = SearchLocationModel("$airline $flightcode", "$airline $flightcode", SearchModelType.FlightCode)
                }
            }
        } else {
            flightCodeField.text = ""
            recentSearchViewModel!!.currentModel.departureModel = null

            flightCodeIcon.setColorFilter(resources.getColor(R.color.recent_search_input_icon_tint))
            clearFlightcode.visibility = View.GONE
        }

        // Results are removed on either path.
        removeResults()
    }

    /**
     * Records the location id in the recents store, dismisses the picker, builds the slot model
     * and writes it to the departure or arrival of currentModel.
     */
    override fun onLocationSelected(location: Location, departureOrArrival: String?) {
        RecentsListStorageHelper.insertRecentAirport(requireContext(), location.id)

        recentSearchViewModel!!.currentModel.id = 0L
        if (fragmentManager?.findFragmentByTag("AirportPicker") != null) (parentFragmentManager.findFragmentByTag("AirportPicker") as? ListPickerAirportFragment)?.dismissAllowingStateLoss()
        // An airport keeps its designator as id and the city name as display, so updateUI shows
        // 'City (designator)'; a city keeps the city id and name. A departureOrArrival other than
        // 'departure' or 'arrival', null included, changes no slot but still redraws and removes
        // results.
        val model = if (location is AirportLocation) {
            SearchLocationModel(location.item.designator.toString(), location.city.name, SearchModelType.Airport)
        } else {
            SearchLocationModel(location.city.id.toString(), location.city.name, SearchModelType.City)
        }

        if (departureOrArrival == "departure") recentSearchViewModel!!.currentModel.departureModel = model
        else if (departureOrArrival == "arrival") recentSearchViewModel!!.currentModel.arrivalModel = model

        updateUI(recentSearchViewModel!!.currentModel, false, false)

        removeResults()
    }

    /**
     * Stores the airline id in the recents store, dismisses the picker, and sets airlineInfo from
     * the airline's name and designator, which updateUI shows as 'name (designator)'.
     */
    override fun onAirlineSelected(airline: Airline, newGradientIndex: Int) {
        RecentsListStorageHelper.insertRecentAirline(requireContext(), airline.id)

        recentSearchViewModel!!.currentModel.id = 0L
        // The cast is unchecked, so the tag is assumed to hold a ListPickerAirlineFragment.
        if (parentFragmentManager.findFragmentByTag("AirlinePicker") != null) (parentFragmentManager.findFragmentByTag("AirlinePicker") as ListPickerAirlineFragment).dismissAllowingStateLoss()

        recentSearchViewModel?.currentModel?.airlineInfo = SearchAirline(airline.name, airline.designator)

        updateUI(recentSearchViewModel!!.currentModel, false, false)

        removeResults()
    }

    /**
     * Today by default. It is copied into the mode models whenever they are created or a date is
     * picked, and into recent entries when they are loaded.
     */
    private var flightDate: LocalDate = LocalDate.now()
    /**
     * monthOfYear is zero-based, so 2 becomes March here. departing picks the departing or
     * arriving label. The date goes into both mode models, so switching tabs keeps it.
     */
    override fun onDateConfirmed(year: Int, monthOfYear: Int, dayOfMonth: Int, departing: Boolean) {
        flightDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth)

        val dateString: String = DateTimeFormatter.ofPattern("EE, dd MMM yyyy").format(flightDate)
        val text: String
        if (departing) text = this.getString(R.string.search_flight_departing_time, dateString)
        else text = this.getString(R.string.search_flight_arriving_time, dateString)

        binding.recentSearchDate.text = text

        if (recentSearchViewModel != null) {
            searchRouteModel.date = flightDate
            searchCodeModel.date = flightDate
        }

        updateUI(recentSearchViewModel!!.currentModel, false, false)

        removeResults()
    }

    /**
     * Route and Code map to tabs 0 and 1. TripIt and Unknown use the route model and the code
     * branch in toggleToolbar; the search button checks Unknown like Route and lets TripIt
     * through.
     */
    enum class ToolbarState {
        Route,
        Code,
        TripIt,
        Unknown
    }

    /**
     * Length in milliseconds of the AutoTransition used by tab switches, the advanced button and
     * the airline reveal.
     */
    internal var duration = 150
    /**
     * Filled on each tap by selectedRecentSearchItem and read by the pulse animators.
     */
    private val viewsToAnimate = ArrayList<View>()
    private var inputFieldAnimation: AnimatorSet? = null
    /**
     * Loads a tapped entry the same way onStart loads the first list entry. A copy takes
     * flightDate and becomes both currentModel and its mode's model, and the other mode starts
     * empty.
     */
    override fun selectedRecentSearchItem(position: Int, model: SearchModel) {
        val analyticsBundle = FAUtils.createBundle("Search & Search History", "SearchFragment")
        AnalyticsManager.firebaseInstance?.logEvent("recent_search_tapped", analyticsBundle)
        AnalyticsManager.logEvent("recent_search_tapped", analyticsBundle)

        recentSearchViewModel?.let {
            it.currentModel = model.copy()
            it.currentModel.date = flightDate
            if (it.currentModel.state == ToolbarState.Route) {
                searchRouteModel = it.currentModel
                searchCodeModel = SearchModel(date = flightDate,state = ToolbarState.Code)
            } else if (it.currentModel.state == ToolbarState.Code) {
                searchRouteModel = SearchModel(date = flightDate, state = ToolbarState.Route)
                searchCodeModel = it.currentModel
            }
        }

        // Passes the tapped model, not the copy, so the tab follows its state and the search
        // button follows its slots. flightDate stays as it is because overrideDate is false.
        updateUI(model, false)

        val fragmentView: View? = view

        // Set up animations for recyclerview tap
        viewsToAnimate.clear()
        // Only the fields the entry filled will pulse: airport or city slots for a route, the code
        // field for a FlightCode slot.
        if (listOf(SearchModelType.Airport, SearchModelType.City).contains(model.locationModel[0]?.type)) viewsToAnimate.add(fragmentView!!.findViewById(R.id.recent_search_departure_name))
        if (listOf(SearchModelType.Airport, SearchModelType.City).contains(model.locationModel[1]?.type)) viewsToAnimate.add(fragmentView!!.findViewById(R.id.recent_search_arrival_name))
        if (model.locationModel[0]?.type == SearchModelType.FlightCode) viewsToAnimate.add(fragmentView!!.findViewById(R.id.recent_search_flightcode_text))

        // The !! relies on onViewCreated having built the animation set.
        inputFieldAnimation!!.start()

        removeResults()
    }

    /**
     * Removes the results child after any edit, so results never belong to a different form state.
     * commit is asynchronous, so the child goes away once the transaction runs.
     */
    fun removeResults() {
        childFragmentManager.findFragmentByTag("Results")?.let { childFragmentManager.beginTransaction().remove(it).commit() }
    }

    private var recyclerView: RecyclerView? = null

    /**
     * Kotlin picks this overload for two-argument calls over the one with a default parameter, so
     * those calls always switch the toolbar.
     */
    fun updateUI(searchModel: SearchModel, overrideDate: Boolean) {
        updateUI(searchModel, overrideDate, true)
    }
}
