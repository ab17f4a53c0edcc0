/*
 * Binds one city panel: a ConstraintLayout root with city, flag and time text views and a
 * MaterialCardView named flagcontainer. inflate creates the panel from its layout and passes the
 * root to bind. The destination-timezone binding calls bind directly for its departure and arrival
 * panels. bind resolves the four ids in order and throws NullPointerException naming the first one
 * missing. Only when all four are found does the private constructor store them.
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

import com.google.android.material.card.MaterialCardView;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsDestinationTimezoneCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView city;

  /**
   * flag is a TextView, not an image view. flagcontainer is a separate MaterialCardView, and bind
   * requires both ids.
   */
  @NonNull
  public final TextView flag;

  @NonNull
  public final MaterialCardView flagcontainer;

  @NonNull
  public final TextView time;

  private FlightDetailsDestinationTimezoneCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView city, @NonNull TextView flag, @NonNull MaterialCardView flagcontainer,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.city = city;
    this.flag = flag;
    this.flagcontainer = flagcontainer;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsDestinationTimezoneCityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // There is no parent here and nothing is attached, so the caller has to place the returned
    // panel.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsDestinationTimezoneCityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the panel root as the view that bind searches. A non-null parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.flight_details_destination_timezone_city, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsDestinationTimezoneCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order city, flag, flagcontainer, time decides which id is reported. For example, a panel
    // without flag and time reports flag.
    missingId: {
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.flag;
      TextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.flagcontainer;
      MaterialCardView flagcontainer = ViewBindings.findChildViewById(rootView, id);
      if (flagcontainer == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new FlightDetailsDestinationTimezoneCityBinding((ConstraintLayout) rootView, city,
          flag, flagcontainer, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
