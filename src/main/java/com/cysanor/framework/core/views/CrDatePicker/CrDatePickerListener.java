package com.cysanor.framework.core.views.CrDatePicker;

/**
 * Callbacks the host activity implements: a day chosen, with a 0-based month, and the picker
 * closing.
 */
public interface CrDatePickerListener {
	void onCrDatePickerDayClicked(int day, int month, int year);
	void onCrDatePickerClosed();
}
