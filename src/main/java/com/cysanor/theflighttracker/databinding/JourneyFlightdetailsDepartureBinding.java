/*
 * Binds the journey_flightdetails_departure layout to typed fields: a LinearLayout root holding a
 * header, four airport rows and plain layout views. bind finds each row by id and wraps it in that
 * row's own binding type, so callers reach row content through nested bindings, and inflate always
 * ends in bind. The check-in and security-check rows share the no-progress row type, arrival uses
 * the plain row type and the bottom action row uses its own. Row-filling code can therefore be
 * reused per row type.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsDepartureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JourneyFlightdetailsInfoItemBinding airportArrival;

  @NonNull
  public final JourneyFlightdetailsInfoItemBottomactionBinding airportBottomaction;

  @NonNull
  public final JourneyFlightdetailsInfoItemNoprogressBinding airportCheckin;

  @NonNull
  public final JourneyFlightdetailsInfoItemNoprogressBinding airportSecuritycheck;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout grouper;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final JourneyFlightdetailsHeaderBinding header;

  @NonNull
  public final View line;

  private JourneyFlightdetailsDepartureBinding(@NonNull LinearLayout rootView,
      @NonNull JourneyFlightdetailsInfoItemBinding airportArrival,
      @NonNull JourneyFlightdetailsInfoItemBottomactionBinding airportBottomaction,
      @NonNull JourneyFlightdetailsInfoItemNoprogressBinding airportCheckin,
      @NonNull JourneyFlightdetailsInfoItemNoprogressBinding airportSecuritycheck,
      @NonNull LinearLayout content, @NonNull ConstraintLayout grouper, @NonNull Guideline guideline6,
      @NonNull JourneyFlightdetailsHeaderBinding header, @NonNull View line) {
    this.rootView = rootView;
    this.airportArrival = airportArrival;
    this.airportBottomaction = airportBottomaction;
    this.airportCheckin = airportCheckin;
    this.airportSecuritycheck = airportSecuritycheck;
    this.content = content;
    this.grouper = grouper;
    this.guideline6 = guideline6;
    this.header = header;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params apply without the inflater attaching root.
    // The manual addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.journey_flightdetails_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsDepartureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go airport_arrival, airport_bottomaction, airport_checkin, airport_securitycheck,
    // content, grouper, guideline6, header, line. Only the first absent id is reported: when
    // checkin and line are both gone, the message names airport_checkin.
    missingId: {
      id = R.id.airport_arrival;
      View airportArrival = ViewBindings.findChildViewById(rootView, id);
      if (airportArrival == null) {
        break missingId;
      }
      // Each row is bound as soon as it is found, so rows earlier in the order are already bound
      // when a later lookup fails. Those bindings are then dropped along with the block.
      JourneyFlightdetailsInfoItemBinding binding_airportArrival = JourneyFlightdetailsInfoItemBinding.bind(airportArrival);

      id = R.id.airport_bottomaction;
      View airportBottomaction = ViewBindings.findChildViewById(rootView, id);
      if (airportBottomaction == null) {
        break missingId;
      }
      JourneyFlightdetailsInfoItemBottomactionBinding binding_airportBottomaction = JourneyFlightdetailsInfoItemBottomactionBinding.bind(airportBottomaction);

      id = R.id.airport_checkin;
      View airportCheckin = ViewBindings.findChildViewById(rootView, id);
      if (airportCheckin == null) {
        break missingId;
      }
      JourneyFlightdetailsInfoItemNoprogressBinding binding_airportCheckin = JourneyFlightdetailsInfoItemNoprogressBinding.bind(airportCheckin);

      id = R.id.airport_securitycheck;
      View airportSecuritycheck = ViewBindings.findChildViewById(rootView, id);
      if (airportSecuritycheck == null) {
        break missingId;
      }
      JourneyFlightdetailsInfoItemNoprogressBinding binding_airportSecuritycheck = JourneyFlightdetailsInfoItemNoprogressBinding.bind(airportSecuritycheck);

      id = R.id.content;
      // Plain views are typed by the generic return of findChildViewById. A view of the wrong
      // class under content, grouper or guideline6 fails with ClassCastException at its
      // assignment.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.grouper;
      ConstraintLayout grouper = ViewBindings.findChildViewById(rootView, id);
      if (grouper == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      JourneyFlightdetailsHeaderBinding binding_header = JourneyFlightdetailsHeaderBinding.bind(header);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The argument order must match the private constructor. Rows and header go in as nested
      // bindings, the rest as views.
      return new JourneyFlightdetailsDepartureBinding((LinearLayout) rootView, binding_airportArrival,
          binding_airportBottomaction, binding_airportCheckin, binding_airportSecuritycheck,
          content, grouper, guideline6, binding_header, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
