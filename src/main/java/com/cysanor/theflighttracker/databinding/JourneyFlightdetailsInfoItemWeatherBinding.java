/*
 * Binds the journey_flightdetails_info_item_weather layout, a ConstraintLayout with an ImageView
 * circle, a Guideline and a TextView text, to typed fields. The inflate methods create the views,
 * optionally add them to a parent, and hand the root to bind. bind returns a holder whose fields
 * are all set, or throws at the first missing child.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsInfoItemWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView text;

  private JourneyFlightdetailsInfoItemWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circle, @NonNull Guideline guideline, @NonNull TextView text) {
    this.rootView = rootView;
    this.circle = circle;
    this.guideline = guideline;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemWeatherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemWeatherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is needed because inflating with attach set to true returns the parent instead of the
    // new layout root, and bind must receive the root.
    View root = inflater.inflate(R.layout.journey_flightdetails_info_item_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsInfoItemWeatherBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants but never matches the root itself, so an
      // id placed on the root element would not satisfy a lookup.
      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new JourneyFlightdetailsInfoItemWeatherBinding((ConstraintLayout) rootView, circle,
          guideline, text);
    }
    // For example, if only text is absent, the exception reads "Missing required view with ID:
    // <package>:id/text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
