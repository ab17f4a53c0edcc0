/*
 * Builds one anti-aliased Paint set up in a single call with the given color, stroke cap, fill
 * style and stroke width.
 */
package com.cysanor.theflighttracker.util

import android.graphics.Paint

object PaintUtils {

    fun createPaint(width: Int, color: Int, strokeCapStyle: Paint.Cap, fillStyle: Paint.Style): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setColor(color)
            strokeCap = strokeCapStyle
            style = fillStyle
            strokeWidth = width.toFloat()
        }


    }
}
