/*
 * Binds the views of the journey_flightdetails_info_item_noprogress layout to typed fields: a
 * ConstraintLayout root holding an ImageView circle, a Guideline and a TextView text. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an already inflated root straight to bind. bind looks up each child by id and builds the
 * holder only when all three are found, so every public field is non-null afterwards and never
 * changes.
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

import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsInfoItemNoprogressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView text;

  private JourneyFlightdetailsInfoItemNoprogressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circle, @NonNull Guideline guideline, @NonNull TextView text) {
    this.rootView = rootView;
    this.circle = circle;
    this.guideline = guideline;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemNoprogressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemNoprogressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // left to the next step. When attachToParent is true, the parent must not be null, or addView
    // fails.
    View root = inflater.inflate(R.layout.journey_flightdetails_info_item_noprogress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemNoprogressBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new JourneyFlightdetailsInfoItemNoprogressBinding((ConstraintLayout) rootView, circle,
          guideline, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
