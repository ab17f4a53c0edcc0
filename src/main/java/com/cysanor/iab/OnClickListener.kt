/*
 * Callback receiving the IABSecondaryLayer.IABListItem that was clicked.
 */
package com.cysanor.iab

interface OnClickListener {
    fun onClick(item: IABSecondaryLayer.IABListItem)
}
