/*
 * Scroller that forces its own duration on scrolls made while setHumanTouch is false: 1000 ms
 * unless setScrollDuration changes it. While it is true, scrolls keep the caller's duration or the
 * Scroller default.
 */
package com.cysanor.theflighttracker.util

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class SmoothScroller : Scroller {
    private var mScrollDuration = 1000

    constructor(context: Context) : super(context)

    constructor(context: Context, interpolator: Interpolator) : super(context, interpolator)

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The duration argument is ignored unless the user is touching.
        super.startScroll(startX, startY, dx, dy, if (!isTouching) mScrollDuration else duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        // if touching use default duration
        when {
            isTouching -> super.startScroll(startX, startY, dx, dy)
            else -> super.startScroll(startX, startY, dx, dy, mScrollDuration)
        }
    }

    fun setScrollDuration(scrollDuration: Int) {
        mScrollDuration = scrollDuration
    }

    private var isTouching = false

    /**
     * The owner must update this as touches start and end, since both startScroll overloads read
     * it.
     */
    fun setHumanTouch(isTouching: Boolean) {
        this.isTouching = isTouching
    }
}
