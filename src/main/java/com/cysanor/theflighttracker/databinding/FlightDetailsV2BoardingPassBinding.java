/*
 * Binds the flight_details_v2_boarding_pass layout, which has a ConstraintLayout root and one text
 * view. inflate creates the tree and hands it to bind, which checks that the text view exists
 * before building the binding.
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

public final class FlightDetailsV2BoardingPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boardingpassText;

  /**
   * Only bind calls this, after it has confirmed the text view is present.
   */
  private FlightDetailsV2BoardingPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boardingpassText) {
    this.rootView = rootView;
    this.boardingpassText = boardingpassText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV2BoardingPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV2BoardingPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. addView attaches the root when asked, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.flight_details_v2_boarding_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV2BoardingPassBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.boardingpass_text;
      TextView boardingpassText = ViewBindings.findChildViewById(rootView, id);
      if (boardingpassText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FlightDetailsV2BoardingPassBinding((ConstraintLayout) rootView, boardingpassText);
    }
    // With a single lookup, id here is always R.id.boardingpass_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
