/*
 * Generic RecyclerView holder keeping a binding of any ViewBinding type alongside the separately
 * passed container view.
 */
package com.cysanor.theflighttracker.features.myflights

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ListHeaderViewHolder<T : ViewBinding>(val binding: T, containerView: View) : RecyclerView.ViewHolder(containerView)
