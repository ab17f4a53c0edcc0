/*
 * Shows a titleless dialog in the SplashPopup style that introduces a journey feature. Once its
 * binding is inflated, it fills a title section and three guide rows with fixed strings and icons,
 * and marks the walkthrough as seen in preferences. The close control and the main button both
 * only dismiss it.
 */
package com.cysanor.theflighttracker.features.tutorials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.WalkthroughJourneyComponentBinding
import com.cysanor.theflighttracker.util.PrefMan

class WalkthroughFragment : DialogFragment() {

    companion object {
        fun newInstance(
            origin: String
        ): WalkthroughFragment {
            return WalkthroughFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    /**
     * Set in onCreateView. The non-null getter below throws if the binding is read before
     * inflation.
     */
    private var _binding: WalkthroughJourneyComponentBinding? = null
    private val binding: WalkthroughJourneyComponentBinding
        get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate, before the dialog and its window are built, so it
        // takes effect.
        setStyle(STYLE_NO_TITLE, R.style.SplashPopup);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent view, and the root is returned as the fragment's view.
        _binding = WalkthroughJourneyComponentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titlesection.introducing.setText(R.string.journey_walkthrough_introducing)
        binding.titlesection.title.setText(R.string.journey_walkthrough_title)

        binding.item1.title.setText(R.string.journey_walkthrough_guide_title_1)
        binding.item2.title.setText(R.string.journey_walkthrough_guide_title_2)
        binding.item3.title.setText(R.string.journey_walkthrough_guide_title_3)

        binding.item1.subtitle.setText(R.string.journey_walkthrough_guide_subtitle_1)
        binding.item2.subtitle.setText(R.string.journey_walkthrough_guide_subtitle_2)
        binding.item3.subtitle.setText(R.string.journey_walkthrough_guide_subtitle_3)

        binding.item1.image.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.journey_walkthrough_checklist_icon)
        )
        binding.item2.image.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.journey_walkthrough_smiley_icon)
        )
        binding.item3.image.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.journey_walkthrough_alert_icon)
        )

        // Add prefs
        val prefs = PrefMan(context!!)
        // The seen flag is written when the view is created, not when the dialog is dismissed. It
        // is therefore set even if the user closes the dialog at once, and set again each time the
        // view is recreated.
        prefs.edit().putBoolean("WALKTHROUGH_JOURNEY_SEEN", true).commit()

        binding.close.setOnClickListener {
            // Dismisses even after the host's state has been saved, where a plain dismiss would
            // throw.
            dismissAllowingStateLoss()
        }

        // The purchase button gets a "let me try" label and only closes the dialog, the same as
        // the close control.
        binding.buttonPurchase.setText(R.string.journey_walkthrough_letmetry)
        binding.buttonPurchase.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
