/*
 * Binds the journey_flightdetails_info_item_progress layout to typed fields: two ImageViews, a
 * Guideline, a ProgressBar and two TextViews under a ConstraintLayout root. Both inflate methods
 * end in bind, which can also be called on a root inflated elsewhere. bind checks the six children
 * in a fixed order and builds the holder only when all of them are present, so no public field is
 * ever null.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsInfoItemProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final ImageView departureIcon;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  private JourneyFlightdetailsInfoItemProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circle, @NonNull ImageView departureIcon, @NonNull Guideline guideline,
      @NonNull ProgressBar progress, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.circle = circle;
    this.departureIcon = departureIcon;
    this.guideline = guideline;
    this.progress = progress;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout_* attributes on the layout's root element, so
    // a caller that adds this view somewhere must supply its layout params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.journey_flightdetails_info_item_progress, parent, false);
    // When attachToParent is true and parent is null, parent.addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemProgressBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in the order below, and id is reassigned just before each one, so at a break
      // it names the first absent view. For example, if circle and departureIcon are present but
      // guideline is absent, the message ends with the resource name of R.id.guideline, and
      // progress, text and time are never looked up.
      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.departureIcon;
      ImageView departureIcon = ViewBindings.findChildViewById(rootView, id);
      if (departureIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      return new JourneyFlightdetailsInfoItemProgressBinding((ConstraintLayout) rootView, circle,
          departureIcon, guideline, progress, text, time);
    }
    // getResourceName turns the int id into a readable "package:type/name" string, so the message
    // shows the id's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
