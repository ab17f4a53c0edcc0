/*
 * Gives typed access to the views of list_item_myflight_flight: a ConstraintLayout root with
 * departure and arrival blocks, a status TextView and a SeekBar. inflate builds the tree and
 * delegates to bind. bind checks the ids in a fixed order, binds both blocks through
 * ListItemMyflightItemBigNewBinding, and builds the instance only if every lookup succeeds. The
 * root is exposed twice, through getRoot and through the public root field.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class ListItemMyflightFlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListItemMyflightItemBigNewBinding arrival;

  @NonNull
  public final ListItemMyflightItemBigNewBinding departure;

  @NonNull
  public final TextView flightAdvancedStatus;

  /**
   * Refers to the same object as rootView, because bind passes one cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SeekBar seekBar;

  private ListItemMyflightFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListItemMyflightItemBigNewBinding arrival,
      @NonNull ListItemMyflightItemBigNewBinding departure,
      @NonNull TextView flightAdvancedStatus, @NonNull ConstraintLayout root,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.arrival = arrival;
    this.departure = departure;
    this.flightAdvancedStatus = flightAdvancedStatus;
    this.root = root;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyflightFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyflightFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView here attaches the view, not the
    // inflater.
    View root = inflater.inflate(R.layout.list_item_myflight_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyflightFlightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrival;
      View arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }
      // The nested bind requires airportId, amPm, city, guideline5 and time inside arrival, and it
      // throws with its own id if one is absent.
      ListItemMyflightItemBigNewBinding binding_arrival =
          ListItemMyflightItemBigNewBinding.bind(arrival);

      id = R.id.departure;
      View departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }
      // Departure uses the same binding class as arrival, so it must carry the same five ids.
      ListItemMyflightItemBigNewBinding binding_departure =
          ListItemMyflightItemBigNewBinding.bind(departure);

      id = R.id.flight_advanced_status;
      TextView flightAdvancedStatus = ViewBindings.findChildViewById(rootView, id);
      if (flightAdvancedStatus == null) {
        break missingId;
      }

      // This cast runs before the seekBar check, so a root of another type throws
      // ClassCastException even when seekBar is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new ListItemMyflightFlightBinding((ConstraintLayout) rootView, binding_arrival,
          binding_departure, flightAdvancedStatus, root, seekBar);
    }
    // With arrival, departure and flight_advanced_status found and seekBar absent, id holds the
    // seekBar id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
