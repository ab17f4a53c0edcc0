/*
 * Binds the airports layout, a LinearLayout root with two included rows, and exposes each row as a
 * nested FlightDetailsAirportsItemBinding instead of a plain view. bind finds each include's root
 * view by id and passes it to the item binding's own bind, so callers reach the row widgets
 * through arrival and departure. The arrival row is found and bound before the departure row is
 * looked up.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Binding for flight_details_v3_airports: the departure and arrival airport rows, each an include
 * of flight_details_airports_item.
 */
public final class FlightDetailsV3AirportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by calling FlightDetailsAirportsItemBinding.bind on the view with id arrival, which is
   * the include's root.
   */
  @NonNull
  public final FlightDetailsAirportsItemBinding arrival;

  @NonNull
  public final FlightDetailsAirportsItemBinding departure;

  private FlightDetailsV3AirportsBinding(@NonNull LinearLayout rootView,
      @NonNull FlightDetailsAirportsItemBinding arrival,
      @NonNull FlightDetailsAirportsItemBinding departure) {
    this.rootView = rootView;
    this.arrival = arrival;
    this.departure = departure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV3AirportsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV3AirportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and leaves attaching to addView below. attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.flight_details_v3_airports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV3AirportsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrival;
      View arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }
      // The arrival row is bound here, before departure is looked up. If departure is missing, the
      // arrival binding is built and then dropped, and the exception names departure.
      FlightDetailsAirportsItemBinding binding_arrival = FlightDetailsAirportsItemBinding.bind(arrival);

      id = R.id.departure;
      View departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }
      FlightDetailsAirportsItemBinding binding_departure = FlightDetailsAirportsItemBinding.bind(departure);

      // The outer root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new FlightDetailsV3AirportsBinding((LinearLayout) rootView,
          binding_arrival,
          binding_departure);
    }
    // The message names arrival or departure, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
