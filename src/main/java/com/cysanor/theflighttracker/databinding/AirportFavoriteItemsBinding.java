/*
 * Wraps the airport_favorite_items layout so callers reach its views through typed final fields
 * instead of repeated lookups. The root is a CardView holding a ConstraintLayout
 * (airlineFavoriteRoot), three ImageViews (airportBackground, airportFlag, overlay) and a TextView
 * (airportName). Both inflate overloads end in bind, and a view that is already inflated can go
 * straight to bind. bind resolves each required child once and throws if any of them is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class AirportFavoriteItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout airlineFavoriteRoot;

  @NonNull
  public final ImageView airportBackground;

  @NonNull
  public final ImageView airportFlag;

  @NonNull
  public final TextView airportName;

  @NonNull
  public final ImageView overlay;

  private AirportFavoriteItemsBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout airlineFavoriteRoot, @NonNull ImageView airportBackground,
      @NonNull ImageView airportFlag, @NonNull TextView airportName, @NonNull ImageView overlay) {
    this.rootView = rootView;
    this.airlineFavoriteRoot = airlineFavoriteRoot;
    this.airportBackground = airportBackground;
    this.airportFlag = airportFlag;
    this.airportName = airportName;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportFavoriteItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportFavoriteItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. Attaching happens only in the addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.airport_favorite_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportFavoriteItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.airline_favorite_root;
      // findChildViewById searches only the descendants of rootView, never rootView itself, and
      // returns null when nothing matches. Views are checked in field order, so if both
      // airport_flag and overlay are absent the exception names airport_flag.
      ConstraintLayout airlineFavoriteRoot = ViewBindings.findChildViewById(rootView, id);
      if (airlineFavoriteRoot == null) {
        break missingId;
      }

      id = R.id.airport_background;
      ImageView airportBackground = ViewBindings.findChildViewById(rootView, id);
      if (airportBackground == null) {
        break missingId;
      }

      id = R.id.airport_flag;
      ImageView airportFlag = ViewBindings.findChildViewById(rootView, id);
      if (airportFlag == null) {
        break missingId;
      }

      id = R.id.airport_name;
      TextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      id = R.id.overlay;
      ImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new AirportFavoriteItemsBinding((CardView) rootView, airlineFavoriteRoot,
          airportBackground, airportFlag, airportName, overlay);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // Throwing here means a partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
