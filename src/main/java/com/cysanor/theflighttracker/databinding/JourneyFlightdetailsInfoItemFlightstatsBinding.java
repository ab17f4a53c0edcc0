/*
 * Binds the journey_flightdetails_info_item_flightstats layout, a ConstraintLayout with an
 * ImageView, three TextViews, a Guideline and a MaterialButton, to typed public fields. It can be
 * used on its own through inflate, or through bind on an included view, as
 * JourneyFlightdetailsInflightBinding.bind does for its airport_flightstats child. bind resolves
 * the six children in a fixed order and constructs the binding only when all six are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsInfoItemFlightstatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final TextView distance;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton infoButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Private, so every field has passed the null check in bind before it is stored.
   */
  private JourneyFlightdetailsInfoItemFlightstatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circle, @NonNull TextView distance, @NonNull Guideline guideline,
      @NonNull MaterialButton infoButton, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.circle = circle;
    this.distance = distance;
    this.guideline = guideline;
    this.infoButton = infoButton;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemFlightstatsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemFlightstatsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself is returned and can be handed to bind;
    // attaching is done separately when requested.
    View root = inflater.inflate(R.layout.journey_flightdetails_info_item_flightstats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemFlightstatsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Order decides the reported id: if distance and time are both absent, the break happens at
    // distance and time is never looked up.
    missingId: {
      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.info_button;
      MaterialButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the root, including the root of an included layout passed in by another
      // binding, to be a ConstraintLayout; any other type would throw ClassCastException here.
      return new JourneyFlightdetailsInfoItemFlightstatsBinding((ConstraintLayout) rootView, circle,
          distance, guideline, infoButton, text, time);
    }
    // Reached only through a break; when called from the in-flight binding, this exception reports
    // the child missing inside the include rather than the include itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
