/*
 * Shows a full-screen privacy consent dialog that the user cannot cancel, with two ViewPager
 * pages: an initial layer and a second layer. Origin and regulation come from saved state or
 * arguments in onCreate, and the analytics coroutine there reads them right away. Each creation
 * raises a stored show counter and reports a show event. The page views call back into
 * confirmClick, rejectClick and backClick. Confirm stores consent, reports a close event, tells
 * the listener and dismisses; reject and back move between the two pages.
 */
package com.cysanor.gdpr

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cysanor.gdpr.databinding.GdprDialogFragmentBinding
import com.cysanor.impalaanalyticsframework.ConsentDetails
import com.cysanor.impalaanalyticsframework.Flow
import com.cysanor.impalaanalyticsframework.ImpalaConsentAnalytics
import com.cysanor.impalaanalyticsframework.Origin
import com.cysanor.impalaanalyticsframework.Regulation
import com.cysanor.impalaanalyticsframework.RunCounter
import com.cysanor.privacy.PrivacyManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrivacyPopup : DialogFragment(), GDPRViewPagerListener {

    /**
     * Set in onAttach only when the host activity implements GDPRConsentListener; otherwise it
     * stays null unless assigned from outside.
     */
    var consentListener: GDPRConsentListener? = null
    private var _binding: GdprDialogFragmentBinding? = null
    /**
     * Both must come in the arguments or saved state under the keys "origin" and "regulation";
     * reading them unset throws UninitializedPropertyAccessException.
     */
    internal lateinit var origin: Origin
    internal lateinit var regulation: Regulation

    /**
     * Usable only between onCreateView and onDestroyView, while _binding is non-null.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        consentListener = activity as? GDPRConsentListener
        // The empty callback is tied to this fragment's lifecycle and consumes activity back
        // presses while the popup is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Prevent back press
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.TrueFullScreenDialog)
        // Saved state takes priority over arguments, so a recreated dialog keeps the values
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            origin = savedInstanceState.getSerializable("origin") as Origin
            regulation = savedInstanceState.getSerializable("regulation") as Regulation
        } else {
            arguments?.let {
                origin = it.getSerializable("origin") as Origin
                regulation = it.getSerializable("regulation") as Regulation
            }
        }
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val handler = CoroutineExceptionHandler { _, _ -> }

        // Runs on the IO dispatcher, and the empty handler swallows any exception. The counter is
        // committed before it is read back, so the count sent includes this showing: a stored 2
        // becomes 3 and 3 is reported. A missing launch count reads as 1.
        lifecycleScope.launch(Dispatchers.IO + handler) {
            val editor = sharedPreferences.edit()
            editor.putLong(
                "POPUP_SHOW_COUNT",
                (sharedPreferences.getLong("POPUP_SHOW_COUNT", 0) + 1)
            ).commit()
            val consentDetails = ImpalaConsentAnalytics.generateShowData(
                regulation,
                origin,
                Flow.hybridpage,
                sharedPreferences.getLong(
                    "LAUNCH_COUNT",
                    1
                ).toInt(),
                sharedPreferences.getLong("POPUP_SHOW_COUNT", 1).toInt()
            )
            PrivacyManager.getConsentAnalytics()?.dialogShow(consentDetails)?.execute()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("origin", origin)
        outState.putSerializable("regulation", regulation)
    }

    override fun onResume() {
        super.onResume()
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setCancelable(false)
        _binding = GdprDialogFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.gdprViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                val slideView = binding.gdprViewpager.findViewWithTag<View>("gdpr_slide_$position")
            }
        })

        binding.gdprViewpager.adapter = object : PagerAdapter() {
            // Page 0 is the initial layer and page 1 the second layer; the click handlers below
            // depend on these two indices.
            override fun getCount() = 2

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view =
                    if (position == 0)
                        PPInitialLayer(container.context!!).finalize() as View
                    else
                        PPSecondLayer(container.context!!).finalize() as View
                (view as PPInterface).listener = this@PrivacyPopup
                view.apply { tag = "gdpr_slide_$position" }
                container.addView(view)
                return view
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean =
                view === obj

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // Ensure the first page is displayed initially
        binding.gdprViewpager.currentItem = 0
        // With only two pages, a limit of 1 keeps both pages alive, so switching pages does not
        // rebuild them.
        binding.gdprViewpager.offscreenPageLimit = 1
    }

    override fun confirmClick(switchStates: Map<String, Any>?) {
        // Confirming on page 0 grants consent outright; on page 1 the value comes from the
        // "personalized_ads" switch, which the cast requires to be a Boolean.
        val consent: Boolean = if (binding.gdprViewpager.currentItem == 0) true else {
            switchStates?.get("personalized_ads") as Boolean
        }
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val editor = sharedPreferences.edit()
        // The same value goes under every regulation key for this context and is committed
        // synchronously before the dialog closes.
        PrivacyManager.getRegulation(requireContext()).forEach { reg ->
            editor.putBoolean(reg.consentKey, consent)
        }
        editor.commit()
        val handler = CoroutineExceptionHandler { _, _ -> }
        lifecycleScope.launch(Dispatchers.IO + handler) {
            // The close event carries consent, its negation and four false flags. Unlike the show
            // event, the launch count passes through RunCounter.convertRunCount here.
            val consentDetails = ImpalaConsentAnalytics.generateCloseData(
                ConsentDetails(
                    regulation,
                    origin,
                    Flow.hybridpage,
                    RunCounter.convertRunCount(
                        sharedPreferences.getLong(
                            "LAUNCH_COUNT",
                            1
                        ).toInt()
                    ),
                    sharedPreferences.getLong("POPUP_SHOW_COUNT", 1).toInt()
                ), consent, !consent, false, false, false, false
            )
            PrivacyManager.getConsentAnalytics()?.dialogClose(consentDetails)?.execute()
        }
        consentListener?.onClosing()
        // The listener is told before dismissal; dismissAllowingStateLoss also works after the
        // state has been saved.
        dismissAllowingStateLoss()
    }

    override fun rejectClick() {
        // On page 0, reject moves to page 1 (0 + 1); on page 1 it asks the listener to purchase.
        if (binding.gdprViewpager.currentItem == 0)
            binding.gdprViewpager.currentItem = binding.gdprViewpager.currentItem + 1
        else
            consentListener!!.purchase("Purchase")
    }

    override fun backClick() {
        // Back acts only on page 1; on page 0 it does nothing.
        if (binding.gdprViewpager.currentItem == 1)
            binding.gdprViewpager.currentItem = binding.gdprViewpager.currentItem - 1
    }
}
