/*
 * Recomputes the square from the current view size on every draw. It then paints one shaded path
 * with a hole in it and strokes the square's outline.
 */
package com.cysanor.theflighttracker.features.boardingpass

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Darkens the camera preview around the centred square that BarcodeAnalyzer decodes
 * (0.8 × the shorter side) and outlines that square.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val shade = Paint().apply { color = Color.argb(140, 0, 0, 0) }
    private val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // 3 dp, scaled by screen density.
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val square = RectF()
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the square's side: on a 1080 × 1920 view, r = 1080 × 0.8 × 0.5 = 432, giving an
        // 864-pixel square.
        val r = width.coerceAtMost(height) * 0.8f * 0.5f
        square.set(width * 0.5f - r, height * 0.5f - r, width * 0.5f + r, height * 0.5f + r)
        path.reset()
        // Even-odd filling leaves the area covered by both rectangles, the square, unshaded.
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addRect(square, Path.Direction.CW)
        canvas.drawPath(path, shade)
        canvas.drawRect(square, frame)
    }
}
