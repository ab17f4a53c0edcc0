/*
 * Binds one labelled progress row: a LinearLayout root holding label and percentage text views and
 * a LinearProgressIndicator. An instance comes from inflate, which inflates the row layout and
 * passes its root to bind, or from bind directly, which is how the delay-statistics binding wraps
 * each of its six panels. bind resolves the three ids in a fixed order and throws
 * NullPointerException with the name of the first one missing. Otherwise the private constructor
 * stores the views, so no field of an instance is null.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cysanor.theflighttracker.R;

public final class FlightDetailsDelayStatisticsProgressbarBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the row itself, the same view the outer binding found under a
   * panel id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final LinearProgressIndicator progressbar;

  private FlightDetailsDelayStatisticsProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView label, @NonNull TextView percentage,
      @NonNull LinearProgressIndicator progressbar) {
    this.rootView = rootView;
    this.label = label;
    this.percentage = percentage;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsDelayStatisticsProgressbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsDelayStatisticsProgressbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes bind receive the row's own root, not the parent. A non-null parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.flight_details_delay_statistics_progressbar, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsDelayStatisticsProgressbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, a row that has a label but no percentage leaves id at R.id.percentage, and the
    // message ends in id/percentage.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progressbar;
      LinearProgressIndicator progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found. A root of
      // another class then fails with ClassCastException.
      return new FlightDetailsDelayStatisticsProgressbarBinding((LinearLayout) rootView, label,
          percentage, progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
