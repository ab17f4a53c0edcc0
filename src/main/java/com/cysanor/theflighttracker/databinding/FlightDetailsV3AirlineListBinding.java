/*
 * Binds the airline list layout, a FrameLayout root holding one RecyclerView, and exposes both as
 * typed fields. inflate builds the view and hands it to bind, which finds the RecyclerView by id
 * and throws if it is absent. The adapter and layout manager are not set here; whoever holds the
 * binding sets them on recyclerView.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Binding for flight_details_v3_airline_list: the list of the operating airline and its codeshares.
 */
public final class FlightDetailsV3AirlineListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FlightDetailsV3AirlineListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV3AirlineListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved, so it has no layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV3AirlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching is controlled by the flag below. attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.flight_details_v3_airline_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV3AirlineListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // recyclerView is the only required view, so a failure message can only name this id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      return new FlightDetailsV3AirlineListBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
