/*
 * Binds the journey_flightdetails_header layout to typed, non-null fields: a ConstraintLayout root
 * with three ImageViews, a Guideline and two TextViews. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and then hands the root to bind. bind looks up
 * each required child by id in a fixed order and creates an instance only when every lookup
 * succeeds. The first child it cannot find stops binding with a NullPointerException that names
 * that child's resource.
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

public final class JourneyFlightdetailsHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final ImageView dropdown;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView journeyDescription;

  @NonNull
  public final ImageView journeyImageview;

  @NonNull
  public final TextView journeySubtitle;

  /**
   * Private, so instances come only from bind, after every child lookup has already returned a
   * non-null view.
   */
  private JourneyFlightdetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checked, @NonNull ImageView dropdown, @NonNull Guideline guideline,
      @NonNull TextView journeyDescription, @NonNull ImageView journeyImageview,
      @NonNull TextView journeySubtitle) {
    this.rootView = rootView;
    this.checked = checked;
    this.dropdown = dropdown;
    this.guideline = guideline;
    this.journeyDescription = journeyDescription;
    this.journeyImageview = journeyImageview;
    this.journeySubtitle = journeySubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand below, so inflater.inflate
    // returns the inflated root rather than the parent, which is what bind needs; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.journey_flightdetails_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Ids are checked in this order; if both dropdown and journey_subtitle are absent, the loop
    // breaks at dropdown and only that id is reported.
    missingId: {
      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.dropdown;
      ImageView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.journey_description;
      TextView journeyDescription = ViewBindings.findChildViewById(rootView, id);
      if (journeyDescription == null) {
        break missingId;
      }

      id = R.id.journey_imageview;
      ImageView journeyImageview = ViewBindings.findChildViewById(rootView, id);
      if (journeyImageview == null) {
        break missingId;
      }

      id = R.id.journey_subtitle;
      TextView journeySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (journeySubtitle == null) {
        break missingId;
      }

      return new JourneyFlightdetailsHeaderBinding((ConstraintLayout) rootView, checked, dropdown,
          guideline, journeyDescription, journeyImageview, journeySubtitle);
    }
    // Reached only through a break, when id still holds the id that was not found; getResourceName
    // turns it into the package:type/entry form, ending for example in id/dropdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
