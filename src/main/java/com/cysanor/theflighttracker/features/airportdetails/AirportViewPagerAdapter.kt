/*
 * Builds a two-page pager of flight boards for one airport: page 0 shows departures and page 1
 * shows arrivals. Each page is a flightboard fragment made from the airport id and the page index.
 * getItem adds each new fragment to storedFragments and destroyItem removes it, so the list holds
 * the fragments that are made and not yet destroyed. Page titles come from string resources
 * through the nullable context.
 */
package com.cysanor.theflighttracker.features.airportdetails

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cysanor.theflighttracker.R

class AirportViewPagerAdapter(var context: Context?, fm: androidx.fragment.app.FragmentManager
, private val airportId: String) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var storedFragments: MutableList<Fragment> = mutableListOf<Fragment>()

    /**
     * Returns null while context is null. Any position other than 1 gets the departures title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> {
                return context?.resources?.getString(R.string.flightBoard_segment_departures_title)
            }
            1 -> {
                return context?.resources?.getString(R.string.flightBoard_segment_arrivals_title)
            }
            else -> {
                return context?.resources?.getString(R.string.flightBoard_segment_departures_title)
            }
        }
    }
    /**
     * Any index other than 1 falls back to a departures board (index 0), but getCount only allows
     * positions 0 and 1.
     */
    override fun getItem(position: Int): Fragment {
        var fragment : Fragment
        when (position) {
            0 -> {
                fragment = AirportDetailsFlightboardFragment.createInstance(airportId, 0)
            }
            1 -> {
                fragment = AirportDetailsFlightboardFragment.createInstance(airportId, 1)
            }
            else -> {
                fragment = AirportDetailsFlightboardFragment.createInstance(airportId, 0)
            }
        }

        storedFragments.add(fragment)
        return fragment
    }
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
        // Removing the fragment after the superclass call keeps storedFragments in step with the
        // pages that are still alive.
        storedFragments.remove(item)
    }
    override fun getCount(): Int {
        return 2 }
}
