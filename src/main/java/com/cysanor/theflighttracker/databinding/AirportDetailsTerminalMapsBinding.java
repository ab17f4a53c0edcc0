/*
 * Binds the airport_details_terminal_maps layout: a CoordinatorLayout root holding an app bar, a
 * collapsing toolbar layout, a toolbar, a title, a back arrow image and a RecyclerView. inflate
 * builds the tree unattached, adds it to a parent if asked, and calls bind. bind looks up each
 * required child in a fixed order and throws a NullPointerException naming the first absent id;
 * otherwise it stores the references through the private constructor. The object holds only these
 * references, and getRoot gives the CoordinatorLayout.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cysanor.theflighttracker.R;

public final class AirportDetailsTerminalMapsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only the reference is held here. A RecyclerView shows no items until the caller gives it a
   * layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView airportTerminalmapsRecyclerview;

  /**
   * Named backarrow after its id backarrow, unlike backArrow in AirportDetailsFragmentBinding,
   * because field names follow the ids. As a plain ImageView, it reacts to taps only through a
   * listener the caller sets.
   */
  @NonNull
  public final ImageView backarrow;

  @NonNull
  public final AppBarLayout flightDetailsAppbarLayout;

  /**
   * Typed as CollapsingToolbarLayout, so the view at flight_details_toolbarRoot must be that
   * class, or the lookup throws ClassCastException.
   */
  @NonNull
  public final CollapsingToolbarLayout flightDetailsToolbarRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private AirportDetailsTerminalMapsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView airportTerminalmapsRecyclerview, @NonNull ImageView backarrow,
      @NonNull AppBarLayout flightDetailsAppbarLayout,
      @NonNull CollapsingToolbarLayout flightDetailsToolbarRoot, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.airportTerminalmapsRecyclerview = airportTerminalmapsRecyclerview;
    this.backarrow = backarrow;
    this.flightDetailsAppbarLayout = flightDetailsAppbarLayout;
    this.flightDetailsToolbarRoot = flightDetailsToolbarRoot;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportDetailsTerminalMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportDetailsTerminalMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so root is always this layout's
    // CoordinatorLayout and never the parent.
    View root = inflater.inflate(R.layout.airport_details_terminal_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportDetailsTerminalMapsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The first check; if the RecyclerView is absent, no other child is looked up and the
      // message names airport_terminalmaps_recyclerview.
      id = R.id.airport_terminalmaps_recyclerview;
      RecyclerView airportTerminalmapsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (airportTerminalmapsRecyclerview == null) {
        break missingId;
      }

      id = R.id.backarrow;
      ImageView backarrow = ViewBindings.findChildViewById(rootView, id);
      if (backarrow == null) {
        break missingId;
      }

      // flight_details_appbarLayout and toolbar are also looked up by
      // AirportDetailsFragmentBinding. Ids share one R.id namespace, but each bind searches only
      // below its own root, so the shared ids do not mix the two screens.
      id = R.id.flight_details_appbarLayout;
      AppBarLayout flightDetailsAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsAppbarLayout == null) {
        break missingId;
      }

      id = R.id.flight_details_toolbarRoot;
      CollapsingToolbarLayout flightDetailsToolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsToolbarRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout last, so an absent child is reported before a
      // wrongly typed root.
      return new AirportDetailsTerminalMapsBinding((CoordinatorLayout) rootView,
          airportTerminalmapsRecyclerview, backarrow, flightDetailsAppbarLayout,
          flightDetailsToolbarRoot, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
