/*
 * Draws one or more equal segments across the view. Each segment is a line in its own color
 * covering its progress percent, followed by a line in a light paint covering the rest.
 * setSegments stores the list, the per-segment fraction and the margin, then invalidates, and
 * onDraw multiplies those fractions by the width to get pixels. With one segment there is no
 * margin, and at progress 0 or at least 100 a plane graphic tinted by status color is drawn at the
 * left or right end. Both paints are built in onFinishInflate, which the one-argument constructor
 * calls itself since a view made in code is not inflated.
 */
package com.cysanor.theflighttracker.shared.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.cysanor.theflighttracker.R

class SegmentedLinearProgressBar : View {

    companion object {

        private val STROKE_WIDTH = 10
    }

    private var progressDrawable: Drawable? = null
    private var linePerSegment: Float = 0.toFloat()
    /**
     * Fraction of the width trimmed from both sides of each segment. setSegments sets it to 0 for
     * a single segment and 0.05 otherwise, leaving a 0.1 gap between neighbors.
     */
    private var MARGIN_SEGMENT = 0.05f
    private var segments: List<Segment>? = null
    private var paint: Paint? = null
    private var paint2: Paint? = null
    private var line: RectF? = null

    constructor(context: Context) : super(context) {
        init()
        onFinishInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        progressDrawable = resources.getDrawable(R.drawable.ic_plane_ugly)
        // mutate gives this drawable its own state, so the color filters set in onDraw don't carry
        // over to other users of the same resource.
        progressDrawable!!.mutate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val triangleWidth = resources.getDimension(R.dimen.segmentedViewProgressBarWidth).toInt()

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.color = context.resources.getColor(R.color.Red)
        paint!!.strokeWidth = triangleWidth.toFloat()
        paint!!.strokeCap = Paint.Cap.ROUND
        paint!!.style = Paint.Style.STROKE

        paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
        paint2!!.color = Color.parseColor("#e4ecf0")
        paint2!!.strokeWidth = triangleWidth.toFloat()
        paint2!!.strokeCap = Paint.Cap.ROUND
        paint2!!.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (segments == null) {
            return
        }
        if (segments!!.isEmpty()) {
            return
        }

        val segmentsSize = segments!!.size
        for (i in 0  until segmentsSize) {
            val segment = segments!![i]
            // The color set in onFinishInflate is overwritten here by each segment's color, while
            // the second paint keeps its fixed color.
            paint!!.color = segment.color

            // Example with two segments on a 1000-pixel view: linePerSegment is 0.5, so segment 1
            // at 40% progress has left 0.55, lineLong 0.4*0.4 = 0.16 and lineLongLeft 0.24. That
            // gives a colored line from 550 to 710 and a remainder from 710 to 950.
            val left = linePerSegment * i + MARGIN_SEGMENT
            val lineLong = (linePerSegment - MARGIN_SEGMENT * 2) * (segment.progress / 100f)
            val lineLongLeft = linePerSegment - MARGIN_SEGMENT * 2 - lineLong

            if (segments!!.size > 1) {
                canvas.drawLine(0 + width * (left + lineLong), (height * 0.5).toFloat(), (0 + width * (lineLongLeft + (left + lineLong))).toFloat(), (height * 0.5).toFloat(), paint2!!)
                canvas.drawLine(0 + width * left, (height * 0.5).toFloat(), (0 + width * (left + lineLong)).toFloat(), (height * 0.5).toFloat(), paint!!)
            } else {
                var leftX = (0 + width * left).toInt()
                var rightX = (0 + width * (left + lineLong)).toInt()
                var leftX2 = (0 + width * (left + lineLong)).toInt()
                var rightX2 = (0 + width * (left + lineLong + lineLongLeft)).toInt()

                // For a single segment, progress 0 pins the colored line at 0. Progress of 100 or
                // more ends the remainder where it starts, so it has zero length.
                if (0f == segments!![0].progress) {
                    leftX = 0
                    rightX = 0
                } else if (segments!![0].progress >= 100) {
                    rightX2 = rightX
                }
                canvas.drawLine(leftX2.toFloat(), (height * 0.5).toFloat(), rightX2.toFloat(), (height * 0.5).toFloat(), paint2!!)
                canvas.drawLine(leftX.toFloat(), (height * 0.5).toFloat(), rightX.toFloat(), (height * 0.5).toFloat(), paint!!)
            }
        }

        // Only a single segment at progress 0 or at least 100 gets the plane graphic. Intermediate
        // progress and multiple segments draw none.
        if (segments!!.size == 1) {
            if (segments!![0].progress >= 100) {
                progressDrawable!!.setColorFilter(resources.getColor(R.color.flightstatus_landed), PorterDuff.Mode.SRC_ATOP)
                // The plane is right-aligned at the end of the bar and tinted with the landed
                // color. Its top sits 40% of its height above the view, so with intrinsic height
                // 50 it starts at -20 and reaches the bottom edge.
                val left = (width - progressDrawable!!.intrinsicWidth)
                val top = -(progressDrawable!!.intrinsicHeight * 0.4f)
                progressDrawable!!.setBounds(left, top.toInt(), getWidth(), (1f * height).toInt())
                progressDrawable!!.draw(canvas)
                return
            }
            if (segments!![0].progress == 0f) {
                progressDrawable!!.setColorFilter(resources.getColor(R.color.flightstatus_scheduled), PorterDuff.Mode.SRC_ATOP)
                val top = -(progressDrawable!!.intrinsicHeight * 0.4f)
                progressDrawable!!.setBounds(0, top.toInt(), progressDrawable!!.intrinsicWidth, (1f * height).toInt())
                progressDrawable!!.draw(canvas)
                return
            }
        }
    }

    fun setSegments(segmentList: List<Segment>) {
        this.segments = segmentList
        // Each segment gets 1/size of the width: two segments get 0.5 each, and one segment gets
        // the whole width with no margin. An empty list gives infinity, but onDraw returns early
        // for empty lists.
        this.MARGIN_SEGMENT = if (segmentList.size == 1) 0f else 0.05f
        this.linePerSegment = 1f / segmentList.size

        // invalidate schedules onDraw with the new list.
        invalidate()
        requestLayout()
    }
}
