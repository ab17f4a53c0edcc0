/*
 * Binds the flight_details_baggage_claim layout, a ConstraintLayout root holding two TextViews and
 * two divider views. bind looks up four children in the order baggageclaim_text,
 * baggageclaim_value, divider1, divider2, and builds the holder only when every one is present.
 * The dividers are typed as plain View, so a view of any class under those ids satisfies its
 * lookup.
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

public final class FlightDetailsBaggageClaimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baggageclaimText;

  @NonNull
  public final TextView baggageclaimValue;

  /**
   * Typed as View, so whatever the layout places under divider1 is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  private FlightDetailsBaggageClaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baggageclaimText, @NonNull TextView baggageclaimValue,
      @NonNull View divider1, @NonNull View divider2) {
    this.rootView = rootView;
    this.baggageclaimText = baggageclaimText;
    this.baggageclaimValue = baggageclaimValue;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsBaggageClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsBaggageClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so attachToParent alone decides whether the root is added to parent
    // below.
    View root = inflater.inflate(R.layout.flight_details_baggage_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsBaggageClaimBinding bind(@NonNull View rootView) {
    int id;
    // The four checks share one exit, and the first failing lookup sets the id named in the
    // exception. For example, a tree lacking both dividers reports divider1, because divider2 is
    // never tried.
    missingId: {
      id = R.id.baggageclaim_text;
      TextView baggageclaimText = ViewBindings.findChildViewById(rootView, id);
      if (baggageclaimText == null) {
        break missingId;
      }

      id = R.id.baggageclaim_value;
      TextView baggageclaimValue = ViewBindings.findChildViewById(rootView, id);
      if (baggageclaimValue == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FlightDetailsBaggageClaimBinding((ConstraintLayout) rootView, baggageclaimText,
          baggageclaimValue, divider1, divider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
