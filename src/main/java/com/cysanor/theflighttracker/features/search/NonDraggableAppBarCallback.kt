/*
 * Drag callback that refuses every drag, so an AppBarLayout using it cannot be dragged by touch.
 */
package com.cysanor.theflighttracker.features.search

import com.google.android.material.appbar.AppBarLayout

internal class NonDraggableAppBarCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
    }
}
