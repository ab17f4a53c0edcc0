/*
 * Binds the trip_item_long layout, a CardView root with six required children: divider2,
 * textView6, textView9, trip_flightcount, trip_image and trip_name. The inflate overloads inflate
 * the layout and give its root to bind. bind looks each child up in that order and stops at the
 * first missing one, throwing an exception that names it. Otherwise it returns a binding whose
 * final fields never change.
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

public final class TripItemLongBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so any view class found under the divider2 ID is accepted.
   */
  @NonNull
  public final View divider2;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tripFlightcount;

  @NonNull
  public final ImageView tripImage;

  @NonNull
  public final TextView tripName;

  private TripItemLongBinding(@NonNull CardView rootView, @NonNull View divider2,
      @NonNull CardView root, @NonNull TextView textView6, @NonNull TextView textView9,
      @NonNull TextView tripFlightcount, @NonNull ImageView tripImage, @NonNull TextView tripName) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.root = root;
    this.textView6 = textView6;
    this.textView9 = textView9;
    this.tripFlightcount = tripFlightcount;
    this.tripImage = tripImage;
    this.tripName = tripName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripItemLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent by addView after inflation rather
   * than by the inflater.
   */
  @NonNull
  public static TripItemLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_item_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripItemLongBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The cast comes after the divider2 lookup, so a missing divider2 is reported before a wrong
      // root type is noticed.
      CardView root = (CardView) rootView;

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.trip_flightcount;
      TextView tripFlightcount = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightcount == null) {
        break missingId;
      }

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

      // The first and second arguments are the same CardView.
      return new TripItemLongBinding((CardView) rootView, divider2, root, textView6, textView9,
          tripFlightcount, tripImage, tripName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
