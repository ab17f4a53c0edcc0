/*
 * Binds the flight_details_localtimes layout, a ConstraintLayout holding two included rows,
 * departure and arrival, each wrapped in the same FlightDetailsLocaltimesItemBinding type. bind
 * finds each row by id and wraps it, so callers reach the inner views of both rows through the
 * arrival and departure fields.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightDetailsLocaltimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the row under R.id.arrival. The departure field has the same type but wraps
   * a different row view.
   */
  @NonNull
  public final FlightDetailsLocaltimesItemBinding arrival;

  @NonNull
  public final FlightDetailsLocaltimesItemBinding departure;

  private FlightDetailsLocaltimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlightDetailsLocaltimesItemBinding arrival,
      @NonNull FlightDetailsLocaltimesItemBinding departure) {
    this.rootView = rootView;
    this.arrival = arrival;
    this.departure = departure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsLocaltimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsLocaltimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_details_localtimes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsLocaltimesBinding bind(@NonNull View rootView) {
    int id;
    // Arrival is looked up and wrapped first. If departure is then absent, the arrival binding is
    // dropped, id stays R.id.departure, and the exception names departure.
    missingId: {
      id = R.id.arrival;
      View arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }
      FlightDetailsLocaltimesItemBinding binding_arrival = FlightDetailsLocaltimesItemBinding.bind(arrival);

      id = R.id.departure;
      View departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }
      FlightDetailsLocaltimesItemBinding binding_departure = FlightDetailsLocaltimesItemBinding.bind(departure);

      // The cast needs a ConstraintLayout root, and any other root type throws ClassCastException.
      return new FlightDetailsLocaltimesBinding((ConstraintLayout) rootView, binding_arrival,
          binding_departure);
    }
    // Reached only through a break from the block above, with id set to the row that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
