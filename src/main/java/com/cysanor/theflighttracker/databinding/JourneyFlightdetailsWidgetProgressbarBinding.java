/*
 * Wraps a constraint layout with five image views and four progress bars, each held in a public
 * final field. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * the children strictly in field order, g1 to g5 and then p1 to p4, and stops at the first id it
 * cannot find. That id's resource name goes into a NullPointerException, so at most one missing
 * view is reported per call. When all nine are found, the private constructor stores them with the
 * root. From then on, callers reach the views through the fields instead of searching by id.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsWidgetProgressbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView g1;

  @NonNull
  public final ImageView g2;

  @NonNull
  public final ImageView g3;

  @NonNull
  public final ImageView g4;

  @NonNull
  public final ImageView g5;

  @NonNull
  public final ProgressBar p1;

  @NonNull
  public final ProgressBar p2;

  @NonNull
  public final ProgressBar p3;

  @NonNull
  public final ProgressBar p4;

  private JourneyFlightdetailsWidgetProgressbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView g1, @NonNull ImageView g2, @NonNull ImageView g3, @NonNull ImageView g4,
      @NonNull ImageView g5, @NonNull ProgressBar p1, @NonNull ProgressBar p2,
      @NonNull ProgressBar p3, @NonNull ProgressBar p4) {
    this.rootView = rootView;
    this.g1 = g1;
    this.g2 = g2;
    this.g3 = g3;
    this.g4 = g4;
    this.g5 = g5;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsWidgetProgressbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params. Add it to a container later if it has
    // to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetProgressbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, whatever the flag, so the root is added at most once, below.
    View root = inflater.inflate(R.layout.journey_flightdetails_widget_progressbar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetProgressbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.g1;
      // Each lookup's result is assigned to its declared type. If the view under that id has
      // another class, this throws ClassCastException instead of breaking out.
      ImageView g1 = ViewBindings.findChildViewById(rootView, id);
      if (g1 == null) {
        break missingId;
      }

      id = R.id.g2;
      ImageView g2 = ViewBindings.findChildViewById(rootView, id);
      if (g2 == null) {
        break missingId;
      }

      id = R.id.g3;
      ImageView g3 = ViewBindings.findChildViewById(rootView, id);
      if (g3 == null) {
        break missingId;
      }

      id = R.id.g4;
      ImageView g4 = ViewBindings.findChildViewById(rootView, id);
      if (g4 == null) {
        break missingId;
      }

      id = R.id.g5;
      ImageView g5 = ViewBindings.findChildViewById(rootView, id);
      if (g5 == null) {
        break missingId;
      }

      // Progress bars are looked up only after all five image ids have been found.
      id = R.id.p1;
      ProgressBar p1 = ViewBindings.findChildViewById(rootView, id);
      if (p1 == null) {
        break missingId;
      }

      id = R.id.p2;
      ProgressBar p2 = ViewBindings.findChildViewById(rootView, id);
      if (p2 == null) {
        break missingId;
      }

      id = R.id.p3;
      ProgressBar p3 = ViewBindings.findChildViewById(rootView, id);
      if (p3 == null) {
        break missingId;
      }

      id = R.id.p4;
      ProgressBar p4 = ViewBindings.findChildViewById(rootView, id);
      if (p4 == null) {
        break missingId;
      }

      return new JourneyFlightdetailsWidgetProgressbarBinding((ConstraintLayout) rootView, g1, g2,
          g3, g4, g5, p1, p2, p3, p4);
    }
    // id was last set before the failed lookup. If g1 to g4 exist but g5 does not, id is R.id.g5,
    // so the message names g5, and p1 to p4 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
