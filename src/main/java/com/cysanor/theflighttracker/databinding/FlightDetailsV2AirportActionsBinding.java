/*
 * Gives typed access to the four buttons of the flight_details_v2_airport_actions layout. The
 * layout is either inflated here or supplied by a caller, and in both cases bind resolves each
 * button by ID, in a fixed order, before it builds the binding.
 * FlightDetailsV2DepartureairportBinding calls this bind on the included copy of the layout it
 * finds under its own root.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightDetailsV2AirportActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button detailsDirectionButton;

  @NonNull
  public final Button detailsInfoButton;

  @NonNull
  public final Button detailsWebsiteButton;

  /**
   * This is only reached through bind, which passes views already checked for null.
   */
  private FlightDetailsV2AirportActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull Button detailsDirectionButton,
      @NonNull Button detailsInfoButton, @NonNull Button detailsWebsiteButton) {
    this.rootView = rootView;
    this.button = button;
    this.detailsDirectionButton = detailsDirectionButton;
    this.detailsInfoButton = detailsInfoButton;
    this.detailsWebsiteButton = detailsWebsiteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience overload that leaves the new view tree without a parent and unattached.
   */
  @NonNull
  public static FlightDetailsV2AirportActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV2AirportActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never handed to the inflater, so root is always the layout's top view and
    // not the parent. That is what bind expects. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.flight_details_v2_airport_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV2AirportActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A successful lookup falls through to the next one, and a failed lookup jumps past the return
    // straight to the error path.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.details_direction_button;
      Button detailsDirectionButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsDirectionButton == null) {
        break missingId;
      }

      id = R.id.details_info_button;
      Button detailsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsInfoButton == null) {
        break missingId;
      }

      id = R.id.details_website_button;
      Button detailsWebsiteButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsWebsiteButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout, or it throws
      // ClassCastException.
      return new FlightDetailsV2AirportActionsBinding((ConstraintLayout) rootView, button,
          detailsDirectionButton, detailsInfoButton, detailsWebsiteButton);
    }
    // Because id is reassigned before each lookup, it names the button that was not found, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
