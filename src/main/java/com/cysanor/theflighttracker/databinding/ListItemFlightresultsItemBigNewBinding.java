/*
 * Binds list_item_flightresults_item_big_new, a ConstraintLayout with two plain TextViews for
 * airportId and city and two VerticalMarqueeTextViews for amPm and time. It can be used directly
 * through inflate or, as ListItemFlightresultsFlightBinding does, by calling bind on a child view
 * that is already inflated. Lookups run in the order airportId, amPm, city, time. The first
 * missing view ends bind with a NullPointerException naming it.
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

/**
 * View Binding 类，用于给布局中的视图提供直接的引用
 **/
public final class ListItemFlightresultsItemBigNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airportId;

  /**
   * The field type is VerticalMarqueeTextView, so the layout must declare amPm as that class or a
   * subclass, otherwise bind throws ClassCastException.
   */
  @NonNull
  public final VerticalMarqueeTextView amPm;

  @NonNull
  public final TextView city;

  /**
   * The same type requirement as amPm applies to the time view.
   */
  @NonNull
  public final VerticalMarqueeTextView time;

  private ListItemFlightresultsItemBigNewBinding(@NonNull ConstraintLayout rootView,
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
  public static ListItemFlightresultsItemBigNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFlightresultsItemBigNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToRoot is false, and addView below attaches the view only
    // when requested.
    View root = inflater.inflate(R.layout.list_item_flightresults_item_big_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFlightresultsItemBigNewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that failed. If city is
    // absent, bind throws "Missing required view with ID:" followed by city's resource name.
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

      id = R.id.time;
      VerticalMarqueeTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ListItemFlightresultsItemBigNewBinding((ConstraintLayout) rootView, airportId,
          amPm, city, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
