/*
 * Drives an auto-advancing subscription pager. Each run sets a one-second scroll duration, moves
 * one page forward, and reposts itself to the adapter's handler.
 */
package com.cysanor.theflighttracker.features.flightdetails

import com.cysanor.theflighttracker.databinding.FlightDetailsV3SubscriptionAdBinding
import com.cysanor.theflighttracker.util.SmoothScroller

class SubScrollRunnable (
        private val scroller: SmoothScroller,
        private val binding: FlightDetailsV3SubscriptionAdBinding,
        private val adapter: FlightDetailsV2Adapter
) : Runnable {

    // Advances the subscription pager one page and reschedules itself
    override fun run() {
        scroller.setScrollDuration(1000)
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem+1)
        // Reposting here repeats the advance every 3500 ms until this runnable is removed from the
        // handler.
        adapter.subScrollViewHandler.postDelayed(this,3500)
    }

}
