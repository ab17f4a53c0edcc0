/*
 * Tests AddToTripAdapter directly, without an activity. row() creates a holder for a position's
 * view type inside a themed FrameLayout and binds it, so clicks reach the adapter's own handlers.
 * The listener records every confirmed trip list in confirmed and returns a new Job. Position 0 is
 * the create-trip row, positions from 1 map to models, and selection follows the checked trips.
 */
package com.cysanor.theflighttracker.features.trips

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.shared.models.Trip
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The "add to trip" list: a create-trip row first, then one checkable row per stored trip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddToTripAdapterTest {

    /**
     * The adapter's layouts are inflated with AppTheme through this wrapper around the application
     * context.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
    private val confirmed = mutableListOf<List<Trip>>()
    private val listener = object : TripPopupListener {
        // toList copies the trips, so later changes to the passed list do not alter what was
        // recorded.
        override fun confirm(trips: List<Trip>): Job { confirmed.add(trips.toList()); return Job() }
        override fun reject() {}
    }

    /**
     * Each call makes a new holder, so views are never shared between calls; state set on one
     * holder reaches the adapter only through its listeners.
     */
    private fun row(adapter: AddToTripAdapter, position: Int): RecyclerView.ViewHolder {
        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun checkedTripsAndANewlyNamedTripAreConfirmedTogether() {
        val paris = Trip("Paris").apply { id = 1 }
        val rome = Trip("Rome").apply { id = 2 }
        val adapter = AddToTripAdapter(listener)
        adapter.models = listOf(paris, rome)
        // Two trips plus the create-trip row make three items.
        assertEquals(3, adapter.itemCount)
        assertEquals(R.layout.addtotrip_newtrip, adapter.getItemViewType(0))

        // Tapping a trip row flips its checkbox, and the selection follows; a second tap clears it.
        val romeRow = row(adapter, 2)
        romeRow.itemView.performClick()
        assertEquals(listOf(rome), adapter.selection)
        romeRow.itemView.performClick()
        assertEquals(listOf<Trip>(), adapter.selection)
        // Checking the box directly on Paris's row selects it without a click.
        row(adapter, 1).itemView.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true

        val popup = AlertDialog.Builder(context).setMessage("popup").create().apply { show() }
        // The adapter is given this dialog so the test can check afterwards that confirming
        // dismissed it.
        adapter.dialog = popup
        // The create row opens a dialog asking for the new trip's name.
        row(adapter, 0).itemView.performClick()
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEditText(nameDialog.window!!.decorView)!!.setText("Lisbon")
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, confirmed.size)
        // One confirm call carries the checked trip first and then the new trip.
        assertEquals(listOf("Paris", "Lisbon"), confirmed[0].map { it.tripName })
        // The new trip keeps id 0, while the stored trips keep their own ids.
        assertEquals(0, confirmed[0][1].id)
        assertFalse(popup.isShowing)
    }

    @Test
    fun aNewListStartsWithNothingSelected() {
        val adapter = AddToTripAdapter(listener)
        adapter.models = listOf(Trip("Paris"))
        row(adapter, 1).itemView.performClick()
        assertEquals(1, adapter.selection.size)
        // Replacing models clears the selection, and the count becomes the new size plus one.
        adapter.models = listOf(Trip("Oslo"))
        assertEquals(0, adapter.selection.size)
        assertEquals(2, adapter.itemCount)
    }

    /**
     * Searches depth-first and returns the first EditText found, or null when the tree has none.
     */
    private fun findEditText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findEditText(view.getChildAt(i))?.let { return it }
        return null
    }
}
