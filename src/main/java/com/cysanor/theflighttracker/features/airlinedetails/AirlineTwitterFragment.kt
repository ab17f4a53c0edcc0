/*
 * Full-screen dialog that lists the recent tweets of one airline. createInstance sets the airline,
 * which is saved in onSaveInstanceState and read back in onCreateDialog when the dialog is
 * recreated. onViewCreated sets up the list and its adapter, then asks the app's tweet manager for
 * the airline's timeline, passing the observer. The observer later hides the progress bar and
 * hands the statuses to the adapter on the UI thread. The view binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.cysanor.theflighttracker.features.airlinedetails

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.models.Airline
import com.cysanor.theflighttracker.databinding.AirlineTweetsBinding
import twitter4j.Status

class AirlineTwitterFragment : DialogFragment() {

    var airline: Airline? = null
    var adapter: AirlineTwitterAdapter? = null
    private var _binding: AirlineTweetsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    val binding: AirlineTweetsBinding
        get() = _binding!!

    /**
     * The String half of the pair is not used here. If the fragment is no longer attached,
     * activity is null and the result is dropped.
     */
    var observer: Observer<Pair<List<Status>, String>> = Observer { listStringPair ->
        activity?.runOnUiThread {
            // Uses _binding, not binding, so a result that arrives after the view is destroyed
            // does nothing instead of throwing.
            _binding?.progressbar?.visibility = View.GONE
            // If the list is null, the progress bar is still hidden but the adapter keeps its old
            // rows.
            if (listStringPair.first != null) {
                adapter?.setModels(listStringPair.first!!)
            }
        }
    }

    companion object {
        fun createInstance(airline: Airline): AirlineTwitterFragment {
            val fragment = AirlineTwitterFragment()
            // The airline is held in a field, not in arguments, so it only survives recreation
            // through onSaveInstanceState.
            fragment.airline = airline
            return fragment
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("airline", airline)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            // The cast throws if the saved bundle has no "airline" entry.
            airline = savedInstanceState.getSerializable("airline") as Airline
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume, once the dialog window exists, so the dialog fills the whole screen.
        val attributes: WindowManager.LayoutParams? = dialog?.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = attributes as WindowManager.LayoutParams
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AirlineTweetsBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        adapter = AirlineTwitterAdapter()

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The divider between rows uses the twitter_separator drawable.
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.twitter_separator))

        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = adapter

        val tweetManager = App.twitterManager.tweetManager
        // airline may be null, so a null screen name can be passed here.
        tweetManager.getTimeLineWithScreenName(airline?.twitter, null, observer)
    }

}
