/*
 * Gives a view a rounded-rectangle outline sized to its background drawable's bounds, with a
 * corner radius of 2dp converted to pixels.
 */
package com.cysanor.utils

import android.graphics.Outline
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

class OutlineProvider: ViewOutlineProvider() {
    var yShift = 0
        private set
    val scaleX = 1
    val scaleY = 1

    /**
     * Reused across calls, so a view without a background keeps the previous bounds, or an empty
     * rect on first use.
     */
    var rect: Rect = Rect()

    override fun getOutline(view: View?, outline: Outline?) {
        if(view == null)
            return
        if(view.background != null)
            view.background.copyBounds(rect)
        val cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                view.resources.displayMetrics)
        rect.offset(0,0)

        // Example: at density 3, 1dp becomes 3px, so the radius is 6px.
        outline?.setRoundRect(rect,(2 * cornerRadius))
    }
}
