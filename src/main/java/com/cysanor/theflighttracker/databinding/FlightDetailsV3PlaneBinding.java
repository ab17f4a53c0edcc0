/*
 * Binds the plane section: a LinearLayout root with a Button, an ImageView, a TextView and an
 * included statistics block, exposed as FlightDetailsV3PlaneStatisticsBinding. bind looks up
 * button, image, plane_statistics and subtitle in that order. The include is bound on the spot, so
 * its three value views are checked before subtitle. A binding exists only when all of these were
 * found.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * Binding for flight_details_v3_plane: the aircraft's picture, name and figures, and the button
 * to its details.
 */
public final class FlightDetailsV3PlaneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  /**
   * Nested binding over the include with id plane_statistics; its TextViews are reached as
   * planeStatistics.distanceValue and the like.
   */
  @NonNull
  public final FlightDetailsV3PlaneStatisticsBinding planeStatistics;

  @NonNull
  public final TextView subtitle;

  private FlightDetailsV3PlaneBinding(@NonNull LinearLayout rootView,
      @NonNull Button button,
      @NonNull ImageView image,
      @NonNull FlightDetailsV3PlaneStatisticsBinding planeStatistics,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.planeStatistics = planeStatistics;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsV3PlaneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params until a container gives it some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV3PlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.flight_details_v3_plane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV3PlaneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.plane_statistics;
      View planeStatistics = ViewBindings.findChildViewById(rootView, id);
      if (planeStatistics == null) {
        break missingId;
      }
      // If the include lacks one of its value views, the nested bind throws naming that child,
      // such as durationValue, and subtitle is never checked.
      FlightDetailsV3PlaneStatisticsBinding binding_planeStatistics = FlightDetailsV3PlaneStatisticsBinding.bind(planeStatistics);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new FlightDetailsV3PlaneBinding((LinearLayout) rootView,
          button,
          image,
          binding_planeStatistics,
          subtitle);
    }
    // Names button, image, plane_statistics or subtitle. Failures inside the include are reported
    // by the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
