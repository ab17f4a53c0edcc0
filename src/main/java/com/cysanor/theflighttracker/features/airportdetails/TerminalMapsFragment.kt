/*
 * Shows an airport's terminal maps in a two-column grid and opens a map's full URL with a view
 * intent when its cell is tapped. The map list comes from createInstance, from a "maps" argument
 * or, after recreation, from saved state under the same key. onSaveInstanceState writes the list
 * back so it survives recreation. onViewCreated gives the list to TerminalMapsAdapter and wires
 * the back arrow to navigate up. Screen views and map openings are logged both to the Firebase
 * instance, when it exists, and through AnalyticsManager.logEvent.
 */
package com.cysanor.theflighttracker.features.airportdetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.TerminalMap
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.util.ItemClickSupport
import java.util.ArrayList

class TerminalMapsFragment : Fragment() {
    /**
     * Must be non-null by onViewCreated, which asserts it when handing it to the adapter.
     */
    var terminalMaps : ArrayList<TerminalMap>? = null

    companion object {
        fun createInstance(terminalMaps: ArrayList<TerminalMap>) : TerminalMapsFragment {
            val fragment = TerminalMapsFragment()
            // The list is set as a field, not as an argument, so after recreation it comes back
            // only through onSaveInstanceState.
            fragment.terminalMaps = terminalMaps
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority. Arguments are read only when there is no saved state, and if
        // neither exists the field keeps its current value.
        savedInstanceState?.let {
            this.terminalMaps = it.getParcelableArrayList<TerminalMap>("maps")
        } ?: run {
            if (arguments != null)
                this.terminalMaps = requireArguments().getParcelableArrayList<TerminalMap>("maps")
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()

        val params = FAUtils.createBundle("Terminal Maps", "TerminalMapsFragment")
        // The screen event is logged on every resume, not only on first display.
        AnalyticsManager.firebaseInstance?.logEvent("airport_terminal_map_screen_shown", params)
        AnalyticsManager.logEvent("airport_terminal_map_screen_shown", params)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("maps", this.terminalMaps)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.airport_details_terminal_maps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.airport_terminalmaps_recyclerview)!!
        recyclerView.setHasFixedSize(true)

        val backButton = view.findViewById<View>(R.id.backarrow)!!
        backButton.setOnClickListener { Navigation.findNavController(view).navigateUp() }
        val rvAdapter = TerminalMapsAdapter()
        // Throws if no list came from createInstance, the arguments or saved state.
        rvAdapter.setModels(this.terminalMaps!!)
        recyclerView.adapter = rvAdapter
        recyclerView.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

        ItemClickSupport.addTo(recyclerView).onItemClickListener = object : ItemClickSupport.OnItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView, position: Int, view: View) {
                val params = FAUtils.createBundle("Terminal Maps", "TerminalMapsFragment")
                AnalyticsManager.firebaseInstance?.logEvent("airport_terminal_map_image_opened", params)
                AnalyticsManager.logEvent("airport_terminal_map_image_opened", params)

                // Reads from the same list the adapter shows, so the clicked position matches the
                // map shown in that cell.
                val model = terminalMaps!!.get(position)
                val (terminalName, mapUrl, lastUpdated, thumbnailUrl) = model
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl))
                // Throws ActivityNotFoundException if no app can handle the map URL.
                startActivity(intent)
            }
        }
    }
}
