/*
 * Infers soft keyboard visibility from changes in the activity's visible window height, seen
 * through a global layout listener added once at construction. Each layout compares the new
 * visible height with the one from the previous layout. A shrink or growth by a factor of at least
 * 1.3 sets isKeyboardVisible and notifies the listener, if one is set, with VISIBLE or HIDDEN.
 */
package com.cysanor.theflighttracker.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class SoftKeyboardState(activity : Activity) {

    companion object {
        val VISIBLE = 1
        val HIDDEN = 0
    }

    private var listener: OnKeyboardStateChangedListener? = null
    private val decorView: View

    var isKeyboardVisible : Boolean = false

    interface OnKeyboardStateChangedListener {
        fun onKeyboardStateChanged(state: Int)
    }

    init {
        decorView = activity.findViewById(android.R.id.content) as View
        initKeyboardListener()
    }

    private fun initKeyboardListener() {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Zero until the first layout, which only records a baseline.
            private var lastVisibleDecorViewHeight: Float = 0.toFloat()
            private val windowVisibleDisplayFrame = Rect()

            override fun onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
                val visibleDecorViewHeight = windowVisibleDisplayFrame.height().toFloat()
                var heightRatio = 0.0f
                if(lastVisibleDecorViewHeight != 0.0f){

                    // Example: 2000 px to 1400 px gives 2000/1400 ≈ 1.43, reported as VISIBLE;
                    // 2000 to 1700 gives about 1.18, and nothing is reported.
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight) {
                        heightRatio = lastVisibleDecorViewHeight / visibleDecorViewHeight
                        if(heightRatio >= 1.3f ){
                            isKeyboardVisible = true
                            listener?.onKeyboardStateChanged(VISIBLE)
                        }



                    } else if (lastVisibleDecorViewHeight < visibleDecorViewHeight) {
                        heightRatio =  visibleDecorViewHeight / lastVisibleDecorViewHeight
                        if(heightRatio >= 1.3f ){
                            isKeyboardVisible = false
                            listener?.onKeyboardStateChanged(HIDDEN)
                        }
                    }
                }



                // Updated on every layout, so the ratio compares consecutive layouts only, not a
                // fixed full height.
                lastVisibleDecorViewHeight = visibleDecorViewHeight

            }
        })
    }



    fun setOnKeyboardStateChangedListener(listener: OnKeyboardStateChangedListener) {
        this.listener = listener
    }


}
