/*
 * Binds list_item_airline, a ConstraintLayout row with one image view and two text views, for use
 * as a list item. inflate creates the row, and bind resolves the three ids, throwing a
 * NullPointerException that names the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * View Binding 类，用于给布局中的视图提供直接的引用
 **/
public final class ListItemAirlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This binding treats airport_item_flag as an ImageView, while ListItemAirportBinding binds the
   * same id as a TextView. Each layout must declare the type its own binding expects.
   */
  @NonNull
  public final ImageView airportItemFlag;

  @NonNull
  public final TextView airportItemLocation;

  @NonNull
  public final TextView airportItemName;

  private ListItemAirlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView airportItemFlag, @NonNull TextView airportItemLocation,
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
  public static ListItemAirlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAirlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand below. Calling with
    // attachToParent true and a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.list_item_airline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAirlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.airport_item_flag;
      // If a view with this id has another type, the implicit cast on assignment throws
      // ClassCastException instead of reaching the missing-id path.
      ImageView airportItemFlag = ViewBindings.findChildViewById(rootView, id);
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

      // Returning inside the block skips the exception code below, which only a break can reach.
      return new ListItemAirlineBinding((ConstraintLayout) rootView, airportItemFlag,
          airportItemLocation, airportItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
