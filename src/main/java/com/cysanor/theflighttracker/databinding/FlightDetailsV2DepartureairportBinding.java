/*
 * Binds the flight_details_v2_departureairport layout under a FrameLayout root. Besides its own
 * views, it holds two nested bindings for included sub-layouts. bind finds each included container
 * by ID and passes it to that sub-layout's own bind, so the fields can be reached through this
 * binding. Lookups and nested binds run in a fixed order, and the first failure stops everything
 * with an exception.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightDetailsV2DepartureairportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View botcolor;

  @NonNull
  public final LinearLayout contentlist;

  /**
   * This nested binding is built from the view found under R.id.flight_details_v2_airport_actions.
   * Its buttons are reached through this field rather than through this class.
   */
  @NonNull
  public final FlightDetailsV2AirportActionsBinding flightDetailsV2AirportActions;

  @NonNull
  public final FlightDetailsV2InfoAirportBinding flightDetailsV2InfoAirport;

  @NonNull
  public final View separator;

  @NonNull
  public final View topcolor;

  /**
   * Only bind calls this, after the plain views and both nested bindings have been built.
   */
  private FlightDetailsV2DepartureairportBinding(@NonNull FrameLayout rootView,
      @NonNull View botcolor, @NonNull LinearLayout contentlist,
      @NonNull FlightDetailsV2AirportActionsBinding flightDetailsV2AirportActions,
      @NonNull FlightDetailsV2InfoAirportBinding flightDetailsV2InfoAirport,
      @NonNull View separator, @NonNull View topcolor) {
    this.rootView = rootView;
    this.botcolor = botcolor;
    this.contentlist = contentlist;
    this.flightDetailsV2AirportActions = flightDetailsV2AirportActions;
    this.flightDetailsV2InfoAirport = flightDetailsV2InfoAirport;
    this.separator = separator;
    this.topcolor = topcolor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV2DepartureairportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV2DepartureairportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to addView, not the inflater, so bind always receives the layout's own
    // root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.flight_details_v2_departureairport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV2DepartureairportBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.botcolor;
      View botcolor = ViewBindings.findChildViewById(rootView, id);
      if (botcolor == null) {
        break missingId;
      }

      id = R.id.contentlist;
      LinearLayout contentlist = ViewBindings.findChildViewById(rootView, id);
      if (contentlist == null) {
        break missingId;
      }

      id = R.id.flight_details_v2_airport_actions;
      // The included container is fetched as a plain View, because its typed children are resolved
      // by the nested bind below.
      View flightDetailsV2AirportActions = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsV2AirportActions == null) {
        break missingId;
      }
      // A nested bind that finds a child missing throws its own exception naming the inner ID. In
      // that case the separator and topcolor checks below never run.
      FlightDetailsV2AirportActionsBinding binding_flightDetailsV2AirportActions = FlightDetailsV2AirportActionsBinding.bind(flightDetailsV2AirportActions);

      id = R.id.flight_details_v2_info_airport;
      View flightDetailsV2InfoAirport = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsV2InfoAirport == null) {
        break missingId;
      }
      // This runs only after the actions binding succeeded, so a failure here means the actions
      // sub-layout was complete.
      FlightDetailsV2InfoAirportBinding binding_flightDetailsV2InfoAirport = FlightDetailsV2InfoAirportBinding.bind(flightDetailsV2InfoAirport);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.topcolor;
      View topcolor = ViewBindings.findChildViewById(rootView, id);
      if (topcolor == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a FrameLayout.
      return new FlightDetailsV2DepartureairportBinding((FrameLayout) rootView, botcolor, contentlist,
          binding_flightDetailsV2AirportActions, binding_flightDetailsV2InfoAirport, separator,
          topcolor);
    }
    // This is reached only through break, so id names a view missing directly under this root,
    // never one inside an included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
