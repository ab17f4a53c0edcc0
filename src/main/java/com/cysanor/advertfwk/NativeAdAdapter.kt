/*
 * Wraps a child RecyclerView adapter and mixes ad rows in among its items: an AppLovin MAX banner
 * view appears after every adInterval child items, can start at startAdPosition, and can also
 * appear at the end. Every adapter callback first asks isAdPosition. Ad rows are created and bound
 * here. Other rows go to the child, with their position shifted back by getChildPosition. When the
 * child reports changes through ItemUpdateReceiver, getTruePosition maps its positions forward. Ad
 * holders that are bound and not yet recycled are kept in adViews so that unloadAds can stop their
 * refresh. After setShowAds(false), every count and position check passes straight through to the
 * child.
 */
package com.cysanor.advertfwk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

import java.util.LinkedHashSet

class NativeAdAdapter @JvmOverloads constructor(
        private val childAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        private val resLayoutId: Int,
        private val startAdPosition: Int = -1,
        private val adInterval: Int = 5,
        private val showAdAtEnd: Boolean = false,
        private var showAdWhileWaiting: Boolean = false,
        private val adReceiver: AdReceiver? = null,
        private val advertisementManager: AdvertisementManager? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdReceiver, ItemUpdateReceiver {

    /**
     * True after setShowAds(false), and read only through shouldAdsBeShown.
     */
    private var OVERRIDE_ADS = false

    var listener: View.OnClickListener? = null
    /**
     * Holds ad holders bound in onBindViewHolder and not yet recycled; the LinkedHashSet ignores a
     * rebind of the same holder and keeps bind order.
     */
    val adViews: MutableSet<AppLovinAdaptiveAdViewHolder> = LinkedHashSet<AppLovinAdaptiveAdViewHolder>()

    enum class NativeAdType {
        App,
        AppNoRating,
        Content,
        ContentNoImage
    }

    class AppLovinAdaptiveAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindViewHolder()
        {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Ad rows are recognised by view type alone, which is why getItemViewType returns
        // resLayoutId for them.
        if (viewType == resLayoutId) {
            val adView = LayoutInflater.from(parent.context).inflate(resLayoutId, parent, false)
            return AppLovinAdaptiveAdViewHolder(adView)
        } else {
            return childAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (isAdPosition(holder.adapterPosition)) {
            super.onViewAttachedToWindow(holder)
        } else {
            childAdapter.onViewAttachedToWindow(holder)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Recycled ad views stop refreshing and leave adViews, so unloadAds only touches ads still
        // in use.
        if (holder is AppLovinAdaptiveAdViewHolder) {
            (holder.itemView as MaxAdView).stopAutoRefresh()
            adViews.remove(holder)
        } else {
            childAdapter.onViewRecycled(holder)
        }
    }

    /**
     * Stops refresh on tracked ads but leaves them in adViews; a later rebind starts refresh
     * again.
     */
    fun unloadAds() {
        adViews.forEach { (it.itemView as MaxAdView).stopAutoRefresh() }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isAdPosition(position)) {
            // Goes through the child's bindViewHolder entry, which in turn runs its own
            // onBindViewHolder with the mapped child position.
            childAdapter.bindViewHolder(holder, getChildPosition(position))
        } else {
            holder as AppLovinAdaptiveAdViewHolder
            // Every rebind replaces the listener and restarts auto refresh; the view is made
            // visible once an ad loads.
            adViews.add(holder)
            (holder.itemView as MaxAdView).setListener(object : MaxAdViewAdListener {
                var hasShownAd = false
                override fun onAdLoaded(ad: MaxAd) {
                    (holder.itemView as MaxAdView).visibility = View.VISIBLE
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    hasShownAd = true
                }

                override fun onAdHidden(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdLoadFailed(s: String, maxError: MaxError) {}
                override fun onAdDisplayFailed(ad: MaxAd, maxError: MaxError) {}
                override fun onAdExpanded(ad: MaxAd) {}
                override fun onAdCollapsed(ad: MaxAd) {}
            })
            (holder.itemView as MaxAdView).setExtraParameter("adaptive_banner", "true")
            (holder.itemView as MaxAdView).setLocalExtraParameter("adaptive_banner_width", 360)
            (holder.itemView as MaxAdView).setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            (holder.itemView as MaxAdView).startAutoRefresh()

            // Loading is left to advertisementManager; when none was supplied, the view gets its
            // parameters and refresh here but no request.
            advertisementManager?.requestAd(holder.itemView.context, holder.itemView as MaxAdView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        if (isAdPosition(position)) {
            // The default implementation ignores payloads and calls the two-argument
            // onBindViewHolder, so ad rows are always fully rebound.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            childAdapter.onBindViewHolder(holder, getChildPosition(position), payloads)
        }
    }

    override fun getItemId(position: Int): Long {
        if (!hasStableIds()) return super.getItemId(position)
        // Ad rows use their adapter position as id; child rows use the child's id for the mapped
        // position.
        return if (isAdPosition(position)) position.toLong() else childAdapter.getItemId(getChildPosition(position))
    }

    override fun getItemCount(): Int {
        // With ads turned off, the list is exactly the child's items.
        if (!shouldAdsBeShown()) return childAdapter.itemCount
        val itemCount = childAdapter.itemCount
        return itemCount + getAdCountForSize(itemCount + 0, false)
    }

    /**
     * Returns how many ads sit among the first size child items. Example: startAdPosition -1,
     * adInterval 5, showAdAtEnd false, size 10 gives 10 + 2 = 12. 10 % 5 is 0, so the trailing ad
     * is dropped, and the result is 1 ad.
     */
    fun getAdCountForSize(size: Int, customRange: Boolean): Int {
        if (!shouldAdsBeShown()) return 0
        var adCount: Int
        adCount = if (startAdPosition == -1) {
            size + size / adInterval
        } else {
            size + Math.max(size - startAdPosition, 0) / adInterval + if (size > startAdPosition) 1 else 0
        }
        // A second example: startAdPosition 2, adInterval 5, size 10 gives 10 + 8 / 5 + 1 = 12.
        // Since (10 - 2) % 5 is 3, neither branch applies and 2 ads are counted.
        if ((size - Math.max(startAdPosition, 0)) % adInterval == 0 && !showAdAtEnd) {
            adCount--
        } else if ((size - startAdPosition) % adInterval == 0 && showAdAtEnd && (!customRange || size == childAdapter.itemCount)) {
            adCount++
        }
        // Subtracting size leaves only the ads, clamped at 0.
        adCount = Math.max(adCount - size, 0)

        return adCount
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAdPosition(position)) resLayoutId else childAdapter.getItemViewType(getChildPosition(position))
    }

    fun getChildPosition(position: Int): Int {
        return position - adsShownAtPosition(position)
    }

    /**
     * Example with startAdPosition -1 and adInterval 5: child 5 counts 1 ad among the first 6
     * items, so it sits at position 6, while child 4 counts none and stays at 4.
     */
    fun getTruePosition(childPosition: Int): Int {
        return childPosition + getAdCountForSize(childPosition + 1, true)
    }

    /**
     * Places an ad row every adInterval + 1 positions, so with startAdPosition -1 and adInterval 5
     * the ads are at positions 5, 11 and 17. The last position is also an ad when showAdAtEnd is
     * set, judged against itemCount.
     */
    fun isAdPosition(position: Int): Boolean {
        if (!shouldAdsBeShown()) return false
        return when {
            position == startAdPosition -> {
                true
            }
            startAdPosition == -1 -> {
                position == itemCount - 1 && showAdAtEnd || (position + 1) % (adInterval + 1) == 0
            }
            else -> {
                position == itemCount -1 && showAdAtEnd || position != 0 && (position - startAdPosition) % (adInterval + 1) == 0
            }
        }
    }

    /**
     * Counts the ads before a non-ad row. With startAdPosition -1 and adInterval 5, position 6
     * gives 6 / 6 = 1, so it maps to child 5. With startAdPosition 2, position 4 gives 1 + 2 / 6 =
     * 1, so it maps to child 3.
     */
    fun adsShownAtPosition(position: Int): Int {
        if (!shouldAdsBeShown()) return 0
        if (position < startAdPosition && startAdPosition >= 0) {
            return 0
        }
        if (position < adInterval && startAdPosition < 0) {
            return 0
        }
        return if (startAdPosition == -1) {
            position / (adInterval + 1)
        } else {
            (if (position >= startAdPosition) 1 else 0) + (position - startAdPosition) / (adInterval + 1)
        }
    }

    /**
     * A load result redraws the whole list, then reaches adReceiver if one was given.
     */
    override fun onAdLoaded(ad: Any, adId: String) {
        showAdWhileWaiting = false
        notifyDataSetChanged()
        adReceiver?.onAdLoaded(ad, adId)
    }

    override fun onAdFailedToLoad(adId: String) {
        showAdWhileWaiting = false
        notifyDataSetChanged()
        adReceiver?.onAdFailedToLoad(adId)
    }

    override fun onAdClicked(adId: String) {
        adReceiver?.onAdClicked(adId)
    }

    /**
     * Child positions are shifted by getTruePosition before notifying; DataSet and Unknown redraw
     * everything.
     */
    override fun childNotifyItemChanged(operation: AdapterOperation, position: Int) {
        val truePosition = getTruePosition(position)
        when (operation) {
            AdapterOperation.Add -> {
                notifyItemInserted(truePosition)
            }
            AdapterOperation.Remove -> {
                notifyItemRemoved(truePosition)
            }
            AdapterOperation.Change -> {
                notifyItemChanged(truePosition)
            }
            AdapterOperation.DataSet -> {
                notifyDataSetChanged()
            }
            AdapterOperation.Unknown -> {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Uses the same mapping as getTruePosition.
     */
    override fun getChildAdapterPostion(position: Int): Int {
        return getTruePosition(position)
    }

    fun setShowAds(showAds: Boolean) {
        // Hiding or showing ads changes every count and position, so the whole list is redrawn.
        this.OVERRIDE_ADS = !showAds
        notifyDataSetChanged()
    }

    private fun shouldAdsBeShown(): Boolean {
        return !OVERRIDE_ADS
    }
}
