/*
 * A ViewPager that ignores touch paging until setAllowSwipe(true) is called, while pages can still
 * change through the pager's own methods.
 */
package com.cysanor.gdpr

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SwipeSetViewPager : ViewPager {

    private var allowSwipe = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // When allowSwipe is false the && short-circuits, so the pager never sees the event and
        // returns false.
        return allowSwipe && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false here lets touches pass on to the child views.
        return allowSwipe && super.onInterceptTouchEvent(ev)
    }

    fun setAllowSwipe(allowSwipe: Boolean) {
        this.allowSwipe = allowSwipe
    }
}
