/*
 * Two onboarding slides for a RecyclerView-backed pager, each drawn from the same slide layout
 * with an image chosen by position. getItemViewType returns a layout resource id, and
 * onCreateViewHolder inflates that id directly as the view type. onBindViewHolder then loads the
 * position's drawable into the holder's image view.
 */
package com.cysanor.theflighttracker.features.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.theflighttracker.R

class OnBoardingViewPagerAdapter2 : RecyclerView.Adapter<OnBoardingViewPagerAdapter2.PagerImageView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerImageView {
        // viewType is the layout id from getItemViewType, so it can be inflated as-is;
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return PagerImageView(view)
    }

    override fun onBindViewHolder(holder: PagerImageView, position: Int) {
        holder.image.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, getImageForPosition(position), null))
    }

    @DrawableRes
    private fun getImageForPosition(position: Int): Int = when(position) {
        0 -> R.drawable.onboarding_1_small
        1 -> R.drawable.onboarding_2_small
        else -> R.drawable.onboarding_1
    }

    override fun getItemCount(): Int = 2
    override fun getItemViewType(position: Int): Int {
        return R.layout.onboarding_viewpager_slide
    }

    inner class PagerImageView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image = itemView.findViewById<ImageView>(R.id.image)
    }
}
