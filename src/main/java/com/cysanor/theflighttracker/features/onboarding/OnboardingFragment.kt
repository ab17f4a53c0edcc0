/*
 * A non-cancelable dialog pairs a ViewPager2 of pictures with a TextSwitcher whose text follows
 * the selected page. The next button steps through the pages and on the last one behaves like the
 * skip button. That shared path records ONBOARDING_SHOWN in the default preferences, shows the
 * subscription dialog on the parent fragment manager and dismisses this dialog.
 */
package com.cysanor.theflighttracker.features.onboarding

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.OnboardingBinding
import com.cysanor.theflighttracker.features.subscription.SubscriptionDialogFragmentNew

/**
 * The first-launch introduction: two pages of pictures and promo texts. Finishing or skipping it
 * opens the paywall with origin "onboarding", whose close goes on to consent.
 */
class OnboardingFragment : DialogFragment() {

    companion object {
        /**
         * Boolean key in the default shared preferences, set to true once the introduction is
         * finished or skipped.
         */
        const val ONBOARDING_SHOWN = "ONBOARDING_SHOWN"
    }

    private var _binding: OnboardingBinding? = null
    private val binding get() = _binding!!
    /**
     * Promo text per page index; any page past the last entry reuses the last text, e.g. position
     * 3 maps to index 1.
     */
    private val promoTexts = intArrayOf(R.string.onboarding_promo_1, R.string.onboarding_promo_2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SplashPopup)
        // Back presses and outside taps cannot close it; only finishOnboarding does.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = OnBoardingViewPagerAdapter2()
        binding.imagepager.adapter = adapter
        // The factory must be set before setText, because the switcher builds its two TextViews
        // through it.
        binding.promoTextSwitcher.setFactory { TextView(requireContext()) }
        // Shows the first text before any page callback arrives.
        binding.promoTextSwitcher.setText(getString(promoTexts[0]))
        binding.imagepager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Into the shown child: the first page is selected again once laid out.
                binding.promoTextSwitcher.setCurrentText(getString(promoTexts[position.coerceAtMost(promoTexts.size - 1)]))
            }
        })
        // The legal string is parsed as HTML, and LinkMovementMethod makes its anchors tappable.
        binding.textLegalLinks.text = HtmlCompat.fromHtml(getString(R.string.onboarding_legal_links), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.textLegalLinks.movementMethod = LinkMovementMethod.getInstance()
        binding.nextbutton.setOnClickListener {
            // With two pages, a tap on page 0 moves to page 1 and a tap on page 1 finishes.
            if (binding.imagepager.currentItem < adapter.itemCount - 1)
                binding.imagepager.currentItem = binding.imagepager.currentItem + 1
            else
                finishOnboarding()
        }
        binding.buttonAlternative.setOnClickListener { finishOnboarding() }
    }

    private fun finishOnboarding() {
        // Records the flag before the paywall is shown; apply writes it in the background.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean(ONBOARDING_SHOWN, true).apply()
        // The paywall goes on the parent manager, so dismissing this dialog does not remove it.
        SubscriptionDialogFragmentNew.newInstance("onboarding").show(parentFragmentManager, "Subscription")
        // Allowing state loss lets it close even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
