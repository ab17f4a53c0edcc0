/*
 * RecyclerView holder that only wraps the given view, with no binding or behavior.
 */
package com.cysanor.theflighttracker.features.myflights

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyListViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView)
