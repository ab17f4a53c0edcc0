/*
 * Draws a horizontal bar split into equal sections, one per flight, each colored by that flight's
 * legacy status, with a dot graphic marking every inner boundary. addEvenSeparators stores the
 * section fraction and replaces the status list, and onDraw reads both to place lines and dots.
 * The four paints are built in onFinishInflate. The one-argument constructor calls onFinishInflate
 * itself, because a view created in code is never inflated. init loads the dot graphic and an
 * empty status list, but returns early in edit mode.
 */
package com.cysanor.theflighttracker.shared.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightStatus
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LegacyFlightStatus
import com.cysanor.theflighttracker.util.PaintUtils

class SegmentedDottedLinearProgressBar : View {

    private var separatorGraphic : Drawable ? = null

    /**
     * Half the dot's intrinsic width and height, so the dot can be centered on a boundary by
     * subtracting these from the center point and adding them back.
     */
    private var separatorGraphicWidth : Float = 0.toFloat()
    private var separatorGraphicHeight : Float = 0.toFloat()

    /**
     * Width of one section as a fraction of the drawn length. It is set to 1/flights.size, so 4
     * flights give 0.25.
     */
    private var percentagePerSection : Float = 0.toFloat()
    private var flightStatus : ArrayList<LegacyFlightStatus>? = null

    private var scheduled : Paint? = null
    private var enroute : Paint? = null
    private var landed : Paint? = null
    private var canceled : Paint? = null

    /**
     * Holds the paint picked for the section being drawn, and is reassigned for every status in
     * onDraw.
     */
    private var activePaint : Paint? = null

    constructor(context: Context) : super(context) {
        init()
        onFinishInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Initialize the control. This code is in a separate method so that it can be
     * called from all constructors.
     */
    private fun init() {
        if (isInEditMode) {
            return
        }

        separatorGraphic = resources.getDrawable(R.drawable.layover_progressbar_dot)
        separatorGraphicWidth = separatorGraphic!!.intrinsicWidth * 0.5f
        separatorGraphicHeight = separatorGraphic!!.intrinsicHeight * 0.5f

        flightStatus = ArrayList()
    }

    /**
     * Called after view is inflated, but before onDraw or onSizeChanged
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Every paint gets this dimension, a round cap and fill style, so sections differ only by
        // color.
        val triangleWidth = resources.getDimensionPixelSize(R.dimen.segmentedViewProgressBarWidth)

        val graycolor = resources.getColor(R.color.graycolorprogressbar)
        val activecolor = resources.getColor(R.color.flightstatus_active)
        val landedcolor = resources.getColor(R.color.flightstatus_landed)
        val cancelledcolor = resources.getColor(R.color.flightstatus_cancelled)

        scheduled = PaintUtils.createPaint(triangleWidth, graycolor, Paint.Cap.ROUND, Paint.Style.FILL)
        enroute = PaintUtils.createPaint(triangleWidth, activecolor, Paint.Cap.ROUND, Paint.Style.FILL)
        landed = PaintUtils.createPaint(triangleWidth, landedcolor, Paint.Cap.ROUND, Paint.Style.FILL)
        canceled = PaintUtils.createPaint(triangleWidth, cancelledcolor, Paint.Cap.ROUND, Paint.Style.FILL)
    }

    /**
     * Called when the view should render its content.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Sections span the width minus 20 pixels. With width 320 and three flights, section i
        // runs from 300*i/3 to 300*(i+1)/3, giving 0–100, 100–200 and 200–300, all along the
        // vertical center.
        for (i in flightStatus!!.indices) {
            val status = flightStatus!![i]
            // Any status other than the four listed falls back to the scheduled paint.
            when (status) {
                LegacyFlightStatus.Active -> activePaint = enroute
                LegacyFlightStatus.Scheduled -> activePaint = scheduled
                LegacyFlightStatus.Cancelled -> activePaint = canceled
                LegacyFlightStatus.Landed -> activePaint = landed
                else -> activePaint = scheduled
            }
            canvas.drawLine(percentagePerSection * (width - 20) * i.toFloat(), (height * 0.5).toFloat(), percentagePerSection * (width - 20) * (i + 1).toFloat(), (height * 0.5).toFloat(), activePaint!!)
        }

        // Dots go at each multiple of the section fraction below 1, centered vertically. In the
        // 320-wide example they land at 100 and 200.
        var x = percentagePerSection
        while (x < 1) {
            separatorGraphic!!.setBounds((x * (width - 20) - separatorGraphicWidth).toInt(), (height / 2 - separatorGraphicHeight).toInt(), (x * (width - 20) + separatorGraphicWidth).toInt(), (height / 2 + separatorGraphicHeight).toInt())
            separatorGraphic!!.draw(canvas)
            x += percentagePerSection
        }
    }

    /**
     * Sets the separators depending on the amount of flights, so they're all added evenly.
     *
     * @param flights
     */
    fun addEvenSeparators(flights: ArrayList<FlightV2>) {
        // An empty list makes this fraction infinite, so onDraw then draws no sections and no
        // dots.
        percentagePerSection = 1f / flights.size
        val flightsLength = flights.size

        // Statuses replace any already held, in the order of the flights.
        flightStatus!!.clear()
        for (i in 0 until flightsLength) {
            flightStatus!!.add(FlightStatus.getLegacyStatus(flights[i].flightStatus))
        }
    }
}
