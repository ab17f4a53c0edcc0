/*
 * Builds a draggable, resizable developer overlay window, which is added to the WindowManager as
 * soon as the view is constructed. It starts at half the screen size, 50 pixels from the top-left
 * corner. Its vertical layout stacks the inflated header, a RecyclerView that fills the remaining
 * height, and a handle at the bottom right. The touch listeners edit the window's
 * WindowManager.LayoutParams in place and push them with updateViewLayout, so position and size
 * are kept only in those params. A click on the header's close icon removes the window.
 */
package com.cysanor.theflighttracker.util.devmenu

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysanor.theflighttracker.R

class DevMenu @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    ctx, attrs, defStyleAttr, defStyleRes
) {
    companion object {
        /**
         * Shared by every instance through the companion object; this class never reads or writes
         * it.
         */
        var isVisible = false
    }

    /**
     * Only a vertical LinearLayoutManager is set here; the adapter must come from the caller.
     */
    val recyclerView: RecyclerView

    init {
        val menu = this
        orientation = VERTICAL

        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)

        // Example: on a 1080x1920 display the window starts at 540x960 pixels. FLAG_NOT_FOCUSABLE
        // leaves keyboard input to the windows behind it.
        val params = WindowManager.LayoutParams(
            (size.x * .5).toInt(), (size.y * .5).toInt(),
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        params.x = 50
        params.y = 50
        params.gravity = Gravity.TOP or Gravity.LEFT

        wm.addView(this, params)

        setBackgroundColor(Color.parseColor("#66000000"))


        // Because a root is given, inflate attaches the layout to this view and returns that root.
        // So header is this DevMenu itself, and the touch listener set on it below acts on the
        // whole overlay.
        val header = inflate(context, R.layout.devmenu_header, this)


        val handle = ImageView(context).apply {
            setImageDrawable(resources.getDrawable(R.drawable.ic_photo_size_select_small_black_24dp))
            scaleType = ImageView.ScaleType.CENTER
        }


        recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        addView(recyclerView)
        // Weight 1 lets the list take only the height left over, which keeps the handle below it
        // on screen.
        with(recyclerView.layoutParams as LinearLayout.LayoutParams) {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            weight = 1f
            recyclerView.layoutParams = this
        }

        addView(handle)
        with (handle.layoutParams as LayoutParams) {
            gravity = Gravity.BOTTOM or Gravity.RIGHT
            width = 50
            height = 50
            handle.layoutParams = this
        }


        header.findViewById<ImageView>(R.id.imageView16).setOnClickListener {
            menu.detach()
        }


        // Dragging the header moves the overlay
        var lastX = 0f
        var lastY = 0f
        header.setOnTouchListener { _, event ->
            if ( event.action == MotionEvent.ACTION_DOWN ) {
                lastX = event.rawX
                lastY = event.rawY
            }
            // Example: lastX 100 and rawX 130.7 give dx 30 and a new lastX of 130, so the 0.7
            // remainder counts toward the next move.
            if ( event.action == MotionEvent.ACTION_MOVE ) {
                // The window moves by the screen distance covered since the last applied point, so
                // movement between events is kept.
                val layoutParams = layoutParams as WindowManager.LayoutParams
                event.apply {
                    val dx = (rawX - lastX).toInt()
                    val dy = (rawY - lastY).toInt()
                    layoutParams.x += dx
                    layoutParams.y += dy
                    lastX += dx
                    lastY += dy
                }

                this.layoutParams = layoutParams
                wm.updateViewLayout(menu, menu.layoutParams)
            }

            true
        }

        // Dragging the handle resizes the overlay
        handle.setOnTouchListener { _, event ->
            if ( event.action == MotionEvent.ACTION_MOVE ) {
                val layoutParams = layoutParams as WindowManager.LayoutParams
                event.apply {
                    // With no batched samples the move is skipped. Otherwise the width grows by
                    // the current x minus the oldest sample in this batch; for example, 25 - 10
                    // adds 15 pixels.
                    if ( historySize != 0 ) {
                        layoutParams.width += ( x - getHistoricalX(0) ).toInt()
                        layoutParams.height += ( y - getHistoricalY(0) ).toInt()
                    }
                }

                this.layoutParams = layoutParams
                wm.updateViewLayout(menu, menu.layoutParams)
            }

            true
        }

        postDelayed({menu.invalidate()}, 500)

    }


    private fun detach() {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.removeViewImmediate(this)

    }
}
