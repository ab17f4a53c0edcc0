/*
 * Checked exception carrying a message, raised when the host activity lacks the listener.
 */
package com.cysanor.framework.core.views.CrDatePicker;

public class CrDatePickerException extends Exception {
    public CrDatePickerException(String msg) {
        super(msg);
    }
}
