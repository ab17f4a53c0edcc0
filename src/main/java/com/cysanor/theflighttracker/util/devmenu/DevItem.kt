package com.cysanor.theflighttracker.util.devmenu

/**
 * Item shown in the dev menu; [layoutId] selects the attached ViewHolder
 */
interface DevItem {
    /**
     * The layoutId doubles as the RecyclerView view type, so it must map to one holder.
     */
    val layoutId: Int
    val type: DevItemTypes
}
