/*
 * Binds the journey_flightdetails_info_item_button layout, a ConstraintLayout with an ImageView, a
 * Guideline and a MaterialButton, to typed public fields. inflate builds the tree and passes its
 * root to bind, which looks up the three children and constructs the binding only when all three
 * are present. Otherwise it throws a NullPointerException that names the first id it failed to
 * find.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsInfoItemButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton infoButton;

  /**
   * Private, so an instance comes only from bind once all three views have been found.
   */
  private JourneyFlightdetailsInfoItemButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circle, @NonNull Guideline guideline,
      @NonNull MaterialButton infoButton) {
    this.rootView = rootView;
    this.circle = circle;
    this.guideline = guideline;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated root rather than the parent; the
    // explicit addView below handles attaching.
    View root = inflater.inflate(R.layout.journey_flightdetails_info_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Lookups run in order circle, guideline, info_button; if circle is missing, the break leaves
    // id at R.id.circle and the later children are never checked.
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

      // The cast requires the layout's root element to be a ConstraintLayout; a different root
      // type would throw ClassCastException here.
      return new JourneyFlightdetailsInfoItemButtonBinding((ConstraintLayout) rootView, circle,
          guideline, infoButton);
    }
    // Runs only after a break, expanding the missing id to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
