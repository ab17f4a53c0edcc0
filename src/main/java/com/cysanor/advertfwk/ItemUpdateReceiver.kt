/*
 * Declares a change notification that takes an AdapterOperation and a position, plus a method
 * mapping one position to another.
 */
package com.cysanor.advertfwk

interface ItemUpdateReceiver {
    fun childNotifyItemChanged(operation: AdapterOperation,position:Int)
    fun getChildAdapterPostion(position: Int): Int
}
