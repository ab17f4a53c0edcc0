/*
 * Shows flights loaded through TripItController in a selectable list and imports the chosen ones.
 * onViewCreated builds the adapter with this fragment as its listener, wires row taps to update
 * the selection, starts the async load with the progress bar shown, and sets up the import button.
 * After each tap, the selected count goes to tappedFlights, which recolors and relabels the import
 * button. The load callback runs on the UI thread and does nothing if the view is gone by then.
 * Importing hands the selection to the controller, navigates up twice and switches the main
 * activity to the my-flights tab.
 */
package com.cysanor.theflighttracker.features.tripit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysanor.flightsframework.models.Flight
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.databinding.ListFragmentTripitBinding
import com.cysanor.theflighttracker.features.myflights.MyFlightItemDecoration
import com.cysanor.theflighttracker.shared.adapters.TripItFlightsAdapter
import com.cysanor.theflighttracker.util.ItemClickSupport

class TripItFragment  : Fragment(), TapTripItFlightListener {
    private var adapter: TripItFlightsAdapter? = null
    /**
     * Non-null only while the view exists; callbacks that can outlive the view read this field
     * instead of binding, which would throw.
     */
    private var _binding: ListFragmentTripitBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!


    /**
     * Zero selected gives the inactive color and the plain import label; any positive count gives
     * the active color and a plural label.
     */
    override fun tappedFlights(count: Int) {

        if (count > 0) {
            binding.tripitImportButton.setTextColor(resources.getColor(R.color.active_button_text))
        } else {
            binding.tripitImportButton.setTextColor(resources.getColor(R.color.inactive_button_text))
        }

        if (count > 0) {
            // With 3 selected, count is passed twice: once to pick the plural form and once to
            // fill its placeholder.
            binding.tripitImportButton.text =
                resources.getQuantityString(R.plurals.tripit_import_button_text, count, count)

        } else {
            binding.tripitImportButton.text =
                resources.getString(R.string.tripIt_navigationItem_import)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {


        // attachToParent is false because the fragment adds the returned root to container itself.
        _binding = ListFragmentTripitBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val itemDecoration = MyFlightItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.itemdecoratorgray))
        adapter = TripItFlightsAdapter(this as TapTripItFlightListener)

        val recyclerView = view.findViewById<RecyclerView>(R.id.list_container)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(itemDecoration)

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                // Updates the adapter's selection for the tapped row, then refreshes the button
                // from the new selected count.
                adapter!!.setSelected(position)
                tappedFlights(adapter!!.getSelectedFlights().size)
            }
        })


        // The progress bar made visible below stays up until this callback hides it.
        TripItController.getInstance()!!.getLoadTripItAsyncRequestTask(requireContext(), object : Observer<List<Flight>> {
            override fun onChanged(flights: List<Flight>) {
                // The result may arrive off the main thread or after onDestroyView, so it switches
                // to the UI thread and returns early when _binding is null.
                activity?.runOnUiThread {
                    val binding = _binding ?: return@runOnUiThread
                    adapter!!.setModels(FlightDTO.create(flights))
                    // An empty result shows the empty placeholder view.
                    binding.emptyRecyclerview.visibility = if (flights.isEmpty()) View.VISIBLE else View.GONE
                    binding.dataProgressBar.visibility = View.GONE
                }
            }
        })

        binding.dataProgressBar.visibility = View.VISIBLE

        // With no selection, only an error toast is shown; otherwise the selected flights go to
        // the controller before the screen is left.
        binding.tripitImportButton.setOnClickListener { v ->
            if (adapter!!.getSelectedFlights().isEmpty()) {
                Toast.makeText(context, R.string.tripit_import_toast_error_selectoneflight, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            TripItController.getInstance()!!.importTripItFlights(adapter!!.getSelectedFlights())
            // Pops two destinations off the navigation back stack.
            Navigation.findNavController(view).navigateUp()
            Navigation.findNavController(view).navigateUp()

            // Select the tab(from the Main Activity)
            (activity as MainActivity).selectTab(R.id.nav_myflights)
            Toast.makeText(context, R.string.tripit_import_toast_success, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments set.
         */
        fun createInstance() : TripItFragment
        {
            return TripItFragment()
        }
    }
}
