/*
 * Shows a full-screen consent dialog that cannot be cancelled and is driven by the state machine
 * inside a GDPRConsentBundle. Button and back callbacks feed Accept, Reject or Back events into
 * that machine. The ViewPager then moves one page forward or back, depending on whether the new
 * state's ordinal is higher or lower than the old one. Pages are created lazily and show the
 * consent data for the current state. The bundle must be set through createInstance or restored
 * from "dataObject" before the view is built, and the host activity must implement
 * GDPRConsentListener.
 */
package com.cysanor.gdpr

import android.app.Dialog
import android.app.DialogFragment
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.EnumSet

/**
 * Throws a NullPointerException when called on a null view, and requireViewById throws if the
 * layout has no gdpr_viewpager.
 */
private val View?.gdpr_viewpager get() = this!!.requireViewById<SwipeSetViewPager>(R.id.gdpr_viewpager)

class GDPRDialogLegacyFragment : DialogFragment(), GDPRViewPagerListener {

    // Supplies the state machine and the preference key that every click handler dereferences with
    // !!.
    var data: GDPRConsentBundle? = null
    private var consentListener: GDPRConsentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws a ClassCastException if the host activity does not implement
        // GDPRConsentListener.
        consentListener = activity as GDPRConsentListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onBackPressed sends the back key into the state machine through backClick
        // instead of closing the dialog.
        val builder: Dialog = object : Dialog(activity, theme) {
            override fun onBackPressed() {
                backClick()
            }
        }

        if (savedInstanceState != null) {
            // The saved bundle is used only when no bundle is already set, so one passed through
            // createInstance is kept.
            if (data == null) {
                data = savedInstanceState.getSerializable("dataObject") as GDPRConsentBundle?
            }
        }

        builder.setCancelable(false)

        // Resets the state machine of the global "gdpr_consent_ads" entry, which need not be the
        // same object as data, to ConsentQuestion each time the dialog is created.
        GDPRConsentManager.consentBundles["gdpr_consent_ads"]!!.stateMachine!!.state = GDPRStateMachine.State.ConsentQuestion

