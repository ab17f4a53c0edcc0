/*
 * Binds list_item_flightresults_flight, a ConstraintLayout with an image view and two child views,
 * arrival and departure. bind finds each of those two children by id and passes it to
 * ListItemFlightresultsItemBigNewBinding.bind. As a result, the arrival and departure fields are
 * full nested bindings, and their own views are reached through them. A missing view at either
 * level ends bind with a NullPointerException naming the missing id.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * View Binding 类，用于给布局中的视图提供直接的引用
 **/
public final class ListItemFlightresultsFlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding whose root is the child with id arrival. Its text fields are reached as
   * arrival.time, arrival.city and so on.
   */
  @NonNull
  public final ListItemFlightresultsItemBigNewBinding arrival;

  @NonNull
  public final ListItemFlightresultsItemBigNewBinding departure;

  @NonNull
  public final ImageView imageView15;

  private ListItemFlightresultsFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListItemFlightresultsItemBigNewBinding arrival,
      @NonNull ListItemFlightresultsItemBigNewBinding departure, @NonNull ImageView imageView15) {
    this.rootView = rootView;
    this.arrival = arrival;
    this.departure = departure;
    this.imageView15 = imageView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFlightresultsFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFlightresultsFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so layout params come from parent. The explicit
    // addView attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_flightresults_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFlightresultsFlightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrival;
      View arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked and throws its own exception. A
      // missing inner view, such as time inside arrival, is therefore reported even if departure
      // is also missing.
      ListItemFlightresultsItemBigNewBinding binding_arrival = ListItemFlightresultsItemBigNewBinding.bind(arrival);

      id = R.id.departure;
      View departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }
      ListItemFlightresultsItemBigNewBinding binding_departure = ListItemFlightresultsItemBigNewBinding.bind(departure);

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException for any other root type.
      return new ListItemFlightresultsFlightBinding((ConstraintLayout) rootView,
          binding_arrival, binding_departure, imageView15);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
