/*
 * Lists trips as checkable rows below a leading row that opens a dialog for naming a new trip, so
 * a caller can collect a set of trips. Position 0 is always the new-trip row, and every later
 * position p shows models[p - 1], which is why getItemCount adds one. Checking or tapping a row
 * adds or removes its Trip in selection. Saving the dialog appends a newly built Trip to that same
 * list and hands the whole list to the listener's confirm. Assigning models resets selection, so
 * any earlier checks are dropped.
 */
package com.cysanor.theflighttracker.features.trips

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.AddtotripExistingtripBinding
import com.cysanor.theflighttracker.databinding.AddtotripNewtripBinding
import com.cysanor.theflighttracker.shared.models.Trip

/**
 * addToTripAdapterListener may be null. In that case saving a new trip still updates selection but
 * notifies no one.
 */
class AddToTripAdapter(val addToTripAdapterListener : TripPopupListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dialog : AlertDialog? = null

    var models : List<Trip> = listOf()
    set(value) {
        field = value
        // A new list invalidates earlier picks, so selection starts empty and every row is rebound
        // unchecked.
        selection = mutableListOf()
        notifyDataSetChanged()
    }

    /**
     * Holds the Trip objects the user has ticked, in the order they were ticked. Rows read it on
     * bind to restore their checkbox.
     */
    var selection = mutableListOf<Trip>()

    override fun getItemViewType(position: Int): Int {
        // The returned layout id doubles as the view type, so onCreateViewHolder can inflate it
        // directly.
        if (position == 0) return R.layout.addtotrip_newtrip
        else return R.layout.addtotrip_existingtrip
    }

    override fun getItemCount(): Int {
        return models.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        when (viewType) {
            R.layout.addtotrip_existingtrip -> {
                val binding = AddtotripExistingtripBinding.bind(view)
                val itemViewHolder = AddToTripItem(binding, containerView = binding.root)
                return itemViewHolder
            }
            R.layout.addtotrip_newtrip -> {
                val binding = AddtotripNewtripBinding.bind(view)
                val itemViewHolder = NewTripItem(binding, containerView = binding.root)
                return itemViewHolder
            }
            else -> {
                val binding = AddtotripExistingtripBinding.bind(view)
                val itemViewHolder = AddToTripItem(binding, containerView = binding.root)
                return itemViewHolder
            }
        }
    }

    class AddToTripItem(val binding : AddtotripExistingtripBinding, containerView: View) : RecyclerView.ViewHolder(containerView) {

    }

    class NewTripItem(val binding : AddtotripNewtripBinding, containerView : View) : RecyclerView.ViewHolder(containerView) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            R.layout.addtotrip_existingtrip -> {
                holder as AddToTripItem
                val binding = holder.binding
                // Shifted by one because position 0 is the new-trip row, e.g. position 3 shows
                // models[2].
                binding.text.text = models[position - 1].tripName
                // Cleared before setting isChecked so that a recycled row's old listener does not
                // add or remove a trip while its state is being restored.
                binding.checkbox.setOnCheckedChangeListener(null)
                binding.checkbox.isChecked = selection.contains(models[position - 1])
                // Tapping anywhere on the row flips the checkbox, which in turn runs the checked
                // listener below to update selection.
                holder.itemView.setOnClickListener {
                    binding.checkbox.isChecked = !binding.checkbox.isChecked
                }
                val adapter = this
                binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // Checkbox is checked
                        adapter.selection.add(adapter.models[position - 1])
                    } else {
                        // Checkbox is unchecked
                        adapter.selection.remove(adapter.models[position - 1])
                    }
                }


            }
            R.layout.addtotrip_newtrip -> {
                holder as NewTripItem
                val binding = holder.binding
                val adapter = this
                val view = holder.itemView
                view.setOnClickListener {
                    val editText = EditText(view.context).apply {
                        setSingleLine(true)
                        setHint(R.string.create_trip_popup_hint)
                    }
                    val container = FrameLayout(holder.itemView.context)
                    container.addView(editText)
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Converts 16dp to pixels for the field's side margins, e.g. 32 px at a
                    // density of 2.0.
                    val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, holder.itemView.resources.displayMetrics).toInt()
                    params.leftMargin = margin
                    params.rightMargin = margin
                    editText.layoutParams = params

                    // A new dialog is built on each tap. The negative button only closes it.
                    AlertDialog.Builder(holder.itemView.context)
                            .setView(container)
                            .setTitle(R.string.trip_create_new_trip)
                            .setPositiveButton(R.string.save) { dialog, which ->
                                AnalyticsManager.firebaseInstance?.logEvent("trip_created", null)
                                // Logs the creation through both analytics paths. The first call
                                // is skipped when firebaseInstance is null.
                                AnalyticsManager.logEvent("trip_created", null)
                                // The typed name becomes the new Trip's title and is appended
                                // after any ticked trips, so confirm receives existing and new
                                // trips together.
                                adapter.selection.add(Trip(title = editText.text.toString()))
                                adapter.addToTripAdapterListener?.confirm(adapter.selection)
                                adapter.dialog?.dismiss()
                            }
                            .setNegativeButton(android.R.string.no) { dialog, which ->
                            }
                            .show()
                }

            }
            else -> {

            }
        }
    }

}
