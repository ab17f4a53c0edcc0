/*
 * Binds the six required child views of an airport flight board item to public final fields. It
 * uses the same ids as the airline item for destination, flight code, status, the 12h guideline
 * and the out-of-date image, but has a single flightboard_item_time view and no arrival text or
 * 24h guideline. inflate hands the inflated root to bind, which finds each id in turn and throws
 * on the first one missing, so an instance always has all six views.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;
import com.cysanor.theflighttracker.shared.view.VerticalMarqueeTextView;

public final class FlightboardItemAirportBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView flightboardItemDestination;

  @NonNull
  public final VerticalMarqueeTextView flightboardItemFlightcode;

  @NonNull
  public final TextView flightboardItemFlightstatus;

  /**
   * A VerticalMarqueeTextView, so the layout must declare that class for flightboard_item_time or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final VerticalMarqueeTextView flightboardItemTime;

  @NonNull
  public final Guideline guideline12h;

  @NonNull
  public final ImageView outofdateImage;

  /**
   * Private, so only bind can build an instance, once every view is present.
   */
  private FlightboardItemAirportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView flightboardItemDestination,
      @NonNull VerticalMarqueeTextView flightboardItemFlightcode,
      @NonNull TextView flightboardItemFlightstatus,
      @NonNull VerticalMarqueeTextView flightboardItemTime, @NonNull Guideline guideline12h,
      @NonNull ImageView outofdateImage) {
    this.rootView = rootView;
    this.flightboardItemDestination = flightboardItemDestination;
    this.flightboardItemFlightcode = flightboardItemFlightcode;
    this.flightboardItemFlightstatus = flightboardItemFlightstatus;
    this.flightboardItemTime = flightboardItemTime;
    this.guideline12h = guideline12h;
    this.outofdateImage = outofdateImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, which leaves the root unattached and without container layout
   * parameters.
   */
  @NonNull
  public static FlightboardItemAirportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FlightboardItemAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flightboard_item_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightboardItemAirportBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Six lookups in this order; the first null breaks out with id still set to that view's id.
    // Example: if flightboard_item_time is absent, destination, flight code and status succeed,
    // and the message names flightboard_item_time.
    missingId: {
      id = R.id.flightboard_item_destination;
      TextView flightboardItemDestination = ViewBindings.findChildViewById(rootView, id);
      if (flightboardItemDestination == null) {
        break missingId;
      }

      id = R.id.flightboard_item_flightcode;
      VerticalMarqueeTextView flightboardItemFlightcode = ViewBindings.findChildViewById(rootView, id);
      if (flightboardItemFlightcode == null) {
        break missingId;
      }

      id = R.id.flightboard_item_flightstatus;
      TextView flightboardItemFlightstatus = ViewBindings.findChildViewById(rootView, id);
      if (flightboardItemFlightstatus == null) {
        break missingId;
      }

      id = R.id.flightboard_item_time;
      VerticalMarqueeTextView flightboardItemTime = ViewBindings.findChildViewById(rootView, id);
      if (flightboardItemTime == null) {
        break missingId;
      }

      id = R.id.guideline_12h;
      Guideline guideline12h = ViewBindings.findChildViewById(rootView, id);
      if (guideline12h == null) {
        break missingId;
      }

      id = R.id.outofdate_image;
      ImageView outofdateImage = ViewBindings.findChildViewById(rootView, id);
      if (outofdateImage == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new FlightboardItemAirportBinding((ConstraintLayout) rootView,
          flightboardItemDestination, flightboardItemFlightcode, flightboardItemFlightstatus,
          flightboardItemTime, guideline12h, outofdateImage);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
