/*
 * Binds the flight_details_airports_item layout: a ConstraintLayout root with three TextViews
 * exposed as airportCode, airportFlag and airportName. Each inflate overload ends in bind, which
 * fetches the three views in that order and builds the holder once all exist. A null lookup sends
 * control straight to the throw and skips the remaining lookups.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightDetailsAirportsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airportCode;

  @NonNull
  public final TextView airportFlag;

  @NonNull
  public final TextView airportName;

  /**
   * Argument order matches both the field order and the lookup order in bind.
   */
  private FlightDetailsAirportsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airportCode, @NonNull TextView airportFlag, @NonNull TextView airportName) {
    this.rootView = rootView;
    this.airportCode = airportCode;
    this.airportFlag = airportFlag;
    this.airportName = airportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsAirportsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): it returns a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsAirportsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_details_airports_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsAirportsItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: a tree with airport_code and airport_name but no airport_flag breaks at the second
    // check. id then holds R.id.airport_flag, and airport_name is never looked up.
    missingId: {
      id = R.id.airport_code;
      TextView airportCode = ViewBindings.findChildViewById(rootView, id);
      if (airportCode == null) {
        break missingId;
      }

      id = R.id.airport_flag;
      TextView airportFlag = ViewBindings.findChildViewById(rootView, id);
      if (airportFlag == null) {
        break missingId;
      }

      id = R.id.airport_name;
      TextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      return new FlightDetailsAirportsItemBinding((ConstraintLayout) rootView, airportCode,
          airportFlag, airportName);
    }
    // The root's Resources turn the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
