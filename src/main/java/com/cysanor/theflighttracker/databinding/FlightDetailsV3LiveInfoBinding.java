/*
 * Binds the live info layout: a LinearLayout root with a TextView and two included rows, each
 * exposed as a FlightDetailsV3LiveInfoStatsBinding. bind looks up last_received, then
 * location_info, then speed_info. Each include is bound as soon as it is found, so its own label
 * and value views are checked before the next include is looked up. Each nested bind starts from
 * its include's view, so both rows can use the same label1 to value3 ids and each binding gets its
 * own row's views.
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
 * Binding for flight_details_v3_live_info: when the last position came in, and two rows of
 * live figures (position and altitude; direction and speeds).
 */
public final class FlightDetailsV3LiveInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastReceived;

  /**
   * Row bound from the include with id location_info; its labels and values are reached as
   * locationInfo.label1, locationInfo.value1 and so on.
   */
  @NonNull
  public final FlightDetailsV3LiveInfoStatsBinding locationInfo;

  @NonNull
  public final FlightDetailsV3LiveInfoStatsBinding speedInfo;

  private FlightDetailsV3LiveInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lastReceived,
      @NonNull FlightDetailsV3LiveInfoStatsBinding locationInfo,
      @NonNull FlightDetailsV3LiveInfoStatsBinding speedInfo) {
    this.rootView = rootView;
    this.lastReceived = lastReceived;
    this.locationInfo = locationInfo;
    this.speedInfo = speedInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV3LiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV3LiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.flight_details_v3_live_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV3LiveInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.last_received;
      TextView lastReceived = ViewBindings.findChildViewById(rootView, id);
      if (lastReceived == null) {
        break missingId;
      }

      id = R.id.location_info;
      View locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }
      // A view missing inside the include makes the nested bind throw with that child's id. If
      // location_info lacks label2, the message names label2, not location_info, and speed_info is
      // never looked up.
      FlightDetailsV3LiveInfoStatsBinding binding_locationInfo = FlightDetailsV3LiveInfoStatsBinding.bind(locationInfo);

      id = R.id.speed_info;
      View speedInfo = ViewBindings.findChildViewById(rootView, id);
      if (speedInfo == null) {
        break missingId;
      }
      FlightDetailsV3LiveInfoStatsBinding binding_speedInfo = FlightDetailsV3LiveInfoStatsBinding.bind(speedInfo);

      // The outer root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new FlightDetailsV3LiveInfoBinding((LinearLayout) rootView,
          lastReceived,
          binding_locationInfo,
          binding_speedInfo);
    }
    // Reports the last id tried, which is last_received, location_info or speed_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
