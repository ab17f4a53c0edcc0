/*
 * Shows live flights as plane markers on a MapView. Flight lists arrive through the view model's
 * LiveData, observed from onStart, and are stored in mapData, while the map itself arrives
 * asynchronously in onMapReady. Both paths call updateMap, which does nothing until both the map
 * and a list are present, so whichever arrives last draws the markers. markerMap keeps one marker
 * per flightId across updates, so markers are moved rather than recreated. It is cleared together
 * with googleMap when the view is destroyed, since the markers belong to that map.
 */
package com.cysanor.theflighttracker.features.planesmap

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

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LiveFlightInfoWrapper
import com.cysanor.theflighttracker.databinding.PlanesMapBinding

class PlanesMapFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var planesMapViewModel: PlanesMapViewModel

    /**
     * Non-null only between onCreateView and onDestroyView. binding throws outside that window, so
     * callbacks that may run without a view use _binding?. instead.
     */
    private var _binding: PlanesMapBinding? = null

    companion object {
        /**
         * Stores the bundle as the fragment arguments, so the system can recreate the fragment
         * with them.
         */
        fun createInstance(bundle: Bundle): Fragment {
            val fragment = PlanesMapFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Latest flight list from the LiveData; null until the first emission.
     */
    var mapData: LiveFlightInfoWrapper? = null
    private val binding get() = _binding!!

    /**
     * Keyed by flightId. An entry stays after its flight drops out of later lists; it is only
     * hidden.
     */
    var markerMap:MutableMap<String, Marker?> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(MapsLifeCycleObserver())

        // Scoped to this fragment, so the same instance and its feed survive configuration
        // changes.
        planesMapViewModel = ViewModelProvider(this).get(PlanesMapViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()

        // Removing earlier observers first keeps a repeated onStart from stacking duplicate
        // observers on the same owner.
        planesMapViewModel.flightLiveData.removeObservers(this)
        planesMapViewModel.flightLiveData.observe(this) {
            mapData = it
            updateMap()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // MapView needs the host to forward its lifecycle calls.
        _binding?.mapview?.onResume()
    }

    override fun onPause() {
        _binding?.mapview?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The MapView is destroyed first, then the map and marker references are dropped because
        // they belong to that map, and only then is the binding released.
        _binding?.mapview?.onDestroy()
        googleMap = null
        markerMap.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Set in onMapReady and cleared in onDestroyView; updateMap returns early while it is null.
     */
    var googleMap:GoogleMap? = null

    /*
 Called to have the fragment instantiate its user interface view.
 This will be called between onCreate(Bundle) and onViewCreated(View, Bundle).

 If you return a View from here, you will later be called in onDestroyView() when the view is being released.
 */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PlanesMapBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView must get onCreate before getMapAsync; onResume is also forwarded here, so the
        // map runs without waiting for the fragment's own onResume.
        binding.mapview.onCreate(savedInstanceState)
        binding.mapview.getMapAsync(this)
        binding.mapview.onResume()
    }

    override fun onMapReady(map: GoogleMap) {
        // The map callback can arrive after the fragment is detached, in which case the map is
        // ignored.
        if(isAdded && activity != null) {
            googleMap = map

            // The listener does nothing, so camera moves do not refresh the markers.
            map?.setOnCameraMoveListener(MyCameraMoveListener())
            updateMap()
        }
    }

    fun updateMap() {
        if(googleMap == null) {
            return
        }

        if(mapData == null) {
            return
        }

        // The icon is decoded and scaled to 24 dp on every update; e.g. at density 3.0 the
        // dimension is 72 px.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_route_plane)
        val dimension: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24f, resources.displayMetrics).toInt()
        val descriptor= BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, dimension, dimension, true))

        // Markers are only created for flights inside the current bounds. Existing offscreen
        // markers are hidden but still moved, so they are correct when shown again. Flights
        // missing from the latest list have their markers hidden.
        val visiblePoints = mapData!!.list.filter { googleMap!!.projection.visibleRegion.latLngBounds.contains(LatLng(it.lat, it.lon) )}
        // Both lists use the same bounds test, so every flight lands in exactly one of them.
        val invisiblePoints = mapData!!.list.filter { !googleMap!!.projection.visibleRegion.latLngBounds.contains(LatLng(it.lat, it.lon) )}
        // Every marker is hidden first, so a flight missing from the new list stays hidden;
        // flights in view are shown again below.
        markerMap.values.forEach { it?.isVisible = false }

        visiblePoints.forEach {
            val marker = markerMap[it.flightId]
            if(marker == null) {
                val markerOptions = MarkerOptions()
                markerOptions.icon(descriptor)
                markerOptions.anchor(.5f, .5f)
                // Heading 90 gives rotation 0, so the bitmap is drawn unrotated for a flight
                // heading east.
                markerOptions.rotation(-90f + it.heading)
                markerOptions.position(LatLng(it.lat, it.lon))

                // The new marker is stored by flightId, so later updates move it instead of adding
                // a duplicate.
                markerMap[it.flightId] = googleMap?.addMarker(markerOptions)
            } else {
                marker.isVisible = true
                marker.rotation = -90f + it.heading
                marker.position = LatLng(it.lat, it.lon)
            }
        }


        invisiblePoints.forEach {
            // Offscreen flights never get a new marker; only an existing one is updated.
            val marker = markerMap[it.flightId] ?: return@forEach

            marker.isVisible = false
            marker.rotation = -90f + it.heading
            marker.position = LatLng(it.lat, it.lon)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onMarkerClick(marker: Marker): Boolean {

        // Returning true consumes the click, so the map's default marker-click behaviour does not
        // run.
        return true
    }
    /**
     * Because updateMap is not called on camera moves, marker visibility reflects the bounds at
     * the last data update.
     */
    class MyCameraMoveListener: GoogleMap.OnCameraMoveListener {
        override fun onCameraMove() {
        }
    }

    /**
     * Every override only calls super and the two extra methods are empty; an instance is
     * registered on the fragment lifecycle in onCreate.
     */
    class MapsLifeCycleObserver: DefaultLifecycleObserver {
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

        fun onSaveInstanceState() {

        }

        fun onLowMemory() {

        }
    }
}
