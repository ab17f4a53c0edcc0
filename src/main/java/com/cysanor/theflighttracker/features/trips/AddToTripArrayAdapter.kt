/*
 * Supplies add-to-trip rows through an ArrayAdapter. Position 0 is the new-trip row, and position
 * p shows getItem(p - 1). getView inflates each row by layout id and tags the view with that id to
 * decide whether it can be reused. It toggles mSelection when an existing-trip row is tapped,
 * while the new-trip row gets an empty click handler.
 */
package com.cysanor.theflighttracker.features.trips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.shared.models.Trip

class AddToTripArrayAdapter(context: Context) : ArrayAdapter<Trip>(context, R.layout.trip_item_new) {
    /**
     * Trips whose rows are currently ticked, added and removed as rows are tapped.
     */
    private val mSelection = mutableListOf<Trip>()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val adapter = this@AddToTripArrayAdapter
        var view = convertView
        // The tag stores the layout id the view was inflated from, so a recycled view of the other
        // row type is replaced instead of rebound.
        if (view == null || view.tag != getItemViewType(position)) {
            // The view type is a layout id, so it is inflated directly when no view of that type is reused.
            view = LayoutInflater.from(parent.context).inflate(getItemViewType(position), parent, false)
            view.tag = getItemViewType(position)
        }
        when (getItemViewType(position)) {
            R.layout.addtotrip_existingtrip -> {
                view?.apply {
                    val textView = findViewById<TextView>(R.id.text)
                    textView?.apply {
                        // Offset by one because the new-trip row occupies position 0.
                        text = adapter.getItem(position - 1)!!.tripName
                    }
                    setOnClickListener {
                        val checkBox = it.findViewById<CheckBox>(R.id.checkbox)!!
                        // The checkbox is flipped first and then read back, so the add or remove
                        // matches its new state.
                        checkBox.isChecked = !checkBox.isChecked
                        if (it.findViewById<CheckBox>(R.id.checkbox)!!.isChecked) {
                            // Checkbox is checked
                            adapter.mSelection.add(adapter.getItem(position - 1)!!)
                        } else {
                            // Checkbox is unchecked
                            adapter.mSelection.remove(adapter.getItem(position - 1))
                        }
                    }
                }

            }
            R.layout.addtotrip_newtrip -> {
                view?.apply {
                    setOnClickListener{

                    }
                }
            }
            else -> {

            }
        }
        // Non-null here because a view is inflated whenever convertView was null.
        return view!!
    }

    override fun getCount(): Int {
        // One extra slot for the new-trip row ahead of the stored trips.
        return super.getCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return R.layout.addtotrip_newtrip
        else return R.layout.addtotrip_existingtrip
    }

}