        return builder
    }

    override fun onResume() {
        super.onResume()
        isCancelable = false
        val window = dialog!!.window
        val params = window!!.attributes

        // Override default dimAmount
        params.dimAmount = 0.8f

        // Size the dialog to the full display
        val size = Point()
        // On a 1080x1920 display the window is laid out at 1080x1920, because the 1.0f factor
        // keeps the full size.
        activity.windowManager.defaultDisplay.getSize(size)
        val width = size.x
        val height = size.y
        val maxHeight = height
        val maxWidth = width
        val matchHeight = (maxHeight * 1.0f).toInt()
        val matchWidth = (maxWidth * 1.0f).toInt()
        dialog!!.window!!.setLayout(matchWidth, matchHeight)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("dataObject", data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.gdpr_dialog_fragment, container, false)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getView().gdpr_viewpager.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Neighbouring pages may be built before the state changes, so the selected page
                // is found by its tag and refreshed with the current state's data.
                override fun onPageSelected(position: Int) {
                    val page = getView().gdpr_viewpager.findViewWithTag<GDPRViewPagerPage>("gdpr_slide_${position}")
                    if (page != null) {
                        page.setData(GDPRStateMachine.consentDataHashMap[data!!.stateMachine!!.state]!!)
                    }
                }

            })
        }

        getView().gdpr_viewpager.apply {
            // Effectively endless pager; pages are created on demand around the middle
            adapter = object : PagerAdapter() {
                // A count of Int.MAX_VALUE lets paging go on in either direction without reaching
                // an end.
                override fun getCount(): Int { return Int.MAX_VALUE }
                override fun isViewFromObject(view: View, obj: Any): Boolean { return view == obj }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val v = GDPRViewPagerPage(activity)
                    v.listener = this@GDPRDialogLegacyFragment
                    v.tag = "gdpr_slide_${position}"
                    v.setData(GDPRStateMachine.consentDataHashMap[data!!.stateMachine!!.state]!!)
                    container.addView(v)
                    return v
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    container.removeView(obj as View)
                }
            }
        }

        // Starting at 1073741823 leaves room for about a billion backward moves.
        getView().gdpr_viewpager.currentItem = Int.MAX_VALUE / 2
        // With a limit of 1, each neighbouring page stays alive and holds the data from when it
        // was created, which is why onPageSelected refreshes it.
        getView().gdpr_viewpager.offscreenPageLimit = 1

    }

    override fun confirmClick(switchStates: Map<String, Any>?) {
        val oldState = data!!.stateMachine!!.state.ordinal

        // In either confirmed state, Accept closes the dialog without firing an event.
        if (EnumSet.of(GDPRStateMachine.State.ConsentConfirmed, GDPRStateMachine.State.NonConsentConfirmed).contains(data!!.stateMachine!!.state)) {
            consentListener!!.onClosing()
            dismissAllowingStateLoss()
            return
        }

        // The consent answer is written synchronously before the event is fired: ConsentQuestion
        // stores true and NonConsentQuestion stores false.
        if (data!!.stateMachine!!.state == GDPRStateMachine.State.ConsentQuestion) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(data!!.consentKey, true).commit()
        }
        else if (data!!.stateMachine!!.state == GDPRStateMachine.State.NonConsentQuestion) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(data!!.consentKey, false).commit()
        }

        // In PayQuestion, Accept starts a purchase and leaves both the state and the page
        // unchanged.
        if (oldState == GDPRStateMachine.State.PayQuestion.ordinal) {
            consentListener!!.purchase("hoi")
            return
        }

        // For example, going from ordinal 2 to 4 moves one page forward, and going from 4 to 2
        // moves one page back.
        val newState = data!!.stateMachine!!.nextState(GDPRStateMachine.Event.Accept).ordinal

        if (oldState == newState) { return }
        if (oldState < newState) {
            getView().gdpr_viewpager.currentItem = getView().gdpr_viewpager.currentItem + 1
        }
        else {
            getView().gdpr_viewpager.currentItem = getView().gdpr_viewpager.currentItem - 1
        }
    }

    // Works like confirmClick but writes no preference.
    override fun rejectClick() {
        val oldState = data!!.stateMachine!!.state.ordinal
        val newState = data!!.stateMachine!!.nextState(GDPRStateMachine.Event.Reject).ordinal

        if (oldState == newState) { return }
        if (oldState < newState) {
            getView().gdpr_viewpager.currentItem = getView().gdpr_viewpager.currentItem + 1
        }
        else {
            getView().gdpr_viewpager.currentItem = getView().gdpr_viewpager.currentItem - 1
        }
    }

    override fun backClick() {
        val oldState = data!!.stateMachine!!.state.ordinal

        // Back is ignored in the confirmed states, so the final page stays in place.
        if (oldState == GDPRStateMachine.State.ConsentConfirmed.ordinal || oldState == GDPRStateMachine.State.NonConsentConfirmed.ordinal) {
            return
        }

        val newState = data!!.stateMachine!!.nextState(GDPRStateMachine.Event.Back).ordinal

        if (oldState == newState) { return }

        // Unlike the click handlers, Back always pages backward whatever the new ordinal is.
        getView().gdpr_viewpager.currentItem = getView().gdpr_viewpager.currentItem - 1
    }

    fun onClosing() {
        consentListener!!.onClosing()
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    companion object {

        /**
         * Sets data directly on the new instance, so it is present when onCreateDialog and
         * onViewCreated run.
         */
        fun createInstance(data: GDPRConsentBundle): GDPRDialogLegacyFragment {
            val f = GDPRDialogLegacyFragment()
            f.data = data

            return f
        }
    }

}
