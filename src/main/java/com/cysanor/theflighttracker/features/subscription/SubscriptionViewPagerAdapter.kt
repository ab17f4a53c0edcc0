/*
 * Feeds a ViewPager a practically endless run of SubscriptionViewPagerPage slides, creating a
 * fresh page for each position and removing it when the pager destroys it.
 */
package com.cysanor.theflighttracker.features.subscription

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class SubscriptionViewPagerAdapter(private val context: Context) : PagerAdapter() {

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val thisScreen = SubscriptionViewPagerPage(context)
        // Index is position % (4 − 1), so slides cycle SeatMaps, Widget, AdFree; e.g. position 4
        // gives 1, Widget, and Trial at index 3 is never picked.
        thisScreen.setStyle(SubscriptionViewPagerPage.PromotionSlides.values()[position%(SubscriptionViewPagerPage.PromotionSlides.values().size-1)])
        thisScreen.tag = "subscription_slide_$position"
        collection.addView(thisScreen)
        return thisScreen
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        // The huge count lets the user keep swiping in either direction through the cycle.
        return Integer.MAX_VALUE
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }
}
