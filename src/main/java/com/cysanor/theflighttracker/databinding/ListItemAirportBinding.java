/*
 * Binds list_item_airport, a ConstraintLayout row of three text views. inflate produces the row,
 * and bind resolves airport_item_flag, airport_item_location and airport_item_name in that order.
 * It stops at the first missing view and throws a NullPointerException with that view's resource
 * name.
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

/**
 * View Binding 类，用于给布局中的视图提供直接的引用
 **/
public final class ListItemAirportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the airline row, the flag here is a TextView, so the layout must declare
   * airport_item_flag as a TextView or one of its subclasses.
   */
  @NonNull
  public final TextView airportItemFlag;

  @NonNull
  public final TextView airportItemLocation;

  @NonNull
  public final TextView airportItemName;

  private ListItemAirportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airportItemFlag, @NonNull TextView airportItemLocation,
      @NonNull TextView airportItemName) {
    this.rootView = rootView;
    this.airportItemFlag = airportItemFlag;
    this.airportItemLocation = airportItemLocation;
    this.airportItemName = airportItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAirportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAirportBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id whose view was
    // null. If only airport_item_name is absent, the message names it.
    missingId: {
      id = R.id.airport_item_flag;
      TextView airportItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (airportItemFlag == null) {
        break missingId;
      }

      id = R.id.airport_item_location;
      TextView airportItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (airportItemLocation == null) {
        break missingId;
      }

      id = R.id.airport_item_name;
      TextView airportItemName = ViewBindings.findChildViewById(rootView, id);
      if (airportItemName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when bind is given a root of
      // another type.
      return new ListItemAirportBinding((ConstraintLayout) rootView, airportItemFlag,
          airportItemLocation, airportItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
