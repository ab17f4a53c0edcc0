/*
 * Binds the nine required child views of an airline flight board item, text views, three
 * VerticalMarqueeTextView views, two guidelines and an image, to public final fields. inflate
 * inflates the layout and forwards the root to bind; bind can also be given a view inflated
 * elsewhere. bind resolves each id in a fixed order and returns a fully populated binding only
 * when none of them is missing; the first missing id ends the search and is reported by name in a
 * NullPointerException. Callers can therefore read every field without null checks once they hold
 * an instance.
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

public final class FlightboardItemAirlineBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView flightboardItemArrival;

  @NonNull
  public final TextView flightboardItemDestination;

  /**
   * Declared with the project's VerticalMarqueeTextView type, so the layout must use that exact
   * view class for this id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final VerticalMarqueeTextView flightboardItemFlightcode;

  @NonNull
  public final TextView flightboardItemFlightstatus;

  @NonNull
  public final VerticalMarqueeTextView flightboardItemTimeArrival;

  @NonNull
  public final VerticalMarqueeTextView flightboardItemTimeDeparture;

  /**
   * Guidelines are required by bind just like the visible views, so removing either one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline12h;

  @NonNull
  public final Guideline guideline24h;

  @NonNull
  public final ImageView outofdateImage;

  /**
   * Private, so instances exist only after bind has confirmed all nine views.
   */
  private FlightboardItemAirlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView flightboardItemArrival, @NonNull TextView flightboardItemDestination,
      @NonNull VerticalMarqueeTextView flightboardItemFlightcode,
      @NonNull TextView flightboardItemFlightstatus,
      @NonNull VerticalMarqueeTextView flightboardItemTimeArrival,
      @NonNull VerticalMarqueeTextView flightboardItemTimeDeparture,
      @NonNull Guideline guideline12h, @NonNull Guideline guideline24h,
      @NonNull ImageView outofdateImage) {
    this.rootView = rootView;
    this.flightboardItemArrival = flightboardItemArrival;
    this.flightboardItemDestination = flightboardItemDestination;
    this.flightboardItemFlightcode = flightboardItemFlightcode;
    this.flightboardItemFlightstatus = flightboardItemFlightstatus;
    this.flightboardItemTimeArrival = flightboardItemTimeArrival;
    this.flightboardItemTimeDeparture = flightboardItemTimeDeparture;
    this.guideline12h = guideline12h;
    this.guideline24h = guideline24h;
    this.outofdateImage = outofdateImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument version with no parent and no attachment.
   */
  @NonNull
  public static FlightboardItemAirlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; when it is true, parent.addView runs on
   * it.
   */
  @NonNull
  public static FlightboardItemAirlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flightboard_item_airline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightboardItemAirlineBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The lookup order here, not the order of the views in the layout, decides which missing id is
    // reported when several are absent. Example: with both guideline_24h and outofdate_image
    // missing, the break happens at guideline_24h, so only that id appears in the message.
    missingId: {
      id = R.id.flightboard_item_arrival;
      TextView flightboardItemArrival = ViewBindings.findChildViewById(rootView, id);
      if (flightboardItemArrival == null) {
        break missingId;
      }

      id = R.id.flightboard_item_destination;
      TextView flightboardItemDestination = ViewBindings.findChildViewById(rootView, id);
      if (flightboardItemDestination == null) {
        break missingId;
      }

      id = R.id.flightboard_item_flightcode;
      // The generic findChildViewById result is assigned straight to the declared type, so a view
      // of another class under this id fails at this line with ClassCastException.
      VerticalMarqueeTextView flightboardItemFlightcode = ViewBindings.findChildViewById(rootView, id);
      if (flightboardItemFlightcode == null) {
        break missingId;
      }

      id = R.id.flightboard_item_flightstatus;
      TextView flightboardItemFlightstatus = ViewBindings.findChildViewById(rootView, id);
      if (flightboardItemFlightstatus == null) {
        break missingId;
      }

      id = R.id.flightboard_item_time_arrival;
      VerticalMarqueeTextView flightboardItemTimeArrival = ViewBindings.findChildViewById(rootView, id);
      if (flightboardItemTimeArrival == null) {
        break missingId;
      }

      id = R.id.flightboard_item_time_departure;
      VerticalMarqueeTextView flightboardItemTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (flightboardItemTimeDeparture == null) {
        break missingId;
      }

      id = R.id.guideline_12h;
      Guideline guideline12h = ViewBindings.findChildViewById(rootView, id);
      if (guideline12h == null) {
        break missingId;
      }

      id = R.id.guideline_24h;
      Guideline guideline24h = ViewBindings.findChildViewById(rootView, id);
      if (guideline24h == null) {
        break missingId;
      }

      id = R.id.outofdate_image;
      ImageView outofdateImage = ViewBindings.findChildViewById(rootView, id);
      if (outofdateImage == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; otherwise this cast throws.
      return new FlightboardItemAirlineBinding((ConstraintLayout) rootView, flightboardItemArrival,
          flightboardItemDestination, flightboardItemFlightcode, flightboardItemFlightstatus,
          flightboardItemTimeArrival, flightboardItemTimeDeparture, guideline12h, guideline24h,
          outofdateImage);
    }
    // id holds the value assigned just before the failed lookup, which getResourceName turns into
    // its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
