/*
 * Binds the journey_flightdetails_widget layout to typed fields. The layout is a ConstraintLayout
 * holding four TextViews, two ImageViews, a plain View divider, a Barrier and an included
 * infoitems block. Both inflate methods end in bind. bind checks nine children in order and hands
 * the infoitems view to JourneyFlightdetailsWidgetInfoitemsBinding.bind, so that block's
 * RecyclerView infolist is reached through a second holder. The holder is built only when every
 * lookup succeeds, the nested one included.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView dropdown;

  /**
   * This field is a nested holder rather than a View: its root is the child found under
   * R.id.infoitems, and its infolist field is the RecyclerView inside that child.
   */
  @NonNull
  public final JourneyFlightdetailsWidgetInfoitemsBinding infoitems;

  @NonNull
  public final TextView journeyCountdown;

  @NonNull
  public final TextView journeyDescription;

  @NonNull
  public final ImageView journeyImageview;

  @NonNull
  public final TextView planeDepartsIn;

  @NonNull
  public final TextView planeDepartsInTime;

  private JourneyFlightdetailsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View divider, @NonNull ImageView dropdown,
      @NonNull JourneyFlightdetailsWidgetInfoitemsBinding infoitems,
      @NonNull TextView journeyCountdown, @NonNull TextView journeyDescription,
      @NonNull ImageView journeyImageview, @NonNull TextView planeDepartsIn,
      @NonNull TextView planeDepartsInTime) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.dropdown = dropdown;
    this.infoitems = infoitems;
    this.journeyCountdown = journeyCountdown;
    this.journeyDescription = journeyDescription;
    this.journeyImageview = journeyImageview;
    this.planeDepartsIn = planeDepartsIn;
    this.planeDepartsInTime = planeDepartsInTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the inflated ConstraintLayout itself, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.journey_flightdetails_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dropdown;
      ImageView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.infoitems;
      // This child is looked up as a plain View because it is only passed on to the nested bind.
      // That bind then requires it to be a ConstraintLayout with a descendant whose id is
      // infolist.
      View infoitems = ViewBindings.findChildViewById(rootView, id);
      if (infoitems == null) {
        break missingId;
      }
      // Errors inside the block come from the nested bind. A missing infolist raises the same kind
      // of NullPointerException but names infolist, and an infoitems view that is not a
      // ConstraintLayout raises a ClassCastException. In either case, the remaining five lookups
      // here are skipped.
      JourneyFlightdetailsWidgetInfoitemsBinding infoitemsBinding = JourneyFlightdetailsWidgetInfoitemsBinding.bind(infoitems);

      id = R.id.journey_countdown;
      TextView journeyCountdown = ViewBindings.findChildViewById(rootView, id);
      if (journeyCountdown == null) {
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

      id = R.id.plane_departs_in;
      TextView planeDepartsIn = ViewBindings.findChildViewById(rootView, id);
      if (planeDepartsIn == null) {
        break missingId;
      }

      id = R.id.plane_departs_in_time;
      TextView planeDepartsInTime = ViewBindings.findChildViewById(rootView, id);
      if (planeDepartsInTime == null) {
        break missingId;
      }

      // Reaching this line means all nine views were found; the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new JourneyFlightdetailsWidgetBinding((ConstraintLayout) rootView, barrier, divider,
          dropdown, infoitemsBinding, journeyCountdown, journeyDescription, journeyImageview,
          planeDepartsIn, planeDepartsInTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
