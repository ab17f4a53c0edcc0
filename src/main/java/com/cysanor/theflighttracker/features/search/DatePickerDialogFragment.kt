/*
 * Shows a DatePicker in a titleless dialog, starting from the date in its arguments or else today,
 * with two tabs that choose departing or arrival. The departing field is set first from the
 * arguments, then by the tab listener, and read when OK is pressed. OK sends the picker's current
 * date and that flag to the DatePickerListener and dismisses; cancel only dismisses. After layout,
 * a posted check shrinks the picker if the button row falls outside the dialog.
 */
package com.cysanor.theflighttracker.features.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.cysanor.theflighttracker.R
import java.util.Calendar

/**
 * A dialog-style fragment that wraps a `android.widget.DatePicker`. It is able to use tabs for
 * departing (left) and arrival (right) dates.
 *
 */
class DatePickerDialogFragment : DialogFragment() {
    /**
     * Initial date fields; month is zero-based, as Calendar and DatePicker use it.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * True while tab 0 is selected and false for tab 1; read when OK is pressed.
     */
    private var departing = false
    var listener: DatePickerListener? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature only takes effect before the window's content is added, so it runs here,
        // before the layout is returned.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.datepickerpopup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val today = Calendar.getInstance()
        val datePicker = view.findViewById<DatePicker>(R.id.date_picker)

        // Use the date passed in the arguments, or today if none was set
        val timeWasSet = arguments!!.getBoolean("timeSet", false)
        // When timeSet is true, a missing key falls back to Bundle.getInt's default of 0 rather
        // than to today.
        year = if (timeWasSet) arguments!!.getInt("year") else today[Calendar.YEAR]
        month = if (timeWasSet) arguments!!.getInt("month") else today[Calendar.MONTH]
        day = if (timeWasSet) arguments!!.getInt("day") else today[Calendar.DAY_OF_MONTH]
        // Defaults to true, which selects the left tab.
        departing = arguments!!.getBoolean("departing", true)
        // No change listener is passed, because the chosen date is read from the picker when OK is
        // pressed.
        datePicker.init(year, month, day, null)
        // today is moved back only after init used it, so the earliest selectable date is two days
        // ago; on the 10th that is the 8th.
        today.add(Calendar.DATE, -2)
        datePicker.minDate = today.timeInMillis
        val tabs = view.findViewById<TabLayout>(R.id.date_picker_tabs)
        // Each tab icon gets the color state list so its tint follows the tab's state.
        for (i in 0 until tabs.tabCount) {
            val tab = view.findViewById<TabLayout>(R.id.date_picker_tabs).getTabAt(i)
            val icon = tab!!.icon
            if (icon != null) {
                val wrappedIcon = DrawableCompat.wrap(icon)
                val iconsStateList = resources.getColorStateList(R.color.datepicker_tabs_icon_selector)
                DrawableCompat.setTintList(wrappedIcon, iconsStateList)
            }
        }
        // The initial tab is selected before the listener is added, so this selection does not
        // pass through onTabSelected; departing already holds the matching value.
        view.findViewById<TabLayout>(R.id.date_picker_tabs).getTabAt(if (departing) 0 else 1)!!.select()
        view.findViewById<TabLayout>(R.id.date_picker_tabs).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Any other position leaves departing unchanged.
                when (tab.position) {
                    0 -> departing = true
                    1 -> departing = false
                    else -> {
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val cancelButton = view.findViewById<View>(R.id.date_picker_cancel_button)
        cancelButton.setOnClickListener { dismissAllowingStateLoss() }
        val okButton = view.findViewById<View>(R.id.date_picker_ok_button)
        okButton.setOnClickListener {
            // These locals shadow the fields, which keep the initial date; the picker's current
            // values are what get reported.
            val year = datePicker.year
            val monthOfYear = datePicker.month
            val dayOfMonth = datePicker.dayOfMonth
            if (listener != null) {
                listener!!.onDateConfirmed(year, monthOfYear, dayOfMonth, departing)
            }
            dismissAllowingStateLoss()
        }
        val okButtonContainer = view.findViewById<View>(R.id.datePickerButtonContainer)
        // Posting waits for layout, so y and height hold measured values.
        okButtonContainer.post {

            // Shrink the picker when the buttons fall outside the view
            if (okButtonContainer.y >= view.height) {
                val datePicker = view.findViewById<DatePicker>(R.id.date_picker)
                val lparams = datePicker.layoutParams as LinearLayout.LayoutParams
                // For example, a picker height of 600 with buttons 100 past the bottom gives a new height of 500.
                val overflow = okButtonContainer.y + okButtonContainer.height - view.height
                // toInt truncates the fractional pixels that the float y can carry.
                val newHeight = (datePicker.height - overflow).toInt()
                lparams.height = newHeight
                datePicker.layoutParams = lparams
            }
        }
    }

    /**
     * monthOfYear arrives zero-based, straight from the DatePicker.
     */
    interface DatePickerListener {
        fun onDateConfirmed(year: Int, monthOfYear: Int, dayOfMonth: Int, departing: Boolean)
    }

    companion object {
        /**
         * Only the listener is set here; an arguments bundle must also be attached before the
         * dialog is shown, since onViewCreated asserts it is non-null.
         */
        fun createInstance(listener: DatePickerListener): DialogFragment {
            val fragment = DatePickerDialogFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
