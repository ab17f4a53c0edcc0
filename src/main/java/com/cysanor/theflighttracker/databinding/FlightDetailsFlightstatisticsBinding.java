/*
 * Binds the flight_details_flightstatistics layout, rooted in a ConstraintLayout, to typed fields
 * for four text views plus the root. The inflate overloads inflate the layout and delegate to
 * bind. bind looks up each child id in turn and either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightDetailsFlightstatisticsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView remainingValue;

  /**
   * Refers to the layout root itself, not a child, so bind takes it by cast instead of by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView33;

  private FlightDetailsFlightstatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceValue, @NonNull TextView remainingValue,
      @NonNull ConstraintLayout root, @NonNull TextView textView, @NonNull TextView textView33) {
    this.rootView = rootView;
    this.distanceValue = distanceValue;
    this.remainingValue = remainingValue;
    this.root = root;
    this.textView = textView;
    this.textView33 = textView33;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsFlightstatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsFlightstatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.flight_details_flightstatistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsFlightstatisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.distanceValue;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.remainingValue;
      TextView remainingValue = ViewBindings.findChildViewById(rootView, id);
      if (remainingValue == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by casting. This cast
      // throws ClassCastException if the layout root is not a ConstraintLayout, and it runs before
      // the textView lookups.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      // rootView fills two slots here: the private field returned by getRoot, and, through root,
      // the public root field.
      return new FlightDetailsFlightstatisticsBinding((ConstraintLayout) rootView, distanceValue,
          remainingValue, root, textView, textView33);
    }
    // Only a break gets here, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
