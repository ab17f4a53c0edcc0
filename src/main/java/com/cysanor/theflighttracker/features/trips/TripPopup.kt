/*
 * Shows a dialog where the user picks trips, then reports the choice to a listener. All trips are
 * read from the database on the IO dispatcher and handed to the adapter on the main thread, so the
 * dialog can open before its list is filled. Confirming passes the adapter's selection to
 * listener.confirm and, when the selection is not empty, logs an analytics event carrying origin.
 * Cancelling calls listener.reject.
 */
package com.cysanor.theflighttracker.features.trips

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.TrippopupListViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TripPopup {
    fun showAlertDialogPopup(context: Context, title: Int? = R.string.add_to_trip_popup_title, listener: TripPopupListener? = null, origin: String) {

        // The view is inflated with no parent because setView attaches it to the dialog.
        val binding = TrippopupListViewBinding.inflate(LayoutInflater.from(context), null, false)
        val adapter = AddToTripAdapter(listener)

        binding.triplist.adapter = adapter
        binding.triplist.setHasFixedSize(true)
        binding.triplist.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Only the adapter assignment switches back to Main, since the list view may be changed
        // only on the main thread.
        MainScope().launch(Dispatchers.IO) {
            val trips = MyFlightsDatabaseV2.getDatabase().tripDao.allTripsSynchronous()
            withContext(Dispatchers.Main) {
                adapter.models = trips
            }
        }

        val builder = AlertDialog.Builder(context)
        // title is dereferenced with !!, so a null title throws when the dialog is built.
        val dialog = builder
                        .setTitle(title!!)
                        .setView(binding.root)
                        .setPositiveButton(R.string.journey_add) { dialog, id ->
                            if (adapter.selection.isNotEmpty()) {

                                // The bundle stores origin under the key origin.
                                val bundle = Bundle()
                                bundle.putString("origin", origin)

                                // The event goes to the Firebase instance, which is skipped when
                                // it is null, and also through AnalyticsManager.logEvent.
                                AnalyticsManager.firebaseInstance?.logEvent("flight_added_to_trip", bundle)

                                AnalyticsManager.logEvent("flight_added_to_trip", bundle)
                            }
                            // The listener is called even when nothing was selected.
                            listener?.confirm(adapter.selection)
                        }
                        .setNegativeButton(android.R.string.no) { dialog, id ->
                            listener?.reject()
                        }
                        .create()

        // The adapter gets the dialog only after create(), because the dialog exists only from
        // that point.
        adapter.dialog = dialog

        dialog.show()
    }
}
