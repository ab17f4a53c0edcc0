/*
 * Binds the views of the layover overview screen layout, eleven required child views plus the
 * root, to public final fields. A caller gets an instance from inflate, which inflates the layout
 * and passes it to bind, or from bind on a view it already has. bind checks the ids one by one in
 * declaration order, stops at the first that is absent and throws an exception naming it; only
 * when all eleven are present does it call the private constructor. The fields are therefore never
 * null once a binding exists, and the same view objects stay in them for the binding's lifetime.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cysanor.theflighttracker.R;

public final class FlightLayoverOverviewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backarrow;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView layoverRecyclerview;

  @NonNull
  public final AppBarLayout recentSearchAppbarLayout;

  @NonNull
  public final CoordinatorLayout snackbarPlease;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A ConstraintLayout found beneath the root, which makes it a separate object from the
   * ConstraintLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout toolbarRoot;

  @NonNull
  public final Button trackButton;

  @NonNull
  public final Button tripButton;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private FlightLayoverOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backarrow, @NonNull LinearLayout buttonContainer, @NonNull TextView date,
      @NonNull RecyclerView layoverRecyclerview, @NonNull AppBarLayout recentSearchAppbarLayout,
      @NonNull CoordinatorLayout snackbarPlease, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarRoot,
      @NonNull Button trackButton, @NonNull Button tripButton) {
    this.rootView = rootView;
    this.backarrow = backarrow;
    this.buttonContainer = buttonContainer;
    this.date = date;
    this.layoverRecyclerview = layoverRecyclerview;
    this.recentSearchAppbarLayout = recentSearchAppbarLayout;
    this.snackbarPlease = snackbarPlease;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarRoot = toolbarRoot;
    this.trackButton = trackButton;
    this.tripButton = tripButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout parameters from a
   * container; a caller that adds it somewhere later must supply those.
   */
  @NonNull
  public static FlightLayoverOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null since addView is called on it; the inflater
   * itself is always told not to attach, so the view is added exactly once.
   */
  @NonNull
  public static FlightLayoverOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_layover_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightLayoverOverviewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Eleven lookups run in the order below, and the first one that returns null decides the
    // reported id. Example: if only tripButton is absent, the first ten succeed, id ends as
    // R.id.tripButton, and the message names it.
    missingId: {
      id = R.id.backarrow;
      ImageView backarrow = ViewBindings.findChildViewById(rootView, id);
      if (backarrow == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.layover_recyclerview;
      RecyclerView layoverRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (layoverRecyclerview == null) {
        break missingId;
      }

      id = R.id.recent_search_appbarLayout;
      AppBarLayout recentSearchAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchAppbarLayout == null) {
        break missingId;
      }

      id = R.id.snackbar_please;
      CoordinatorLayout snackbarPlease = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPlease == null) {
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

      id = R.id.toolbar_root;
      ConstraintLayout toolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoot == null) {
        break missingId;
      }

      id = R.id.trackButton;
      Button trackButton = ViewBindings.findChildViewById(rootView, id);
      if (trackButton == null) {
        break missingId;
      }

      id = R.id.tripButton;
      Button tripButton = ViewBindings.findChildViewById(rootView, id);
      if (tripButton == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new FlightLayoverOverviewBinding((ConstraintLayout) rootView, backarrow,
          buttonContainer, date, layoverRecyclerview, recentSearchAppbarLayout, snackbarPlease,
          title, toolbar, toolbarRoot, trackButton, tripButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // without looking the number up.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and nothing here catches it, so it reaches whoever called inflate
    // or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
