/*
 * Binds the airline_favorite_items layout, whose root is a CardView, to four typed fields. inflate
 * builds the tree and passes its root to bind, which looks up airline_flag, airline_name,
 * appBarBackground and overlay in that order. The binding is created only when all four are
 * present; otherwise a NullPointerException names the first absent id.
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

public final class AirlineFavoriteItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView airlineFlag;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final ImageView appBarBackground;

  @NonNull
  public final ImageView overlay;

  /**
   * Private, and bind is its only caller, so all four view arguments are already non-null.
   */
  private AirlineFavoriteItemsBinding(@NonNull CardView rootView, @NonNull ImageView airlineFlag,
      @NonNull TextView airlineName, @NonNull ImageView appBarBackground,
      @NonNull ImageView overlay) {
    this.rootView = rootView;
    this.airlineFlag = airlineFlag;
    this.airlineName = airlineName;
    this.appBarBackground = appBarBackground;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirlineFavoriteItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirlineFavoriteItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the CardView itself. parent only supplies
    // layout params, and asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.airline_favorite_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirlineFavoriteItemsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.airline_flag;
      ImageView airlineFlag = ViewBindings.findChildViewById(rootView, id);
      if (airlineFlag == null) {
        break missingId;
      }

      id = R.id.airline_name;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      // This id is also looked up by the airline details binding, but each search runs only below
      // its own rootView, so the two lookups never return each other's views.
      id = R.id.appBarBackground;
      ImageView appBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (appBarBackground == null) {
        break missingId;
      }

      id = R.id.overlay;
      ImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The CardView cast runs only after every lookup has passed; a root of another type throws a
      // ClassCastException here.
      return new AirlineFavoriteItemsBinding((CardView) rootView, airlineFlag, airlineName,
          appBarBackground, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
