/*
 * Binds three value TextViews under a LinearLayout root. FlightDetailsV3PlaneBinding uses this as
 * its plane_statistics include. bind finds distanceValue, durationValue and remainingValue in turn
 * and throws for the first that is absent, so every binding holds all three. When reached through
 * the plane binding, rootView is the include's own view, so the lookups stay inside it.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Binding for flight_details_v3_plane_statistics: the plane's seats, average speed and range.
 */
public final class FlightDetailsV3PlaneStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView remainingValue;

  private FlightDetailsV3PlaneStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distanceValue,
      @NonNull TextView durationValue,
      @NonNull TextView remainingValue) {
    this.rootView = rootView;
    this.distanceValue = distanceValue;
    this.durationValue = durationValue;
    this.remainingValue = remainingValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV3PlaneStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV3PlaneStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. If attachToParent is true, parent must not be null, because the
    // root is added to it.
    View root = inflater.inflate(R.layout.flight_details_v3_plane_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV3PlaneStatisticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so it is the one named when several are missing: with distanceValue and
      // remainingValue both absent, the message names distanceValue.
      id = R.id.distanceValue;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.durationValue;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.remainingValue;
      TextView remainingValue = ViewBindings.findChildViewById(rootView, id);
      if (remainingValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout; for the include, that is the include's own root view.
      return new FlightDetailsV3PlaneStatisticsBinding((LinearLayout) rootView,
          distanceValue,
          durationValue,
          remainingValue);
    }
    // id is the camelCase id whose lookup returned null, so the message ends in something like
    // id/durationValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
