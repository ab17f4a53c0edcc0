/*
 * Binds the flight_details_v2_header layout, whose top element is a FrameLayout that holds a
 * ConstraintLayout with the ID root. It exposes the header's text, image and divider views plus a
 * nested binding for an included widget. bind resolves each child by ID in a fixed order, then
 * hands the widget's container to that widget binding's own bind. Any missing view stops
 * construction with an exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightDetailsV2HeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView flightcode;

  @NonNull
  public final TextView flightstatus;

  @NonNull
  public final ImageView outofdateImage;

  /**
   * This is the child ConstraintLayout found by R.id.root, not the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * This is the same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final FrameLayout trueRoot;

  /**
   * This is built by calling the included layout's binding on the view found under R.id.widget.
   */
  @NonNull
  public final JourneyFlightdetailsWidgetV2Binding widget;

  private FlightDetailsV2HeaderBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull TextView flightcode, @NonNull TextView flightstatus,
      @NonNull ImageView outofdateImage, @NonNull ConstraintLayout root,
      @NonNull FrameLayout trueRoot, @NonNull JourneyFlightdetailsWidgetV2Binding widget) {
    this.rootView = rootView;
    this.divider = divider;
    this.flightcode = flightcode;
    this.flightstatus = flightstatus;
    this.outofdateImage = outofdateImage;
    this.root = root;
    this.trueRoot = trueRoot;
    this.widget = widget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV2HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV2HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is applied by addView afterwards, so bind always gets the layout's top view. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.flight_details_v2_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV2HeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flightcode;
      TextView flightcode = ViewBindings.findChildViewById(rootView, id);
      if (flightcode == null) {
        break missingId;
      }

      id = R.id.flightstatus;
      TextView flightstatus = ViewBindings.findChildViewById(rootView, id);
      if (flightstatus == null) {
        break missingId;
      }

      id = R.id.outofdate_image;
      ImageView outofdateImage = ViewBindings.findChildViewById(rootView, id);
      if (outofdateImage == null) {
        break missingId;
      }

      id = R.id.root;
      // This lookup searches rootView's descendants for the ID, so it finds the inner
      // ConstraintLayout and not rootView itself.
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // No lookup is needed because this is rootView itself. It therefore has no ID check and can
      // never be reported as missing.
      FrameLayout trueRoot = (FrameLayout) rootView;

      id = R.id.widget;
      View widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }
      // An exception thrown from this nested bind names the ID missing inside the widget layout,
      // not one from this header.
      JourneyFlightdetailsWidgetV2Binding binding_widget = JourneyFlightdetailsWidgetV2Binding.bind(widget);

      return new FlightDetailsV2HeaderBinding((FrameLayout) rootView, divider, flightcode,
          flightstatus, outofdateImage, root, trueRoot, binding_widget);
    }
    // id names whichever of divider, flightcode, flightstatus, outofdate_image, root or widget was
    // being looked up when the chain stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
