/*
 * Shows a titleless what's-new dialog with a fixed title and description, and marks it as seen in
 * preferences once the view exists. Its continue button opens the subscription dialog for users
 * who are not subscribed, then closes this dialog in every case.
 */
package com.cysanor.theflighttracker.features.tutorials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cysanor.framework.core.util.showAllowingStateLoss
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.WhatsnewJourneyComponentBinding
import com.cysanor.theflighttracker.features.subscription.SubscriptionDialogFragmentNew
import com.cysanor.theflighttracker.util.PrefMan

class WhatsNewFragment : DialogFragment() {

    companion object {
        fun newInstance(
            origin: String
        ): WhatsNewFragment {
            return WhatsNewFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    /**
     * Assigned in onCreateView. The getter throws if it is read before that.
     */
    private var _binding: WhatsnewJourneyComponentBinding? = null
    private val binding: WhatsnewJourneyComponentBinding
        get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SplashPopup);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WhatsnewJourneyComponentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titlesection.title.setText(R.string.whatsnew_journey_title)

        binding.content.setText(R.string.whatsnew_journey_description)


        // Add prefs
        val prefs = PrefMan(requireContext())
        // The flag is stored as soon as the view is created, so the message counts as seen however
        // the dialog is later closed.
        val edit = prefs.edit()
        edit.putBoolean("WHATSNEW_JOURNEY_SEEN", true)
        edit.commit()

        binding.buttonPurchase.setText(R.string.onboardingflow_continueButtonTitle)
        binding.buttonPurchase.setOnClickListener {
            // Subscribed users skip the offer. The subscription dialog is shown on the parent's
            // fragment manager, so it stays up after this dialog is dismissed on the following
            // line.
            if (!App.inAppPurchaseManagerNew.isSubbed()) {
                (SubscriptionDialogFragmentNew.newInstance(
                        "whats_new",
                        "whats_new"
                    ) as DialogFragment).showAllowingStateLoss(parentFragmentManager, "Subscription")
            }
            // Runs in both branches, after any subscription dialog has been shown.
            dismissAllowingStateLoss()
        }
    }
}
