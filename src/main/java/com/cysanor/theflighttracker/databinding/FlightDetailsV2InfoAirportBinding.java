/*
 * Gives the flight details screen typed access to the weather area of an airport panel. inflate
 * builds the views and passes the root to bind, which resolves the progress bar, the image and the
 * temperature text by id. The binding holds only these view references, with no other state.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Binding for flight_details_v2_info_airport: the airport's weather icon and temperature, with a
 * spinner until they load.
 */
public final class FlightDetailsV2InfoAirportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required by bind like the other two views.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ImageView weatherimage;

  @NonNull
  public final TextView weathertemp;

  private FlightDetailsV2InfoAirportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbar,
      @NonNull ImageView weatherimage,
      @NonNull TextView weathertemp) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.weatherimage = weatherimage;
    this.weathertemp = weathertemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV2InfoAirportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the panel stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV2InfoAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added to parent only on request; a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.flight_details_v2_info_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV2InfoAirportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first; if it is missing, the later views are not looked up at all.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.weatherimage;
      ImageView weatherimage = ViewBindings.findChildViewById(rootView, id);
      if (weatherimage == null) {
        break missingId;
      }

      id = R.id.weathertemp;
      TextView weathertemp = ViewBindings.findChildViewById(rootView, id);
      if (weathertemp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new FlightDetailsV2InfoAirportBinding((ConstraintLayout) rootView,
          progressbar,
          weatherimage,
          weathertemp);
    }
    // Reached only through a break, with id set to the first missing view, whose resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
