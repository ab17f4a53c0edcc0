/*
 * RecyclerView holder keeping the layover decoration's generated binding; the base holder receives
 * the separately passed container view.
 */
package com.cysanor.theflighttracker.features.myflights

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cysanor.theflighttracker.databinding.LayoverInfoDecorationBinding

class LayoverConnectorViewHolder(val binding: LayoverInfoDecorationBinding, containerView: View) : RecyclerView.ViewHolder(containerView)
