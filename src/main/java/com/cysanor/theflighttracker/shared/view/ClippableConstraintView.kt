/*
 * Limits both the ConstraintLayout's own drawing and its children's drawing to an optional
 * rectangle set through setClipRect. draw and dispatchDraw apply the same clip logic. On API 28
 * and above the clip is intersected inside save/restore. Older versions replace the canvas clip
 * with Region.Op.REPLACE.
 */
package com.cysanor.theflighttracker.shared.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ClippableConstraintView : ConstraintLayout {
    var rect: Rect? = null

    constructor(context: Context) : super(context) {
        if (!this.isInEditMode) {
            // Layouts skip draw by default; turning that off lets the clip in draw run. This is
            // skipped in the layout editor preview.
            this.setWillNotDraw(false)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!this.isInEditMode) {
            this.setWillNotDraw(false)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (!this.isInEditMode) {
            this.setWillNotDraw(false)
        }
    }

    public override fun draw(canvas: Canvas) {
        // From API 28, clipping with replacing Region ops throws, so an intersecting clip is used
        // instead.
        if (Build.VERSION.SDK_INT >= 28) {
            if (rect == null) {
                super.draw(canvas)
            } else {
                canvas.save()
                canvas.clipRect(rect!!)
                super.draw(canvas)
                // restore drops the clip so later drawing on the shared canvas is not cut off.
                canvas.restore()
            }
        } else {
            if (rect != null) {
                canvas.clipRect(rect!!, Region.Op.REPLACE)
            }
            super.draw(canvas)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= 28) {
            if (rect == null) {
                super.dispatchDraw(canvas)
            } else {
                canvas.save()
                canvas.clipRect(rect!!)
                super.dispatchDraw(canvas)
                canvas.restore()
            }
        } else {
            if (rect != null) {
                canvas.clipRect(rect!!, Region.Op.REPLACE)
            }
            super.dispatchDraw(canvas)
        }
    }

    /**
     * [Rect] with inset bounds restricting inner canvas.
     */
    fun setClipRect(rect: Rect?) {
        this.rect = rect
        // invalidate forces a redraw so the new clip takes effect at once; passing null removes
        // the clip.
        invalidate()
    }
}
