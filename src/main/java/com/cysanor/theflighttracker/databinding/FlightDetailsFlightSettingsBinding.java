/*
 * Binds the views of the flight_details_flight_settings layout, rooted in a MaterialCardView, to
 * typed fields so callers reach them without their own lookups. Either inflate overload inflates
 * the layout and passes the root to bind. bind looks up each child id in a fixed order and builds
 * the binding only when every one is present. Three menu rows and one toggle row are included
 * layouts, so bind hands each found row view to its own row binding class and stores that nested
 * binding rather than the raw view. The fields are final and set once in the private constructor,
 * which only bind calls.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsFlightSettingsBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to MaterialCardView, and getRoot hands it back.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the nested binding for the included row with id airline_website, not the row view
   * itself, so the row's inner views are reached through this object.
   */
  @NonNull
  public final FlightDetailsSettingsItemMenuBinding airlineWebsite;

  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * A toggle row binding, unlike the airlineWebsite, subscription and untrackFlight rows, which
   * share the FlightDetailsSettingsItemMenuBinding type.
   */
  @NonNull
  public final FlightDetailsSettingsItemToggleBinding calendar;

  @NonNull
  public final LinearLayoutCompat list;

  @NonNull
  public final FlightDetailsSettingsItemMenuBinding subscription;

  @NonNull
  public final FlightDetailsSettingsItemMenuBinding untrackFlight;

  private FlightDetailsFlightSettingsBinding(@NonNull MaterialCardView rootView,
      @NonNull FlightDetailsSettingsItemMenuBinding airlineWebsite,
      @NonNull ConstraintLayout bottomSheet,
      @NonNull FlightDetailsSettingsItemToggleBinding calendar,
      @NonNull LinearLayoutCompat list, @NonNull FlightDetailsSettingsItemMenuBinding subscription,
      @NonNull FlightDetailsSettingsItemMenuBinding untrackFlight) {
    this.rootView = rootView;
    this.airlineWebsite = airlineWebsite;
    this.bottomSheet = bottomSheet;
    this.calendar = calendar;
    this.list = list;
    this.subscription = subscription;
    this.untrackFlight = untrackFlight;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsFlightSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsFlightSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params for the root, but the inflater
    // never attaches it here. When attachToParent is true, the next lines add the view, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.flight_details_flight_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsFlightSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before the lookup, so a break out of this
    // block leaves id naming the first absent view. For example, if no calendar view exists, id
    // stays R.id.calendar and list, subscription and untrack_flight are never tried.
    missingId: {
      id = R.id.airline_website;
      View airlineWebsite = ViewBindings.findChildViewById(rootView, id);
      if (airlineWebsite == null) {
        break missingId;
      }
      // The row binding is built as soon as its view is found, before the remaining ids are looked
      // up.
      FlightDetailsSettingsItemMenuBinding binding_airlineWebsite = FlightDetailsSettingsItemMenuBinding.bind(airlineWebsite);

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.calendar;
      View calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }
      FlightDetailsSettingsItemToggleBinding binding_calendar = FlightDetailsSettingsItemToggleBinding.bind(calendar);

      id = R.id.list;
      LinearLayoutCompat list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.subscription;
      View subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }
      FlightDetailsSettingsItemMenuBinding binding_subscription = FlightDetailsSettingsItemMenuBinding.bind(subscription);

      id = R.id.untrack_flight;
      View untrackFlight = ViewBindings.findChildViewById(rootView, id);
      if (untrackFlight == null) {
        break missingId;
      }
      FlightDetailsSettingsItemMenuBinding binding_untrackFlight = FlightDetailsSettingsItemMenuBinding.bind(untrackFlight);

      // The cast needs the layout root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new FlightDetailsFlightSettingsBinding((MaterialCardView) rootView, binding_airlineWebsite,
          bottomSheet, binding_calendar, list, binding_subscription, binding_untrackFlight);
    }
    // Only a break reaches this point. getResourceName turns the stored id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
