/*
 * Keeps typed references to the button, image and two text views of the flight_details_v2_airline
 * layout, so callers do not have to look them up again. The layout is either inflated here or
 * passed in already inflated. Both routes end in bind, which finds each child by ID and throws
 * before any binding exists if one is absent.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

/**
 * bind is the only thing that creates an instance, so every public field is set and non-null once
 * an instance exists.
 */
public final class FlightDetailsV2AirlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button3;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  private FlightDetailsV2AirlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button3, @NonNull ImageView imageView11, @NonNull TextView textView51,
      @NonNull TextView textView52) {
    this.rootView = rootView;
    this.button3 = button3;
    this.imageView11 = imageView11;
    this.textView51 = textView51;
    this.textView52 = textView52;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FlightDetailsV2AirlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsV2AirlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so the layout's own root always reaches bind. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.flight_details_v2_airline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsV2AirlineBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FlightDetailsV2AirlineBinding((ConstraintLayout) rootView, button3, imageView11,
          textView51, textView52);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
