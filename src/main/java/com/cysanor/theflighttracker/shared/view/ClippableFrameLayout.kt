/*
 * Adds a FrameLayout that stores a clip rectangle and applies it to the canvas with
 * Region.Op.REPLACE in onDraw, after the layout's own onDraw has run.
 */
package com.cysanor.theflighttracker.shared.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Region
import android.util.AttributeSet
import android.widget.FrameLayout

class ClippableFrameLayout : FrameLayout {
    var rect: Rect? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rect != null) {
            canvas.clipRect(rect!!, Region.Op.REPLACE)
        }
    }

    /**
     * [Rect] with inset bounds restricting inner canvas.
     */
    fun setClipRect(rect: Rect) {
        // Only stores the rect, with no invalidate; it is read on the next onDraw.
        this.rect = rect
    }
}
