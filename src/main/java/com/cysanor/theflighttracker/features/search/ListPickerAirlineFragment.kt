/*
 * Shows a full-screen airline picker dialog with two lists: a paged search list and a list of
 * favorite and recent airlines. The paged list is fed by AirlinePagingSource, which reads the
 * current filter text. The favorites and recents list is loaded once on an IO coroutine from the
 * favorites database and the recents storage, each id resolved through AirlineApi. Typing is
 * debounced; after the pause the paging adapter is refreshed and the favorites and recents
 * sections are switched off while text is present. A load-state listener chooses between the
 * results list and a Compose status view. A tap on either list is forwarded to the selection
 * listener, after which the dialog dismisses itself when allowDismiss is set.
 */
package com.cysanor.theflighttracker.features.search

import android.content.Context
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
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.AirlineApi
import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.util.AirlinePagingSource
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.models.FavoriteType
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.searchresults.components.SearchResultStatus
import com.cysanor.theflighttracker.features.searchresults.components.SearchResultStatusVM
import com.cysanor.theflighttracker.shared.fragments.RefreshListener
import com.cysanor.theflighttracker.util.GradientStyles
import com.cysanor.theflighttracker.util.ItemClickSupport
import com.cysanor.networkingframework.network.NetworkManager
import com.cysanor.theflighttracker.util.RecentsListStorageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListPickerAirlineFragment : DialogFragment(), RefreshListener, AirlineSelectionListener {

    /**
     * When true, the dialog dismisses itself after an airline is passed on; it survives recreation
     * through the saved-state bundle.
     */
    var allowDismiss = false
    private var listener: AirlineSelectionListener? = null
    var showKeyboard = false
    var adUnit = R.string.ads_native_airline_list
    /**
     * Returns how much taller the real display is than the usable area, i.e. the space taken by
     * the system buttons bar. Example: real 2400 px, usable 2280 px gives 120; equal heights or a
     * missing activity give 0.
     */
    private fun getSoftButtonsBarHeight(): Int {
        if (activity == null) return 0
        var metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val usableHeight = metrics.heightPixels
        activity!!.windowManager.defaultDisplay.getRealMetrics(metrics)

        val realHeight = metrics.heightPixels
        if (realHeight > usableHeight)
            return realHeight - usableHeight
        else
            return 0
    }
    /**
     * Only the two flags are restored here; listener and adUnit are set by createInstance and are
     * not kept in the bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            allowDismiss = it.getBoolean("allowDismiss")
            showKeyboard = it.getBoolean("showKeyboard")
        }
    }

    /**
     * Fallback for a recreated fragment: when no listener was supplied, the host activity is used
     * if it implements AirlineSelectionListener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (activity != null) {
            if (listener == null && activity is AirlineSelectionListener) {
                listener = activity as AirlineSelectionListener
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The cast assumes the host is always MainActivity and throws otherwise.
        if (activity != null) {

            (activity as MainActivity).showBottombar()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Sizes the dialog window to the full real width and to the real height minus the buttons bar
     * and MainActivity's status bar. Example: 2400 - 120 - 80 gives 2200 px.
     */
    override fun onResume() {
        super.onResume()

        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
        val deviceWidth = metrics.widthPixels
        val deviceHeight = metrics.heightPixels

        dialog?.let {
            it.window?.setLayout(deviceWidth, deviceHeight - getSoftButtonsBarHeight() - (activity as MainActivity).statusBarHeight)
            // Clearing the window background leaves only the layout's own drawing visible.
            it.window?.setBackgroundDrawable(null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Keys must match the ones read in onCreate.
        outState.putBoolean("allowDismiss", allowDismiss)
        outState.putBoolean("showKeyboard", showKeyboard)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.list_picker_fragment, container, false)

        return view
    }
    /**
     * adapter holds the paged search results; favoritesAndRecentsAdapter backs the second list.
     */
    var adapter: ListPickerAirlineAdapter? = null
    var favoritesAndRecentsAdapter: ListPickerAirlineAdapterLegacy? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listview: androidx.compose.ui.platform.ComposeView = view.findViewById(R.id.composeHolder)
        // The status model starts with no-network content; its retry action refreshes the paging
        // adapter, which builds a new paging source.
        val uiState = SearchResultStatusVM()
        uiState.imageResource = R.drawable.no_network_error
        uiState.textTitle = R.string.search_results_no_network_connection_title
        uiState.textSubTitle = R.string.search_results_no_network_connection_subtitle
        uiState.buttonTitle = R.string.retry
        uiState.retry.observe(viewLifecycleOwner, Observer { action ->
            adapter?.refresh()

        })
        // Kept hidden until the load-state listener decides an empty-state message is needed.
        listview.visibility = View.GONE

        (view.findViewById<TextView>(R.id.adapter_filter_edittext)).hint = getString(R.string.list_picker_search_airline_hint)

        val recyclerView = view.findViewById<RecyclerView>(R.id.list_picker_recyclerview)
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
        // The results list takes part in nested scrolling, while the second list does not and
        // simply moves with the NestedScrollView.
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val recyclerView2 = view.findViewById<RecyclerView>(R.id.list_picker_favorites_recents)
        recyclerView2.isNestedScrollingEnabled = false
        recyclerView2.itemAnimator = null
        recyclerView2.setHasFixedSize(true)
        recyclerView2.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        adapter = ListPickerAirlineAdapter(this)
        favoritesAndRecentsAdapter = ListPickerAirlineAdapterLegacy(this)
        recyclerView.adapter = adapter
        recyclerView2.adapter = favoritesAndRecentsAdapter
        adapter?.addLoadStateListener {
            // Despite its name, hasContent is true when a refresh has finished with zero items,
            // and that hides the results list.
            val hasContent =
                it.source.refresh is LoadState.NotLoading && adapter?.itemCount == 0
            recyclerView.visibility = if (hasContent) View.GONE else View.VISIBLE
            var shouldShowList = favoritesAndRecentsAdapter!!.shouldShowFavorites() || favoritesAndRecentsAdapter!!.shouldShowRecents()
            // The message is picked from connectivity at the moment of each load-state change.
            if (NetworkManager.isConnected(requireContext())) {
                uiState.imageResource = R.drawable.general_error
                uiState.textTitle = R.string.general_error_noResultsFound_title
                uiState.textSubTitle = R.string.general_error_noResultsFound_message
            } else {
                uiState.imageResource = R.drawable.no_network_error
                uiState.textTitle = R.string.search_alert_noConnectionTitle
                uiState.textSubTitle = R.string.search_alert_noConnectionMessage
            }
            // The status view appears only when results are hidden and no favorites or recents are
            // shown. Example: an empty search while typing shows it; empty text with saved
            // favorites keeps it hidden.
            listview.visibility = if (recyclerView.visibility == View.VISIBLE || shouldShowList) View.GONE else View.VISIBLE

        }
        listview.setContent {
            SearchResultStatus(uiState)
        }

        // One click handler serves both lists; rv tells which adapter resolves the position.
        for (recyclerview in listOf(recyclerView, recyclerView2)) {
            ItemClickSupport.addTo(recyclerview).setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                override fun onItemClicked(rv: RecyclerView, position: Int, view: View) {
                    if (listener != null) {
                        // toggleSoftInput flips the keyboard, so it is called only when the
                        // keyboard is visible, which hides it.
                        if ((activity as MainActivity).softKeyboardState!!.isKeyboardVisible == true) {
                            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                        }

                        // A stale position, or a null airline, ends the handler early, so the
                        // dialog is not dismissed in those cases.
                        try {
                            val airline = if (rv == recyclerView) {
                                adapter?.getProperAirline(position)
                            } else {
                                favoritesAndRecentsAdapter?.getProperAirline(position)
                            }

                            airline?.let {
                                // The gradient index is the favorites count modulo the number of
                                // GradientStyles. Example: 7 favorites and 5 styles give 2.
                                listener!!.onAirlineSelected(it, favoritesAndRecentsAdapter!!.favorites.size % GradientStyles.values().size)
                            } ?: return

                        } catch (e: IndexOutOfBoundsException) {
                            return
                        }
                    }
                    if (allowDismiss) {
                        dismissAllowingStateLoss()
                    }
                }
            })
        }


        // The checks run once when the coroutine starts; the database reads and API lookups then
        // run off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!isAdded || activity == null || this@ListPickerAirlineFragment.view == null) {
                return@launch
            }
            val appContext = requireContext().applicationContext

            // Ids whose details lookup returns null are dropped by mapNotNull, so the lists can be
            // shorter than the stored ids.
            val favorites = MyFlightsDatabaseV2.getDatabase().favoritesDao.allFavorites(FavoriteType.Airline).mapNotNull { airlineFav ->
                AirlineApi.airlineDetails(airlineFav.dbId)?.data as Airline?
            }

            val recents = RecentsListStorageHelper.getRecentAirlines(appContext).mapNotNull { airlineID ->
                AirlineApi.airlineDetails(airlineID)?.data as Airline?
            }

            // Adapter data and views are changed only on the main thread; the progress bar is
            // hidden once both lists are ready.
            withContext(Dispatchers.Main) {
                view.findViewById<View>(R.id.progressbar).visibility = View.GONE

                favoritesAndRecentsAdapter!!.recents = recents
                favoritesAndRecentsAdapter!!.favorites = favorites

                favoritesAndRecentsAdapter!!.notifyDataSetChanged()
            }
        }

        val options = PagingConfig(
            pageSize = 10,
            initialLoadSize = 10
        )

        val editText = view.findViewById<EditText>(R.id.adapter_filter_edittext)
        // The factory reads the edit text each time a new source is needed, so adapter.refresh()
        // after typing searches for the current text.
        val pager = Pager(options) {
            AirlinePagingSource(editText.text.toString())
        }.flow.cachedIn(lifecycleScope)


        lifecycleScope.launch {
            // collectLatest drops submission of an older PagingData as soon as a newer one
            // arrives.
            pager.collectLatest { pagingData ->
                adapter?.submitData(pagingData)
            }
        }

        // Sets the clear button's initial state for any text that is already present.
        val totalLength = view.findViewById<TextView>(R.id.adapter_filter_edittext).text.length
        view.findViewById<View>(R.id.clear_search).visibility = if (totalLength == 0) View.GONE else View.VISIBLE

        view.findViewById<EditText>(R.id.adapter_filter_edittext).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                view.findViewById<View>(R.id.clear_search).visibility = if (s.length > 0) View.VISIBLE else View.GONE

                // Debounce: each keystroke cancels the pending job, so only a 200 ms pause
                // triggers a refresh. Typing "KLM" quickly causes one search.
                searchJob?.cancel()
                searchJob = lifecycleScope.launch(Dispatchers.Main) {
                    delay(200)

                    adapter?.refresh()

                    view.findViewById<NestedScrollView>(R.id.nestedscroller).scrollTo(0, 0)

                    withContext(Dispatchers.Main) {
                        val layoutParams = recyclerView.layoutParams
                        // With text, the results list gets the scroller's height; with empty text
                        // it also gets the second list's height. Both values stay 0 until the post
                        // below has run.
                        layoutParams.height = if (s.toString().length > 0) nsHeight else nsHeight + rv2Height
                        recyclerView.layoutParams = layoutParams
                        // Favorites, recents and the combined section are shown only while the
                        // filter is empty.
                        favoritesAndRecentsAdapter!!.setShowFavorites(!(s.toString().length > 0))
                        favoritesAndRecentsAdapter!!.setShowRecents(!(s.toString().length > 0))
                        favoritesAndRecentsAdapter!!.setShowAll(!(s.toString().length > 0))
                    }
                }
            }

        })

        view.findViewById<View>(R.id.clear_search).setOnClickListener {
            // Setting empty text fires onTextChanged, which restores the favorites and recents
            // sections after the debounce.
            view.findViewById<EditText>(R.id.adapter_filter_edittext).setText("")
            view.findViewById<View>(R.id.clear_search).visibility = View.GONE
        }

        // The flag comes from createInstance or the restored bundle.
        if (showKeyboard) {
            view.findViewById<View>(R.id.adapter_filter_edittext).requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        // The results list only scrolls itself once the favorites/recents list is off screen
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                // getGlobalVisibleRect returns false once no part of the second list is on screen,
                // and only then does the results list scroll.
                return !recyclerView2.getGlobalVisibleRect(Rect())
            }
        }

        // Posting delays the measurement until after layout, when the scroller and the second list
        // have real heights.
        recyclerView.post {
            nsHeight = view.findViewById<NestedScrollView>(R.id.nestedscroller).height
            rv2Height = recyclerView2.height

            val layoutParams = recyclerView.layoutParams
            layoutParams.height = nsHeight + rv2Height
            recyclerView.layoutParams = layoutParams
        }
    }

    /**
     * Measured heights used to size the results list; they are 0 until the post in onViewCreated
     * runs.
     */
    var nsHeight: Int = 0
    var rv2Height: Int = 0

    /**
     * The pending debounced search, cancelled by the next keystroke.
     */
    var searchJob: Job? = null

    override fun scrollToTop() {
        if (!isAdded) {
            return
        }
    }

    // region airline selection listener
    override fun onAirlineSelected(airline: Airline, newGradientIndex: Int) {
        // Same flow as the click handler. The incoming newGradientIndex is not passed on; the
        // index is recomputed from the favorites count.
        if (listener != null) {
            if ((activity as MainActivity).softKeyboardState!!.isKeyboardVisible == true) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }

            try {
                listener!!.onAirlineSelected(airline, favoritesAndRecentsAdapter!!.favorites.size % GradientStyles.values().size)
            } catch (e: IndexOutOfBoundsException) {
                return
            }
        }
        // Also reached when listener is null, so the dialog can close without any selection being
        // delivered.
        if (allowDismiss) {
            dismissAllowingStateLoss()
        }
    }
    // endregion

    override fun refresh() {
        // do nothing
    }

    companion object {
        /**
         * The listener is set directly on the instance and is lost if the fragment is recreated,
         * in which case onActivityCreated falls back to the activity.
         */
        fun createInstance(listener: AirlineSelectionListener, allowDismiss: Boolean, showKeyboard: Boolean, adUnit: Int): DialogFragment {
            val fragment = ListPickerAirlineFragment()
            fragment.listener = listener
            fragment.allowDismiss = allowDismiss
            fragment.showKeyboard = showKeyboard
            fragment.adUnit = adUnit
            return fragment
        }
    }
}
