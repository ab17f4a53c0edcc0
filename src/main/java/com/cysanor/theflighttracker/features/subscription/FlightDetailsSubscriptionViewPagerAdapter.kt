/*
 * Supplies an effectively endless pager of promotional slides, building one
 * FlightDetailsSubscriptionViewPagerPage for each position and removing it when the pager drops
 * it. The page view itself serves as the page key.
 */
package com.cysanor.theflighttracker.features.subscription

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class FlightDetailsSubscriptionViewPagerAdapter(private val context: Context): PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view as its key, so an identity check matches the two.
        return view === `object`
    }

    // Effectively endless paging; the slides repeat every three pages
    override fun getCount(): Int {
        return Integer.MAX_VALUE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = FlightDetailsSubscriptionViewPagerPage(context)
        // Gives indices 0 to 2 in enum order: SeatMaps, Widget, AdFree. For example, position 7
        // gives 7 % 3 = 1, which is Widget.
        page.setStyle(FlightDetailsSubscriptionViewPagerPage.PromotionSlides.values()[position % 3])
        // The position in the tag lets a specific slide be found with findViewWithTag.
        page.tag = "subscription_slide_$position"
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val page = `object` as View
        container.removeView(page)
    }
}
