/*
 * A RecyclerView holder that only wraps the item view and keeps no state.
 */
package com.cysanor.theflighttracker.util.devmenu

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EditTextHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

}
