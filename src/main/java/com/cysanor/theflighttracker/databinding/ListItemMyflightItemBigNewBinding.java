/*
 * Gives typed access to a ConstraintLayout block with airportId and city TextViews, amPm and time
 * VerticalMarqueeTextViews, and a Guideline. ListItemMyflightFlightBinding binds one of these for
 * departure and one for arrival, and inflate can also build one on its own. bind checks the five
 * ids in order and constructs the instance only when all of them are found.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;
import com.cysanor.theflighttracker.shared.view.VerticalMarqueeTextView;

public final class ListItemMyflightItemBigNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airportId;

  /**
   * amPm and time are typed as VerticalMarqueeTextView, so a plain TextView with either id throws
   * ClassCastException in bind instead of the missing-view message.
   */
  @NonNull
  public final VerticalMarqueeTextView amPm;

  @NonNull
  public final TextView city;

  /**
   * guideline5 is the id that ListItemMyflightItemBigNewFlightdetailsBinding does not require;
   * that class binds only the other four.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final VerticalMarqueeTextView time;

  private ListItemMyflightItemBigNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airportId, @NonNull VerticalMarqueeTextView amPm, @NonNull TextView city,
      @NonNull Guideline guideline5, @NonNull VerticalMarqueeTextView time) {
    this.rootView = rootView;
    this.airportId = airportId;
    this.amPm = amPm;
    this.city = city;
    this.guideline5 = guideline5;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyflightItemBigNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyflightItemBigNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView below attaches the view, not
    // the inflater.
    View root = inflater.inflate(R.layout.list_item_myflight_item_big_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyflightItemBigNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.airportId;
      TextView airportId = ViewBindings.findChildViewById(rootView, id);
      if (airportId == null) {
        break missingId;
      }

      id = R.id.amPm;
      VerticalMarqueeTextView amPm = ViewBindings.findChildViewById(rootView, id);
      if (amPm == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.time;
      VerticalMarqueeTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all five lookups pass; a root that is not a ConstraintLayout still fails
      // here with ClassCastException.
      return new ListItemMyflightItemBigNewBinding((ConstraintLayout) rootView, airportId, amPm,
          city, guideline5, time);
    }
    // With airportId and amPm found and city missing, id holds the city id, and guideline5 and
    // time are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
