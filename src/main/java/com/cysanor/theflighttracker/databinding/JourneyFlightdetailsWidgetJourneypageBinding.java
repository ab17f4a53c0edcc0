/*
 * Wraps a card layout that holds one image and two text views, and gives callers typed references
 * to them. Both inflate overloads end in bind, and callers that already have an inflated root can
 * call bind directly. bind looks up each required child by id in a fixed order and builds the
 * holder only when every lookup succeeds. Otherwise it throws with the resource name of the first
 * id that was not found. The private constructor sets each field once, so an instance always
 * points at the same views.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class JourneyFlightdetailsWidgetJourneypageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusTime;

  private JourneyFlightdetailsWidgetJourneypageBinding(@NonNull CardView rootView,
      @NonNull ImageView image, @NonNull TextView statusText, @NonNull TextView statusTime) {
    this.rootView = rootView;
    this.image = image;
    this.statusText = statusText;
    this.statusTime = statusTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyFlightdetailsWidgetJourneypageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetJourneypageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here and attaching is done below. A non-null parent
    // still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.journey_flightdetails_widget_journeypage, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetJourneypageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_time;
      TextView statusTime = ViewBindings.findChildViewById(rootView, id);
      if (statusTime == null) {
        break missingId;
      }

      return new JourneyFlightdetailsWidgetJourneypageBinding((CardView) rootView, image,
          statusText, statusTime);
    }
    // Reached only through a break, so id holds the first missing view. For example, if image is
    // found but status_text is not, the message names status_text, and status_time is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
