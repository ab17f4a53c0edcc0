/*
 * ItemTouchHelper subclass that passes the callback through unchanged.
 */
package com.cysanor.theflighttracker.features.myflights

import androidx.recyclerview.widget.ItemTouchHelper

class MyFlightsListTouchHelper(callback: ItemTouchHelper.Callback) : ItemTouchHelper(callback)
