/*
 * Binds the trip_item_new_fullwidth layout, which has the same shape as the trip_item_new binding:
 * a CardView root plus trip_image and trip_name. bind casts the root and looks up both children in
 * that order. It either returns a binding with final fields or throws naming the first missing ID.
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

public final class TripItemNewFullwidthBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final ImageView tripImage;

  @NonNull
  public final TextView tripName;

  private TripItemNewFullwidthBinding(@NonNull CardView rootView, @NonNull CardView root,
      @NonNull ImageView tripImage, @NonNull TextView tripName) {
    this.rootView = rootView;
    this.root = root;
    this.tripImage = tripImage;
    this.tripName = tripName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripItemNewFullwidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripItemNewFullwidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates trip_item_new_fullwidth, not trip_item_new. parent only provides layout params
    // unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.trip_item_new_fullwidth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripItemNewFullwidthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      CardView root = (CardView) rootView;

      id = R.id.trip_image;
      ImageView tripImage = ViewBindings.findChildViewById(rootView, id);
      if (tripImage == null) {
        break missingId;
      }

      id = R.id.trip_name;
      TextView tripName = ViewBindings.findChildViewById(rootView, id);
      if (tripName == null) {
        break missingId;
      }

      return new TripItemNewFullwidthBinding((CardView) rootView, root, tripImage, tripName);
    }
    // If trip_image is found but trip_name is not, id is R.id.trip_name here and that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
