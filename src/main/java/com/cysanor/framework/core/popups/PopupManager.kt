/*
 * Collects popups with a priority and optional bundle, then shows up to a requested number of
 * them, highest priority first. A popup after the first is shown only if its loadIfNotFirst
 * returns true. Each showPopup call empties the queue, so nothing carries over to the next call.
 */
package com.cysanor.framework.core.popups

import android.app.Activity
import android.os.Bundle
import kotlin.math.min

object PopupManager{

    /**
     * Entries compare as whole triples, and Bundle does not override equals, so two bundles match
     * only when they are the same instance.
     */
    private val popuplist = mutableListOf<Triple<Popup,Priority,Bundle?>>()


    fun addPopup(popup: Popup, priority: Priority, bundle: Bundle? = null): Boolean {

        return Triple(popup,priority,bundle).let {
            if(!(popuplist.contains(it))){
                popuplist.add(it)
            }else{
                false
            }
        }

    }

    fun removePopup(popup: Popup, priority: Priority, bundle: Bundle? = null): Boolean = popuplist.remove(Triple(popup,priority,bundle))

    fun <T : Activity> showPopup(ctx: T, totalPopups: Int = 1){

        // sortBy orders by enum declaration, Low before Critical, and the reverse puts the highest
        // first.
        if(popuplist.size > 1) {
            popuplist.sortBy {
                it.second
            }
        }
        popuplist.reverse()

        var popupsshown = 0


        // The counter rises even when an entry is rejected: with totalPopups 2 and [High A, Low
        // B], B is dropped unless B.loadIfNotFirst() is true.
        val popupsToShow = popuplist.filter { popups ->
            if(popupsshown < totalPopups){
                popupsshown++
                //Always show the first popup; the others only if they allow it.
                if((popupsshown - 1) == 0){
                    true
                }else{
                    popups.first.loadIfNotFirst()
                }
            }else{
                false
            }
        }

        for (index in 0 until min(totalPopups, popupsToShow.size)) {
            val popups = popupsToShow[index]
            popups.first.show(ctx, popups.third)
        }

        // Entries that were not shown are discarded too.
        popuplist.clear()

    }

}
