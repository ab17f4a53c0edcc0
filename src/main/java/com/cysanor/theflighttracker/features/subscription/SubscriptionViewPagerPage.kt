/*
 * A vertical, centered LinearLayout that inflates the slide layout into itself and shows a title,
 * subtitle and image for one promotion. Every constructor runs init, which inflates the layout and
 * keeps the three child views; setStyle then fills them for the chosen PromotionSlides value. The
 * adapter creates one page per position and calls setStyle right after construction.
 */
package com.cysanor.theflighttracker.features.subscription

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cysanor.theflighttracker.R

class SubscriptionViewPagerPage : LinearLayout {
    private var subTitle: TextView? = null
    private var subSubTitle: TextView? = null
    private var image: ImageView? = null
    constructor(context: Context) : super(context) { init(null) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(attrs) }

    /**
     * The casts throw if the inflated layout lacks these ids or they have other view types.
     */
    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.subscription_viewpager_slide, this, true)
        subTitle = findViewById<View>(R.id.subscription_page_subtitle) as TextView
        subSubTitle = findViewById<View>(R.id.subscription_page_subsubtitle) as TextView
        image = findViewById<View>(R.id.subscription_page_image) as ImageView
        // Set after inflation; they lay out the inflated children inside this view.
        gravity = Gravity.CENTER
        orientation = VERTICAL
    }

    /**
     * Needs init to have run, since the fields are read with "!!"; Trial reaches the else branch,
     * which leaves the layout's own texts and image.
     */
    fun setStyle (style: PromotionSlides) {
        when(style) {
            PromotionSlides.Widget -> {
                subTitle!!.text = context.getString(R.string.subscription_page_widget_title)
                subSubTitle!!.text = context.getString(R.string.subscription_page_widget_text)
                image!!.setImageDrawable(resources.getDrawable(R.drawable.image_widget))
            }

            PromotionSlides.SeatMaps -> {
                subTitle!!.text = context.getString(R.string.subscription_page_seatmaps_title)
                subSubTitle!!.text = context.getString(R.string.subscription_page_adremoval_text)
                image!!.setImageDrawable(resources.getDrawable(R.drawable.image_seat_map))
            }

            PromotionSlides.AdFree -> {
                subTitle!!.text = context.getString(R.string.subscription_page_adremoval_title)
                subSubTitle!!.text = context.getString(R.string.subscription_page_adremoval_text)
                image!!.setImageDrawable(resources.getDrawable(R.drawable.image_no_ads))
            }
            else -> {}
        }
    }

    /**
     * Declaration order matters: the adapter indexes values() by position and never reaches the
     * last entry.
     */
    enum class PromotionSlides {
        SeatMaps, Widget, AdFree, Trial;
    }
}
