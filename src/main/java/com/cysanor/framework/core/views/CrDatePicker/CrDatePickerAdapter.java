/*
 * Supplies the month grids for CrDatePicker's list, one month per row, starting from the current
 * month or the one before it. Each row fills a 6×7 grid of day cells tagged "0" to "41" from
 * MonthDisplayHelper, blanking days of neighbouring months and greying past days. Selection state
 * is shared across rows: selectedPosition and selectedView name the highlighted cell, and
 * previousDay and selectedDayOriginalColor let a click restore it. On first display it highlights
 * today or the preset day and pushes that date to the picker through onUpdateUI. A click moves the
 * highlight and updates the header. Unless ignoreListener is set, it also marks the date picked
 * and calls the listener.
 */
package com.cysanor.framework.core.views.CrDatePicker;

import android.content.Context;
import android.graphics.Color;
import android.util.MonthDisplayHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanor.framework.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

public class CrDatePickerAdapter extends BaseAdapter {
    private final Context mContext;
    private final CrDatePicker crDatePicker;
    private final Calendar todayCalendar;
    private final int oldMonthColor;
    private final int currentDayColor;
    /**
     * True until the first click. While it is true, drawing a row may auto-select today or the
     * preset day.
     */
    private boolean firstRun = true;
    private boolean ignoreListener = false;
    private LayoutInflater mLayoutInflater;
    /**
     * Compared by identity with recycled cell views, so the highlight is tied to a view instance,
     * not to a date.
     */
    private TextView selectedView;
    private DateFormatSymbols dfs = new DateFormatSymbols();
    private Calendar selectedCalendar;
    private int previousDay;
    private CrDatePickerListener crDatePickerListener;
    private int selectedDayOriginalColor;
    private int selectedPosition = 1;
    private int numberOfItems = 0;
    private int yearOfFirstItem;
    private int monthOfFirstItem;

    private ArrayList<String> daysStrings;
    /**
     * Holds a day number, not a cell index. -1 means none, and it is reset to -1 once that day has
     * been drawn.
     */
    private int selectedDayPosition = -1;

    public CrDatePickerAdapter(CrDatePicker crDatePicker, CrDatePickerListener crDatePickerListener) {
        daysStrings = new ArrayList<>();

        this.crDatePicker = crDatePicker;
        this.crDatePickerListener = crDatePickerListener;
        // Needs the fragment to be attached, because getActivity() must be non-null here.
        this.mContext = crDatePicker.getActivity().getBaseContext();
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        selectedCalendar = Calendar.getInstance();
        todayCalendar = (Calendar) selectedCalendar.clone();

        selectedCalendar.add(Calendar.WEEK_OF_YEAR, -1);

        yearOfFirstItem = selectedCalendar.get(Calendar.YEAR);
        monthOfFirstItem = selectedCalendar.get(Calendar.MONTH);

        // Twelve rows for each year from the first item's year up to 2037. A first-item year of
        // 2030 gives 12 × 7 = 84 rows.
        numberOfItems = 12 * (2037 - yearOfFirstItem);

        oldMonthColor = mContext.getResources().getColor(R.color.cr_calendar_widget_calendar_old_month);
        currentDayColor = mContext.getResources().getColor(R.color.cr_calendar_widget_calendar_current_day);

        // 1st is sunday
        daysStrings.add(dfs.getShortWeekdays()[1].toUpperCase());
        // Indices 1 to 7 give Sunday to Saturday, matching the Calendar.SUNDAY week start passed
        // to MonthDisplayHelper.
        daysStrings.add(dfs.getShortWeekdays()[2].toUpperCase());
        daysStrings.add(dfs.getShortWeekdays()[3].toUpperCase());
        daysStrings.add(dfs.getShortWeekdays()[4].toUpperCase());
        daysStrings.add(dfs.getShortWeekdays()[5].toUpperCase());
        daysStrings.add(dfs.getShortWeekdays()[6].toUpperCase());
        daysStrings.add(dfs.getShortWeekdays()[7].toUpperCase());

    }

