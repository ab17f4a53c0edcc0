/*
 * Tells DiffUtil how two RecentSearchModel lists differ: a null list counts as empty, items match
 * by equals, and matched items are always treated as unchanged, so no change events are sent for
 * them.
 */
package com.cysanor.theflighttracker.features.search

import androidx.recyclerview.widget.DiffUtil

class RecentSearchDiffCallback(private val oldSearches: List<RecentSearchModel>?, private val newSearches: List<RecentSearchModel>?) : DiffUtil.Callback(){
    override fun getOldListSize() = oldSearches?.size ?: 0

    override fun getNewListSize() = newSearches?.size ?: 0

    /**
     * The non-null assertions rely on DiffUtil asking only for positions below the reported sizes,
     * which are 0 for a null list.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldSearches!![oldItemPosition] == newSearches!![newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = true
}
