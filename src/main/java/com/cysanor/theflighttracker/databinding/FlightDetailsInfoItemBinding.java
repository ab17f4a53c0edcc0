/*
 * Binds the flight_details_info_item layout, rooted in a FrameLayout, to its header icon and title
 * and to the details title, description, image and detailsMoreinfo button. inflate produces the
 * view tree and calls bind. bind requires all six children and throws for the first one it cannot
 * find.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightDetailsInfoItemBinding implements ViewBinding {
  /**
   * Only exposed through getRoot. bind fills it by casting the given view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView detailsDescription;

  @NonNull
  public final ImageView detailsImage;

  /**
   * Typed as Button, so a different view class under details_moreinfo makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Button detailsMoreinfo;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  private FlightDetailsInfoItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView detailsDescription, @NonNull ImageView detailsImage,
      @NonNull Button detailsMoreinfo, @NonNull TextView detailsTitle,
      @NonNull ImageView headerIcon, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.detailsDescription = detailsDescription;
    this.detailsImage = detailsImage;
    this.detailsMoreinfo = detailsMoreinfo;
    this.detailsTitle = detailsTitle;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must add it to a container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailsInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from the container, while
    // the code below handles attachment. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.flight_details_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailsInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the id is recorded before each one so the failure path can
    // report it. If headerIcon is absent, id is R.id.headerIcon when the break fires, and
    // headerTitle is not looked up.
    missingId: {
      id = R.id.details_description;
      TextView detailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailsDescription == null) {
        break missingId;
      }

      id = R.id.details_image;
      ImageView detailsImage = ViewBindings.findChildViewById(rootView, id);
      if (detailsImage == null) {
        break missingId;
      }

      id = R.id.details_moreinfo;
      Button detailsMoreinfo = ViewBindings.findChildViewById(rootView, id);
      if (detailsMoreinfo == null) {
        break missingId;
      }

      id = R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Every view argument here has passed its null check, and the root cast requires a
      // FrameLayout.
      return new FlightDetailsInfoItemBinding((FrameLayout) rootView, detailsDescription,
          detailsImage, detailsMoreinfo, detailsTitle, headerIcon, headerTitle);
    }
    // Only a break reaches this, and the id's resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
