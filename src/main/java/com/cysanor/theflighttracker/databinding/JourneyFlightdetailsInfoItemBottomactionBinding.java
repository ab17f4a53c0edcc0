/*
 * Binds the journey_flightdetails_info_item_bottomaction layout, a ConstraintLayout holding an
 * ImageView, a Guideline, a MaterialButton and a TextView, to typed public fields. inflate builds
 * the tree and passes its root to bind. bind looks up the four children in a fixed order and
 * constructs the binding only once all four are found. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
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

public final class JourneyFlightdetailsInfoItemBottomactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton infoButton;

  @NonNull
  public final TextView text;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked each
   * argument for null.
   */
  private JourneyFlightdetailsInfoItemBottomactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circle, @NonNull Guideline guideline,
      @NonNull MaterialButton infoButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.circle = circle;
    this.guideline = guideline;
    this.infoButton = infoButton;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemBottomactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemBottomactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned for bind; attaching, when
    // asked for, happens on the next line.
    View root = inflater.inflate(R.layout.journey_flightdetails_info_item_bottomaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemBottomactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Children are searched in this order; with both info_button and text missing, id is
    // R.id.info_button at the break, so only that one is reported.
    missingId: {
      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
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

      // The cast needs the layout's top element to be a ConstraintLayout; any other root type
      // would throw ClassCastException here.
      return new JourneyFlightdetailsInfoItemBottomactionBinding((ConstraintLayout) rootView, circle,
          guideline, infoButton, text);
    }
    // Only reached via break; the last id assigned is the missing one, turned into its full
    // resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
