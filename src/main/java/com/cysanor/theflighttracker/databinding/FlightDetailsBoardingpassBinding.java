/*
 * Binds the flight_details_boardingpass layout, exposing an ImageView and two TextViews under a
 * ConstraintLayout root. Callers get a holder either by inflating the layout or by passing an
 * already inflated tree to bind. Both paths check that boardingpass_image, boardingpass_name and
 * boardingpass_route exist before any field is set. A failed check throws NullPointerException
 * naming the id, so a holder never has a null field.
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

public final class FlightDetailsBoardingpassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boardingpassImage;

  @NonNull
  public final TextView boardingpassName;

  @NonNull
  public final TextView boardingpassRoute;

  /**
   * Called only from bind, with its arguments in the same order the lookups run.
   */
  private FlightDetailsBoardingpassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boardingpassImage, @NonNull TextView boardingpassName,
      @NonNull TextView boardingpassRoute) {
    this.rootView = rootView;
    this.boardingpassImage = boardingpassImage;
    this.boardingpassName = boardingpassName;
    this.boardingpassRoute = boardingpassRoute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsBoardingpassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root must be placed in a container before it can be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsBoardingpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_details_boardingpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsBoardingpassBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null. For a tree missing boardingpass_name, id ends at
    // R.id.boardingpass_name and boardingpass_route is left unchecked.
    missingId: {
      id = R.id.boardingpass_image;
      ImageView boardingpassImage = ViewBindings.findChildViewById(rootView, id);
      if (boardingpassImage == null) {
        break missingId;
      }

      id = R.id.boardingpass_name;
      TextView boardingpassName = ViewBindings.findChildViewById(rootView, id);
      if (boardingpassName == null) {
        break missingId;
      }

      id = R.id.boardingpass_route;
      TextView boardingpassRoute = ViewBindings.findChildViewById(rootView, id);
      if (boardingpassRoute == null) {
        break missingId;
      }

      return new FlightDetailsBoardingpassBinding((ConstraintLayout) rootView, boardingpassImage,
          boardingpassName, boardingpassRoute);
    }
    // Reached only through a break. The failing id becomes its full resource name, which the
    // NullPointerException below carries in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
