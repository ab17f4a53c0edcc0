/*
 * Shows a full-screen dialog for picking a location, with a paged search list (rv1) driven by the
 * filter text field and a second list (rv2) of favorite and recent airports loaded in the
 * background. Each text change is debounced, then refreshes the pager, whose factory reads the
 * field's current text when it builds a new source. A pick, either through an adapter calling back
 * into onLocationSelected or through a row click, goes to listener, and the dialog is dismissed
 * afterwards if allowDismiss is set. The two adapters, the measured heights nsHeight and
 * rv2Height, and searchJob are shared between the setup code, the text watcher and the load-state
 * listener. updateView must run after both adapters exist, because its collector submits pages to
 * adapter.
 */
package com.cysanor.theflighttracker.features.search

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.AirportApi
import com.cysanor.flightsframework.models.AirportLocation
import com.cysanor.flightsframework.models.Location
import com.cysanor.flightsframework.models.LocationType
import com.cysanor.flightsframework.util.LocationPagingSource
import com.cysanor.impalalocationframework.LocationController
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.models.FavoriteType
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.searchresults.components.SearchResultStatus
import com.cysanor.theflighttracker.features.searchresults.components.SearchResultStatusVM
import com.cysanor.theflighttracker.shared.fragments.RefreshListener
import com.cysanor.theflighttracker.util.ItemClickSupport
import com.cysanor.networkingframework.network.NetworkManager
import com.cysanor.theflighttracker.util.RecentsListStorageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements LocationSelectedListener itself so both adapters report picks here first, and this
 * class then forwards them to the outer listener.
 */
