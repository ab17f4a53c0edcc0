/*
 * Shows the first consent screen. Its title and description come from the vendor list, and Accept
 * and Customize stay disabled while the text overflows, becoming enabled once the user scrolls to
 * the bottom. update waits for ImpalaIABUtils to initialize, fills in the texts, then wires the
 * scroll listeners and the buttons. Accept closes the parent IABPopup, and Customize swaps in the
 * secondary layer. A withdraw button appears only while a stored consent exists.
 */
package com.cysanor.iab

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment

import com.cysanor.gdpr.R
import com.cysanor.gdpr.databinding.IabInitialLayerNewBinding
import com.cysanor.privacy.PrivacyManager

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [IABInitialLayer.newInstance] factory method to
 * create an instance of this fragment.
 */
class IABInitialLayer : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: IabInitialLayerNewBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = IabInitialLayerNewBinding.inflate(inflater, container, false)

        // Runs on each layout. If the content fits, the buttons are enabled at once and the hint
        // is hidden; if it overflows, only the image is hidden, and update's listeners handle the
        // buttons.
        binding.scrollview.viewTreeObserver.addOnGlobalLayoutListener {
            // Layout can run after onDestroyView, and binding throws once _binding is null, so
            // this check comes first.
            if (_binding == null) return@addOnGlobalLayoutListener
            if (!binding.scrollview.canScrollVertically(1)) {
                binding.iabAccept.isEnabled = true
                binding.iabCustomize.isEnabled = true
                binding.scrollcheat.visibility = GONE
            } else {
                binding.iabInitiallayerImage.visibility = GONE
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        update()
    }

    /**
     * Retries every 100 ms until ImpalaIABUtils is initialized; a null binding or a missing view
     * stops the retries.
     */
    fun update() {
        if (_binding == null) return
        if (!ImpalaIABUtils.isInitialized) {
            view?.postDelayed({ update() }, 100)
            return
        }

        binding.iabInitiallayerTitle.text = ImpalaIABUtils.impalaVendorList.texts.screenTitles["initial"]
        binding.iabInitiallayerDescription.text = ImpalaIABUtils.impalaVendorList.texts.descriptions["initial"]

        binding.iabInitiallayerDescription.movementMethod = LinkMovementMethod.getInstance()
        // Rebuilds the description as HTML. Each "Terms of Service" and "Privacy Policy" phrase
        // becomes a link, made clickable by LinkMovementMethod, and every %d becomes the vendor
        // count, so with 42 vendors "%d partners" reads "42 partners".
        binding.iabInitiallayerDescription.text = Html.fromHtml(
            binding.iabInitiallayerDescription.text.toString()
                .replace("Terms of Service", "<a href=\"https://www.appmaker.example/inappterms\">Terms of Service</a>")
                .replace("Privacy Policy","<a href=\"https://www.appmaker.example/inappprivacy\">Privacy Policy</a>")
                .replace("%d", "${ImpalaIABUtils.impalaVendorList.vendorList.size}"),
            Html.FROM_HTML_MODE_LEGACY
        )

        // Scrolling to the bottom unlocks both buttons and hides the hint; nothing here locks them
        // again.
        val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            if (!binding.scrollview.canScrollVertically(1)) {
                binding.scrollcheat.visibility = GONE
                binding.iabAccept.isEnabled = true
                binding.iabCustomize.isEnabled = true
            }
        }
        binding.scrollview.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        // While layout finds more content below, both buttons are disabled and the hint is shown,
        // which overrides the onCreateView listener on overflow.
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (binding.scrollview.canScrollVertically(1)) {
                binding.iabAccept.isEnabled = false
                binding.iabCustomize.isEnabled = false
                binding.iabInitiallayerImage.visibility = GONE
                binding.scrollcheat.visibility = VISIBLE
            }
        }
        binding.scrollview.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // Both listeners use binding, which throws once _binding is null, so they are removed when
        // the root leaves the window, and this listener removes itself too.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
                v.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                v.removeOnAttachStateChangeListener(this)
            }
        })

        // The parent fragment must be an IABPopup, or each cast throws. Consent is confirmed
        // before the listener is told of closing and the dialog is dismissed.
        binding.iabAccept.setOnClickListener {
            (parentFragment as IABPopup).confirmClick()
            (parentFragment as IABPopup).consentListener?.onClosing()
            (parentFragment as IABPopup).dismiss()
        }

        // Adding to the back stack lets the back action return to this screen.
        binding.iabCustomize.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .replace(R.id.root, IABSecondaryLayer.newInstance("", ""),"SecondaryLayer")
                .addToBackStack("initiallayer")
                .commit()
        }

        binding.scrollcheat.setOnClickListener {
            // The hint scrolls only while the buttons are still locked.
            if (binding.scrollview.canScrollVertically(1) && !binding.iabAccept.isEnabled) {
                binding.scrollview.fullScroll(View.FOCUS_DOWN)
            }
        }

        binding.iabWithdrawconsent.visibility = if (!PrivacyManager.checkIABConsentPresent(requireContext()))  GONE else VISIBLE

        // Withdrawing deletes the stored consent and hides the button; only a later update that
        // finds consent present shows it again.
        binding.iabWithdrawconsent.setOnClickListener {
            PrivacyManager.deleteIABConsent(requireContext())
            binding.iabWithdrawconsent.visibility = GONE
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment IABInitialLayer.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            IABInitialLayer().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
