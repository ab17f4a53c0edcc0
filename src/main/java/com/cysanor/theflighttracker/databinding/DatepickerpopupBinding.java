/*
 * Holds every view of the date-picker popup under a LinearLayout root: a DatePicker, a TabLayout
 * with a departure TabItem, and OK and cancel buttons inside their own LinearLayout container. The
 * two inflate methods build the layout and pass it to bind. That method finds each of the six
 * children in a fixed order and either constructs the holder or throws, naming the first one
 * missing. Apart from these final references the object has no state, and getRoot returns the
 * LinearLayout at the top.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.cysanor.theflighttracker.R;

public final class DatepickerpopupBinding implements ViewBinding {
  /**
   * Top-level LinearLayout; unlike the public fields, it is not searched for by id but taken from
   * the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final LinearLayout datePickerButtonContainer;

  @NonNull
  public final Button datePickerCancelButton;

  @NonNull
  public final TabItem datePickerDepartureButton;

  @NonNull
  public final Button datePickerOkButton;

  @NonNull
  public final TabLayout datePickerTabs;

  private DatepickerpopupBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker,
      @NonNull LinearLayout datePickerButtonContainer, @NonNull Button datePickerCancelButton,
      @NonNull TabItem datePickerDepartureButton, @NonNull Button datePickerOkButton,
      @NonNull TabLayout datePickerTabs) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.datePickerButtonContainer = datePickerButtonContainer;
    this.datePickerCancelButton = datePickerCancelButton;
    this.datePickerDepartureButton = datePickerDepartureButton;
    this.datePickerOkButton = datePickerOkButton;
    this.datePickerTabs = datePickerTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatepickerpopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a popup root that has no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatepickerpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; the addView below attaches only when
    // asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.datepickerpopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatepickerpopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is date_picker, button container, cancel, departure tab, OK, tabs; for example, if the
    // OK button and the tab layout are both absent, the exception names the OK button's id.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.datePickerButtonContainer;
      LinearLayout datePickerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (datePickerButtonContainer == null) {
        break missingId;
      }

      id = R.id.date_picker_cancel_button;
      Button datePickerCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (datePickerCancelButton == null) {
        break missingId;
      }

      id = R.id.date_picker_departure_button;
      TabItem datePickerDepartureButton = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDepartureButton == null) {
        break missingId;
      }

      id = R.id.date_picker_ok_button;
      Button datePickerOkButton = ViewBindings.findChildViewById(rootView, id);
      if (datePickerOkButton == null) {
        break missingId;
      }

      id = R.id.date_picker_tabs;
      TabLayout datePickerTabs = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTabs == null) {
        break missingId;
      }

      // The cast runs after all six lookups, so a wrong root type shows up as ClassCastException
      // only when every child was found.
      return new DatepickerpopupBinding((LinearLayout) rootView, datePicker,
          datePickerButtonContainer, datePickerCancelButton, datePickerDepartureButton,
          datePickerOkButton, datePickerTabs);
    }
    // id still holds the value from whichever lookup broke out, and getResourceName turns it into
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
