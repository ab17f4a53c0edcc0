/*
 * Shows live flights as plane markers on a Google MapView. The view model's LiveData puts each
 * LiveFlightInfoWrapper into mapData, and onMapReady stores the GoogleMap. Both paths call
 * updateMap, which draws nothing until both are present, so whichever arrives last triggers the
 * first draw. onViewCreated creates the MapView and requests the map, and onResume, onPause and
 * onDestroyView pass the rest of the lifecycle on to it. Markers are cached per flight id in
 * markerMap and reused across updates; onDestroyView drops the map and that cache together with
 * the binding.
 */
package com.cysanor.theflighttracker.features.flightradar

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LiveFlightInfo
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LiveFlightInfoWrapper
import com.cysanor.theflighttracker.databinding.PlanesMapBinding

class FlightRadarFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    lateinit var flightRadarViewModel: FlightRadarViewModel
    var googleMap: GoogleMap? = null
    private var _binding: PlanesMapBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; callbacks that may run outside
     * that span use _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    var mapData: LiveFlightInfoWrapper? = null
    /**
     * Keyed by flightId. A null value is stored when addMarker returns null, and the next update
     * then tries to add that flight again.
     */
    var markerMap: MutableMap<String, Marker?> = mutableMapOf()
    /**
     * Ids of flights that have been given a marker; updateMap keeps drawing such a flight even
     * when a later update places it at index ten or beyond.
     */
    val chosenOnes: MutableList<String> = mutableListOf()

    companion object {
        // Attaches the given bundle as the new fragment's arguments.
        fun createInstance(bundle: Bundle): Fragment {
            return FlightRadarFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(MapsLifeCycleObserver())
        flightRadarViewModel = ViewModelProvider(this).get(FlightRadarViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible again, so earlier observers are
        // removed first; otherwise one update would call updateMap several times. The observer is
        // tied to the fragment's lifecycle, not the view's, and after onDestroyView googleMap is
        // null, so updates arriving then only change mapData.
        flightRadarViewModel.flightLiveData.removeObservers(this)
        flightRadarViewModel.flightLiveData.observe(this) {
            mapData = it
            updateMap()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        _binding?.mapview?.onResume()
    }

    override fun onPause() {
        _binding?.mapview?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        _binding?.mapview?.onDestroy()
        googleMap = null
        markerMap.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = PlanesMapBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView needs onCreate with the saved state before getMapAsync, and onMapReady runs
        // once the map has loaded; onResume is called here as well as in the fragment's onResume.
        binding.mapview.onCreate(savedInstanceState)
        binding.mapview.getMapAsync(this)
        binding.mapview.onResume()

        binding.settingsButton.setOnClickListener {
            val action = R.id.action_global_settingsPreferenceFragment2
            // Navigates through the global action to the settings screen.
            Navigation.findNavController(it).navigate(action)
        }

        binding.layersButton.setOnClickListener {
        }
    }


    override fun onMapReady(p0: GoogleMap) {
        // The map callback can arrive after the fragment has been detached; the guard avoids
        // storing the map and touching resources in that state.
        if (isAdded && activity != null) {
            googleMap = p0
            googleMap?.setOnCameraMoveListener(MyCameraMoveListener())
            updateMap()
        }
    }


    fun updateMap() {
        // Returns without drawing when either the map or the flight data is still missing.
        googleMap?.let { map ->

            if (mapData == null) return

            // Create a custom symbol for map.
            val initialBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_route_plane)
            // 24 dp in pixels, e.g. 48 px on a screen with density 2.0; the plane bitmap is scaled
            // to a square of that size.
            val size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
            ).toInt()
            val resizedBitmap = Bitmap.createScaledBitmap(initialBitmap, size, size, true)
            val icon: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(resizedBitmap)

            val filteredList: MutableList<LiveFlightInfo> = mutableListOf()
            for (it in mapData!!.list) {
                filteredList.add(it)
            }

            //TODO this currently does nothing
            val toShowIndependentOf =
                mapData!!.list.filter {
                    // Collects the flights whose position lies outside the map's current visible
                    // region.
                    val latBounds = map.projection.visibleRegion.latLngBounds

                    !latBounds.contains(LatLng(it.lat, it.lon))
                }

            /**
             * We limit markers to 10
             */
            markerMap.values.forEach { it?.isVisible = false }
            // All cached markers were hidden just before, so only flights that pass this filter
            // show again. Flights at index 0 to 9 are always drawn and recorded in chosenOnes; a
            // flight at index 10 or later is skipped unless an earlier update recorded its id.
            filteredList
                .forEachIndexed { index, flight ->
                    if (index < 10) {
                        chosenOnes.add(flight.flightId)
                    } else if (chosenOnes.none { flight.flightId == it }) {
                        return@forEachIndexed //skip
                    }

                    // An existing marker is moved and rotated instead of being recreated, so the
                    // map keeps one marker per flight id.
                    var marker: Marker? = markerMap[flight.flightId]
                    if (marker == null) {
                        val markerOptions = MarkerOptions()
                        markerOptions.icon(icon)
                        // Anchoring at the centre makes the rotation pivot on the plane's
                        // position.
                        markerOptions.anchor(0.5f, 0.5f)

                        /**
                         * The icon is rotated by the heading offset by -90 degrees.
                         */
                        markerOptions.rotation((-90) + flight.heading)
                        markerOptions.position(LatLng(flight.lat, flight.lon))
                        markerMap[flight.flightId] = googleMap?.addMarker(markerOptions)
                    } else {
                        marker.isVisible = true
                        // Same rotation as for a new marker: heading 90 gives 0, leaving the
                        // bitmap as drawn, and heading 180 gives 90.
                        marker.rotation = (-90) + flight.heading
                        marker.position = LatLng(flight.lat, flight.lon)
                    }
                }

            toShowIndependentOf.forEach {
                var marker: Marker? = markerMap[it.flightId]
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onMarkerClick(p0: Marker): Boolean {
        // Returning true marks the click as handled, so the map skips its default marker click
        // behaviour such as opening an info window.
        return true
    }

    /**
     * Registered in onCreate; each callback only calls the DefaultLifecycleObserver default.
     */
    class MapsLifeCycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }

        fun onLowMemory() {
        }

        fun onSaveInstanceState() {
        }
    }

    /**
     * Installed on the map in onMapReady; onCameraMove has an empty body.
     */
    class MyCameraMoveListener : GoogleMap.OnCameraMoveListener {
        override fun onCameraMove() {
        }
    }
}
