/*
 * Binds the trip_header_item layout. bind looks up its two required children under a
 * ConstraintLayout root and stores them in final fields, and the inflate overloads inflate the
 * layout and pass its root to bind. A missing child ends bind with an exception naming that
 * child's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class TripHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tripMoreSettings;

  @NonNull
  public final TextView tripTitle;

  private TripHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tripMoreSettings, @NonNull TextView tripTitle) {
    this.rootView = rootView;
    this.tripMoreSettings = tripMoreSettings;
    this.tripTitle = tripTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The root is attached with addView
   * afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static TripHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripHeaderItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    // If trip_more_settings is found but trip_title is not, id still holds R.id.trip_title when
    // the block exits, so that name is reported.
    missingId: {
      id = R.id.trip_more_settings;
      ImageView tripMoreSettings = ViewBindings.findChildViewById(rootView, id);
      if (tripMoreSettings == null) {
        break missingId;
      }

      id = R.id.trip_title;
      TextView tripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even though both
      // lookups succeeded.
      return new TripHeaderItemBinding((ConstraintLayout) rootView, tripMoreSettings, tripTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
