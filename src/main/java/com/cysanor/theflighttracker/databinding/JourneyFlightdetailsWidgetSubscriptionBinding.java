/*
 * Wraps a card layout with an image, a status text and a status_time view, giving callers typed
 * references. Both inflate overloads inflate the layout and then call bind. bind can also be given
 * any already inflated root. bind checks image, status_text and status_time in that order and
 * throws NullPointerException naming the first that is absent. Unlike the other card in this set,
 * status_time is bound as an ImageView here.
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

public final class JourneyFlightdetailsWidgetSubscriptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView statusTime;

  private JourneyFlightdetailsWidgetSubscriptionBinding(@NonNull CardView rootView,
      @NonNull ImageView image, @NonNull TextView statusText, @NonNull ImageView statusTime) {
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
  public static JourneyFlightdetailsWidgetSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a root that is not attached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the add below is the only attach. parent, when given, still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.journey_flightdetails_widget_subscription, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyFlightdetailsWidgetSubscriptionBinding bind(@NonNull View rootView) {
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
      // The assignment to ImageView checks the type of the view found under status_time.
      ImageView statusTime = ViewBindings.findChildViewById(rootView, id);
      if (statusTime == null) {
        break missingId;
      }

      return new JourneyFlightdetailsWidgetSubscriptionBinding((CardView) rootView, image,
          statusText, statusTime);
    }
    // The name comes from the resources of rootView, with the id of the view whose lookup failed.
    // If status_text is the missing one, status_time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
