/*
 * Binds a preference row layout holding two text views, a lock image and a SwitchCompat under a
 * ConstraintLayout root. Callers either inflate it, which builds the layout and passes it to bind,
 * or call bind on an existing view tree. bind checks the four children by id in the order
 * calendarSubText, calendarText, settingsCalendarLock, settingsCalendarSwitch and stops at the
 * first one that is absent.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class PreferenceCalendarBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarSubText;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final ImageView settingsCalendarLock;

  @NonNull
  public final SwitchCompat settingsCalendarSwitch;

  private PreferenceCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarSubText, @NonNull TextView calendarText,
      @NonNull ImageView settingsCalendarLock, @NonNull SwitchCompat settingsCalendarSwitch) {
    this.rootView = rootView;
    this.calendarSubText = calendarSubText;
    this.calendarText = calendarText;
    this.settingsCalendarLock = settingsCalendarLock;
    this.settingsCalendarSwitch = settingsCalendarSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView does that, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.preference_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.calendarSubText;
      TextView calendarSubText = ViewBindings.findChildViewById(rootView, id);
      if (calendarSubText == null) {
        break missingId;
      }

      id = R.id.calendarText;
      TextView calendarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.settingsCalendarLock;
      ImageView settingsCalendarLock = ViewBindings.findChildViewById(rootView, id);
      if (settingsCalendarLock == null) {
        break missingId;
      }

      id = R.id.settingsCalendarSwitch;
      // findChildViewById returns its result through a generic type, so the check against
      // SwitchCompat happens at this assignment. A view of another class under this id throws
      // ClassCastException here rather than the missing-view error.
      SwitchCompat settingsCalendarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsCalendarSwitch == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a root of the wrong type is only
      // reported once all four children are found.
      return new PreferenceCalendarBinding((ConstraintLayout) rootView, calendarSubText,
          calendarText, settingsCalendarLock, settingsCalendarSwitch);
    }
    // id holds the last id assigned before the break. With calendarText missing, that is
    // R.id.calendarText, and settingsCalendarLock and settingsCalendarSwitch are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
