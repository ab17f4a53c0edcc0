/*
 * Binds the journey_flightdetails_inflight layout, whose LinearLayout root holds plain views plus
 * two included sub-layouts that are wrapped in their own binding objects. inflate creates the tree
 * and passes its root to bind. bind resolves each id in turn and, for the two includes, calls
 * JourneyFlightdetailsInfoItemFlightstatsBinding.bind and JourneyFlightdetailsHeaderBinding.bind
 * on the found view, so their children are checked inside the same call. An instance exists only
 * when the whole nested set of views has been found.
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

public final class JourneyFlightdetailsInflightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included flightstats layout; its children are reached through this binding's own
   * fields rather than directly from this class.
   */
  @NonNull
  public final JourneyFlightdetailsInfoItemFlightstatsBinding airportFlightstats;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout grouper;

  @NonNull
  public final Guideline guideline6;

  /**
   * Wraps the included header layout, giving typed access to its checked, dropdown, description,
   * image and subtitle views.
   */
  @NonNull
  public final JourneyFlightdetailsHeaderBinding header;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  /**
   * Private, so the nested bindings passed in have always been produced by their own bind calls on
   * views from this tree.
   */
  private JourneyFlightdetailsInflightBinding(@NonNull LinearLayout rootView,
      @NonNull JourneyFlightdetailsInfoItemFlightstatsBinding airportFlightstats,
      @NonNull LinearLayout content, @NonNull ConstraintLayout grouper,
      @NonNull Guideline guideline6, @NonNull JourneyFlightdetailsHeaderBinding header,
      @NonNull View line) {
    this.rootView = rootView;
    this.airportFlightstats = airportFlightstats;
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
  public static JourneyFlightdetailsInflightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsInflightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's own LinearLayout and not the
    // parent; attaching happens separately below when requested.
    View root = inflater.inflate(R.layout.journey_flightdetails_inflight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsInflightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Lookups run top to bottom; the first absent id breaks out, leaving it in id for the message
    // below.
    missingId: {
      id = R.id.airport_flightstats;
      View airportFlightstats = ViewBindings.findChildViewById(rootView, id);
      if (airportFlightstats == null) {
        break missingId;
      }
      // Binding the include straight away means a child missing inside it throws from the nested
      // bind, naming that child's id, before content or any later id here is looked up.
      JourneyFlightdetailsInfoItemFlightstatsBinding binding_airportFlightstats = JourneyFlightdetailsInfoItemFlightstatsBinding.bind(airportFlightstats);

      id = R.id.content;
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
      // Same nested check for the header include; line is looked up only after all six of the
      // header's children have been found.
      JourneyFlightdetailsHeaderBinding binding_header = JourneyFlightdetailsHeaderBinding.bind(header);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // would throw ClassCastException here.
      return new JourneyFlightdetailsInflightBinding((LinearLayout) rootView, binding_airportFlightstats,
          content, grouper, guideline6, binding_header, line);
    }
    // Runs only after a break, so id is the one lookup that returned null; it is turned into its
    // full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
