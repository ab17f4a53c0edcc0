/*
 * Gives typed access to the views of list_item_myflight_header: two TextViews, a Guideline, two
 * ImageViews and a plain View under a ConstraintLayout root. inflate builds the tree and delegates
 * to bind, which looks up the six ids in order and constructs the instance only when all of them
 * are found. ListItemFlightresultsNewBinding.bind also builds this binding for its header include,
 * so a missing id here is thrown out of that call.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class ListItemMyflightHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView flightcode;

  @NonNull
  public final TextView flightstatus;

  /**
   * A Guideline is a ConstraintLayout helper view, but bind still requires it, so a layout without
   * guideline2 makes every bind of this header throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView outofdateImage;

  /**
   * Typed only as View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View prettyseparator;

  private ListItemMyflightHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView flightcode, @NonNull TextView flightstatus, @NonNull Guideline guideline2,
      @NonNull ImageView imageView3, @NonNull ImageView outofdateImage,
      @NonNull View prettyseparator) {
    this.rootView = rootView;
    this.flightcode = flightcode;
    this.flightstatus = flightstatus;
    this.guideline2 = guideline2;
    this.imageView3 = imageView3;
    this.outofdateImage = outofdateImage;
    this.prettyseparator = prettyseparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyflightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyflightHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView below attaches the view, not
    // the inflater.
    View root = inflater.inflate(R.layout.list_item_myflight_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyflightHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flightcode;
      TextView flightcode = ViewBindings.findChildViewById(rootView, id);
      if (flightcode == null) {
        break missingId;
      }

      id = R.id.flightstatus;
      TextView flightstatus = ViewBindings.findChildViewById(rootView, id);
      if (flightstatus == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // The generic lookup means a view with this id that is not a Guideline throws
      // ClassCastException here, not the missing-view error.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.outofdate_image;
      ImageView outofdateImage = ViewBindings.findChildViewById(rootView, id);
      if (outofdateImage == null) {
        break missingId;
      }

      id = R.id.prettyseparator;
      View prettyseparator = ViewBindings.findChildViewById(rootView, id);
      if (prettyseparator == null) {
        break missingId;
      }

      // Past the lookups, only the root cast can fail, with ClassCastException if the root is not
      // a ConstraintLayout.
      return new ListItemMyflightHeaderBinding((ConstraintLayout) rootView, flightcode, flightstatus,
          guideline2, imageView3, outofdateImage, prettyseparator);
    }
    // With flightcode found and flightstatus absent, the message names flightstatus and the
    // remaining four ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
