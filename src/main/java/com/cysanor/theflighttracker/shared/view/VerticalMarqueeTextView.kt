package com.cysanor.theflighttracker.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView

import com.cysanor.flightsframework.models.Codeshare
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightCodeV2

/**
 * This class is used to easily add vertical scrolling text marquees.
 * It uses two TextViews and animates between them in a loop.
 */
class VerticalMarqueeTextView : FrameLayout {

    /** The current text item being displayed. */
    private var textItem: VerticalMarqueeTextItem? = null
    /** The list of possible text items to display. */
    private var texts: ArrayList<VerticalMarqueeTextItem>? = null
    /** Index of the text item currently being displayed. */
    internal var active = 0
    /** The primary TextView displayed first. */
    private lateinit var t1: TextView
    /** The secondary TextView displayed after the first. */
    private lateinit var t2: TextView
    /** The duration of the animation. */
    var animationTime = 1000
    /** The delay between each text change. */
    var animationDelay = 2000
    /** The default text color. */
    private var defaultColor = 0

    /**
     * Creates a TextView matching the given attribute set and style possibilities.
     */
    private fun getTextView(context: Context, attrs: AttributeSet?, defStyle: Int): TextView {
        when {
            // -1 stands for "no defStyle". The styled constructor is used only when attrs are
            // present too.
            defStyle != -1 && attrs != null -> return TextView(context, attrs, defStyle)
            attrs != null -> return TextView(context, attrs)
            else -> return TextView(context)
        }
    }

    /**
     * Standard constructor.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    /**
     * Constructor without defStyles.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, -1)
    }

    /**
     * Constructor without attributes.
     */
    constructor(context: Context) : super(context) {
        init(context, null, -1)
    }

