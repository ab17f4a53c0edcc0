/*
 * A FrameLayout that never draws its children and instead fills a translucent rounded rectangle
 * over the bounds of every non-group descendant, walking nested ViewGroups recursively so the
 * layout shows as a skeleton of boxes.
 */
package com.cysanor.advertfwk.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children

class PlaceholderView(context: Context, attributeSet: AttributeSet): FrameLayout(context, attributeSet) {
    val paint = Paint().apply {
        color = Color.parseColor("#0c393939")
    }

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Skips super.dispatchDraw, so the real child views are never drawn.
        loopAndDraw(this, canvas)
    }

    fun loopAndDraw(view: View, canvas: Canvas) {
        if (view is ViewGroup) {
            view.children.forEach { child ->
                canvas.save()
                // Leaf bounds are relative to their parent, so shifting by a group's left and top
                // moves them into this view's space: a group at left 20 with a leaf at left 5
                // draws at x 25.
                if (child is ViewGroup) canvas.translate(child.left.toFloat(), child.top.toFloat())
                loopAndDraw(child, canvas)
                // Undoes this child's translation so sibling offsets do not add up.
                canvas.restore()
            }
        } else {
            canvas.drawRoundRect(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat(), 10f, 10f, paint)
        }
    }
}
