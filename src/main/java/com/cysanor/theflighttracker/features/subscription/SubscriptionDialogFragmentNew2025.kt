/*
 * A dialog that shows the subscription card, starts a purchase of the selected SKU through
 * App.inAppPurchaseManagerNew and closes once a subscription purchase is reported. The origin
 * string comes from the arguments, is overridden by saved state and is saved again on rotation; it
 * tags the analytics event sent in onStart and picks the closing path in closeScreen. The fragment
 * listens to the purchase manager only between onStart and onStop, so purchaseStatusChanged and
 * productInfoUpdated arrive only while it is started. The binding exists from onCreateView on, and
 * the binding getter throws before then.
 */
package com.cysanor.theflighttracker.features.subscription

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.adapty.models.AdaptyProductDiscountPhase
import com.cysanor.framework.core.inAppPurchases.InAppProductsListener
import com.cysanor.framework.core.inAppPurchases.Sku
import com.cysanor.framework.core.inAppPurchases.adapty.InAppPurchaseManagerAdapty
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.databinding.SubscriptionLayout012025CardBinding
import com.cysanor.theflighttracker.features.widget.widgets.FlightDataWidgetProvider
import com.cysanor.theflighttracker.util.PrefMan

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscriptionDialogFragmentNew2025 : DialogFragment(), InAppProductsListener {

    /**
     * Set in onCreateView; the non-null getter below throws if it is read before that.
     */
    var _binding: SubscriptionLayout012025CardBinding? = null
    private val binding get() = _binding!!
    /**
     * While this is empty, the continue button does nothing for a user who is not subscribed.
     */
    var selectedSku = ""
    var origin: String? = null

    companion object {
        /**
         * The origin key is written only when origin is non-null, so onCreate reads null
         * otherwise.
         */
        fun newInstance(origin: String?): SubscriptionDialogFragmentNew2025 {
            return SubscriptionDialogFragmentNew2025().apply {
                val bundle = Bundle()
                if (origin != null)
                    bundle.putString("origin", origin)
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SplashPopup)

        arguments?.let {
            origin = it.getString("origin", null)
        }

        // Saved state is read after the arguments, so a restored origin wins over the original
        // argument.
        if (savedInstanceState != null) {
            origin = savedInstanceState.getString("origin", null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each dismissal calls dismiss() again, guarded by the fragment manager check; any
        // exception from that call is swallowed.
        dialog!!.setOnDismissListener { dialog ->
            try {
                if (fragmentManager != null)
                    dismiss()
            } catch (_: Exception) {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Logged to Firebase, when that instance exists, and to AnalyticsManager with the same
        // bundle, on every onStart, so returning to the screen logs it again.
        if (origin != null) {
            FAUtils.createBundle("Subscription Popup", "SubscriptionDialogFragment").apply {
                putString("source", origin)
                AnalyticsManager.firebaseInstance?.logEvent("subscription_page_shown", this)
                AnalyticsManager.logEvent("subscription_page_shown", this)
            }
        }

        // Paired with removeListener in onStop, so the manager holds this fragment only while it
        // is started.
        App.inAppPurchaseManagerNew.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        App.inAppPurchaseManagerNew.removeListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val dispatcher = requireActivity().onBackPressedDispatcher
        // Registered disabled, so back presses are not intercepted
        dispatcher.addCallback(this, false) {
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (origin != null)
            outState.putString("origin", origin)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a transparent window and no cancel, back presses and outside taps do not close the
        // dialog; only closeScreen or a successful purchase do.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        // Marks in preferences that the subscription screen was shown, each time the view is
        // created.
        PrefMan(requireContext()).edit().putBoolean("PREVSAWSUB", true).apply()
        _binding = SubscriptionLayout012025CardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subContinue.setOnClickListener() { view ->
            if (App.inAppPurchaseManagerNew.isSubbed()) {
                Toast.makeText(context,
                        R.string.subscription_toast_alreadysubbed,
                        Toast.LENGTH_LONG)
                    .show()
                closeScreen()
                return@setOnClickListener
            }

            if (!selectedSku.isEmpty()) {
                // purchaseStatusChanged checks for this same "sub_popup" source before it logs the
                // success event.
                App.inAppPurchaseManagerNew.purchaseProduct(
                    requireActivity(),
                    selectedSku,
                    "sub_popup")
            }
        }
    }

    fun closeScreen() {
        // For onboarding, the host must be MainActivity (the cast throws otherwise): loadPrivacy
        // runs, then after 200 ms the dialog is dismissed; dismissAllowingStateLoss also works
        // after state has been saved.
        if (origin == "onboarding") {
            lifecycleScope.launch {
                (requireActivity() as MainActivity).loadPrivacy()
                delay(200)
                dismissAllowingStateLoss()
            }
        } else {
            dismissAllowingStateLoss()
        }
    }

    fun updateView() {
        // Returns until products are loaded; after that the monthly product must exist or the "!!"
        // throws.
        if (App.inAppPurchaseManagerNew.products.isEmpty()) return
        var product = App.inAppPurchaseManagerNew.products.get("premiumsub.monthly2023")!!
        var product2 = App.inAppPurchaseManagerNew.products.get("")
        product2 = App.inAppPurchaseManagerNew.products.get("premiumsub.yearly2023")
        // Takes the first FREE_TRIAL phase; e.g. a 7-day trial gives "7", while no trial gives the
        // text "null".
        val introTrialDaysMonthly = product.subscriptionDetails?.introductoryOfferPhases?.firstOrNull { it.paymentMode == AdaptyProductDiscountPhase.PaymentMode.FREE_TRIAL }?.subscriptionPeriod?.numberOfUnits.toString()
        val freeTrialPeriodMonthly = product.subscriptionDetails?.introductoryOfferPhases?.firstOrNull { it.paymentMode == AdaptyProductDiscountPhase.PaymentMode.FREE_TRIAL }?.subscriptionPeriod?.unit.toString().uppercase()
        // The days string is used only when the unit's upper-cased text is DAY; with no trial the
        // unit text is "NULL", so the result is empty.
        val freeTrialStringMonthly = if (freeTrialPeriodMonthly == "DAY") {
            getString(R.string.days, introTrialDaysMonthly)
        } else {
            ""
        }
        // Symbol placed before the amount, e.g. "$" and 4.99 give "$4.99".
        val monthlyPrice = product.price.currencySymbol + product.price.amount.toString()
    }

    override fun purchaseStatusChanged(
        sku: Sku,
        purchaseType: InAppProductsListener.PurchaseType,
        purchased: Boolean,
        source: String?
    ) {
        // Only successful subscription purchases act here; other updates are ignored.
        if (sku.skuType == InAppPurchaseManagerAdapty.SkuType.Subscription) {
            if (purchased) {
                if (source == "sub_popup") {
                    AnalyticsManager.trackEvent("subscription_page_purchase_success", Bundle())
                }
                // Sends ACTION_APPWIDGET_UPDATE with all placed FlightDataWidgetProvider ids so
                // they redraw for the new state; skipped when no widget is placed.
                val widgetManager = AppWidgetManager.getInstance(context)
                val ids = widgetManager.getAppWidgetIds(
                    ComponentName(requireContext(), FlightDataWidgetProvider::class.java))
                if (ids.size != 0) {
                    val updateIntent = Intent(context, FlightDataWidgetProvider::class.java)
                    updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                    activity?.sendBroadcast(updateIntent)
                }
                // Closes whatever the source was, not only for purchases started here.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Rebuilds the product values whenever the manager reports new product info.
     */
    override fun productInfoUpdated() {
        updateView()
    }
}
