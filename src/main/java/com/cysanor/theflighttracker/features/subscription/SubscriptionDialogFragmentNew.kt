/*
 * Shows a full-screen subscription paywall dialog that offers a monthly and a yearly plan, with a
 * looping plane video and a line of privacy, terms and restore links. onCreate reads origin and
 * paywall from the arguments and then from saved state. onViewCreated then either requests the
 * paywall, when the purchase manager holds no products, or fills in the prices at once. The
 * fragment is a purchase listener only between onStart and onStop: productInfoUpdated refills the
 * prices, purchaseStatusChanged closes the dialog after a subscription purchase, and
 * noProductsFound reports an empty restore. Purchases and restores from this screen are tagged
 * with the source sub_popup, and the callbacks check that tag before logging or alerting.
 */
package com.cysanor.theflighttracker.features.subscription

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toUri
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.adapty.models.AdaptyProductDiscountPhase
import com.adapty.models.AdaptyPaywallProduct
import com.cysanor.framework.core.inAppPurchases.InAppProductsListener
import com.cysanor.framework.core.inAppPurchases.Sku
import com.cysanor.framework.core.inAppPurchases.adapty.InAppPurchaseManagerAdapty
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.databinding.SubscriptionPopupNewBinding
import com.cysanor.theflighttracker.features.widget.widgets.FlightDataWidgetProvider

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscriptionDialogFragmentNew : DialogFragment(), InAppProductsListener {
    companion object {
        /**
         * Null arguments are not stored, so onCreate keeps its field defaults. Passing paywall =
         * null therefore yields "default_paywall", the same as omitting it.
         */
        fun newInstance(origin: String?, paywall: String? = "default_paywall"): SubscriptionDialogFragmentNew {
            val sdfn = SubscriptionDialogFragmentNew()
            sdfn.arguments = Bundle().apply {
                origin?.let {
                    putString("origin", it)
                }
                paywall?.let {
                    putString("paywall", it)
                }
            }
            return sdfn
        }
    }
    private var origin: String? = null
    /**
     * Used as the paywall id when products must be fetched; onViewCreated asserts that it is
     * non-null.
     */
    private var paywall: String? = "default_paywall"

    private var _binding: SubscriptionPopupNewBinding? = null
    /**
     * Valid only once onCreateView has set _binding; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NO_TITLE, R.style.SplashPopup)
        // Arguments are read first and saved state second, so a restored value overrides the
        // argument. A missing key leaves origin null and keeps paywall at its current value.
        this.arguments?.let {
            this.origin = it.getString("origin", null)
            this.paywall = it.getString("paywall", this.paywall)
        }
        savedInstanceState?.let {
            this.origin = it.getString("origin", null)
            this.paywall = it.getString("paywall", this.paywall)
        }
    }

    override fun onResume() {
        super.onResume()

        // Any dismissal of the underlying dialog also dismisses the fragment while a fragment
        // manager is present; exceptions from that call are ignored.
        dialog!!.setOnDismissListener { di ->
            try {
                if (fragmentManager != null) {
                    dismiss()
                }
            } catch (_: Exception) {
            }
        }
        binding.planevideo.start()
    }

    override fun onStart() {
        super.onStart()
        // The shown event is logged to both Firebase and the general analytics manager on each
        // start, but only when a source is known.
        if(origin != null)
        {
            val bundle = FAUtils.createBundle("Subscription Popup", "SubscriptionDialogFragment")
            bundle.putString("source", origin)
            AnalyticsManager.firebaseInstance?.logEvent("subscription_page_shown", bundle)
            AnalyticsManager.logEvent("subscription_page_shown", bundle)
        }

        // Paired with removeListener in onStop, so this fragment receives purchase callbacks only
        // while it is started.
        App.inAppPurchaseManagerNew.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        App.inAppPurchaseManagerNew.removeListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Swallow back presses while the dialog is shown
        requireActivity().onBackPressedDispatcher.addCallback(this) { }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.origin?.let {
            outState.putString("origin", it)
        }
        // paywall is always written; origin is written only when it is set.
        outState.putString("paywall", this.paywall)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // With a transparent window the layout draws its own background. setCancelable(false)
        // stops outside taps and back from closing the dialog, leaving the close button and the
        // purchase flows to close it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        _binding = SubscriptionPopupNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("DefaultLocale")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // subscreen_shown is tracked on every view creation, even with a null origin, unlike
        // subscription_page_shown in onStart.
        AnalyticsManager.trackEvent("subscreen_shown", Bundle().apply {
            putString("source", origin)
        })

        // The links, the close button and the video need no store data, so they are set up before
        // any products are known.
        updateOfflineViews()

        // With no cached products the paywall is requested, and prices are filled later when
        // productInfoUpdated calls updateView.
        if(App.inAppPurchaseManagerNew.products.isEmpty()) {
            App.inAppPurchaseManagerNew.getPaywall(paywall!!)
        }
        else {
            updateView()
        }


    }

    fun updateOfflineViews() {

        binding.close.setOnClickListener {
            closeScreen()
        }

        val newlinetext: String = requireContext().getString(R.string.dictionary_privacypolicy)
        val surveytext: String = requireContext().getString(R.string.dictionary_termsofuse)
        val freetrialtext: String = requireContext().getString(R.string.subscription_subscreen_restore)

        // For texts Privacy, Terms and Restore, the line "Privacy | Terms | Restore" gives spans 0
        // to 7, 10 to 15 and 18 to 25. indexOf returns the first match, so each range assumes its
        // label does not occur earlier in the line.
        val text = newlinetext + " | " + surveytext + " | " + freetrialtext
        val ss = SpannableString(text)

        val newlineIndex = text.indexOf(newlinetext, 0, false)
        val surveyIndex = text.indexOf(surveytext, 0, false)
        val tryforfreeIndex = text.indexOf(freetrialtext, 0, false)

        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent =
                    Intent(Intent.ACTION_VIEW, "https://www.vendor.example/inappprivacy".toUri())
                activity?.startActivity(intent)
            }
        }, newlineIndex, newlineIndex + newlinetext.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent =
                    Intent(Intent.ACTION_VIEW, "https://www.vendor.example/inappterms".toUri())
                activity?.startActivity(intent)
            }
        }, surveyIndex, surveyIndex + surveytext.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The restore span runs to the end of the text, where the restore label ends. Tapping it
        // starts a restore tagged sub_popup, which noProductsFound answers.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Toast.makeText(
                    context,
                    R.string.restore_purchase_start,
                    Toast.LENGTH_LONG
                ).show()

                App.inAppPurchaseManagerNew.restorePurchases("sub_popup")

            }
        }, tryforfreeIndex, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // One translucent black colour span covers the whole line, links included.
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#99000000")),
            0,
            ss.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links would not
        // respond.
        binding.textLegalLinks.movementMethod = LinkMovementMethod.getInstance()
        binding.textLegalLinks.text = ss


        // With AUDIOFOCUS_NONE the video does not request audio focus, so audio from other apps
        // keeps playing.
        binding.planevideo.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        binding.planevideo.setVideoURI(Uri.parse("android.resource://com.flistholding.flightplus/" + R.raw.plane))
        binding.planevideo.setOnPreparedListener {
            // The view's background is removed once the video is prepared and can draw.
            binding.planevideo.background = null




            // This waits for layout so that real sizes exist. For example, a wrapper 500 px high
            // gives a threshold of 400: a filler top at 350 pins the wrapper's bottom above the
            // filler, while a filler top at 450 pins the wrapper's top to the root's top.
            binding.root.doOnLayout {
                val constraintSet = ConstraintSet()
                if (binding.textFiller.top <= binding.planevideowrapper.height * 0.8) {
                    constraintSet.clone(binding.root)
                    constraintSet.clear(R.id.planevideowrapper, ConstraintSet.TOP)
                    constraintSet.connect(
                        R.id.planevideowrapper,
                        ConstraintSet.BOTTOM,
                        R.id.text_filler,
                        ConstraintSet.TOP
                    )
                } else {

                    constraintSet.clone(binding.root)
                    constraintSet.clear(R.id.planevideowrapper, ConstraintSet.BOTTOM)
                    constraintSet.connect(
                        R.id.planevideowrapper,
                        ConstraintSet.TOP,
                        R.id.root,
                        ConstraintSet.TOP
                    )

                }

                binding.root.setConstraintSet(constraintSet)
            }
        }
        // Restarting on completion makes the video loop.
        binding.planevideo.setOnCompletionListener {
            binding.planevideo.start()
        }
        binding.planevideo.start()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("DefaultLocale")
    fun updateView() {
        //Stop if the store isn't ready
        if (App.inAppPurchaseManagerNew.products.isEmpty())
            return

        // Both products are cast and then asserted non-null, so once products is non-empty,
        // updateView needs both ids to be present.
        val monthlyAsPaywallProduct = App.inAppPurchaseManagerNew.products["premiumsub.monthly2023"] as AdaptyPaywallProduct?
        val yearlyAsPaywallProduct = App.inAppPurchaseManagerNew.products["premiumsub.yearly2023"] as AdaptyPaywallProduct?


        val trialUnits = monthlyAsPaywallProduct!!.subscriptionDetails?.introductoryOfferPhases?.firstOrNull { i -> i.paymentMode == AdaptyProductDiscountPhase.PaymentMode.FREE_TRIAL }?.subscriptionPeriod?.numberOfUnits.toString()
        // Both values come from the monthly product's first free-trial intro phase. If no such
        // phase exists, toString turns the null into "null", which fails the DAY check.
        val trialUnit = monthlyAsPaywallProduct.subscriptionDetails?.introductoryOfferPhases?.firstOrNull { i -> i.paymentMode == AdaptyProductDiscountPhase.PaymentMode.FREE_TRIAL }?.subscriptionPeriod?.unit.toString().uppercase(Locale.ROOT)

        // Only trials counted in days are shown
        val trialLength = if (trialUnit == "DAY") "$trialUnits ${getString(R.string.days)}" else ""

        // The symbol and the amount are joined without a space, so € and 3.99 give €3.99. A 7-DAY
        // trial makes trialLength "7 " followed by the days string.
        val price = "${monthlyAsPaywallProduct.price.currencySymbol}${monthlyAsPaywallProduct.price.amount}"

        if(trialLength.isNotEmpty())
            binding.textPricing.text = getString(R.string.subscription_paywall_trialDescriptionText, trialLength, price, getString(R.string.duration_months_singular))
        else
            binding.textPricing.text = getString(R.string.subscription_paywall_trialDescriptionText_noTrial, price, getString(R.string.duration_months_singular))

        // The yearly button shows only the yearly price, built the same way as the monthly one.
        binding.buttonAlternative.text = getString(R.string.subscription_subscreen_alternativeButtonText, "${yearlyAsPaywallProduct!!.price.currencySymbol}${yearlyAsPaywallProduct.price.amount}")

        binding.buttonPurchase.setOnClickListener {


            // An existing subscription leads to a toast and a close instead of a second purchase.
            // The sub_popup tag lets purchaseStatusChanged log success for this screen.
            if (App.inAppPurchaseManagerNew.isSubbed()) {
                Toast.makeText(
                    context,
                    R.string.subscription_toast_alreadysubbed,
                    Toast.LENGTH_LONG
                ).show()
                closeScreen()
            } else {
                App.inAppPurchaseManagerNew
                    .purchaseProduct(requireActivity(), "premiumsub.monthly2023", "sub_popup")
            }
        }
        // Same flow as the purchase button, for the yearly product id.
        binding.buttonAlternative.setOnClickListener {

            if (App.inAppPurchaseManagerNew.isSubbed()) {
                Toast.makeText(
                    context,
                    R.string.subscription_toast_alreadysubbed,
                    Toast.LENGTH_LONG
                ).show()
                closeScreen()
            } else {
                App.inAppPurchaseManagerNew.purchaseProduct(requireActivity(), "premiumsub.yearly2023", "sub_popup")
            }
        }
    }

    fun closeScreen() {
        // From onboarding, the activity loads its privacy step first and the dialog is dismissed
        // 200 ms later. This runs in lifecycleScope, so it is cancelled if the fragment is
        // destroyed. dismissAllowingStateLoss avoids the exception a plain dismiss raises after
        // state is saved.
        if (origin == "onboarding") {
            lifecycleScope.launch {
                (requireActivity() as MainActivity).loadPrivacy()
                delay(200)
                dismissAllowingStateLoss()
            }
        } else
            dismissAllowingStateLoss()
    }

    override fun purchaseStatusChanged(
        sku: Sku,
        purchaseType: InAppProductsListener.PurchaseType,
        purchased: Boolean,
        source: String?
    ) {
        // Non-subscription SKUs and reports with purchased false are ignored.
        if (sku.skuType == InAppPurchaseManagerAdapty.SkuType.Subscription) {
            if(purchased)
            {
                if(source == "sub_popup")
                    AnalyticsManager.trackEvent("subscription_page_purchase_success", Bundle())

                // Each placed flight data widget gets an update broadcast so it can redraw with
                // the new subscription state; with no widgets, nothing is sent.
                val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(requireContext(), FlightDataWidgetProvider::class.java))
                if (ids.isNotEmpty()) {
                    val updateIntent = Intent(context , FlightDataWidgetProvider::class.java)
                    updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                    activity?.sendBroadcast(updateIntent)
                }

                // Dismisses directly, without the onboarding path of closeScreen.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun noProductsFound(source: String?) {
        // Nothing found to restore: show an error
        if (context == null || source != "sub_popup") return
        AlertDialog.Builder(requireContext())
            .setTitle(com.cysanor.theflighttracker.R.string.restore_purchase_failed_nothingfound_title)
            .setMessage(com.cysanor.theflighttracker.R.string.restore_purchase_failed_nothingfound_description)
            .setPositiveButton(com.cysanor.theflighttracker.R.string.ok) { di, i ->
                di?.dismiss()
            }
            .show()
    }

    override fun productInfoUpdated() {
        // updateView returns early while products is still empty.
        updateView()
    }
}
