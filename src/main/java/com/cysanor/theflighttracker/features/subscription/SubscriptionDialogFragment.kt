/*
 * Shows a subscription offer dialog with two parts: a pager of feature pages that advances by
 * itself over a shifting gradient background, and a row of three plan options where one is
 * highlighted at a time. onCreateDialog reads the start page and origin from the arguments, and
 * onCreateView inflates the binding. onViewCreated then wires the pager, the auto-advance timer,
 * the option touch handling and the highlight animations. While the dialog is started it listens
 * to the in-app purchase manager; a completed subscription is logged, refreshes the flight widgets
 * and closes the dialog. The selected plan id, the highlighted option binding and the label above
 * it are shared between onViewCreated and toggleView.
 */
package com.cysanor.theflighttracker.features.subscription

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import androidx.viewpager.widget.ViewPager

import com.android.billingclient.api.SkuDetails
import com.cysanor.framework.core.inAppPurchases.InAppProductsListener
import com.cysanor.framework.core.inAppPurchases.Sku
import com.cysanor.framework.core.inAppPurchases.SkuContainer
import com.cysanor.framework.core.inAppPurchases.google.InAppPurchaseManagerGoogle
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.SubscriptionMonthItemBinding
import com.cysanor.theflighttracker.databinding.SubscriptionPopupBinding
import com.cysanor.theflighttracker.features.widget.widgets.FlightDataWidgetProvider
import com.cysanor.theflighttracker.util.SmoothScroller

import java.util.Currency

/**
 * The listener is registered only between onStart and onStop, so purchaseStatusChanged and
 * productInfoUpdated arrive only while the dialog is started.
 */
class SubscriptionDialogFragment : DialogFragment(), InAppProductsListener {

    /**
     * Product id of the highlighted plan. Only toggleView writes it, so it stays null until the
     * first option click, which view.post at the end of onViewCreated performs after layout.
     */
    private var selectedProduct: String? = null
    /**
     * Set in onCreateView; binding unwraps it with !! and so throws if read before the view is
     * inflated.
     */
    var _binding: SubscriptionPopupBinding? = null
    val binding
        get() = _binding!!

    /**
     * Binding of the currently highlighted option. It starts as the middle option, and toggleView
     * reads it to reset the old highlight before pointing it at the new one, so it must be
     * non-null before any option click.
     */
    private var inflatedView: SubscriptionMonthItemBinding? = null

    /**
     * Page offset read from the "page" argument in onCreateDialog; it is 0 when the argument is
     * absent, as with the origin-only newInstance.
     */
    private var startPage: Int = 0
    /**
     * When null, onStart logs no display event; otherwise it is copied into the display and
     * purchase event bundles.
     */
    private var origin: String? = null

    /**
     * Index, from 0 to 2, of the indicator dot currently drawn as selected, so onPageSelected can
     * switch it back off.
     */
    private var lastEnabledDot: Int = 0
    /**
     * Created in onViewCreated and used with !! by the touch listener and the dismiss listener, so
     * both rely on onViewCreated having run first.
     */
    var handler: Handler? = null

