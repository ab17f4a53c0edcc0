/*
 * Wraps the terminal-and-gate layout's LinearLayout root and its four TextViews, so callers use
 * typed fields instead of id lookups. Both inflate overloads end in bind, which is the only path
 * to the private constructor. bind looks each view up under the given root and either returns a
 * complete binding or throws, so a binding never holds a missing view. A caller that already has
 * the inflated view can call bind directly.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Binding for flight_details_v2_terminalgate: the departure and arrival terminal and gate values.
 */
public final class FlightDetailsV2TerminalgateBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which is what a screen adds to its hierarchy or returns
   * as its content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrivalGateNumber;

  @NonNull
  public final TextView arrivalTerminalNumber;

  @NonNull
  public final TextView departureGateNumber;

  @NonNull
  public final TextView departureTerminalNumber;

  private FlightDetailsV2TerminalgateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrivalGateNumber,
      @NonNull TextView arrivalTerminalNumber,
      @NonNull TextView departureGateNumber,
      @NonNull TextView departureTerminalNumber) {
    this.rootView = rootView;
    this.arrivalGateNumber = arrivalGateNumber;
    this.arrivalTerminalNumber = arrivalTerminalNumber;
    this.departureGateNumber = departureGateNumber;
    this.departureTerminalNumber = departureTerminalNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV2TerminalgateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's layout_ attributes, so the returned
    // root has no layout params until a container gives it some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV2TerminalgateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater uses parent only to build layout params; attaching happens in the
    // next step. When attachToParent is true, parent must not be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.flight_details_v2_terminalgate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV2TerminalgateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the error names: if both arrival_gate_number and
      // departure_gate_number are absent, the exception reports arrival_gate_number.
      id = R.id.arrival_gate_number;
      TextView arrivalGateNumber = ViewBindings.findChildViewById(rootView, id);
      if (arrivalGateNumber == null) {
        break missingId;
      }

      id = R.id.arrival_terminal_number;
      TextView arrivalTerminalNumber = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTerminalNumber == null) {
        break missingId;
      }

      id = R.id.departure_gate_number;
      TextView departureGateNumber = ViewBindings.findChildViewById(rootView, id);
      if (departureGateNumber == null) {
        break missingId;
      }

      id = R.id.departure_terminal_number;
      TextView departureTerminalNumber = ViewBindings.findChildViewById(rootView, id);
      if (departureTerminalNumber == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so a root of any other type fails with ClassCastException
      // even when all four children exist.
      return new FlightDetailsV2TerminalgateBinding((LinearLayout) rootView,
          arrivalGateNumber,
          arrivalTerminalNumber,
          departureGateNumber,
          departureTerminalNumber);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    // getResourceName returns the full resource name, so the message ends in something like
    // id/arrival_gate_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
