/*
 * Shows the flight search results for one search model in a paged list and lets the user track or
 * untrack a result or open its details. The model comes from saved state or the fragment
 * arguments, and the Pager's factory reads it each time a paging source is built. So
 * updateSearchModel and the retry button only need to refresh the adapter to run a new query. A
 * load state listener switches between the list and a Compose status view. Track taps do a
 * database check on the IO dispatcher while runBlocking holds the caller's thread, and then update
 * the UI, analytics, ads and the tutorial.
 */
package com.cysanor.theflighttracker.features.searchresults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.advertfwk.AdReceiver
import com.cysanor.flightsframework.models.FlightSearchResults
import com.cysanor.flightsframework.util.FlightSearchResultPagingSource
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.database.v2.SearchModel
import com.cysanor.theflighttracker.database.v2.SearchModelType
import com.cysanor.theflighttracker.features.searchresults.components.SearchResultStatus
import com.cysanor.theflighttracker.features.searchresults.components.SearchResultStatusVM
import com.cysanor.theflighttracker.shared.adapters.SearchResultsClickListener
import com.cysanor.theflighttracker.shared.adapters.SearchResultsFlightsAdapter
import com.cysanor.theflighttracker.shared.fragments.RefreshListener
import com.cysanor.networkingframework.network.NetworkManager
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * Acts as the adapter's click listener, a refresh and scroll target for its host, and an ad
 * receiver, so those callers reach this fragment through its interfaces.
 */
class SearchResultsFragment : Fragment(), SearchResultsClickListener, RefreshListener, AdReceiver {

    companion object {

        /**
         * onViewCreated reads the model back under the "searchmodel" key, but only when there is
         * no saved state holding one.
         */
        fun newInstance(searchCriteriaModelId: Long, searchModel: SearchModel): Fragment {
            val searchResultFragment = SearchResultsFragment()
            val args = Bundle()
            args.putLong("SEARCH_MODEL_ID", searchCriteriaModelId)
            args.putParcelable("searchmodel", searchModel)
            searchResultFragment.arguments = args
            return searchResultFragment
        }
    }


    /**
     * Scoped to the activity, so fragments of the same activity share one instance; it stays null
     * if the fragment had no activity in onCreate.
     */
    private var searchResultsViewModel: SearchResultsViewModel? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Created again in every onViewCreated; refreshing it makes the Pager build a new paging
     * source from the current searchModel.
     */
    var adapter: SearchResultsFlightsAdapter? = null

