/*
 * Binds boardingpass_header, a ConstraintLayout with closeButton, imageView13, flightCodeText,
 * titleText and two included blocks, departure and arrival. Both blocks use
 * BoardingpassLocationBinding, and each gets its own view, so the airportId and city ids repeated
 * in both resolve only inside their own block. BoardingPassBinding builds this binding from its
 * boardingpass_header child; the inflate overloads here build it standalone.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class BoardingpassHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoardingpassLocationBinding arrival;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final BoardingpassLocationBinding departure;

  @NonNull
  public final TextView flightCodeText;

  @NonNull
  public final ImageView imageView13;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  private BoardingpassHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoardingpassLocationBinding arrival, @NonNull ImageView closeButton,
      @NonNull BoardingpassLocationBinding departure, @NonNull TextView flightCodeText,
      @NonNull ImageView imageView13, @NonNull ConstraintLayout root,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrival = arrival;
    this.closeButton = closeButton;
    this.departure = departure;
    this.flightCodeText = flightCodeText;
    this.imageView13 = imageView13;
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingpassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingpassHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boardingpass_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingpassHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrival;
      View arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }
      BoardingpassLocationBinding binding_arrival = BoardingpassLocationBinding.bind(arrival);

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.departure;
      View departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }
      BoardingpassLocationBinding binding_departure = BoardingpassLocationBinding.bind(departure);

      id = R.id.flightCodeText;
      TextView flightCodeText = ViewBindings.findChildViewById(rootView, id);
      if (flightCodeText == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      // The cast sits between lookups but does not change id, so a missing titleText is still
      // reported as titleText. A root that is not a ConstraintLayout fails here with
      // ClassCastException, not NullPointerException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. binding_arrival and
      // binding_departure share a type, so swapping them would compile but assign each block to
      // the other field.
      return new BoardingpassHeaderBinding((ConstraintLayout) rootView, binding_arrival, closeButton,
          binding_departure, flightCodeText, imageView13, root, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
