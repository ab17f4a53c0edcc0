package com.google.android.material.bottomsheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stand-in for Material's drag handle (material 1.7 and later; the build links material 1.6.0,
 * whose resources this aapt2 can still compile). Only what the layouts use: it is inflated from
 * XML and shows the handle, a grey bar 32 x 4 dp centred in a 48 dp high view.
 */
class BottomSheetDragHandleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        val density = resources.displayMetrics.density
        setImageDrawable(GradientDrawable().apply {
            setColor(Color.GRAY)
            cornerRadius = 2 * density
            setSize((32 * density).toInt(), (4 * density).toInt())
        })
        scaleType = ScaleType.CENTER
        minimumHeight = (48 * density).toInt()
        minimumWidth = (48 * density).toInt()
    }
}
