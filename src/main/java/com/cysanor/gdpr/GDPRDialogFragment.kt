/*
 * Shows a full-screen consent dialog whose pages are driven by a state machine held in a
 * GDPRConsentBundle. Page buttons and the system back key call confirmClick, rejectClick and
 * backClick. Each asks the machine for the next state for an Accept, Reject or Back event, then
 * slides the pager one page forward or back. The newly selected page redraws itself from the
 * machine's state. Confirming records the user's choice in default shared preferences and logs an
 * analytics event. In a confirmed state, the dialog is closed through the host's
 * GDPRConsentListener.
 */
package com.cysanor.gdpr

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import java.util.EnumSet

/**
 * Acts as the listener of every page it creates, so all button clicks from the pages come back to
 * this fragment.
 */
internal class GDPRDialogFragment: DialogFragment(), GDPRViewPagerListener {

    /**
     * Taken from the host activity in onAttach. The host must implement GDPRConsentListener, or
     * the cast throws.
     */
    private var consentListener: GDPRConsentListener? = null

    /**
     * Set only through createInstance, not through fragment arguments. After the fragment is
     * recreated, it is read back from the saved instance state instead.
     */
    private var data: GDPRConsentBundle? = null

    companion object {
        fun createInstance(data: GDPRConsentBundle): GDPRDialogFragment {
            val fragment = GDPRDialogFragment()
            fragment.data = data
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.consentListener = activity as GDPRConsentListener?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        if (savedInstanceState != null) {
            // Restores the bundle that onSaveInstanceState stored under the same "data" key.
            this.data = savedInstanceState.getSerializable("data") as GDPRConsentBundle
        }
        // The back key is routed to backClick, so it steps back through the pages instead of
        // closing the dialog.
        val dialog = object : Dialog(activity!!, theme) {
            override fun onBackPressed() {
                this@GDPRDialogFragment.backClick()
            }
        }
        // The dialog can't be dismissed by outside taps or back. On every dialog creation, the
        // "gdpr_consent_ads" bundle's machine is forced back to ConsentQuestion.
        dialog.setCancelable(false)

        // Set initial state
        GDPRConsentManager.consentBundles["gdpr_consent_ads"]!!.stateMachine!!
            .state = GDPRStateMachine.State.ConsentQuestion

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Requires GDPRConsentBundle to be Serializable; onCreateDialog casts it back.
        outState.putSerializable("data", this.data)
    }

    override fun onResume() {
        super.onResume()
        this.setCancelable(false)
        // Dims the activity behind the dialog to 80%.
        this.dialog!!.window!!.attributes.dimAmount = 0.8f

        val size = Point()
        activity!!.windowManager.defaultDisplay.getSize(size)
        // Sizes the window to the full display; the 1.0f factor leaves it unchanged, so 1080x1920
        // stays 1080x1920.
        dialog!!.window!!.setLayout((size.x * 1.0f).toInt(), (size.y * 1.0f).toInt())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gdpr_dialog_fragment, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.requireView().findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Pages near the current one are built ahead of time with the old state's data. On
            // selection, the page is found by its position tag and refreshed with data for the
            // machine's current state.
            override fun onPageSelected(position: Int) {
                (this@GDPRDialogFragment.requireView()
                    .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager)
                    .findViewWithTag<View>("gdpr_slide_$position") as GDPRViewPagerPage?)?.let {
                    it.setData(
                        GDPRStateMachine.consentDataHashMap[this@GDPRDialogFragment.data!!.stateMachine!!.state]!!
                    )
                }

            }

        })
        this.requireView().findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager).adapter =
            object : PagerAdapter() {
                override fun isViewFromObject(view: View, `object`: Any): Boolean {
                    return view === `object`
                }

                override fun getCount(): Int {
                    // The page count is effectively unbounded, so the pager can keep moving in
                    // either direction no matter how many transitions happen.
                    return Integer.MAX_VALUE
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {

                    val page = GDPRViewPagerPage(container.context)
                    page.listener = this@GDPRDialogFragment
                    // This tag is what onPageSelected uses to find the page again.
                    page.tag = "gdpr_slide_$position"
                    page.setData(GDPRStateMachine.consentDataHashMap[this@GDPRDialogFragment.data!!.stateMachine!!.state]!!)
                    container.addView(page)
                    return page
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    container.removeView(obj as View)
                }
            }
        // Starting in the middle leaves about a billion pages on each side for forward and back
        // moves.
        this.requireView()
            .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager).currentItem = Integer.MAX_VALUE / 2
        this.requireView().findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager).offscreenPageLimit =
            1

    }


    override fun confirmClick(data: Map<String, Any>?) {
        val bundle = Bundle()
        // The ordinal is captured before any transition so it can be compared with the next
        // state's ordinal below.
        val state = this.data!!.stateMachine!!.state.ordinal
        if (EnumSet.of(
                GDPRStateMachine.State.ConsentConfirmed,
                GDPRStateMachine.State.NonConsentConfirmed
            )
                .contains(this.data!!.stateMachine!!.state)
        ) {
            // Once a choice is confirmed, any confirm click tells the host and closes the dialog,
            // with no further transition.
            this.consentListener!!.onClosing()
            this.dismissAllowingStateLoss()
            return
        }
        when (this.data!!.stateMachine!!.state) {
            GDPRStateMachine.State.ConsentQuestion -> {
                bundle.putString("GDPR_option_name", "Personalised Ads")
                AnalyticsManager.firebaseInstance?.logEvent(
                    "GDPR_option_picked",
                    bundle
                )
                // Stores true under the bundle's consentKey. commit writes synchronously, so the
                // value is on disk before the pager moves.
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean(this.data!!.consentKey, true)
                    .commit()
            }
            GDPRStateMachine.State.NonConsentQuestion -> {
                bundle.putString("GDPR_option_name", "Non-Personalised Ads")
                AnalyticsManager.firebaseInstance?.logEvent(
                    "GDPR_option_picked",
                    bundle
                )
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean(this.data!!.consentKey, false)
                    .commit()
            }
            GDPRStateMachine.State.PayQuestion -> {
                bundle.putString("GDPR_option_name", "Paid")
                AnalyticsManager.firebaseInstance?.logEvent(
                    "GDPR_option_picked",
                    bundle
                )
                // Buying is handed to the host, and the method returns before any state transition
                // or page move.
                consentListener!!.purchase("hoi")
                return
            }
            else -> {
            }
        }
        // nextState is called before the pager moves, so onPageSelected reads whatever state the
        // machine holds after this call.
        val next = this.data!!.stateMachine!!.nextState(GDPRStateMachine.Event.Accept).ordinal
        // Direction follows the ordinals: for example, ordinal 1 going to 2 slides one page
        // forward, 2 going to 0 slides one page back, and equal ordinals leave the pager still.
        if (state == next) {
            return
        } else if (state < next) {
            this.requireView()
                .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager)
                .setCurrentItem(
                    this.requireView()
                        .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager).currentItem + 1
                )
        } else {
            this.requireView()
                .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager)
                .setCurrentItem(
                    this.requireView()
                        .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager).currentItem - 1
                )
        }
    }

    override fun rejectClick() {
        // Reject is ignored once a confirmed state is reached.
        if (EnumSet.of(
                GDPRStateMachine.State.ConsentConfirmed,
                GDPRStateMachine.State.NonConsentConfirmed
            )
                .contains(this.data!!.stateMachine!!.state)
        ) {
            return
        }

        val state = this.data!!.stateMachine!!.state.ordinal
        val next = this.data!!.stateMachine!!.nextState(GDPRStateMachine.Event.Reject).ordinal
        if (state == next) {
            return
        } else if (state < next) {
            this.requireView()
                .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager)
                .setCurrentItem(
                    this.requireView()
                        .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager).currentItem + 1
                )
        } else {
            this.requireView()
                .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager)
                .setCurrentItem(
                    this.requireView()
                        .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager).currentItem - 1
                )
        }
    }

    override fun backClick() {
        val state = this.data!!.stateMachine!!.state.ordinal
        // Back does nothing in either confirmed state.
        if (state != GDPRStateMachine.State.ConsentConfirmed.ordinal
            && state != GDPRStateMachine.State.NonConsentConfirmed.ordinal
        ) {
            if (state == this.data!!.stateMachine!!.nextState(GDPRStateMachine.Event.Back).ordinal) {
                return
            }
            // Unlike confirm and reject, back always slides one page backward whenever the ordinal
            // changes, whichever way it changed.
            this.requireView()
                .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager)
                .setCurrentItem(
                    this.requireView()
                        .findViewById<SwipeSetViewPager>(R.id.gdpr_viewpager).currentItem - 1
                )
        }
    }

    /**
     * Read through theme in onCreateDialog to build the full-screen dialog.
     */
    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

}
