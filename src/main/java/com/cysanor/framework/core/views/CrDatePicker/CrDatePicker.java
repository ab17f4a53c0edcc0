/*
 * Shows a full-screen dialog with a header for the chosen date and a scrolling list of month grids
 * built by CrDatePickerAdapter. Optional "day", "month" and "year" arguments preset a day and the
 * month the list scrolls to. The adapter calls onUpdateUI as days are shown or clicked, which
 * keeps localCalendar and the header text in step. On dismiss, the host activity, which must
 * implement CrDatePickerListener, gets localCalendar's date unless a click or Cancel already set
 * dateAlreadyPicked. It is then told the picker closed.
 */
package com.cysanor.framework.core.views.CrDatePicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cysanor.framework.Constants;
import com.cysanor.framework.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Objects;

public class CrDatePicker extends DialogFragment {
    private TextView dateTxt, yearTxt;
    private FrameLayout headerView, footerView;
    private ListView monthsList;
    /**
     * Holds the date shown in the header, and onDismiss reports it.
     */
    private Calendar localCalendar;
    private DateFormatSymbols dfs;
    private Calendar calendar;
    private boolean dateAlreadyPicked;
    private boolean triggerListenerOnClick = true;
    /**
     * -1 means no preset. month is read as 1-based, because the position math subtracts 1 before
     * comparing it with Calendar.MONTH.
     */
    private int day = -1, month = -1, year = -1;

    public CrDatePicker() {
        localCalendar = Calendar.getInstance();
    }

    /**
     * Does nothing until onCreateView has found headerView, so call it only after the view exists.
     */
    public void setCustomViewHeader(View custom) {
        if (headerView != null) {
            headerView.removeAllViews();
            headerView.addView(custom);
        }
    }

    public void setCustomViewFooter(View custom) {
        if (footerView != null) {
            footerView.removeAllViews();
            footerView.addView(custom);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle intentBuilder = getArguments();
        if (intentBuilder == null)
            return;

        day = intentBuilder.getInt("day", -1);
        month = intentBuilder.getInt("month", -1);
        year = intentBuilder.getInt("year", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_datepicker_dialog, container, false);

        // Without the listener, the views stay unwired and only the inflated layout is returned.
        if (getActivity() instanceof CrDatePickerListener) {

            footerView = view.findViewById(R.id.footerView);
            headerView = view.findViewById(R.id.headerView);
            monthsList = view.findViewById(R.id.monthsListview);

            // plain list: no selector, dividers or fading edges
            monthsList.setSelector(android.R.color.transparent);
            monthsList.setDivider(null);
            monthsList.setDividerHeight(0);
            monthsList.setFadingEdgeLength(0);

            ViewTreeObserver vto = monthsList.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener is removed first, so the adapter is built and the list
                    // positioned only once, after the first layout pass.
                    monthsList.getViewTreeObserver().removeGlobalOnLayoutListener(this);


                    CrDatePickerAdapter monthAdapter = new CrDatePickerAdapter(CrDatePicker.this, (CrDatePickerListener) getActivity());
                    monthAdapter.setIgnoreListener(!triggerListenerOnClick);

                    Calendar today = Calendar.getInstance();
                    // Example: a preset two years ahead gives 24. With month 5 and today's
                    // Calendar.MONTH 2, differenceBetweenMonths is 5 − 1 − 2 = 2, so the preset
                    // month sits at list position 26.
                    int differenceBetweenYearsInMonths = (year - today.get(Calendar.YEAR)) * 12;
                    int differenceBetweenMonths = month - 1 - today.get(Calendar.MONTH);

                    if (day != -1) {
                        // Passes the day number; the adapter highlights that day when it draws the
                        // cell at the selected position.
                        monthAdapter.setSelectedDayPosition(day);
                        monthAdapter.setSelectedPosition(differenceBetweenMonths + differenceBetweenYearsInMonths);
                    }

                    monthsList.setAdapter(monthAdapter);

                    // With no preset, the list scrolls to the current month. The adapter places it
                    // at position 1 on the 1st of a month and at 0 otherwise.
                    if (day == -1)
                        if (today.get(Calendar.DAY_OF_MONTH) == 1)
                            monthsList.setSelection(1);
                        else {
                            monthsList.setSelection(0);
                        }
                    else monthsList.setSelection(differenceBetweenYearsInMonths + differenceBetweenMonths);
                }
            });


