/*
 * A dialog with an airline field and a flight-code field, prefilled from its arguments, that sends
 * both texts to an OnDismissListener. onCreateView inflates the layout and stops the window from
 * adjusting for the keyboard. onViewCreated sets up the input filter, the focus highlights, the
 * prefill and two submit paths: Enter or Done on the flight-code field, and the confirm button.
 * Each submit path reports the values, hides the keyboard and dismisses with state loss allowed.
 * The listener comes from createInstance or updateListener.
 */
package com.cysanor.theflighttracker.features.search

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.cysanor.theflighttracker.R
import java.io.Serializable

class AdvancedSearchDialogFragment : DialogFragment() {
    /**
     * Receives the submitted values; while null, submissions are silently dropped by the safe
     * calls.
     */
    var listener: OnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = inflater.inflate(R.layout.search_recent_advanced_popup, container, false)
        // SOFT_INPUT_ADJUST_NOTHING stops the host activity's window from resizing or panning when
        // the keyboard opens.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }

    fun updateListener(listener: OnDismissListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val containerTrueRootBackground = view.findViewById<ConstraintLayout>(R.id.containerTrueRootBackground)
        val airlineContainer = view.findViewById<FrameLayout>(R.id.advanced_popup_airline)
        val flightCodeContainer = view.findViewById<FrameLayout>(R.id.advanced_popup_flightcode)
        // Both drawables are shared by the two focus listeners, and each field swaps only its own
        // container's background.
        val highlight = resources.getDrawable(R.drawable.advanced_search_selected)
        val unhighlight = resources.getDrawable(R.drawable.advanced_search_unselected)
        val airlineSearch = view.findViewById<EditText>(R.id.advanced_popup_airline_text)
        val airlineFilters = airlineSearch.filters
        // Builds an array one slot longer than the existing filters so AllCaps is appended rather
        // than replacing them; with one filter from the layout, the new array holds it at index 0
        // and AllCaps at index 1.
        val newAirlineFilters = arrayOfNulls<InputFilter>(airlineFilters.size + 1)
        System.arraycopy(airlineFilters, 0, newAirlineFilters, 0, airlineFilters.size)
        newAirlineFilters[airlineFilters.size] = InputFilter.AllCaps()
        airlineSearch.filters = newAirlineFilters
        airlineSearch.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean -> airlineContainer.background = if (hasFocus) highlight else unhighlight }
        // An empty listener makes the root clickable, so taps on it are consumed there instead of
        // reaching views beneath.
        containerTrueRootBackground.setOnClickListener{}
        val flightCodeSearch = view.findViewById<EditText>(R.id.advanced_popup_flightcode_text)
        flightCodeSearch.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean -> flightCodeContainer.background = if (hasFocus) highlight else unhighlight }
        // && binds tighter than ||, so this fires on any event whose key code is Enter, or on IME
        // action Done whether or not a key event is present.
        flightCodeSearch.setOnEditorActionListener { _: TextView?, i: Int, keyEvent: KeyEvent? ->
            if (keyEvent != null && (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE) {
                // Unlike the confirm button, this path passes the texts untrimmed.
                val airlineSearch = this.view!!.findViewById<EditText>(R.id.advanced_popup_airline_text)
                val flightCodeSearch = this.view!!.findViewById<EditText>(R.id.advanced_popup_flightcode_text)
                listener?.onDialogSubmitted(airlineSearch.text.toString(), flightCodeSearch.text.toString())
                val inputManager =
                    activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(flightCodeSearch.applicationWindowToken, 0)
                dismissAllowingStateLoss()
                // Returning true consumes the action; false lets the editor's default handling
                // run.
                return@setOnEditorActionListener true
            }
            false
        }

        // arguments must be set, or the non-null assertion throws; -1 means no flight code, so the
        // field stays empty, while 1234 would show as "1234".
        val argumentFlightCode = arguments!!.getInt("flightcode", -1)
        val argumentAirline = arguments!!.getString("airline", "")
        airlineSearch.setText(argumentAirline)
        if (argumentFlightCode != -1) {
            flightCodeSearch.setText(argumentFlightCode.toString())
        }
        // Posting defers focus and the keyboard request until the view is attached;
        // toggleSoftInput flips the keyboard's visibility rather than always showing it.
        airlineSearch.post {
            airlineSearch.requestFocus()
            val inputManager =
                context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        }


        val confirmButton = view.findViewById<View>(R.id.confirmButton)
        confirmButton.setOnClickListener {
            // Surrounding whitespace is trimmed from both values before they are reported.
            listener?.onDialogSubmitted(airlineSearch.text.trim().toString(), flightCodeSearch.text.trim().toString())
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(airlineSearch.applicationWindowToken, 0)
            inputManager.hideSoftInputFromWindow(flightCodeSearch.applicationWindowToken, 0)
            dismissAllowingStateLoss()

        }


    }

    /**
     * onDialogSubmitted receives both field texts when the user submits, before the dialog
     * dismisses itself.
     */
    interface OnDismissListener : Serializable {
        fun onDialogSubmitted(airline: String, flightcode: String)
    }


    companion object {
        /**
         * Only the listener is set here; the caller still has to attach an arguments bundle,
         * because onViewCreated reads it with a non-null assertion.
         */
        fun createInstance(listener: OnDismissListener): DialogFragment {
            val fragment = AdvancedSearchDialogFragment()
            fragment.listener = listener
            return fragment
        }

    }
}
