package com.cysanor.theflighttracker.util.devmenu

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
Layout reference: devmenu_button
 */
class ButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
