/*
 * Keeps a RecyclerView placed directly below an AppBarLayout inside a CoordinatorLayout. Each
 * layout pass first lets the coordinator place the list normally, then shifts it vertically so its
 * top meets the app bar's bottom. Declaring the app bar as a dependency makes the coordinator
 * report the bar's moves, and each report repeats the same shift, so the list tracks the bar as it
 * collapses or expands.
 */
package com.cysanor.theflighttracker.shared.view.behaviours

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

class ToolbarPinBehaviour : CoordinatorLayout.Behavior<RecyclerView> {

    constructor() : super()

    /**
     * CoordinatorLayout calls this form when the behaviour is named in a layout_behavior XML
     * attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: RecyclerView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: RecyclerView, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        // The dependency list holds only AppBar layouts because layoutDependsOn admits nothing
        // else; with none, the default layout result is returned.
        val appBarLayout = parent.getDependencies(child).firstOrNull { it is AppBarLayout } as? AppBarLayout
        appBarLayout?.let {
            // Moves the list by the gap between its top and the bar's bottom, e.g. top 0 and
            // bottom 168 shifts it down 168px.
            ViewCompat.offsetTopAndBottom(child, it.bottom - child.top)
            return true
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: RecyclerView, dependency: View): Boolean {
        val appbarLayoutParams = (dependency.layoutParams as CoordinatorLayout.LayoutParams)
        // Only bars driven by the standard app bar behaviour trigger the realignment; other
        // dependencies leave the list where it is.
        if (appbarLayoutParams.behavior is AppBarLayout.Behavior) {
            ViewCompat.offsetTopAndBottom(child, dependency.bottom - child.top)
        }
        return false
    }

}
