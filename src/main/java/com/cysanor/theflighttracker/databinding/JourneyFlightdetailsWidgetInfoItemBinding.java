/*
 * Binds the journey_flightdetails_widget_info_item layout, a ConstraintLayout whose only required
 * child is the TextView infoBadge, to a small holder. The inflate methods create the view,
 * optionally add it to a parent, and pass it to bind, which returns the holder or throws if
 * infoBadge is absent.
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

public final class JourneyFlightdetailsWidgetInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoBadge;

  private JourneyFlightdetailsWidgetInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoBadge) {
    this.rootView = rootView;
    this.infoBadge = infoBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsWidgetInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item's own root; with true, the inflater would
    // return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.journey_flightdetails_widget_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_badge;
      TextView infoBadge = ViewBindings.findChildViewById(rootView, id);
      if (infoBadge == null) {
        break missingId;
      }

      return new JourneyFlightdetailsWidgetInfoItemBinding((ConstraintLayout) rootView, infoBadge);
    }
    // With a single lookup, id can only be R.id.info_badge here, so the message always names
    // info_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
