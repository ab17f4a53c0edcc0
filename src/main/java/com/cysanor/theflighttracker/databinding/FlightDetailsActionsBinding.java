/*
 * Binds the flight_details_actions layout, exposing its track and trip buttons under a
 * ConstraintLayout root. bind resolves trackButton first and tripButton second, and builds the
 * holder only once both are found. inflate always goes through bind, so callers can use the fields
 * without null checks.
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

public final class FlightDetailsActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button trackButton;

  @NonNull
  public final Button tripButton;

  /**
   * Private, so instances come only from bind and carry views already confirmed non-null.
   */
  private FlightDetailsActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button trackButton, @NonNull Button tripButton) {
    this.rootView = rootView;
    this.trackButton = trackButton;
    this.tripButton = tripButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. The root joins the
    // parent only through addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.flight_details_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trackButton;
      Button trackButton = ViewBindings.findChildViewById(rootView, id);
      if (trackButton == null) {
        break missingId;
      }

      id = R.id.tripButton;
      Button tripButton = ViewBindings.findChildViewById(rootView, id);
      if (tripButton == null) {
        break missingId;
      }

      // Reached only when neither break fired. The ConstraintLayout cast throws ClassCastException
      // for a root of another type.
      return new FlightDetailsActionsBinding((ConstraintLayout) rootView, trackButton, tripButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
