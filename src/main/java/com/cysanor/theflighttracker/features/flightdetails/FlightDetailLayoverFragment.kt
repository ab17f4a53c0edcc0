/*
 * Shows a set of connecting flights as one itinerary, with a header taken from the first flight
 * and buttons to open a single leg, track or untrack every leg together, or add every leg to
 * trips. The flight list comes from saved state or arguments in onCreate and is handed to the
 * adapter in onViewCreated. In onStart it is sorted by departure time on a background thread, the
 * track state is checked against the database, and the sorted list replaces the adapter's
 * contents. The flightDTOs list and the tracking flag are shared by onStart, the track button and
 * the trip callback.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.displayedFlightCode
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.framework.core.async.AsyncHelper
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.trips.TripPopup
import com.cysanor.theflighttracker.features.trips.TripPopupListener
import com.cysanor.theflighttracker.shared.models.Trip
import com.cysanor.theflighttracker.util.ItemClickSupport
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the TripPopupListener for its own trip popup, so the popup calls confirm or reject here.
 */
class FlightDetailLayoverFragment : Fragment(), TripPopupListener {

    /**
     * Created in onViewCreated and later refreshed from onStart, trackButtonClicked and confirm.
     */
    lateinit var adapter : FlightDetailLayoverAdapter
    /**
     * Holds every leg of the itinerary; index 0 supplies the header, and onStart reorders the list
     * in place.
     */
    lateinit var flightDTOs : ArrayList<FlightDTO>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null){
            // After recreation the saved list is used in preference to the arguments.
            flightDTOs = savedInstanceState.getParcelableArrayList<FlightDTO>("flightDTO") ?: return
        }
        else if (arguments != null){
            // A copy: onStart sorts it off the main thread while the back stack still hashes its arguments
            flightDTOs = ArrayList(arguments?.getParcelableArrayList<FlightDTO>("flightDTO") ?: return)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onCreate reads back.
        outState.putParcelableArrayList("flightDTO", flightDTOs)
    }

    override fun onStart() {
        super.onStart()

        if (activity == null) return
        (activity as MainActivity).hideBottombar()

        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.White)
        requireView().systemUiVisibility = requireView().systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // dark status bar icons

        AsyncHelper.run {
            val fragment = this@FlightDetailLayoverFragment
            // This runs off the main thread, so the fragment may already be detached;
            // the activity is therefore taken once here.
            if (!fragment.isAdded) return@run
            val hostActivity = fragment.activity ?: return@run

            val database = MyFlightsDatabaseV2.getDatabase()
            if (fragment.flightDTOs.size > 1) {
                // Ascending by best known departure time, so legs leaving at 14:00 and 09:00 end
                // up with the 09:00 leg first.
                fragment.flightDTOs.sortBy { it.flight.departureInfo().mostAccurateTime() }
            }

            val flightDao = database.flightDao
            // The button switches to its untrack label only when the count returned by hasFlights
            // equals the number of legs, so a partly tracked itinerary still shows as untracked.
            if(flightDao.hasFlights(fragment.flightDTOs.map { it.flightId}) == fragment.flightDTOs.size){
                hostActivity.runOnUiThread {
                    // We are tracking this flight so lets set that here
                    fragment.tracking = true
                    val button = fragment.view?.findViewById<TextView>(R.id.trackButton) ?: return@runOnUiThread
                    button.text = hostActivity.getString(R.string.flight_action_untrackflight)
                }
            }

            hostActivity.runOnUiThread {
                // Replaces the unsorted list set in onViewCreated with the sorted one, on the UI
                // thread where the adapter's views live.
                fragment.adapter.setFlights(fragment.flightDTOs)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (activity == null) return
        // Undoes the white status bar set in onStart.
        requireActivity().window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.flight_layover_overview, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView : RecyclerView = view.findViewById(R.id.layover_recyclerview);
        adapter = FlightDetailLayoverAdapter()
        // Fills the list at once, before onStart's background sort finishes.
        adapter.setFlights(flightDTOs)

        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

        divider.setDrawable(resources.getDrawable(R.drawable.itemdecoratorgray))
        recyclerView.addItemDecoration(divider)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)



        var itemClicks = ItemClickSupport.addTo(recyclerView)
        itemClicks.setOnItemClickListener(object : ItemClickSupport.OnItemClickListener{
            // Flights sit at even positions. Position 0 gives (0+1)%2 = 1 and opens a flight,
            // while position 1 gives 2%2 = 0 and is ignored as the row between two legs.
            override fun onItemClicked(
                recyclerView: RecyclerView,
                position: Int,
                v: View
            ) {
                // only every other row is a flight
                if (((position + 1) % 2) == 1){
                    // The raw list position is passed on, and the adapter maps it to a flight.
                    val flightDTO = adapter.getFlightAtPosition((position));
                    val bundle = Bundle()
                    bundle.putString("flightId", flightDTO.flightId)
                    bundle.putParcelable("flightDTO" , flightDTO)
                    // Names this screen as the origin for the details screen.
                    bundle.putString("origin", "Layover Details")
                    findNavController().navigate(R.id.action_global_flightDetailsV2Fragment, bundle)
                }
            }
        });


        val flightTitleTextView : TextView = view.findViewById(R.id.title)
        // The header shows the first leg's code and the date of its departure.
        flightTitleTextView.text = flightDTOs[0].flight.displayedFlightCode()

        val flightDateTextview : TextView = view.findViewById(R.id.date)
         flightDateTextview.text = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(flightDTOs[0].flight.departureInfo().mostAccurateTime())

        val tripButton : Button = view.findViewById(R.id.tripButton)
        tripButton.setOnClickListener {
            tripButtonClicked()
        }

        val trackButton = view.findViewById<Button>(R.id.trackButton)
        trackButton.setOnClickListener {
            // The label follows the state returned by trackButtonClicked: untrack after a track,
            // track after an untrack.
            val tracked = trackButtonClicked()
            trackButton.text = getString(if (tracked) R.string.flight_action_untrackflight else R.string.flight_action_trackflight)
        }

        val backArrow = view.findViewById<ImageView>(R.id.backarrow)
        backArrow.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Read and flipped by the IO coroutine in trackButtonClicked, and set to true from onStart
     * when every leg is already stored.
     */
    internal var tracking = false

    /**
     * Starts an IO coroutine that flips the tracking state for every leg, then waits on the latch
     * until either branch counts down. It returns the new state, which is true after tracking and
     * false after untracking. If the wait is interrupted, the AtomicBoolean still holds its
     * default of false.
     */
    fun trackButtonClicked(): Boolean {
        val resultTracked = AtomicBoolean()
        val latch = CountDownLatch(1)
        lifecycleScope.launch(Dispatchers.IO) {
            if (!tracking) {
                // Adding to tracking
                tracking = true
                val bundle = Bundle()
                bundle.putString("origin", "Layover Screen")
                // Tracks all legs in one call, with the origin bundle passed along.
                FlightTrackUtils.trackFlights(flightDTOs, bundle)
                resultTracked.set(true)
                // Checked because requireActivity throws once the fragment is detached.
                if (isAdded) {
                    requireActivity().runOnUiThread(Runnable {
                        // Show the interstitial
                        val inAppPurchaseManager = App.inAppPurchaseManagerNew
                        // The interstitial is shown only to users who have neither a subscription
                        // nor ad-free status.
                        if (!inAppPurchaseManager.isSubbed() && !inAppPurchaseManager.isAdFree()) {
                            App.advertisementManager.triggerInterstitial(getString(R.string.ads_interstitial_startup_applovin), true)
                        }
                        Toast.makeText(context, R.string.flight_toast_tracked, Toast.LENGTH_LONG).show()
                        (activity as MainActivity).addBadgeToBottombar(1)
                    })
                }
                // Counted down only after trackFlights returns, so the caller does not resume
                // before the database work ends.
                latch.countDown()
            } else {
                // Removing from tracking
                tracking = false

                // Remove all
                FlightTrackUtils.unTrackFlights(flightDTOs)
                resultTracked.set(false)
                if (isAdded) {
                    requireActivity().runOnUiThread(Runnable { Toast.makeText(context, R.string.flight_toast_untracked, Toast.LENGTH_LONG).show() })
                }
                // Releases the waiting caller after unTrackFlights has returned.
                latch.countDown()
            }
        }

        try {
            latch.await()
        } catch (e: InterruptedException) {
        }

        // Redraws the rows so they reflect the new tracking state.
        adapter!!.notifyDataSetChanged()

        return resultTracked.get()
    }


    /**
     * Opens the trip picker with this fragment as listener; the result arrives in confirm or
     * reject.
     */
    fun tripButtonClicked() {
        val message = requireContext()
        TripPopup.showAlertDialogPopup(message, R.string.add_to_trip_popup_title, this, "Layover Flight Details")
    }

    /**
     * Runs in GlobalScope. It adds every leg to each chosen trip, tracks the legs, stores the
     * trips, and then reports the result on the main thread.
     */
    override fun confirm(trips: List<Trip>): Job {
        return GlobalScope.launch {

            trips.forEach { trip ->
                flightDTOs.forEach { flight  ->
                    if (!trip.flightIds.contains(flight.flightId)) {
                        // The contains check keeps ids unique. A trip that already holds leg A
                        // gains only leg B.
                        trip.flightIds.add(flight.flightId)
                    }
                }
            }

            // Track the Flights
            FlightTrackUtils.trackFlights(flightDTOs)

            // Add to trips
            val tripDao = MyFlightsDatabaseV2.getDatabase().tripDao;
            // Stores the trips after their flight id lists have been extended above.
            tripDao.insertTrips(trips)

            withContext(Dispatchers.Main) {
                if (isAdded && view != null) { // the view may already be gone here
                    adapter!!.notifyDataSetChanged()
                    // With one trip the message names that trip. Otherwise it uses the plural
                    // count, so two legs added to three trips reads as a flight count of 2 and a
                    // trip count of 3.
                    val message = resources.getString(R.string.snackbar_flights_added_to_trip, resources.getQuantityString(R.plurals.trip_flightcount_text, flightDTOs.size, flightDTOs.size), if (trips.size == 1) resources.getString(R.string.trip_count_single_trip, trips[0].tripName) else resources.getQuantityString(R.plurals.trip_count, trips.size, trips.size))

                    // Anchored to the view with id snackbar_please inside this fragment's layout.
                    val snack = Snackbar.make(requireView().findViewById(R.id.snackbar_please), message, Snackbar.LENGTH_LONG)
                    snack.show()
                }
            }
        }
    }

    /**
     * Cancelling the popup changes no trips and no tracking state.
     */
    override fun reject() {
        // Nothing to do here
    }

}
