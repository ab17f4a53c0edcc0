/*
 * Binds the flight_details_v2_arrivalairport layout under a FrameLayout root. It exposes three
 * plain views, a LinearLayout and a CardView. Whether the layout is inflated here or handed in,
 * bind looks up the five children in a fixed order and throws on the first one missing, so a
 * returned binding always has every field set.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightDetailsV2ArrivalairportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * These fields are typed only as View, so callers get just the base View API for them.
   */
  @NonNull
  public final View botcolor;

  @NonNull
  public final LinearLayout contentlist;

  @NonNull
  public final CardView mainContent;

  @NonNull
  public final View separator;

  @NonNull
  public final View topcolor;

  /**
   * Private: the only caller is bind, and only after all five lookups have succeeded.
   */
  private FlightDetailsV2ArrivalairportBinding(@NonNull FrameLayout rootView,
      @NonNull View botcolor, @NonNull LinearLayout contentlist, @NonNull CardView mainContent,
      @NonNull View separator, @NonNull View topcolor) {
    this.rootView = rootView;
    this.botcolor = botcolor;
    this.contentlist = contentlist;
    this.mainContent = mainContent;
    this.separator = separator;
    this.topcolor = topcolor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV2ArrivalairportBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view tree unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV2ArrivalairportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater always returns this layout's root. The
    // manual addView then attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.flight_details_v2_arrivalairport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV2ArrivalairportBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.botcolor;
      View botcolor = ViewBindings.findChildViewById(rootView, id);
      if (botcolor == null) {
        break missingId;
      }

      id = R.id.contentlist;
      LinearLayout contentlist = ViewBindings.findChildViewById(rootView, id);
      if (contentlist == null) {
        break missingId;
      }

      // If the view with this ID is not a CardView, the assignment fails with ClassCastException,
      // not with the missing-view error.
      id = R.id.mainContent;
      CardView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.topcolor;
      View topcolor = ViewBindings.findChildViewById(rootView, id);
      if (topcolor == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new FlightDetailsV2ArrivalairportBinding((FrameLayout) rootView, botcolor, contentlist,
          mainContent, separator, topcolor);
    }
    // Reports whichever of the five IDs was being looked up when the chain broke off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
