/*
 * Binds boardingpass_location, a ConstraintLayout with two TextViews, airportId and city, and also
 * exposes the root as the public field root. BoardingpassHeaderBinding calls bind twice, once on
 * its departure view and once on its arrival view, so the same ids are resolved separately in each
 * copy.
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

public final class BoardingpassLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airportId;

  @NonNull
  public final TextView city;

  @NonNull
  public final ConstraintLayout root;

  private BoardingpassLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airportId, @NonNull TextView city, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.airportId = airportId;
    this.city = city;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingpassLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingpassLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boardingpass_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingpassLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.airportId;
      // The search covers only descendants of the given rootView, which is what keeps the
      // departure and arrival copies apart.
      TextView airportId = ViewBindings.findChildViewById(rootView, id);
      if (airportId == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      // root and rootView point to the same ConstraintLayout. A root of another type throws
      // ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new BoardingpassLocationBinding((ConstraintLayout) rootView, airportId, city, root);
    }
    // The message names only the id, for example airportId, without saying which copy of the
    // layout was missing it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
