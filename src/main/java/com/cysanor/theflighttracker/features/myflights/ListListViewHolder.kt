/*
 * RecyclerView holder keeping the trips and my-flights list binding; the base holder receives the
 * container view passed separately.
 */
package com.cysanor.theflighttracker.features.myflights

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cysanor.theflighttracker.databinding.ListTripsMyflightsFragmentBinding

class ListListViewHolder(val binding: ListTripsMyflightsFragmentBinding, containerView: View) : RecyclerView.ViewHolder(containerView)
