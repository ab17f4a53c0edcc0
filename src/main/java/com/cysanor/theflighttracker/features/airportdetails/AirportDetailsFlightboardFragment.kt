/*
 * Shows one airport's flight board for today, as departures or arrivals, in a paged list that
 * opens a flight's details when tapped. Two data paths run side by side. A Pager builds
 * AirportFlightBoardPagingSource pages and submits them to AirportFlightBoardAdapter. A single
 * AirportApi.getFlightBoard request posts its list into FlightBoardViewModel's LiveData, and that
 * LiveData's observer only hides the progress bar and toggles the empty view. airportId and
 * departureOrArrival must be set through createInstance before the view is created, and they
 * survive recreation through the saved instance state.
 */
package com.cysanor.theflighttracker.features.airportdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.AirportApi
import com.cysanor.flightsframework.bll.FlightsApi
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.util.AirportFlightBoardPagingSource
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.databinding.FlightboardListBinding
import com.cysanor.theflighttracker.shared.fragments.RefreshListener
import com.cysanor.theflighttracker.util.ItemClickSupport
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class AirportDetailsFlightboardFragment: Fragment(), RefreshListener{

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding while this is null throws
     * a NullPointerException.
     */
    var _binding: FlightboardListBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!

    var airportId: String? = null
    /**
     * 0 selects departures for the adapter mode and the one-off request, and any other value
     * selects arrivals there. The pager uses it as an index into FlightBoardType.entries, so it
     * must be within that list's range.
     */
    var departureOrArrival: Int = 0

    var flightBoardViewModel: FlightBoardViewModel? = null
    private var adapter: AirportFlightBoardAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through ViewModelProvider(this), so the LiveData outlives
        // configuration changes together with the ViewModel.
        flightBoardViewModel =
            ViewModelProvider(this).get(FlightBoardViewModel::class.java)

        // A fragment recreated by the system is built with the empty constructor, so the values
        // assigned in createInstance come back only from this bundle.
        if(savedInstanceState != null) {
            airportId = savedInstanceState.getString("airportId")
            departureOrArrival = savedInstanceState.getInt("departureOrArrival")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("airportId", airportId)
        outState.putInt("departureOrArrival", departureOrArrival)
    }

    override fun onStart() {
        super.onStart()

        // Observing with the fragment as owner and removing the observer in onStop keeps every
        // onChanged call between onStart and onStop, while the view and binding exist. A value the
        // LiveData already holds is delivered again as soon as observation starts.
        flightBoardViewModel!!.mutableLiveData.observe(
            this,
            object: Observer<List<Flight>?>
            {
                override fun onChanged(fl: List<Flight>?)
                {
                    // A null post, from a null response or null data, counts as an empty board and
                    // shows the empty view.
                    val flights = fl ?: emptyList()

                    if(!isAdded)
                        return

                       binding.dataProgressBar.visibility = View.GONE

                       val emptyRecyclerview = binding.emptyRecyclerview
                       emptyRecyclerview.visibility =
                           if (flights.isEmpty()) View.VISIBLE else View.GONE


                }
            }
        )
    }

    override fun onStop() {
        super.onStop()
        flightBoardViewModel?.mutableLiveData?.removeObservers(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        _binding = FlightboardListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //  When the fragment initial loads, we fetch data

        // Initialize recycler view.
        val flightboardRecyclerView: RecyclerView = binding.flightboardRecyclerview

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        flightboardRecyclerView.layoutManager = linearLayoutManager

        flightboardRecyclerView.setHasFixedSize(true)

        // The same departureOrArrival test as the one-off request below: 0 gives Departure,
        // anything else gives Arrival.
        adapter = AirportFlightBoardAdapter(
            if (departureOrArrival == 0)
                AirportFlightBoardAdapter.Mode.Departure
            else
                AirportFlightBoardAdapter.Mode.Arrival
        )
        flightboardRecyclerView.adapter = adapter

        var pagingSource: AirportFlightBoardPagingSource? = null
        // Pages hold 10 items, and the first load is also 10. A further page is requested once
        // scrolling comes within 2 items of the loaded end. The factory runs again on each
        // invalidation with today's date, and airportId!! throws if the id was never set.
        val pager = Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 2,
                initialLoadSize = 10,
            ),
            pagingSourceFactory = {
                AirportFlightBoardPagingSource(
                    airportId = airportId!!,
                    type = FlightsApi.FlightBoardType.entries[departureOrArrival],
                    date = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE),
                ).also { pagingSource = it }
            }
        )

        // Cached in the view lifecycle scope so loaded pages are reused rather than fetched again.
        // collectLatest cancels a pending submitData when newer paging data arrives.
        val flow = pager.flow.cachedIn(viewLifecycleOwner.lifecycleScope)

        // Collection is tied to the view lifecycle, so it stops with the view and a new collector
        // starts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            flow.collectLatest { data ->
                adapter?.submitData(data)
            }
        }

        /**
         * Add a 'click listener' to allow single clicking of items which links to the flight details screen
         */
        ItemClickSupport.addTo(flightboardRecyclerView)
            .setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {

                    // Can be null; the navigation bundle then carries only the origin.
                    val flight = adapter!!.getFlightAtPosition(position)

                    val bundle = FAUtils.createBundle(screenName = "Airport Details", className = "AirportDetailsFragment")
                    // Skipped when firebaseInstance is null; trackEvent below logs the same event
                    // and bundle either way.
                    AnalyticsManager.firebaseInstance?.logEvent("flightboard_flight_tap", bundle)

                    AnalyticsManager.trackEvent("flightboard_flight_tap", bundle)

                    val bundle1 = Bundle()
                    if (flight != null) {
                        bundle1.putString("flightId", flight.id)
                    }
                    if (flight != null) {
                        bundle1.putParcelable("flightDTO", FlightDTO.create(flight))
                    }
                    bundle1.putString("origin", "flight_board")

                    Navigation.findNavController(view)
                        .navigate(R.id.action_global_flightDetailsV2Fragment, bundle1)
                }
            })

        // Runs in the fragment's scope, not the view's, so it can outlive the view. postValue may
        // be called from this IO thread and delivers to observers on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // Without an id nothing is posted, so the progress bar shown below stays visible.
            if (airportId == null) return@launch

            val type = if (departureOrArrival == 0) FlightsApi.FlightBoardType.departures else FlightsApi.FlightBoardType.arrivals

            //  Make the request (on the async thread)
            val res =
                AirportApi.getFlightBoard(
                    airportId!!,
                    type,
                    LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE),
                    null,
                    null
                )

            //  Post the result
            flightBoardViewModel?.mutableLiveData?.postValue(res?.data)
        }

        // Shown after the request is launched; the observer hides it once any result, even null,
        // is posted.
        val dataProgressBar = view.findViewById<ProgressBar>(R.id.data_progressBar)!!
        dataProgressBar.visibility = View.VISIBLE



    }

    override fun refresh() {

    }

    companion object
    {
        // Assigns the fields directly instead of through arguments; onSaveInstanceState then
        // carries them across recreation.
        fun createInstance(airportId: String, departureOrArrival: Int): AirportDetailsFlightboardFragment {
            val flightboardFragment = AirportDetailsFlightboardFragment()
            flightboardFragment.airportId = airportId
            flightboardFragment.departureOrArrival = departureOrArrival
            return flightboardFragment
        }
    }
}