    /**
     * Read lazily by the paging source factory and written to the saved state, so the latest model
     * wins on refresh and survives recreation.
     */
    private var searchModel: SearchModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null)
            searchResultsViewModel = ViewModelProvider(requireActivity()).get(SearchResultsViewModel::class.java)
    }

    /**
     * Logs the same event and bundle twice: to the Firebase instance when it exists, and to
     * AnalyticsManager.
     */
    override fun onAdClicked(adId: String) {
        val bundle = FAUtils.createBundle("Search Results", "SearchResultsFragment")
        bundle.putString("origin", "Flight Details")
        AnalyticsManager.firebaseInstance?.logEvent("native_ad_cta_tapped", bundle)
        AnalyticsManager.logEvent("native_ad_cta_tapped", bundle)
    }

    /**
     * Runs on every start, so the bottom bar comes back after a screen that hid it; hosts other
     * than MainActivity are left alone.
     */
    override fun onStart() {
        super.onStart()
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.showBottombar()
        }
    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * Saved state takes priority over the arguments in onViewCreated, so a model set through
     * updateSearchModel is not lost on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("searchmodel", searchModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.search_results_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = view.findViewById<ComposeView>(R.id.composeHolder)
        // Starts with no-network text; the load state listener rewrites these fields on every load
        // state change.
        val vm = SearchResultStatusVM()
        vm.imageResource = R.drawable.no_network_error
        vm.textTitle = R.string.search_results_no_network_connection_title
        vm.textSubTitle = R.string.search_results_no_network_connection_subtitle
        vm.buttonTitle = R.string.retry
        // Retry re-runs the query, because refresh makes the Pager create a new paging source.
        vm.retry.observe(this.viewLifecycleOwner, {
            adapter?.refresh()
        })
        // Stays hidden until the listener finds an empty finished result.
        composeView.visibility = View.GONE
        composeView.setContent { SearchResultStatus(vm) }
        recyclerView = view.findViewById(R.id.search_results_recyclerview)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val gray = ContextCompat.getDrawable(requireContext(), R.drawable.itemdecoratorgray)
        // The double bang throws if the divider drawable cannot be loaded.
        decoration.setDrawable(gray!!)
        recyclerView?.addItemDecoration(decoration)
        adapter = SearchResultsFlightsAdapter(this)
        // The list counts as empty only when the refresh has finished without error, paging has
        // reached its end and the adapter holds no items. A failed refresh is LoadState.Error, so
        // in that case the list stays visible and the status view stays hidden.
        adapter?.addLoadStateListener { loadState: CombinedLoadStates ->
            val isListEmpty = loadState.source.refresh is LoadState.NotLoading &&
                    loadState.append.endOfPaginationReached &&
                    adapter?.getItemCount() == 0
            recyclerView?.visibility = if (isListEmpty) View.GONE else View.VISIBLE
            composeView.setVisibility(if (isListEmpty) View.VISIBLE else View.GONE)

            // Connectivity is checked on each callback, so the status view shows "no results" when
            // online and "no connection" when offline, even while it is hidden.
            if (NetworkManager.isConnected(requireContext())){
                vm.imageResource = R.drawable.general_error
                vm.textTitle = R.string.general_error_noResultsFound_title
                vm.textSubTitle = R.string.general_error_noResultsFound_message
            }else{
                vm.imageResource = R.drawable.no_network_error
                vm.textTitle = R.string.search_alert_noConnectionTitle
                vm.textSubTitle = R.string.search_alert_noConnectionMessage
            }
        }
        adapter?.recyclerView = recyclerView
        recyclerView?.adapter = adapter

        // Saved state first, then the arguments only if nothing was restored, which keeps a model
        // already set by updateSearchModel.
        if (savedInstanceState != null) {
            searchModel = savedInstanceState.getParcelable("searchmodel")
        }
        if (searchModel == null) {
            arguments?.let {
                searchModel = it.getParcelable("searchmodel")
            }
        }
        // The current search model is read each time a paging source is created, so a refresh picks up updates
        val flow = Pager(PagingConfig(pageSize = 10, prefetchDistance = 2, initialLoadSize = 10)) {
            // Index 0 is the departure and index 1 the arrival, so a non-null locationModel needs
            // at least two entries or get(1) throws.
            val departureID = searchModel?.locationModel?.get(0)?.id
            val arrivalID = searchModel?.locationModel?.get(1)?.id
            var airline: String? = null
            var flightNumber: String? = null

            // A flight code id holds the airline and the flight number separated by a space
            if (searchModel?.locationModel?.get(0)?.type == SearchModelType.FlightCode) {
                // For example, "AB 123" splits into airline "AB" and flight number "123". An id
                // without a space yields one element, and arr[1] then throws.
                val arr = searchModel?.locationModel?.get(0)?.id?.split(" ") ?: listOf(null, null)
                airline = arr[0]
                flightNumber = arr[1]
            }
            val finalAirline = airline
            val finalFlightNumber = flightNumber
            // Airport ids are passed as IATA codes, while city ids go through toInt, which throws
            // on non-numeric text. The airline comes from airlineInfo unless the search is by
            // flight code. The date is sent in ISO yyyy-MM-dd form, and searchModel must be
            // non-null by now.
            FlightSearchResultPagingSource(
                departureIata = if (searchModel?.departureType() === SearchModelType.Airport) departureID else null,
                departureToCityId = if (searchModel?.departureType() === SearchModelType.City && departureID != null) departureID.toInt() else null,
                arrivalIata = if (searchModel?.arrivalType() === SearchModelType.Airport) arrivalID else null,
                arrivalToCityId = if (searchModel?.arrivalType() === SearchModelType.City && arrivalID != null) arrivalID.toInt() else null,
                airlineIata = if (searchModel?.departureType() !== SearchModelType.FlightCode) searchModel?.airlineInfo?.airDesig else finalAirline,
                flightNumber = if (searchModel?.departureType() === SearchModelType.FlightCode) finalFlightNumber else null,
                date = searchModel!!.date.format(DateTimeFormatter.ISO_LOCAL_DATE),
            )
        }.flow

        // The cached paging data is scoped to the fragment view's lifecycle. collectLatest drops an
        // unfinished submit when a newer PagingData arrives.
        val viewModelFlow = flow.cachedIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelFlow.collectLatest { data: PagingData<FlightSearchResults> ->
                adapter?.submitData(data)
            }
        }
    }


    /**
     * Returns true when the result is tracked after the tap. Every leg's id is checked: if all
     * legs are already tracked, all are untracked; otherwise all are tracked. For example, a
     * two-leg result with one tracked leg gives a count of 1 against a size of 2, so both legs get
     * tracked. runBlocking holds the calling thread until the IO work ends.
     */
    override fun clickedTrack(flight: FlightSearchResults): Boolean {
        return runBlocking {
            var isBeingTracked = false
            var msg = R.string.flight_toast_error
                withContext(Dispatchers.IO) {
                    val flightids = ArrayList<String>()
                    for (f in flight.flights) {
                        flightids.add(f.id)
                    }
                    val trackedCount: Int = MyFlightsDatabaseV2.getDatabase().flightDao.hasFlights(flightids)
                    if (trackedCount == flightids.size) {
                        val bundle = FAUtils.createBundle("Search Results", "FlightDetailsV2Fragment")
                        AnalyticsManager.firebaseInstance?.logEvent("untrack_flight_button_tapped", bundle)
                        AnalyticsManager.logEvent("untrack_flight_button_tapped", bundle)
                        isBeingTracked = false
                        FlightTrackUtils.unTrackFlights(FlightDTO.create(flight.flights))
                        msg = R.string.flight_toast_untracked
                    } else {
                        val bundle = FAUtils.createBundle("Search Results", "FlightDetailsV2Fragment")
                        AnalyticsManager.firebaseInstance?.logEvent("track_flight_button_tapped", bundle)
                        AnalyticsManager.logEvent("track_flight_button_tapped", bundle)
                        isBeingTracked = true
                        FlightTrackUtils.trackFlights(FlightDTO.create(flight.flights), null)
                        msg = R.string.flight_toast_tracked
                    }
                }
                // Widget configuration mode closes the activity right after the change, but the
                // toast below is still shown.
                val isWidgetConfigMode = (activity as? MainActivity)?.isWidgetConfigMode
                if (isWidgetConfigMode == true) {
                    if (activity != null)
                        requireActivity().finish()
                }

                if (isBeingTracked) {
                    // These unchecked casts require the host to be MainActivity; when
                    // isWidgetConfigMode is null the ad step is skipped.
                    if ((activity as MainActivity).isWidgetConfigMode == false) { //We dont want to show ads when coming from the configuration widget intent.
                        // The interstitial is only requested for users who are neither ad-free nor
                        // subscribed.
                        if (!App.inAppPurchaseManagerNew.isAdFree() && !App.inAppPurchaseManagerNew.isSubbed()) {
                            App.advertisementManager.triggerInterstitial(getString(R.string.ads_interstitial_startup_applovin), true)
                        }
                    }

                    // The badge is added only once the first-time tutorial flag is set;
                    // showMyFlightTutorialIfNeeded is called either way.
                    val firstTimeTutorialShown: Boolean = PreferenceManager.getDefaultSharedPreferences(requireContext())
                            .getBoolean("FIRST_TIME_TUTORIAL_SHOWN", false)
                    if (firstTimeTutorialShown) {
                        (activity as MainActivity).addBadgeToBottombar(1)
                    }
                    (activity as MainActivity).showMyFlightTutorialIfNeeded()
                }
            // The message comes from whichever branch ran: tracked or untracked.
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            isBeingTracked
        }
    }

    /**
     * A result with several legs opens the layover screen with all of them. Otherwise the first
     * leg's id and DTO open the details screen, so the flights list must not be empty.
     */
    override fun clickedDetails(flight: FlightSearchResults) {
        if (flight.flights.size > 1) {
            val args = Bundle()
            args.putParcelableArrayList("flightDTO", ArrayList(FlightDTO.create(flight.flights)))
            view?.findNavController()?.navigate(R.id.action_global_flightDetailLayoverFragment, args)
        } else {
            val args = Bundle()
            args.putString("flightId", flight.flights[0].id)
            args.putParcelable("flightDTO", FlightDTO.create(flight.flights[0]))
            args.putString("origin", "Search Results")
            view?.findNavController()?.navigate(R.id.action_global_flightDetailsV2Fragment, args)
        }
    }


    /**
     * Before the view exists, adapter is null and the model is only stored; onViewCreated keeps it
     * unless saved state replaces it.
     */
    fun updateSearchModel(searchModel: SearchModel) {
        this.searchModel = searchModel
        adapter?.refresh()
    }

    override fun scrollToTop() {
        scrollUp()
    }

    fun scrollUp() {
        // The isAdded check skips the scroll when the fragment is not attached.
        if (isAdded) recyclerView?.smoothScrollToPosition(0)
    }

    override fun refresh() {
    }
}
