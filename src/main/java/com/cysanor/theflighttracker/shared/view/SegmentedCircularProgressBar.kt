/*
 * Draws a ring split into equal arcs, one per Segment, each filled in its color up to its progress
 * with a light grey remainder, and an icon over the middle. setSegments stores the list and
 * derives arc size and gap, onSizeChanged sizes the oval the arcs follow, and onDraw combines them
 * using paints built in onFinishInflate.
 */
package com.cysanor.theflighttracker.shared.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.cysanor.theflighttracker.R

class SegmentedCircularProgressBar : View {

    companion object {
        private const val STROKE_WIDTH = 10
    }

    /**
     * Arc bounds, inset by STROKE_WIDTH on every side; onDraw draws nothing while this is null.
     */
    private var oval: RectF? = null
    private var paint: Paint? = null
    private var paint2: Paint? = null
    private var segments: List<Segment>? = null
    private var anglePerSegment: Int = 0
    /**
     * Gap unit on each side of an arc; setSegments sets it to 0 for a single segment so its arc
     * can close the circle.
     */
    private var MARGIN_ANGLE = 5
    private var drawableId: Int = 0
    private var drawableColor: Int = 0

    constructor(context: Context) : super(context) {
        onFinishInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val strokeWidth: Int =  resources.getDimension(R.dimen.segmentedViewProgressBarWidth).toInt()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.color = context.resources.getColor(R.color.Red)
        paint!!.strokeWidth = strokeWidth.toFloat()
        paint!!.strokeCap = Paint.Cap.ROUND
        paint!!.style = Paint.Style.STROKE

        paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
        paint2!!.color = Color.parseColor("#e4ecf0")
        paint2!!.strokeWidth = strokeWidth.toFloat()
        paint2!!.strokeCap = Paint.Cap.ROUND
        paint2!!.style = Paint.Style.STROKE

        post {
            oval = RectF(
                STROKE_WIDTH.toFloat(),
                STROKE_WIDTH.toFloat(),
                (width - STROKE_WIDTH).toFloat(),
                (height - STROKE_WIDTH).toFloat()
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        oval = RectF(
            STROKE_WIDTH.toFloat(),
            STROKE_WIDTH.toFloat(),
            (w - STROKE_WIDTH).toFloat(),
            (h - STROKE_WIDTH).toFloat()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (oval == null || segments == null || segments!!.isEmpty()) return

        for (i in segments!!.indices) {
            paint!!.color = segments!![i].color
            // The -90 moves zero degrees from three o'clock to twelve o'clock. With three
            // segments, anglePerSegment is 120, so segment 1 starts at 120 - 90 + 10 = 40.
            val startAngle = anglePerSegment * i - 90 + MARGIN_ANGLE * 2
            // At progress 50 on a 120 degree segment this is 60. The grey arc then runs from 100
            // for 120 - 60 - 20 = 40 degrees to 140, leaving a gap before segment 2 starts at 160.
            val progressAngle = anglePerSegment * (segments!![i].progress / 100f)

            // Unfilled remainder of the segment, then the filled progress part
            canvas.drawArc(
                oval!!,
                startAngle + progressAngle,
                anglePerSegment - progressAngle - MARGIN_ANGLE * 4,
                false,
                paint2!!
            )
            canvas.drawArc(
                oval!!,
                startAngle.toFloat(),
                progressAngle,
                false,
                paint!!
            )
        }

        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // from the same resource.
        val drawable = ContextCompat.getDrawable(context, drawableId)?.mutate()
        if (drawableColor != 0 && drawable != null) {
            DrawableCompat.setTint(drawable, drawableColor)
        }
        // The icon fills the middle 60 percent of the view in each direction.
        drawable!!.setBounds(
            (width * 0.2).toInt(),
            (height * 0.2).toInt(),
            (width * 0.8).toInt(),
            (height * 0.8).toInt()
        )
        drawable.draw(canvas)
    }

    private fun init() {
    }

    /**
     * colorId is applied as a color value, not a resource id; 0 leaves the icon untinted.
     */
    fun setSegments(drawableId: Int, colorId: Int, segmentList: List<Segment>) {
        this.drawableId = drawableId
        this.drawableColor = colorId
        this.segments = segmentList
        MARGIN_ANGLE = if (segmentList.size == 1) 0 else 5
        // Integer division: 7 segments get 51 degrees each, leaving 3 degrees unused.
        anglePerSegment = if (segmentList.isEmpty()) 0 else 360 / segmentList.size
        invalidate()
        requestLayout()
    }
}
