package com.cysanor.theflighttracker.features.myflights

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The divider drawn between the rows of a flight list; the caller sets its drawable.
 */
class MyFlightItemDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