    /**
     * Initializes the class.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        t1 = getTextView(context, attrs, defStyle)
        t2 = getTextView(context, attrs, defStyle)
        t2.visibility = View.INVISIBLE

        addView(t1)
        addView(t2)

        // Captured before any item color is applied, so it stays the color from attrs or the
        // theme.
        defaultColor = t1.textColors.defaultColor

        // Set initial gravity. This can be modified later.
        val defaultParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        t1.gravity = Gravity.BOTTOM
        t2.gravity = Gravity.BOTTOM
        t1.layoutParams = defaultParams
        // Both views hold the same LayoutParams instance, so a gravity set through either view's
        // params reaches both.
        t2.layoutParams = defaultParams
    }

    /**
     * Setup translation animation to start.
     * Note: for references to the second TextView, refer to it as t2.
     */
    fun setupAnimations() {
        // Each new list starts from its first item.
        active = 0

        // Refer to texts array only if it has contents.
        if (texts?.isNotEmpty() == true && texts!!.size > 1){
            textItem = texts!![active]
            t1.text = textItem!!.text
            // A color of -1 means "use the default color", so opaque white (0xFFFFFFFF) cannot be
            // chosen through an item.
            t1.setTextColor(if (textItem!!.color == -1) defaultColor else textItem!!.color)
            textItem = texts!![active+1]
            t2.text = textItem!!.text
            t2.setTextColor(if (textItem!!.color == -1) defaultColor else textItem!!.color)

            // Setup the animations.
            val enter: TranslateAnimation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f)
            enter.isFillEnabled = true
            enter.fillBefore = true
            enter.fillAfter = true
            // Read only here, so changing animationDelay or animationTime takes effect on the next
            // setupAnimations call.
            enter.startOffset = animationDelay.toLong()
            enter.duration = animationTime.toLong()
            val exit: TranslateAnimation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
            exit.isFillEnabled = true
            exit.fillBefore = true
            exit.fillAfter = true
            exit.startOffset = animationDelay.toLong()
            exit.duration = animationTime.toLong()
            t2.startAnimation(enter)
            t1.startAnimation(exit)

            // Set up the next text animations to loop.
            exit.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {
                    // Do nothing.
                }

                // Fires only for exit; enter has the same offset and duration, so both finish
                // together. The list is re-read here because setText may have replaced it since
                // the loop began.
                override fun onAnimationEnd(animation: Animation) {
                    if (texts?.isNotEmpty() == true && texts!!.size > 1) {
                        // Example with A, B, C: t1/t2 show A/B, then B/C, then C/A with active =
                        // -1, then A/B again. Each cycle puts into t1 the text t2 just brought in,
                        // so restarting both animations shows no jump.
                        if ((active+1) == (texts!!.size-1)){
                            // Before looping back on itself restore texts to their original.
                            textItem = texts!![active+1]
                            t1.text = textItem!!.text
                            t1.setTextColor(if (textItem!!.color == -1) defaultColor else textItem!!.color)
                            textItem = texts!![0]
                            t2.text = textItem!!.text
                            t2.setTextColor(if (textItem!!.color == -1) defaultColor else textItem!!.color)
                            // Now set values starting from 0 again.
                            active = -1
                        } else {
                            active += 1
                            textItem = texts!![active]
                            t1.text = textItem!!.text
                            t1.setTextColor(if (textItem!!.color == -1) defaultColor else textItem!!.color)
                            textItem = texts!![active+1]
                            t2.text = textItem!!.text
                            t2.setTextColor(if (textItem!!.color == -1) defaultColor else textItem!!.color)
                        }
                        t2.startAnimation(enter)
                        t1.startAnimation(exit)
                    } else if (texts?.isNotEmpty() == true) {
                        textItem = texts!![0]
                        t1.text = textItem!!.text
                        t1.setTextColor(if (textItem!!.color == -1) defaultColor else textItem!!.color)
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // Do nothing.
                }
            })
            // Refer to texts array only if it has one item.
        } else if (texts?.isNotEmpty() == true && texts!!.size == 1) {
            active = 0
            textItem = texts!![0]
            t1.text = textItem!!.text
            t1.setTextColor(if (textItem!!.color == -1) defaultColor else textItem!!.color)
            t1.clearAnimation()
            // Animations are cleared before the visibility change because a ViewGroup still draws
            // a child that holds an animation, even while INVISIBLE. This is also how t2 is seen
            // during the loop.
            t2.clearAnimation()
            t1.visibility = VISIBLE
            t2.visibility = INVISIBLE
        }
    }

    /**
     * Restores the initial visibility of both TextViews.
     */
    fun resetAnimation() {
        t1.visibility = VISIBLE
        t2.visibility = INVISIBLE
    }

    /**
     * Sets a single String as the only text item.
     */
    fun setText(text: String) {
        val toSet = VerticalMarqueeTextItem(text)
        setText(toSet)
    }

    /**
     * Sets a single VerticalMarqueeTextItem as the only text item.
     */
    fun setText(textItem: VerticalMarqueeTextItem) {
        val values = ArrayList<VerticalMarqueeTextItem>()
        values.add(textItem)
        setText(values)
    }

    /**
     * Sets the text items from an ArrayList of CharSequences.
     */
    fun setTextWithStrings(texts: ArrayList<out CharSequence>) {
        val values = ArrayList<VerticalMarqueeTextItem>()
        for (text in texts) {
            values.add(VerticalMarqueeTextItem(text))
        }
        setText(values)
    }

    /**
     * If passed a non-empty ArrayList of VerticalMarqueeTextItem, setup this View to loop with them.
     */
    fun setText(texts: ArrayList<VerticalMarqueeTextItem>) {
        // The list is kept by reference, and the running loop reads it on every cycle, so later
        // changes by the caller show up there.
        this.texts = texts
        setupAnimations()
    }

    /**
     * If we send a CodeShare list, we simply get all the CodeShares and add them to the textItems arrayList of VerticalMarqueeTextView
     */
    fun setTextFromCodeShares(codeShares: List<Codeshare>) {
        val items = ArrayList<VerticalMarqueeTextItem>()
        for (cs in codeShares) {
            items.add(VerticalMarqueeTextItem(cs.toString()))
        }
        // An empty codeshare list leaves the current texts and loop untouched. Passing an empty
        // list to setText instead stops the loop at its next cycle end and leaves the last text
        // shown.
        if (items.isNotEmpty()) {
            setText(items)
        }
    }

    /**
     * If we sent a V2 codeshare list, same operation as above but adapting for the V2 data classes.
     */
    fun setTextFromCodeSharesV2(codeShares: List<FlightCodeV2>) {
        val items = ArrayList<VerticalMarqueeTextItem>()
        for (cs in codeShares) {
            items.add(VerticalMarqueeTextItem(cs.toString()))
        }
        if (items.isNotEmpty()) {
            setText(items)
        }
    }

    /**
     * If we send one CharSequence, setup this View to loop with it.
     */
    fun setText(charSequence: CharSequence) {
        val toSet = VerticalMarqueeTextItem(charSequence)
        setText(toSet)
    }

    /**
     * Modifies the gravity of both TextViews
     */
    fun setGravity(gravity: Int) {
        (t1.layoutParams as LayoutParams).gravity = gravity
        (t2.layoutParams as LayoutParams).gravity = gravity
    }

    /**
     * Modifies the gravity of TextView 1 (t1, the primary)
     */
    fun setGravityOne(gravity: Int) {
        (t1.layoutParams as LayoutParams).gravity = gravity
        invalidate()
    }

    /**
     * Modifies the gravity of TextView 2 (t2, the secondary)
     */
    fun setGravityTwo(gravity: Int) {
        (t2.layoutParams as LayoutParams).gravity = gravity
        invalidate()
    }
}
