/*
 * Binds list_item_flight_actions, a ConstraintLayout holding two buttons, flight_details_button
 * and track_flight_button. inflate creates the layout, and bind finds both buttons by id. If a
 * button is absent, bind throws a NullPointerException naming the first one it could not find.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * The fields are final and set once in the private constructor, so an instance always refers to
 * the views that were found when bind ran.
 */
public final class ListItemFlightActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button flightDetailsButton;

  @NonNull
  public final Button trackFlightButton;

  private ListItemFlightActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button flightDetailsButton, @NonNull Button trackFlightButton) {
    this.rootView = rootView;
    this.flightDetailsButton = flightDetailsButton;
    this.trackFlightButton = trackFlightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFlightActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFlightActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached by hand below. The parent still
    // supplies layout params even when attachToParent is false.
    View root = inflater.inflate(R.layout.list_item_flight_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFlightActionsBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id holding the button id that was not found. If
    // flight_details_button is missing, track_flight_button is never looked up.
    missingId: {
      id = R.id.flight_details_button;
      Button flightDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsButton == null) {
        break missingId;
      }

      id = R.id.track_flight_button;
      Button trackFlightButton = ViewBindings.findChildViewById(rootView, id);
      if (trackFlightButton == null) {
        break missingId;
      }

      return new ListItemFlightActionsBinding((ConstraintLayout) rootView, flightDetailsButton,
          trackFlightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
