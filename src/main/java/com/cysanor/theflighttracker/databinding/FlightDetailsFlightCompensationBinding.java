/*
 * Binds the compensation panel: a ConstraintLayout root with title and description text views and
 * two buttons, compensationCta and compensationNeveragain. inflate inflates the panel layout and
 * passes the root to bind. bind resolves the four ids in order and throws NullPointerException
 * naming the first one missing. Instances exist only through bind, so the four view fields and the
 * root are never null. No listeners or text are set here; the views are returned as the layout
 * declares them.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightDetailsFlightCompensationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are typed as android.widget.Button, so a Button subclass in the layout also
   * passes the implicit cast in bind.
   */
  @NonNull
  public final Button compensationCta;

  @NonNull
  public final TextView compensationDescription;

  @NonNull
  public final Button compensationNeveragain;

  @NonNull
  public final TextView compensationTitle;

  private FlightDetailsFlightCompensationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button compensationCta, @NonNull TextView compensationDescription,
      @NonNull Button compensationNeveragain, @NonNull TextView compensationTitle) {
    this.rootView = rootView;
    this.compensationCta = compensationCta;
    this.compensationDescription = compensationDescription;
    this.compensationNeveragain = compensationNeveragain;
    this.compensationTitle = compensationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsFlightCompensationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add the returned panel to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsFlightCompensationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes bind receive the panel root, not the parent. A non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.flight_details_flight_compensation, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsFlightCompensationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The ids are checked in the order compensation_cta, compensation_description,
    // compensation_neveragain, compensation_title. For example, a layout without the description
    // and the title reports the description.
    missingId: {
      id = R.id.compensation_cta;
      Button compensationCta = ViewBindings.findChildViewById(rootView, id);
      if (compensationCta == null) {
        break missingId;
      }

      id = R.id.compensation_description;
      TextView compensationDescription = ViewBindings.findChildViewById(rootView, id);
      if (compensationDescription == null) {
        break missingId;
      }

      id = R.id.compensation_neveragain;
      Button compensationNeveragain = ViewBindings.findChildViewById(rootView, id);
      if (compensationNeveragain == null) {
        break missingId;
      }

      id = R.id.compensation_title;
      TextView compensationTitle = ViewBindings.findChildViewById(rootView, id);
      if (compensationTitle == null) {
        break missingId;
      }

      // The root is cast only after the four views are found. A root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new FlightDetailsFlightCompensationBinding((ConstraintLayout) rootView, compensationCta,
          compensationDescription, compensationNeveragain, compensationTitle);
    }
    // getResourceName yields a name of the form package:id/entry, for example one ending in
    // id/compensation_title, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
