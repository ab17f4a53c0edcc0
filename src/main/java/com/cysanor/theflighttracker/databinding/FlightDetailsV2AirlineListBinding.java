/*
 * Binds the flight_details_v2_airline_list layout and exposes its title text and its RecyclerView.
 * inflate builds the view tree and hands it to bind, which looks up both children by ID and
 * throws, naming the first one that is absent.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightDetailsV2AirlineListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeshareTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private so that an instance only ever comes from bind, after both children have been checked.
   */
  private FlightDetailsV2AirlineListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeshareTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.codeshareTitle = codeshareTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV2AirlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV2AirlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView handles attaching instead of the inflater, so this always returns the layout's own
    // root for bind. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.flight_details_v2_airline_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV2AirlineListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.codeshare_title;
      TextView codeshareTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeshareTitle == null) {
        break missingId;
      }

      // This is reached only when the title was found. The order of the checks decides which ID is
      // reported when several are missing.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FlightDetailsV2AirlineListBinding((ConstraintLayout) rootView, codeshareTitle,
          recyclerView);
    }
    // For example, if only recyclerView is absent, id equals R.id.recyclerView here and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