            setCalendar();
            dfs = new DateFormatSymbols();
            dateTxt = view.findViewById(R.id.dateString);
            yearTxt = view.findViewById(R.id.year);
            // Runs after dfs, dateTxt and yearTxt are set, because updateUI uses all three. The
            // header starts at today until the adapter reports a date.
            updateUI(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));

            Button cancel = view.findViewById(R.id.cancelButton);
            Button ok = view.findViewById(R.id.okButton);

            cancel.setOnClickListener(v -> {
                // Marks the date as handled, so onDismiss skips the day callback and only reports
                // closing.
                dateAlreadyPicked = true;
                getDialog().dismiss();
            });

            // OK only dismisses. onDismiss then reports localCalendar unless a click has already
            // reported it.
            ok.setOnClickListener(v -> getDialog().dismiss());
        } else {
            try {
                // The exception is caught at once and printed only when Constants.DEBUG is set, so
                // it never reaches the caller.
                throw new CrDatePickerException("Activity must implement CrDatePickerListener");
            } catch (CrDatePickerException e) {

                if (Constants.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A host that does not implement the listener is told nothing.
        CrDatePickerListener activity = getActivity() instanceof CrDatePickerListener ? (CrDatePickerListener) getActivity() : null;
        if (activity != null) {
            if (!dateAlreadyPicked) {
                activity.onCrDatePickerDayClicked(localCalendar.get(Calendar.DAY_OF_MONTH), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.YEAR));
            }
            activity.onCrDatePickerClosed();
        }
    }

    /**
     * Expects a 0-based month (0–11), because it indexes the short month names; the weekday comes
     * from the calendar after all three fields are set. Day 5 of month 0 shows a three-letter
     * weekday, then ", ", then the short name at index 0, then " 05".
     */
    public void updateUI(int day, int month, int year) {
        localCalendar.set(Calendar.DAY_OF_MONTH, day);
        localCalendar.set(Calendar.MONTH, month);
        localCalendar.set(Calendar.YEAR, year);


        StringBuilder dateString = new StringBuilder();
        dateString.append(dfs.getWeekdays()[localCalendar.get(Calendar.DAY_OF_WEEK)].substring(0, 3));
        dateString.append(", ");
        dateString.append(dfs.getShortMonths()[month]);

        dateString.append(" ");
        if (day >= 10) {
            dateString.append("");
            dateString.append(day);
        } else {
            dateString.append("0");
            dateString.append(day);
        }

        dateTxt.setText(dateString.toString());
        yearTxt.setText("" + year);
    }

    /**
     * Builds the full month name, the day padded to two digits and the year, in the shape "<month>
     * 07, <year>" for day 7.
     */
    public static String getDateStringForToday() {
        DateFormatSymbols dfs = new DateFormatSymbols();
        Calendar calendar = Calendar.getInstance();
        StringBuilder sb = new StringBuilder();

        sb.append(dfs.getMonths()[calendar.get(Calendar.MONTH)]);

        sb.append(" ");
        if (calendar.get(Calendar.DAY_OF_MONTH) >= 10) {
            sb.append(calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            sb.append("0");
            sb.append(calendar.get(Calendar.DAY_OF_MONTH));
        }

        sb.append(", ");

        sb.append(calendar.get(Calendar.YEAR));


        return sb.toString();
    }

    private void setCalendar() {
        calendar = Calendar.getInstance();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.cr_calendar_widget_style);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretches the dialog window to fill both dimensions. requireNonNull throws if the dialog
        // has no window.
        Objects.requireNonNull(getDialog().getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void onUpdateUI(int day, int month, int year) {
        updateUI(day, month, year);
    }

    public void setOnDateAlreadyPicked() {
        this.dateAlreadyPicked = true;
    }

    /**
     * The flag is read when the adapter is created after layout, and an adapter that already
     * exists is updated too. true lets each click call the listener and mark the date as picked.
     */
    public void setRealTimeListener(boolean onClick) {
        this.triggerListenerOnClick = onClick;
        if (monthsList == null || monthsList.getAdapter() == null) {
            return;

        }
        ((CrDatePickerAdapter) monthsList.getAdapter()).setIgnoreListener(!onClick);
    }
}
