/*
 * Moves a ViewPager forward one page each time it runs, then posts itself again on the fragment's
 * handler so this repeats every 3500 ms.
 */
package com.cysanor.theflighttracker.features.subscription

import android.os.Handler
import androidx.viewpager.widget.ViewPager
import com.cysanor.theflighttracker.util.SmoothScroller

class AutoScrollRunnable(
        private val scroller: SmoothScroller,
        private val viewPager: ViewPager,
        private val fragment: SubscriptionDialogFragment
) : Runnable {
    override fun run() {
        scroller.setScrollDuration(1000)
        viewPager.currentItem = viewPager.currentItem + 1
        // Posting this same runnable again keeps the cycle going, and a null handler makes the !!
        // throw.
        fragment.handler!!.postDelayed(this, 3500)
    }
}
