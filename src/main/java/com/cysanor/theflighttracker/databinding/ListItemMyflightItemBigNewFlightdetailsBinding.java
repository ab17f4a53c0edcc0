/*
 * Gives typed access to the block that ListItemMyflightFlightFlightdetailsBinding uses for
 * departure and arrival. The block has airportId and city TextViews and amPm and time
 * VerticalMarqueeTextViews under a ConstraintLayout root. It requires the same ids as
 * ListItemMyflightItemBigNewBinding except guideline5. inflate builds the tree, and bind checks
 * the four ids in order before constructing the instance.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;
import com.cysanor.theflighttracker.shared.view.VerticalMarqueeTextView;

public final class ListItemMyflightItemBigNewFlightdetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airportId;

  @NonNull
  public final VerticalMarqueeTextView amPm;

  @NonNull
  public final TextView city;

  @NonNull
  public final VerticalMarqueeTextView time;

  private ListItemMyflightItemBigNewFlightdetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airportId, @NonNull VerticalMarqueeTextView amPm, @NonNull TextView city,
      @NonNull VerticalMarqueeTextView time) {
    this.rootView = rootView;
    this.airportId = airportId;
    this.amPm = amPm;
    this.city = city;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyflightItemBigNewFlightdetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyflightItemBigNewFlightdetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView below attaches the view, not
    // the inflater.
    View root = inflater.inflate(R.layout.list_item_myflight_item_big_new_flightdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyflightItemBigNewFlightdetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.airportId;
      TextView airportId = ViewBindings.findChildViewById(rootView, id);
      if (airportId == null) {
        break missingId;
      }

      id = R.id.amPm;
      // The generic lookup means a view with this id that is not a VerticalMarqueeTextView throws
      // ClassCastException at this assignment.
      VerticalMarqueeTextView amPm = ViewBindings.findChildViewById(rootView, id);
      if (amPm == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.time;
      VerticalMarqueeTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Only the root cast can fail past this point, with ClassCastException if the root is not a
      // ConstraintLayout.
      return new ListItemMyflightItemBigNewFlightdetailsBinding((ConstraintLayout) rootView,
          airportId, amPm, city, time);
    }
    // With the first three ids found and time absent, the message names time; with city and time
    // both absent, it names city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