    @Override
    public int getCount() {
        return numberOfItems;
    }

    @Override
    public Object getItem(int i) {
        // No item objects are used; each row is built from its position alone.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view;

        if (convertView == null) {
            view = mLayoutInflater.inflate(R.layout.view_calendar_widget, viewGroup, false);
            // Weekday labels are set only when a row is inflated. Recycled rows keep the labels
            // they already have.
            TextView dayTxt = view.findViewById(R.id.day1);
            dayTxt.setText(daysStrings.get(0));
            dayTxt = (TextView) view.findViewById(R.id.day2);
            dayTxt.setText(daysStrings.get(1));
            dayTxt = (TextView) view.findViewById(R.id.day3);
            dayTxt.setText(daysStrings.get(2));
            dayTxt = (TextView) view.findViewById(R.id.day4);
            dayTxt.setText(daysStrings.get(3));
            dayTxt = (TextView) view.findViewById(R.id.day5);
            dayTxt.setText(daysStrings.get(4));
            dayTxt = (TextView) view.findViewById(R.id.day6);
            dayTxt.setText(daysStrings.get(5));
            dayTxt = (TextView) view.findViewById(R.id.day7);
            dayTxt.setText(daysStrings.get(6));
        } else {
            view = convertView;
        }

        Calendar calendar = Calendar.getInstance();

        int choice = 0;
        // check if today is 1st day of month
        if (calendar.get(Calendar.DAY_OF_MONTH) != 1) {
            // Position 0 is the current month, so finalChoice marks it as 0.
            choice = 0;
            calendar.add(Calendar.MONTH, position);
        } else {
            // Position 0 shows the previous month and 1 the current one. choice records which
            // position holds the current month.
            choice = 1;
            calendar.add(Calendar.MONTH, position - 1);
        }

        MonthDisplayHelper monthDisplayHelper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), Calendar.SUNDAY);

        TextView month = view.findViewById(R.id.title);
        month.setText(dfs.getMonths()[monthDisplayHelper.getMonth()] + " " + calendar.get(Calendar.YEAR));


        final int finalChoice = choice;
        int nextMonthIndicator = 1;
        // Six rows of seven cells cover any month. Cell tags run j + i × 7, so row 2, column 3 is
        // tag "17".
        for (int i = 0; i < 6; i++) {
            final int[] digits = monthDisplayHelper.getDigitsForRow(i);
            for (int j = 0; j < digits.length; j++) {
                TextView dayView = view.findViewWithTag("" + (j + i * 7));

                int currentDay = digits[j];

                // Cells before the first "1" belong to the previous month and cells after the
                // second "1" to the next. The indicator is 0 only inside the shown month.
                if (nextMonthIndicator != 0 && currentDay == 1) {
                    nextMonthIndicator = 0;
                } else if (nextMonthIndicator == 0 && currentDay == 1) {
                    nextMonthIndicator = 1;
                }

                // A cell is highlighted only when its row is selectedPosition and it is the exact
                // view recorded as selected. All other cells lose any earlier background.
                boolean isSelectedCell = selectedPosition == position && dayView == selectedView;
                if (isSelectedCell) {
                    dayView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cr_calendar_widget_selected_day));
                } else {
                    dayView.setBackgroundDrawable(null);
                }

                // Days of neighbouring months are blanked and made unclickable.
                if (nextMonthIndicator != 0) {
                    dayView.setTextColor(oldMonthColor);
                    dayView.setText("");
                    dayView.setOnClickListener(null);
                } else {

                    int dayNumber = todayCalendar.get(Calendar.DAY_OF_MONTH);

                    // today's day in the current month, when no day was preset
                    if (position == finalChoice && dayNumber == digits[j] && selectedDayPosition == -1) {
                        dayView.setTextColor(currentDayColor);
                        // Auto-selects today only when nothing is selected yet, or when today is
                        // already the remembered selection. That way, redrawing the row after a
                        // scroll brings the highlight back.
                        if (firstRun && !isSelectedCell && (selectedView == null || (selectedPosition == position && previousDay == dayNumber))) {
                            selectedDayOriginalColor = currentDayColor;
                            dayView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cr_calendar_widget_selected_day));
                            dayView.setTextColor(mContext.getResources().getColor(android.R.color.white));

                            selectedView = dayView;
                            selectedPosition = position;
                            previousDay = dayNumber;
                        }
                    } else if (position == selectedPosition && selectedDayPosition == digits[j]) {


                        month.setText(dfs.getMonths()[monthDisplayHelper.getMonth()] + " " + calendar.get(Calendar.YEAR));

                        // Clearing the preset day makes this branch run only once. Later redraws
                        // fall through to the selectedView checks.
                        selectedDayPosition = -1;


                        dayView.setTextColor(currentDayColor);
                        if (firstRun) {
                            selectedDayOriginalColor = currentDayColor;
                            dayView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cr_calendar_widget_selected_day));
                            dayView.setTextColor(mContext.getResources().getColor(android.R.color.white));

                            selectedView = dayView;
                            selectedPosition = position;
                            previousDay = digits[j];

                            int day = Integer.parseInt("" + digits[j]);
                            int monthPicked = calendar.get(Calendar.MONTH);
                            int yearPicked = calendar.get(Calendar.YEAR);
                            // Sends the preset date to the header. The month here is 0-based,
                            // taken from the row's calendar.
                            crDatePicker.onUpdateUI(day, monthPicked, yearPicked);
                        }
                    } else if (position < finalChoice || (position == finalChoice && dayNumber > digits[j])) {
                        dayView.setTextColor(oldMonthColor);
                    } else {
                        dayView.setTextColor(Color.BLACK);
                    }

                    dayView.setText("" + digits[j]);

                    // The selected cell keeps white text. Its computed colour is saved so that a
                    // later click can restore it.
                    if (isSelectedCell) {
                        selectedDayOriginalColor = dayView.getCurrentTextColor();
                        dayView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    }

                    final Calendar finalCalendar = calendar;
                    dayView.setOnClickListener(v -> {

                        // Stops auto-selection on later redraws, so the clicked day stays the only
                        // highlight.
                        firstRun = false;

                        if (selectedView != null) {
                            // If the old selection was in the current month on today's day, it
                            // gets the today indicator instead of a blank background.
                            if (selectedPosition == finalChoice && dayNumber == previousDay) {
                                selectedView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cr_calendar_widget_today_day_indicator));
                            } else {
                                selectedView.setBackgroundDrawable(null);
                            }
                        }

                        if (selectedView != null) {
                            selectedView.setTextColor(selectedDayOriginalColor);
                        }

                        selectedPosition = position;
                        selectedView = dayView;
                        previousDay = currentDay;

                        selectedDayOriginalColor = dayView.getCurrentTextColor();
                        dayView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cr_calendar_widget_selected_day));
                        dayView.setTextColor(mContext.getResources().getColor(android.R.color.white));

                        // The cell text is the plain day number set above, so parsing it yields
                        // the clicked day.
                        int day = Integer.parseInt("" + dayView.getText());
                        int monthPicked = finalCalendar.get(Calendar.MONTH);
                        int yearPicked = finalCalendar.get(Calendar.YEAR);
                        crDatePicker.onUpdateUI(day, monthPicked, yearPicked);

                        // Marking the date as picked means onDismiss will not report it a second
                        // time after the listener has.
                        if (!ignoreListener) {
                            // set on date selected by user
                            crDatePicker.setOnDateAlreadyPicked();
                        }

                        if (!ignoreListener) {
                            crDatePickerListener.onCrDatePickerDayClicked(day, monthPicked, yearPicked);
                        }
                    });

                }
            }

        }
        return view;
    }

    /**
     * true makes clicks only move the highlight and update the header, without calling the
     * listener.
     */
    public void setIgnoreListener(boolean ignoreListener) {
        this.ignoreListener = ignoreListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedDayPosition(int day) {
        this.selectedDayPosition = day;
    }
}
