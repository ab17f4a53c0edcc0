/*
 * Gives typed access to the views of list_item_myflight_flight_flightdetails under a
 * ConstraintLayout root. These are departure and arrival blocks, their date TextViews, two
 * dategroup LinearLayouts, a status TextView, a SeekBar and a statsbadge TextView. inflate builds
 * the tree and delegates to bind, which runs nine lookups in a fixed order and constructs the
 * instance only when all of them pass. Both blocks are bound through
 * ListItemMyflightItemBigNewFlightdetailsBinding, whose checks run as soon as each block is found.
 * The root is exposed both through getRoot and through the public root field.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class ListItemMyflightFlightFlightdetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListItemMyflightItemBigNewFlightdetailsBinding arrival;

  @NonNull
  public final TextView arrivalDate;

  @NonNull
  public final LinearLayout dategroup1;

  @NonNull
  public final LinearLayout dategroup2;

  @NonNull
  public final ListItemMyflightItemBigNewFlightdetailsBinding departure;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView flightAdvancedStatus;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView statsbadge;

  private ListItemMyflightFlightFlightdetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListItemMyflightItemBigNewFlightdetailsBinding arrival,
      @NonNull TextView arrivalDate, @NonNull LinearLayout dategroup1,
      @NonNull LinearLayout dategroup2,
      @NonNull ListItemMyflightItemBigNewFlightdetailsBinding departure,
      @NonNull TextView departureDate, @NonNull TextView flightAdvancedStatus,
      @NonNull ConstraintLayout root, @NonNull SeekBar seekBar, @NonNull TextView statsbadge) {
    this.rootView = rootView;
    this.arrival = arrival;
    this.arrivalDate = arrivalDate;
    this.dategroup1 = dategroup1;
    this.dategroup2 = dategroup2;
    this.departure = departure;
    this.departureDate = departureDate;
    this.flightAdvancedStatus = flightAdvancedStatus;
    this.root = root;
    this.seekBar = seekBar;
    this.statsbadge = statsbadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyflightFlightFlightdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyflightFlightFlightdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView here attaches the view, not the
    // inflater.
    View root = inflater.inflate(R.layout.list_item_myflight_flight_flightdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyflightFlightFlightdetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrival;
      View arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }
      // Binding arrival here checks its airportId, amPm, city and time at once, so a gap inside
      // arrival is reported before arrival_date is looked up.
      ListItemMyflightItemBigNewFlightdetailsBinding binding_arrival =
          ListItemMyflightItemBigNewFlightdetailsBinding.bind(arrival);

      id = R.id.arrival_date;
      TextView arrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDate == null) {
        break missingId;
      }

      id = R.id.dategroup1;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // LinearLayout fails with ClassCastException at this assignment instead of with the
      // missing-view message.
      LinearLayout dategroup1 = ViewBindings.findChildViewById(rootView, id);
      if (dategroup1 == null) {
        break missingId;
      }

      id = R.id.dategroup2;
      LinearLayout dategroup2 = ViewBindings.findChildViewById(rootView, id);
      if (dategroup2 == null) {
        break missingId;
      }

      id = R.id.departure;
      View departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }
      // departure is checked only after both date groups, and this order decides which id is named
      // when several are absent.
      ListItemMyflightItemBigNewFlightdetailsBinding binding_departure =
          ListItemMyflightItemBigNewFlightdetailsBinding.bind(departure);

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.flight_advanced_status;
      TextView flightAdvancedStatus = ViewBindings.findChildViewById(rootView, id);
      if (flightAdvancedStatus == null) {
        break missingId;
      }

      // Cast before the seekBar and statsbadge checks, so a root of another type throws here even
      // if those views are missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.statsbadge;
      // statsbadge is the last lookup; with the other eight found and it absent, the message names
      // statsbadge.
      TextView statsbadge = ViewBindings.findChildViewById(rootView, id);
      if (statsbadge == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; arrival and departure share one
      // type and several TextViews share another, so swapping them would still compile.
      return new ListItemMyflightFlightFlightdetailsBinding((ConstraintLayout) rootView,
          binding_arrival, arrivalDate, dategroup1, dategroup2, binding_departure, departureDate,
          flightAdvancedStatus, root, seekBar, statsbadge);
    }
    // If arrival_date and statsbadge are both absent, only arrival_date is named, because the
    // block is left at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
