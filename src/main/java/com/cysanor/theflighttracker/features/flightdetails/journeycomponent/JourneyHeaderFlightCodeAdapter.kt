/*
 * Shows each codeshare of a flight as a chip in a RecyclerView. Assigning models replaces the list
 * and calls notifyDataSetChanged, so every chip is rebound. Each chip's text is whatever
 * Codeshare.toString returns.
 */
package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.flightsframework.models.Codeshare
import com.cysanor.theflighttracker.databinding.JourneyPageCodeshareChipBinding

class JourneyHeaderFlightCodeAdapter :
	RecyclerView.Adapter<JourneyHeaderFlightCodeAdapter.CodeshareViewHolder>() {
	
	class CodeshareViewHolder(
		val binding: JourneyPageCodeshareChipBinding,
		itemView: View
	) : RecyclerView.ViewHolder(
		itemView
	)
	
	var models: List<Codeshare> = listOf()
		set(value) {
			field = value
			/**
			 * Signals a full refresh, because the whole list is swapped and no per-item changes
			 * are computed.
			 */
			this.notifyDataSetChanged()
		}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CodeshareViewHolder {
		val binding = JourneyPageCodeshareChipBinding.inflate(LayoutInflater.from(parent.context))
		return CodeshareViewHolder(
			binding,
			binding.root
		)
	}
	
	override fun onBindViewHolder(holder: CodeshareViewHolder, position: Int) {
		holder.binding.text.text = models[position].toString()
	}
	
	override fun getItemCount(): Int = models.count()
}