    /**
     * Label placed above the highlighted option; found in onViewCreated, then moved by toggleView
     * and scaled by both animators.
     */
    private var discountView: View? = null
    private var skuDetails: List<SkuDetails?>? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SubscriptionPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (origin != null) {
            val bundle =
                FAUtils.createBundle("Subscription Popup", "SubscriptionDialogFragmentNew")
            bundle.putString("origin", origin)
            AnalyticsManager.firebaseInstance
                ?.logEvent("subscription_page_displayed", bundle)
        }
        App.inAppPurchaseManager.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        App.inAppPurchaseManager.removeListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", startPage)
        if (origin != null) {
            outState.putString("origin", origin)
        }
    }

    /**
     * Symbol of the store currency, taken from the first skuDetails entry whenever prices are
     * filled in.
     */
    private var currencySymbol: String? = null

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val subscriptionViewpager: ViewPager = binding.subscriptionViewpager

        // Start and end colors of the background gradient, indexed by the page position modulo 3
        // in onPageScrolled.
        val gradientPageStartColors =
            intArrayOf(Color.parseColor("#ecc845"), Color.parseColor("#20b7be"), Color.parseColor("#f5515f"), Color.parseColor("#36e936"))
        val gradientPageEndColors =
            intArrayOf(Color.parseColor("#ffb50c"), Color.parseColor("#05769e"), Color.parseColor("#9f031b"), Color.parseColor("#269926"))
        val circularIndicatorHolder: View = binding.subscriptionViewpagerTabs

        // One shared gradient whose colors onPageScrolled replaces on every scroll step; the two
        // initial colors show only until the first callback.
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.RED, Color.GREEN)
        )

        subscriptionViewpager.setBackgroundDrawable(drawable)

        subscriptionViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Ignores callbacks that arrive after the fragment has left its activity.
                if (activity == null) return

                // At position 4 with offset 0.25, the start index is 1 and the next index is 2, so
                // each gradient end sits a quarter of the way from page 1's color to page 2's. At
                // position 5 the next index wraps to 0.
                val startIndex = position % 3
                val nextIndex = ((position + 1) % 3)

                drawable.colors = intArrayOf(
                    ArgbEvaluator.getInstance().evaluate(
                        positionOffset,
                        gradientPageStartColors[startIndex],
                        gradientPageStartColors[nextIndex]
                    ) as Int,
                    ArgbEvaluator.getInstance().evaluate(
                        positionOffset,
                        gradientPageEndColors[startIndex],
                        gradientPageEndColors[nextIndex]
                    ) as Int
                )
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            override fun onPageSelected(position: Int) {
                if (activity == null) return
                // There are three dots, so page 7 lights dot 1. The casts require the indicator
                // holder to be a ViewGroup whose first three children are ImageViews.
                val circularIndex = position % 3
                val imageView: ImageView = (circularIndicatorHolder as ViewGroup).getChildAt(circularIndex) as ImageView
                imageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.viewpager_dot_selected))

                // Skips the reset when the same dot is selected again, so the selected image just
                // set is not overwritten.
                if (lastEnabledDot != circularIndex) {
                    val imageView = (circularIndicatorHolder).getChildAt(lastEnabledDot) as ImageView
                    imageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.viewpager_dot_unselected))
                }

                lastEnabledDot = circularIndex
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (activity == null) return

            }
        })

        // Shifts each page's children by different fractions of the page width to give a parallax
        // effect. A page one step to the left (position -1) has its image moved by a quarter
        // width, its subtitle by half and its lower subtitle by a full width.
        subscriptionViewpager.setPageTransformer(false, ViewPager.PageTransformer { view, position ->
            val subTitle = view.findViewById<TextView>(R.id.subscription_page_subtitle)
            val subsubTitle = view.findViewById<TextView>(R.id.subscription_page_subsubtitle)
            val image = view.findViewById<ImageView>(R.id.subscription_page_image)

            image.translationX = view.width * (1 * 0.25f * position)
            subTitle.translationX = view.width * (1 * 0.5f * position)
            subsubTitle.translationX = view.width * (1 * 1f * position)
        })

        val context = subscriptionViewpager.context
        // Input 0.5 gives t = -0.5 and t^5 = -0.03125, so the result is 0.96875 and most of the
        // movement happens early in the scroll.
        val sInterpolator = Interpolator { input ->
            // Quintic ease-out
            var t = input
            t -= 1.0f
            t * t * t * t * t + 1.0f
        }

        val scroller = SmoothScroller(context, sInterpolator)

        // Replaces ViewPager's private mScroller with the SmoothScroller by reflection, so that
        // setScrollDuration controls page animation time. If the field cannot be set, the
        // exceptions are swallowed and the pager keeps its own scroller, so the later duration
        // calls have no visible effect.
        try {
            val viewpager = ViewPager::class.java
            val scroll = viewpager.getDeclaredField("mScroller")
            scroll.isAccessible = true
            scroll.set(subscriptionViewpager, scroller)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalAccessException) {
        }

        subscriptionViewpager.adapter = SubscriptionViewPagerAdapter(requireContext())
        // The current item is startPage plus a fixed offset; the indicator dot and gradient
        // indices come from this position modulo 3, not from startPage alone.
        subscriptionViewpager.currentItem = startPage + 1073741822

        // Must be created on the main thread. The runnable advances one page with a 550 ms scroll
        // every 2000 ms and reposts itself, so it keeps running until its callbacks are removed.
        handler = Handler()
        val runnable = object : Runnable {
            override fun run() {
                scroller.setScrollDuration(550)
                subscriptionViewpager.currentItem = subscriptionViewpager.currentItem + 1
                handler!!.postDelayed(this, 2000L)
            }
        }

        handler!!.postDelayed(runnable, 2000L)

        // A finger down cancels the pending auto-advance and shortens scrolls to 250 ms while
        // dragging; lifting the finger reschedules the advance 2000 ms later. Returning false
        // leaves the touch to the pager, so swiping still works.
        subscriptionViewpager.setOnTouchListener(OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    handler!!.removeCallbacks(runnable)
                    // Stop auto-scrolling and use a short scroll duration while the user drags
                    scroller.setScrollDuration(250)
                }

                MotionEvent.ACTION_UP -> {
                    handler!!.postDelayed(runnable, 2000L)
                }
            }
            false
        })

        discountView = view.findViewById(R.id.sub_item_discount_amount)
        val container = binding.subscriptionOptionscontainer

        val subOptionOne = binding.subOptionOne
        val subOptionTwo = binding.subOptionTwo
        val subOptionThree = binding.subOptionThree

        // The three option roots, left to right, share the touch handler below.
        val allPurchaseOptions: MutableList<LinearLayout> = ArrayList()
        allPurchaseOptions.add(subOptionOne.root)
        allPurchaseOptions.add(subOptionTwo.root)
        allPurchaseOptions.add(subOptionThree.root)

        // Months per option, left to right. The same values pick the plural unit text, so the
        // 1-month option gets the singular form.
        val durations = arrayOf("12", "6", "1")

        binding.subOptionOne.subItemDuration.text = durations[0]
        binding.subOptionTwo.subItemDuration.text = durations[1]
        binding.subOptionThree.subItemDuration.text = durations[2]

        binding.subOptionOne.subItemUnit.text = resources.getQuantityString(R.plurals.month, durations[0].toInt())
        binding.subOptionTwo.subItemUnit.text = resources.getQuantityString(R.plurals.month, durations[1].toInt())
        binding.subOptionThree.subItemUnit.text = resources.getQuantityString(R.plurals.month, durations[2].toInt())

        // The edge options get their own left and right backgrounds. The middle option gets the
        // plain one, which toggleView also uses as the unselected look.
        binding.subOptionOne.root.setBackgroundDrawable(
            this.context!!.resources.getDrawable(R.drawable.subscription_month_background_hack_left))
        binding.subOptionTwo.root.setBackgroundDrawable(
            this.context!!.resources.getDrawable(R.drawable.subscription_month_background_hack))
        binding.subOptionThree.root.setBackgroundDrawable(
            this.context!!.resources.getDrawable(R.drawable.subscription_month_background_hack_right))

        skuDetails = emptyList()

        // Slot 0 holds the price of the sku shown on the 1-month option, slot 1 the 6-month option
        // and slot 2 the 12-month option. Each is filled from priceAmountMicros by matching sku
        // ids case-insensitively; any unmatched slot stays 0.
        val prices = LongArray(3)
        if (skuDetails != null && skuDetails!!.size >= 3) {
            for (i in skuDetails!!.indices) {
                if (skuDetails!![i]?.sku.equals("com.flistholding.flighttracker.premiumsub", true)) {
                    prices[0] = skuDetails!![i]!!.priceAmountMicros
                } else if (skuDetails!![i]?.sku.equals("com.flistholding.flighttracker.premiumsub.biannually", true)) {
                    prices[1] = skuDetails!![i]!!.priceAmountMicros
                } else if (skuDetails!![i]?.sku.equals("com.flistholding.flighttracker.premiumsub.annually", true)) {
                    prices[2] = skuDetails!![i]!!.priceAmountMicros
                }
            }

            // All three prices are shown with the first entry's currency symbol.
            currencySymbol = Currency.getInstance(skuDetails!![0]!!.priceCurrencyCode).symbol

            // Options run 12, 6 and 1 months left to right while the slots run the other way,
            // hence the reversed indices. Dividing micros by 1,000,000 turns 59990000 into 59.99.
            binding.subOptionOne.subItemFullPrice.text =
                String.format("${currencySymbol!!}%.2f", prices[2] / 1000000f)
            binding.subOptionTwo.subItemFullPrice.text =
                String.format("${currencySymbol!!}%.2f", prices[1] / 1000000f)
            binding.subOptionThree.subItemFullPrice.text =
                String.format("${currencySymbol!!}%.2f", prices[0] / 1000000f)

            // Per-month figure: the 12-month price divided by 12. For example, 59990000 micros
            // gives 4.99916, which is formatted as 5.00.
            binding.subOptionOne.subItemPrice.text =
                "(${
                    resources.getString(
                        R.string.subscription_pricing,
                        String.format("$currencySymbol %.2f", (prices[2] / 12f) / 1000000f)
                    )
                })"
            binding.subOptionTwo.subItemPrice.text =
                "(${
                    resources.getString(
                        R.string.subscription_pricing,
                        String.format("$currencySymbol %.2f", (prices[1] / 6f) / 1000000f)
                    )
                })"
            binding.subOptionThree.subItemPrice.text =
                "(${
                    resources.getString(
                        R.string.subscription_pricing,
                        String.format("$currencySymbol %.2f", prices[0] / 1000000f)
                    )
                })"
        }

        // Settle step: over 100 ms the scale falls from 1.12 to 1.10, for both the label and the
        // highlighted option.
        val animator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(100)

        animator.addUpdateListener { animation ->
            discountView!!.scaleX = (1f + 0.12f) - (animation.animatedFraction * 0.02f)
            discountView!!.scaleY = (1f + 0.12f) - (animation.animatedFraction * 0.02f)
            inflatedView!!.root.scaleX = (1f + 0.12f) - (animation.animatedFraction * 0.02f)
            inflatedView!!.root.scaleY = (1f + 0.12f) - (animation.animatedFraction * 0.02f)
        }

        // Rise step: over 200 ms the scale grows from 1 to 1.12, reaching 1.06 at fraction 0.5.
        // The end listener then starts the settle step, so the two always run in this order.
        val animator2 = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(200)

        // Settle back slightly once the scale-up has finished
        animator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                animator.start()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator2.addUpdateListener { animation ->
            discountView!!.scaleX = 1f + (0.12f * animation.animatedFraction)
            discountView!!.scaleY = 1f + (0.12f * animation.animatedFraction)
            inflatedView!!.root.scaleX = 1f + (0.12f * animation.animatedFraction)
            inflatedView!!.root.scaleY = 1f + (0.12f * animation.animatedFraction)
        }

        // Each option consumes all of its touch events. A press refills the subbody layer of its
        // background, and a release calls performClick, which runs the option's click listener and
        // so toggleView. The cast requires every background to be a LayerDrawable with a subbody
        // layer, as the ones set here and in toggleView are.
        allPurchaseOptions.forEach { av ->
            av.setOnTouchListener { v, event ->
                val backgroundDrawable = v.background as LayerDrawable
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        v.performClick()
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_DOWN -> {
                        (backgroundDrawable.findDrawableByLayerId(R.id.subbody) as GradientDrawable).
                            setColor(Color.parseColor("#ffffff"))
                    }
                }

                true
            }
        }

        // Posted so the container width is known after layout, letting each option take a third.
        // The left option scales from its left edge, so growing does not push it past the
        // container side.
        subOptionOne.root.post {
            subOptionOne.root.layoutParams.width = container.width / 3
            subOptionOne.root.pivotX = 0f
            subOptionOne.root.pivotY = subOptionOne.root.height * .5f
        }
        // The ids passed to toggleView match the price slots: the left option selects the slot 2
        // sku, the middle slot 1 and the right slot 0.
        subOptionOne.root.setOnClickListener {
            toggleView("com.flistholding.flighttracker.premiumsub.annually", subOptionOne, animator2, R.id.subOptionOne)
        }

        // The middle option keeps its default center pivot, so it grows evenly to both sides.
        subOptionTwo.root.post {
            subOptionTwo.root.layoutParams.width = container.width / 3
        }
        subOptionTwo.root.setOnClickListener {
            toggleView("com.flistholding.flighttracker.premiumsub.biannually", subOptionTwo, animator2, R.id.subOptionTwo)

        }

        // The right option pivots on its right edge, mirroring the left one.
        subOptionThree.root.post {
            subOptionThree.root.layoutParams.width = container.width / 3
            subOptionThree.root.pivotX = subOptionThree.root.width.toFloat()
            subOptionThree.root.pivotY = subOptionThree.root.height * .5f
        }
        subOptionThree.root.setOnClickListener {
            toggleView("com.flistholding.flighttracker.premiumsub", subOptionThree, animator2, R.id.subOptionThree)

        }

        binding.subscriptionContinueButton.setOnClickListener {
            // An already subscribed user gets a toast and the dialog closes. The other branch
            // unwraps selectedProduct with !!, which relies on the posted initial click having
            // run.
            if (App.inAppPurchaseManager.isSubbed()) {
                Toast.makeText(this.context, R.string.subscription_toast_alreadysubbed, Toast.LENGTH_LONG)
                    .show()
                dismissAllowingStateLoss()
            } else {
                for (skuObj in SkuContainer.getAllSkus()) {
                    if (skuObj.skuId.equals(selectedProduct!!, true)) {
                        break
                    }
                }
            }
        }

        // Seeds the highlight with the middle option so that the posted performClick has a
        // previous highlight to reset. That click then makes the middle, 6-month option the
        // default selection.
        inflatedView = subOptionTwo

        view.post {
            inflatedView!!.root.performClick()
        }
    }

    /**
     * Resets the old option to scale 1, the plain background with a refilled body and unselected
     * text colors. It then gives the new option the selected background and colors, and brings it
     * to front so the scaled view draws over its neighbours. Clicking the highlighted option again
     * resets and reapplies it, which restarts the bounce.
     */
    private fun toggleView(newSelectedProduct: String, newBinding: SubscriptionMonthItemBinding, animator: ValueAnimator, resId: Int) {
        selectedProduct = newSelectedProduct

        inflatedView!!.root.scaleX = 1f
        inflatedView!!.root.scaleY = 1f

        inflatedView!!.root.setBackgroundDrawable(
            context!!.resources.getDrawable(R.drawable.subscription_month_background_hack))
        (inflatedView!!.root.background as LayerDrawable)
            .findDrawableByLayerId(R.id.subbody).apply {
                (this as GradientDrawable).setColor(Color.parseColor("#f3f3f3"))
            }
        inflatedView!!.subItemDuration.setTextColor(Color.parseColor("#294e76"))
        inflatedView!!.subItemPrice.setTextColor(Color.parseColor("#294e76"))
        inflatedView!!.subItemUnit.setTextColor(Color.parseColor("#8c9cae"))

        inflatedView = newBinding
        newBinding.root.bringToFront()
        inflatedView!!.root.setBackgroundDrawable(
            context!!.resources.getDrawable(R.drawable.subscription_month_background_hack2))
        inflatedView!!.subItemDuration.setTextColor(Color.parseColor("#2b8efa"))
        inflatedView!!.subItemPrice.setTextColor(Color.parseColor("#2b8efa"))
        inflatedView!!.subItemUnit.setTextColor(Color.parseColor("#2b8efa"))

        // The label's caption and visibility depend on the option: the left and middle options
        // show a caption, the right one hides it. pivotX matches the option's own pivot, so the
        // label and the option scale about the same point.
        val layoutParams: RelativeLayout.LayoutParams = discountView!!.layoutParams as RelativeLayout.LayoutParams
        discountView!!.pivotY = (inflatedView!!.root.height * .5f)
        when (resId) {
            R.id.subOptionOne -> {
                discountView!!.visibility = View.VISIBLE
                discountView!!.pivotX = 0f
                (discountView as TextView).setText(R.string.subscription_best_value)
            }
            R.id.subOptionTwo -> {
                discountView!!.visibility = View.VISIBLE
                discountView!!.pivotX = (inflatedView!!.root.width * .5f)
                (discountView as TextView).setText(R.string.subscription_most_popular)
            }
            R.id.subOptionThree -> {
                discountView!!.visibility = View.INVISIBLE
                discountView!!.pivotX = inflatedView!!.root.width.toFloat()
            }
        }

        // A negative top margin equal to the label's own height lifts it above the option, and
        // aligning both start and end to resId gives it the option's width. This requires the
        // label to sit in a RelativeLayout alongside the options.
        layoutParams.topMargin = -discountView!!.height
        layoutParams.addRule(RelativeLayout.ALIGN_END, resId)
        layoutParams.addRule(RelativeLayout.ALIGN_START, resId)

        discountView!!.layoutParams = layoutParams

        // Starts the rise step, which chains the settle step when it ends.
        animator.start()
    }

    /**
     * DialogFragment calls this before onCreateView, so startPage and origin are set by the time
     * onViewCreated and onStart use them. FEATURE_NO_TITLE has to be requested before the dialog
     * content is set, which is why it is done here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (arguments != null) {
            startPage = requireArguments().getInt("page")
            origin = requireArguments().getString("origin")
        }
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. It darkens what lies behind the dialog to 0.8 and sizes the window
        // to 90% of the display in each direction, e.g. a 1080 by 1920 display gives a 972 by 1728
        // window.
        dialog!!.window!!.attributes.dimAmount = 0.8f

        val size = Point()
        activity!!.windowManager.defaultDisplay.getSize(size)

        dialog!!.window!!.setLayout((size.x * 0.9f).toInt(), (size.y * 0.9f).toInt())
        // On dismiss, every pending handler message and callback is removed, so the auto-advance
        // stops touching the pager; failures from dismiss() are swallowed.
        dialog!!.setOnDismissListener { dialogInterface: DialogInterface? ->
            try {
                if (fragmentManager != null) {
                    dismiss()
                }
            } catch (e: Exception) {
            }
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Reacts only to an active, purchased subscription sku. It logs the success with the origin
     * and a duration label, sets the shared loggedAlready flag, asks any placed flight data
     * widgets to refresh, and closes the dialog.
     */
    override fun purchaseStatusChanged(
        sku: Sku,
        purchaseType: InAppProductsListener.PurchaseType,
        purchased: Boolean,
        source: String?
    ) {
        if (sku.skuType == com.cysanor.framework.core.inAppPurchases.adapty.InAppPurchaseManagerAdapty.SkuType.Subscription && purchaseType == InAppProductsListener.PurchaseType.Active && purchased) {
            val bundle = FAUtils.createBundle(
                "Subscription Popup",
                "SubscriptionDialogFragment"
            )
            if (purchased) {
                bundle.putString("origin", origin)

                // Unrecognised ids are logged as "Unknown" rather than dropped.
                val duration = when (sku.skuId) {
                    "com.flistholding.flighttracker.premiumsub" -> "1 month"
                    "com.flistholding.flighttracker.premiumsub.biannually" -> "6 months"
                    "com.flistholding.flighttracker.premiumsub.annually" -> "1 year"
                    else -> "Unknown"
                }

                bundle.putString("duration", duration)

                AnalyticsManager.firebaseInstance?.logEvent("subscription_page_purchase_success", bundle)
                // Being a companion field, the flag is shared by every instance in the process and
                // stays set after this dialog closes.
                loggedAlready = true
            }

            // Trigger widget update
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Sends ACTION_APPWIDGET_UPDATE with every placed FlightDataWidgetProvider id so those
            // widgets redraw; nothing is sent when none are placed.
            val ids = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context!!,
                    FlightDataWidgetProvider::class.java
                )
            )
            if (ids.isNotEmpty()) {
                val updateIntent = Intent(context, FlightDataWidgetProvider::class.java)
                updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                activity!!.sendBroadcast(updateIntent)
            }

            // Allowing state loss lets the close go through even when the callback arrives after
            // the state has been saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Reapplies the option labels, backgrounds and prices when product info changes. The guard
     * skips everything when the fragment is detached or has no view, since binding would throw.
     */
    override fun productInfoUpdated() {
        if (!isAdded || view == null) return

        val subOptionOne = binding.subOptionOne
        val subOptionTwo = binding.subOptionTwo
        val subOptionThree = binding.subOptionThree

        val durations = arrayOf("12", "6", "1")

        subOptionOne.subItemDuration.text = durations[0]
        subOptionTwo.subItemDuration.text = durations[1]
        subOptionThree.subItemDuration.text = durations[2]

        subOptionOne.subItemUnit.text = resources.getQuantityString(R.plurals.month, durations[0].toInt())
        subOptionTwo.subItemUnit.text = resources.getQuantityString(R.plurals.month, durations[1].toInt())
        subOptionThree.subItemUnit.text = resources.getQuantityString(R.plurals.month, durations[2].toInt())

        subOptionOne.root.setBackgroundDrawable(
            context!!.resources.getDrawable(R.drawable.subscription_month_background_hack_left))
        subOptionTwo.root.setBackgroundDrawable(
            context!!.resources.getDrawable(R.drawable.subscription_month_background_hack))
        subOptionThree.root.setBackgroundDrawable(
            context!!.resources.getDrawable(R.drawable.subscription_month_background_hack_right))

        skuDetails = emptyList()

        val prices = LongArray(3)
        if (skuDetails == null) return

        // Uses the same slot order, reversed option order and micros division as onViewCreated,
        // except that these formats put no space between the symbol and the amount.
        if (skuDetails!!.size >= 3) {
            for (i in skuDetails!!.indices) {
                if (skuDetails!![i]?.sku.equals("com.flistholding.flighttracker.premiumsub", true)) {
                    prices[0] = skuDetails!![i]!!.priceAmountMicros
                } else if (skuDetails!![i]?.sku.equals("com.flistholding.flighttracker.premiumsub.biannually", true)) {
                    prices[1] = skuDetails!![i]!!.priceAmountMicros
                } else if (skuDetails!![i]?.sku.equals("com.flistholding.flighttracker.premiumsub.annually", true)) {
                    prices[2] = skuDetails!![i]!!.priceAmountMicros
                }
            }

            currencySymbol = Currency.getInstance(skuDetails!![0]!!.priceCurrencyCode).symbol

            subOptionOne.subItemFullPrice.text =
                String.format("${currencySymbol!!}%.2f", prices[2] / 1000000f)
            subOptionTwo.subItemFullPrice.text =
                String.format("${currencySymbol!!}%.2f", prices[1] / 1000000f)
            subOptionThree.subItemFullPrice.text =
                String.format("${currencySymbol!!}%.2f", prices[0] / 1000000f)


            subOptionOne.subItemPrice.text =
                "(${
                    resources.getString(
                        R.string.subscription_pricing,
                        String.format("${currencySymbol!!}%.2f", (prices[2] / 12f) / 1000000f)
                    )
                })"
            subOptionTwo.subItemPrice.text =
                "(${
                    resources.getString(
                        R.string.subscription_pricing,
                        String.format("${currencySymbol!!}%.2f", (prices[1] / 6f) / 1000000f)
                    )
                })"
            subOptionThree.subItemPrice.text =
                "(${
                    resources.getString(
                        R.string.subscription_pricing,
                        String.format("${currencySymbol!!}%.2f", prices[0] / 1000000f)
                    )
                })"
        }
    }

    companion object {

        /**
         * Set by purchaseStatusChanged once a subscription success event has been logged.
         */
        var loggedAlready = false

        /**
         * The arguments carry the start page and, when given, the origin; onCreateDialog reads
         * both.
         */
        fun newInstance(page: Int, origin: String?): SubscriptionDialogFragment {
            val pullDialogFragment = SubscriptionDialogFragment()

            val args = Bundle()
            args.putInt("page", page)
            if (origin != null) {
                args.putString("origin", origin)
            }
            pullDialogFragment.arguments = args

            return pullDialogFragment
        }

        /**
         * Without a page argument, getInt returns 0, so the pager starts with no page offset.
         */
        fun newInstance(origin: String?): SubscriptionDialogFragment {
            val pullDialogFragment = SubscriptionDialogFragment()

            val args = Bundle()
            if (origin != null) {
                args.putString("origin", origin)
            }
            pullDialogFragment.arguments = args

            return pullDialogFragment
        }
    }
}
