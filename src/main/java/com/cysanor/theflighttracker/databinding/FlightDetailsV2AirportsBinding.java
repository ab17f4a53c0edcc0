/*
 * Wraps the flight_details_v2_airports layout, whose top element is a FrameLayout. It exposes two
 * text views and two image views. inflate creates the tree and passes it to bind, which resolves
 * the children one by one by ID and refuses to build a binding unless all four are present.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Fields are final and filled only by bind, so they stay pointed at the same views for the
 * binding's life.
 */
public final class FlightDetailsV2AirportsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView airport;

  @NonNull
  public final TextView airportFullname;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ImageView rightArrow;

  private FlightDetailsV2AirportsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView airport, @NonNull TextView airportFullname, @NonNull ImageView flag,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.airport = airport;
    this.airportFullname = airportFullname;
    this.flag = flag;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV2AirportsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is unattached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV2AirportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to size layout params. Attaching happens afterwards
    // via addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.flight_details_v2_airports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV2AirportsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.airport;
      TextView airport = ViewBindings.findChildViewById(rootView, id);
      if (airport == null) {
        break missingId;
      }

      id = R.id.airport_fullname;
      TextView airportFullname = ViewBindings.findChildViewById(rootView, id);
      if (airportFullname == null) {
        break missingId;
      }

      // Checks run in the order airport, airport_fullname, flag, right_arrow. If flag and
      // right_arrow are both missing, flag is the one reported.
      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // FrameLayout.
      return new FlightDetailsV2AirportsBinding((FrameLayout) rootView, airport, airportFullname,
          flag, rightArrow);
    }
    // id holds the failed lookup's ID, and getResourceName renders it as a package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
