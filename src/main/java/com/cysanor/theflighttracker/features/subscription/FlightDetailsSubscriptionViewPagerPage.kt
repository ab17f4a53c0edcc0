/*
 * A vertical, centred LinearLayout showing one promotional slide. Every constructor goes through
 * init, which inflates the slide layout into this view and keeps references to its title, subtitle
 * and image. setStyle then fills those views with text, colours and an image chosen by the
 * PromotionSlides value. setStyle relies on init having found all three views, because it
 * dereferences them with !!.
 */
package com.cysanor.theflighttracker.features.subscription

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cysanor.theflighttracker.R

class FlightDetailsSubscriptionViewPagerPage: LinearLayout {
    /**
     * These three fields are set in init. They stay null only if the inflated layout lacks the
     * matching id, and setStyle then throws.
     */
    private var subTitle: TextView? = null
    private var subSubTitle: TextView? = null
    private var image: ImageView? = null

    /**
     * The declared order matters because the pager adapter indexes values() by position modulo 3.
     */
    enum class PromotionSlides {
        SeatMaps, Widget, AdFree, Trial
    }

    constructor(context: Context): super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        init(attrs)
    }

    private fun init(set: AttributeSet?) {
        // attachToRoot is true, so the inflated children are added directly under this layout.
        LayoutInflater.from(context).inflate(R.layout.flight_details_subscription_viewpager_slide, this, true)
        subTitle = findViewById(R.id.title)
        subSubTitle = findViewById(R.id.subtitle)
        image = findViewById(R.id.subscription_page_image)
        gravity = Gravity.CENTER
        orientation = VERTICAL
    }

    /**
     * Widget uses white text; SeatMaps uses a black title with a grey-blue subtitle; AdFree uses a
     * white title with a light grey subtitle. Each also sets its own drawable. Any other value
     * leaves the inflated defaults unchanged.
     */
    fun setStyle(style: PromotionSlides) {
        when (style) {
            PromotionSlides.Widget -> {
                subTitle!!.text = context.getString(R.string.details_promotion_3_title)
                subSubTitle!!.text = context.getString(R.string.details_promotion_3_subtitle)
                subTitle!!.setTextColor(resources.getColor(R.color.White))
                subSubTitle!!.setTextColor(resources.getColor(R.color.White))
                image!!.setImageDrawable(resources.getDrawable(R.drawable.sub_page3))
            }
            PromotionSlides.SeatMaps -> {
                subTitle!!.text = context.getString(R.string.details_promotion_2_title)
                subSubTitle!!.text = context.getString(R.string.details_promotion_2_subtitle)
                subTitle!!.setTextColor(resources.getColor(R.color.Black))
                subSubTitle!!.setTextColor(Color.parseColor("#56647D"))
                image!!.setImageDrawable(resources.getDrawable(R.drawable.sub_page2))
            }
            PromotionSlides.AdFree -> {
                subTitle!!.text = context.getString(R.string.details_promotion_1_title)
                subSubTitle!!.text = context.getString(R.string.details_promotion_1_subtitle)
                subTitle!!.setTextColor(resources.getColor(R.color.White))
                subSubTitle!!.setTextColor(Color.parseColor("#B3B3B3"))
                image!!.setImageDrawable(resources.getDrawable(R.drawable.sub_page1))
            }
            else -> {

            }
        }
    }
}
