/*
 * Binds the journey_flightdetails_arrival layout to typed fields: a LinearLayout root holding a
 * header, six airport rows and plain layout views. bind finds each row by id and wraps it in that
 * row's own binding type, so callers reach a row's inner views through nested bindings such as
 * airportGate or header rather than by direct id. inflate always ends in bind, and the private
 * constructor only stores what bind found, so every public field is non-null once an instance
 * exists.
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

public final class JourneyFlightdetailsArrivalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * airportArrival, airportGate and airportLuggage share one row binding type, so the same
   * row-filling code can serve all three. The other rows each use their own variant.
   */
  @NonNull
  public final JourneyFlightdetailsInfoItemBinding airportArrival;

  @NonNull
  public final JourneyFlightdetailsInfoItemBinding airportGate;

  @NonNull
  public final JourneyFlightdetailsInfoItemBottomactionBinding airportLayover;

  @NonNull
  public final JourneyFlightdetailsInfoItemNoprogressBinding airportLocaltime;

  @NonNull
  public final JourneyFlightdetailsInfoItemBinding airportLuggage;

  @NonNull
  public final JourneyFlightdetailsInfoItemWeatherBinding airportWeather;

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

  private JourneyFlightdetailsArrivalBinding(@NonNull LinearLayout rootView,
      @NonNull JourneyFlightdetailsInfoItemBinding airportArrival,
      @NonNull JourneyFlightdetailsInfoItemBinding airportGate,
      @NonNull JourneyFlightdetailsInfoItemBottomactionBinding airportLayover,
      @NonNull JourneyFlightdetailsInfoItemNoprogressBinding airportLocaltime,
      @NonNull JourneyFlightdetailsInfoItemBinding airportLuggage,
      @NonNull JourneyFlightdetailsInfoItemWeatherBinding airportWeather,
      @NonNull LinearLayout content, @NonNull ConstraintLayout grouper, @NonNull Guideline guideline6,
      @NonNull JourneyFlightdetailsHeaderBinding header, @NonNull View line) {
    this.rootView = rootView;
    this.airportArrival = airportArrival;
    this.airportGate = airportGate;
    this.airportLayover = airportLayover;
    this.airportLocaltime = airportLocaltime;
    this.airportLuggage = airportLuggage;
    this.airportWeather = airportWeather;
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
  public static JourneyFlightdetailsArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params. Use the
    // three-argument form when the future container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given here only for layout params, and attaching is left to the addView below.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.journey_flightdetails_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsArrivalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order of the six airport rows, then content, grouper, guideline6, header,
    // line. The first missing id ends the block, so views later in that order are never looked up.
    missingId: {
      id = R.id.airport_arrival;
      View airportArrival = ViewBindings.findChildViewById(rootView, id);
      if (airportArrival == null) {
        break missingId;
      }
      // A row is bound right after it is found, before the next id is checked. Its nested bind
      // therefore runs even if a later view such as line turns out to be missing. Any exception
      // that nested bind raises escapes directly, without the message built below.
      JourneyFlightdetailsInfoItemBinding binding_airportArrival = JourneyFlightdetailsInfoItemBinding.bind(airportArrival);

      id = R.id.airport_gate;
      View airportGate = ViewBindings.findChildViewById(rootView, id);
      if (airportGate == null) {
        break missingId;
      }
      JourneyFlightdetailsInfoItemBinding binding_airportGate = JourneyFlightdetailsInfoItemBinding.bind(airportGate);

      id = R.id.airport_layover;
      View airportLayover = ViewBindings.findChildViewById(rootView, id);
      if (airportLayover == null) {
        break missingId;
      }
      JourneyFlightdetailsInfoItemBottomactionBinding binding_airportLayover = JourneyFlightdetailsInfoItemBottomactionBinding.bind(airportLayover);

      id = R.id.airport_localtime;
      View airportLocaltime = ViewBindings.findChildViewById(rootView, id);
      if (airportLocaltime == null) {
        break missingId;
      }
      JourneyFlightdetailsInfoItemNoprogressBinding binding_airportLocaltime = JourneyFlightdetailsInfoItemNoprogressBinding.bind(airportLocaltime);

      id = R.id.airport_luggage;
      View airportLuggage = ViewBindings.findChildViewById(rootView, id);
      if (airportLuggage == null) {
        break missingId;
      }
      JourneyFlightdetailsInfoItemBinding binding_airportLuggage = JourneyFlightdetailsInfoItemBinding.bind(airportLuggage);

      id = R.id.airport_weather;
      View airportWeather = ViewBindings.findChildViewById(rootView, id);
      if (airportWeather == null) {
        break missingId;
      }
      JourneyFlightdetailsInfoItemWeatherBinding binding_airportWeather = JourneyFlightdetailsInfoItemWeatherBinding.bind(airportWeather);

      id = R.id.content;
      // content, grouper and guideline6 are taken as plain views with no nested binding. The
      // generic return of findChildViewById is cast to the declared type at each assignment, so a
      // view of another class under that id fails here with ClassCastException.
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

      return new JourneyFlightdetailsArrivalBinding((LinearLayout) rootView, binding_airportArrival,
          binding_airportGate, binding_airportLayover, binding_airportLocaltime,
          binding_airportLuggage, binding_airportWeather, content, grouper, guideline6,
          binding_header, line);
    }
    // getResourceName turns the saved id into package:type/entry form. For example, an absent
    // guideline6 yields a message ending in id/guideline6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