class ListPickerAirportFragment: DialogFragment(), ActivityCompat.OnRequestPermissionsResultCallback, RefreshListener,
    LocationSelectedListener {

    /**
     * Not stored in the arguments Bundle, so after re-creation it is null until onActivityCreated
     * falls back to the activity.
     */
    var listener: LocationSelectedListener? = null
    var allowDismiss: Boolean = false
    var showKeyboard: Boolean = false
    private var departureOrArrival: String? = null
    private var adapter: ListPickerAirportAdapter? = null
    private var favoritesAndRecentsAdapter: ListPickerAirportAdapterLegacy? = null
    /**
     * Height of the NestedScrollView and of rv2, captured once in the rv1.post block and used to
     * size rv1 when the query changes.
     */
    var nsHeight = 0
    var rv2Height = 0
    /**
     * Holds the pending debounced search so each new keystroke can cancel the previous one before
     * it runs.
     */
    var searchJob: Job? = null
    @StringRes
    var adUnit = R.string.ads_native_airport_list

    companion object {
        /**
         * Writes the flags to arguments so they survive re-creation, and also sets the fields
         * directly so they hold values before onCreate runs; "departureOrArrival" is stored as the
         * string "departure" or "arrival".
         */
        fun createInstance(listener: LocationSelectedListener, allowDismiss: Boolean, departure: Boolean, showKeyboard: Boolean): DialogFragment {
            val frag = ListPickerAirportFragment()
            val args = Bundle()
            args.putBoolean("allowDismiss", allowDismiss)
            args.putBoolean("showKeyboard", showKeyboard)
            args.putString("departureOrArrival", if (departure) "departure" else "arrival")
            frag.arguments = args
            frag.listener = listener
            frag.allowDismiss = allowDismiss
            frag.showKeyboard = showKeyboard
            return frag
        }
    }

    override fun scrollToTop() {
        if(isAdded) {
        }
    }

    /**
     * Called by the adapters. If a listener is set, it hides the keyboard, records airport picks
     * in the recents list and forwards the pick; with no listener, only the dismiss step runs.
     */
    override fun onLocationSelected(location: Location, departureOrArrival: String?) {
        if(listener != null) {

            val softKeyboardState = (activity as MainActivity).softKeyboardState

            // toggleSoftInput flips the keyboard state, so it is only called when the keyboard is
            // known to be showing; calling it otherwise would open the keyboard instead of closing
            // it.
            if(softKeyboardState!!.isKeyboardVisible)
            {
                val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }

            //Prevent index out of bounds
            try {
                // Only AirportLocation picks are stored as recents, by their id; other Location
                // types are forwarded without being recorded.
                if(location is AirportLocation)
                {
                    RecentsListStorageHelper.insertRecentAirport(requireContext(), location.id)
                }

                listener!!.onLocationSelected(location, departureOrArrival)
            } catch (e: IndexOutOfBoundsException) {
                // Returning here also skips the dismiss below, so the dialog stays open when the
                // pick fails.
                return
            }
        }

        if(allowDismiss)
        {
            // close this picker
            this.dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments take priority; saved state is read only when the fragment has no arguments.
        if(arguments != null && arguments != null) {
            allowDismiss = arguments!!.getBoolean("allowDismiss", false)
            showKeyboard = arguments!!.getBoolean("showKeyboard", false)
        }
        else if(savedInstanceState != null) {
            allowDismiss = savedInstanceState.getBoolean("allowDismiss", false)
            showKeyboard = savedInstanceState.getBoolean("showKeyboard", false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Grab a ref to the calling activity which will be our listener
        if(activity != null && listener == null) {
            if(activity is LocationSelectedListener) {
                listener = activity as LocationSelectedListener
            }
        }
    }

    /**
     * Stretches the dialog window to the full real display size, system bars included, and removes
     * the window background, so the picker covers the whole screen.
     */
    override fun onResume() {
        super.onResume()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(displayMetrics)

        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(null)
    }

    /**
     * Mirrors the two flags so onCreate can restore them when the fragment has no arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("allowDismiss", allowDismiss)
        outState.putBoolean("showKeyboard", showKeyboard)
    }

    /**
     * The cast assumes the host is always MainActivity.
     */
    override fun onStart() {
        super.onStart()
        if(activity != null)
        {
            (activity as MainActivity).showBottombar()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.list_picker_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read here rather than in onCreate; both adapters below take this value and pass it back
        // with every pick.
        if (arguments != null) {
            departureOrArrival = requireArguments().getString("departureOrArrival")
        }

        val composeView = view.findViewById<ComposeView>(R.id.composeHolder)
        // Starts with the no-network texts; the load-state listener replaces them on each
        // load-state change depending on connectivity.
        val statusVM = SearchResultStatusVM()
        statusVM.imageResource = R.drawable.no_network_error
        statusVM.textTitle = R.string.search_results_no_network_connection_title
        statusVM.textSubTitle = R.string.search_results_no_network_connection_subtitle
        statusVM.buttonTitle = R.string.retry
        // Retry reloads the search list by refreshing the paging adapter, which builds a new
        // source from the current text.
        statusVM.retry.observe(viewLifecycleOwner) {
            adapter?.refresh()
        }

        // initially invisible. we will show when needed!
        composeView.visibility = View.GONE

        composeView.setContent {
            SearchResultStatus(vm = statusVM)
        }

        val rv1 = view.findViewById<RecyclerView>(R.id.list_picker_recyclerview)
        rv1.isNestedScrollingEnabled = true
        // The NestedScrollView is expected to do the outer scrolling; rv1 keeps nested scrolling
        // on, while its own vertical scrolling is gated by the custom layout manager set further
        // down.
        rv1.itemAnimator = null
        rv1.setHasFixedSize(true)
        val lm1 = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv1.layoutManager = lm1

        val rv2 = view.findViewById<RecyclerView>(R.id.list_picker_favorites_recents)
        rv2.isNestedScrollingEnabled = false // RV2 is fixed scrollHeight, scrolling is handled by the NestedScrollView
        rv2.itemAnimator = null
        rv2.setHasFixedSize(true)
        val lm2 = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv2.layoutManager = lm2

        // Both adapters receive this fragment as their listener, so picks reported through them
        // pass through onLocationSelected above.
        favoritesAndRecentsAdapter = ListPickerAirportAdapterLegacy(this as LocationSelectedListener, departureOrArrival)
        adapter = ListPickerAirportAdapter(
            this as LocationSelectedListener,
            departureOrArrival
        )

        // Runs on every paging load-state change and decides whether the search list and the
        // status view are shown.
        adapter?.addLoadStateListener { loadState ->

            val isSearching = loadState.source.refresh is LoadState.NotLoading && adapter?.itemCount == 0
            // rv1 is hidden only when the refresh has finished and returned zero items; while
            // loading or on error it stays visible.
            rv1.visibility = if(isSearching) View.GONE else View.VISIBLE


            // These flags come from setShowFavorites and setShowRecents, not from whether the
            // lists hold data, so the status view can stay hidden while both lists are still
            // empty.
            val haveRecentsOrFavorites = favoritesAndRecentsAdapter!!.shouldShowFavorites() || favoritesAndRecentsAdapter!!.shouldShowRecents()
            val netWorkConnectionAvailable = NetworkManager.isConnected(requireContext())
            if(netWorkConnectionAvailable)
            {
                statusVM.imageResource = R.drawable.general_error
                statusVM.textTitle = R.string.general_error_noResultsFound_title
                statusVM.textSubTitle = R.string.general_error_noResultsFound_message
            } else {
                statusVM.imageResource = R.drawable.no_network_error
                statusVM.textTitle = R.string.search_alert_noConnectionTitle
                statusVM.textSubTitle = R.string.search_alert_noConnectionMessage
            }
            // The status view appears only when rv1 is hidden and neither favorites nor recents
            // are flagged for display.
            composeView.visibility = if(rv1.visibility == View.VISIBLE || haveRecentsOrFavorites) View.GONE else View.VISIBLE
        }

        rv1.adapter = adapter
        rv2.adapter = favoritesAndRecentsAdapter



        listOf(rv1, rv2).forEach {

            // Row clicks in either list go straight to the outer listener; unlike
            // onLocationSelected, this path does not add the airport to the recents list.
            ItemClickSupport.addTo(it).setOnItemClickListener(object: ItemClickSupport.OnItemClickListener {
                override fun onItemClicked(rv: RecyclerView, position: Int, v: View) {

                    if(listener != null) {

                        val softKeyboardState = (activity as MainActivity).softKeyboardState

                        if(softKeyboardState!!.isKeyboardVisible)
                        {
                            val inputMethodManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                        }

                        //Prevent index out of bounds
                        try {

                            // The position is resolved against the adapter of the list that was
                            // clicked; a null result ends the handler without dismissing.
                            val proper = if(rv == rv1) adapter?.getProperLocation(position) else favoritesAndRecentsAdapter?.getProperLocation(position)

                            if(proper != null)
                            {
                                listener!!.onLocationSelected(proper, departureOrArrival)
                            } else {
                                return
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            return
                        }
                    }

                    if(allowDismiss)
                    {
                        // close this picker
                        dismissAllowingStateLoss()
                    }
                }
            })
        }

        // Builds favorites and recents off the main thread, then updates rv2 on the main thread
        // only if the fragment is still attached.
        lifecycleScope.launch(Dispatchers.IO) {
            // fetch recents and favorites
            if (!isAdded || activity == null) return@launch

            // Favorites
            val allFavorites = MyFlightsDatabaseV2.getDatabase().favoritesDao.allFavorites(FavoriteType.Airport)
            val airportFavorites = arrayListOf<AirportLocation>()
            for (favorite in allFavorites) {
                // Each favorite is looked up one by one, in order; entries whose lookup returns no
                // data are dropped rather than failing the whole list.
                val res = AirportApi.getAirportDetails(favorite.dbId)
                res?.data?.let {
                    airportFavorites.add(AirportLocation(LocationType.airport, it))
                }
            }

            // Recents
            val recentAirportIds = RecentsListStorageHelper.getRecentAirports(context ?: return@launch)
            val airportRecents = arrayListOf<AirportLocation>()
            for (recentAirportId in recentAirportIds) {
                val res = AirportApi.getAirportDetails(recentAirportId)
                res?.data?.let {
                    airportRecents.add(AirportLocation(LocationType.airport, it))
                }
            }

            withContext(Dispatchers.Main) {
                if (isAdded && activity != null) {

                    view.findViewById<View>(R.id.progressbar).visibility = View.GONE

                    favoritesAndRecentsAdapter!!.setRecents(airportRecents)
                    favoritesAndRecentsAdapter!!.setFavorites(airportFavorites)

                    // rv2 is shown only when a section is both flagged for display and has at
                    // least one airport after the lookups.
                    val showAllFavorites = favoritesAndRecentsAdapter!!.shouldShowFavorites() && airportFavorites.isNotEmpty()
                    val showAllRecents = favoritesAndRecentsAdapter!!.shouldShowRecents() && airportRecents.isNotEmpty()
                    val shouldShowRv2 = showAllFavorites || showAllRecents

                    rv2.visibility = if(shouldShowRv2) View.VISIBLE else View.GONE

                    // only show compose view if both rv1 and rv2 are invisible
                    val composeViewHolder = view.findViewById<ComposeView>(R.id.composeHolder)
                    // Same rule as in the load-state listener, but here using rv2's actual
                    // visibility instead of the show flags.
                    composeViewHolder.visibility = if(rv1.visibility == View.VISIBLE || rv2.visibility == View.VISIBLE) View.GONE else View.VISIBLE

                    favoritesAndRecentsAdapter!!.notifyDataSetChanged()
                }
            }
        }

        // initialize paging refresh and listener
        val length = view.findViewById<TextView>(R.id.adapter_filter_edittext).text.length

        // Sets the clear button from the field's initial text, which the watcher below then keeps
        // in sync.
        view.findViewById<View>(R.id.clear_search).visibility = if(length == 0) View.GONE else View.VISIBLE
        view.findViewById<EditText>(R.id.adapter_filter_edittext).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Updates the clear button right away, while the search itself is debounced.
            override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {

                view.findViewById<View>(R.id.clear_search).visibility = if(charSequence.isEmpty()) View.GONE else View.VISIBLE

                if(!isAdded) return
                // Cancelling the previous job means only the last change in a burst of typing is
                // searched; for example, typing three letters 100 ms apart triggers one refresh,
                // 200 ms after the third.
                searchJob?.cancel()
                searchJob = lifecycleScope.launch(Dispatchers.Main) {
                    delay(200L)
                    val nsc= view.findViewById<NestedScrollView>(R.id.nestedscroller)
                    // Scrolls back to the top before rv1 is resized so the new results start in
                    // view.
                    nsc.scrollTo(0,0)
                    withContext(Dispatchers.Main) {
                        val layoutParams = rv1.layoutParams
                        // With an empty query rv1 also takes rv2's space; for example, nsHeight
                        // 1600 and rv2Height 400 give 2000 when empty and 1600 while searching.
                        layoutParams.height = if(charSequence.isEmpty()) nsHeight + rv2Height else nsHeight
                        rv1.layoutParams = layoutParams


                        if(!isAdded || activity == null) return@withContext

                        // While a query is typed, the favorites and recents sections are switched
                        // off so only search results remain; clearing the text switches them back
                        // on.
                        if(!charSequence.isEmpty()) { // search results only.
                            favoritesAndRecentsAdapter!!.setShowFavorites(false)
                            favoritesAndRecentsAdapter!!.setShowRecents(false)
                            favoritesAndRecentsAdapter!!.setShowAll(false)
                        } else {
                            favoritesAndRecentsAdapter!!.setShowFavorites(true)
                            favoritesAndRecentsAdapter!!.setShowRecents(true)
                            favoritesAndRecentsAdapter!!.setShowAll(true)
                        }

                        // Invalidates the current paging source; the Pager factory in updateView
                        // then reads the field's new text.
                        adapter?.refresh()
                    }
                }
            }

        })

        view.findViewById<View>(R.id.clear_search).setOnClickListener{
            val edit = view.findViewById<EditText>(R.id.adapter_filter_edittext)
            // Setting empty text fires the watcher above, which restores favorites and recents and
            // refreshes the search.
            edit.setText("")
            view.findViewById<View>(R.id.clear_search).visibility = View.GONE
        }


        if(showKeyboard) {

            val softKeyboardState = (activity as MainActivity).softKeyboardState

            // Only toggles when the keyboard is hidden, so the toggle opens it after focusing the
            // field.
            if(!softKeyboardState!!.isKeyboardVisible) {
                view.findViewById<View>(R.id.adapter_filter_edittext).requestFocus()
                val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        }

        // rv1 only scrolls once rv2 is out of view
        rv1.layoutManager = object : LinearLayoutManager(context) {
            // getGlobalVisibleRect returns false once no part of rv2 is on screen, so rv1 only
            // scrolls itself after rv2 has been scrolled out of view.
            override fun canScrollVertically(): Boolean {
                val rv2Visible = rv2.getGlobalVisibleRect(Rect())
                return !rv2Visible
            }
        }

        // Posted so the heights are read after the first layout pass; before that they would be
        // zero.
        rv1.post {
            nsHeight = view.findViewById<NestedScrollView>(R.id.nestedscroller).height
            rv2Height = rv2.height
            val layoutParams = rv1.layoutParams
            layoutParams.height = nsHeight + rv2Height
            rv1.layoutParams = layoutParams
        }

        updateView()
        // The answer comes to onRequestPermissionsResult, which asks for the device's location.
        requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 0)
    }

    /**
     * Builds the Pager and starts collecting its pages into adapter; it calls requireView, so it
     * only works once the view exists.
     */
    fun updateView() {
        val searchText = requireView().findViewById<EditText>(R.id.adapter_filter_edittext)

        val mainSource = Pager(
            PagingConfig(pageSize = 25, initialLoadSize = 25)
        ) {
            // The factory runs again on every refresh, so each new source reads the field's text
            // at that moment. With allowDismiss set, the source gets listOf("cities"); otherwise
            // it gets null.
            LocationPagingSource(searchText.text.toString(), if(allowDismiss) listOf("cities") else null)
        }.flow

        // cachedIn keeps loaded pages in lifecycleScope so a new collector does not restart the
        // load.
        val dataFlow = mainSource.cachedIn(lifecycleScope)

        lifecycleScope.launch {
            // collectLatest drops handling of an older PagingData as soon as a newer one arrives.
            dataFlow.collectLatest {
                adapter?.submitData(it)
            }
        }
    }

    override fun refresh() {

    }

    /**
     * Only the first result is checked, and the request code is not compared; on a grant, it asks
     * LocationController for the last known location.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationController.getInstance().getLastLocation()
        }
    }

}
