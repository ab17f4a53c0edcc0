/*
 * Pins a NestedScrollView under an AppBarLayout in a CoordinatorLayout, mirroring the RecyclerView
 * pin behaviour above. After the coordinator's normal layout, the scroll view is offset so its top
 * sits on the bar's bottom edge. That offset is applied again on every reported app bar change,
 * keeping the content flush with the bar as it scrolls.
 */
package com.cysanor.theflighttracker.shared.view.behaviours

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout

class ToolbarPinBehaviour2 : CoordinatorLayout.Behavior<NestedScrollView> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: NestedScrollView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: NestedScrollView, layoutDirection: Int): Boolean {
        // Normal layout must come first so child.top reflects the default position before the
        // offset is computed from it.
        parent.onLayoutChild(child, layoutDirection)
        val appBarLayout = parent.getDependencies(child).firstOrNull { it is AppBarLayout } as? AppBarLayout
        appBarLayout?.let {
            // A negative difference is possible: a bar bottom of 100 over a child top of 150 lifts
            // the scroll view 50px.
            ViewCompat.offsetTopAndBottom(child, it.bottom - child.top)
            // True tells the coordinator this behaviour has placed the child, so no default layout
            // is applied afterwards.
            return true
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: NestedScrollView, dependency: View): Boolean {
        val appbarLayoutParams = (dependency.layoutParams as CoordinatorLayout.LayoutParams)
        if (appbarLayoutParams.behavior is AppBarLayout.Behavior) {
            // Uses the dependency view directly, since the coordinator passes only views accepted
            // by layoutDependsOn, i.e. app bars.
            ViewCompat.offsetTopAndBottom(child, dependency.bottom - child.top)
        }
        return false
    }

}
