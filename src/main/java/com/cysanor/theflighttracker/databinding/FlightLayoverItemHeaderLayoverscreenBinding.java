/*
 * Binds the views of a layover header item layout to typed fields so callers reach them without
 * repeated lookups. Both inflate methods end in bind, and a caller holding an already inflated
 * view can call bind directly. bind looks up four child ids in a fixed order and builds the object
 * only when all four are found; otherwise it throws, so a returned binding never holds a null
 * field.
 */
package com.cysanor.theflighttracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanor.theflighttracker.R;

public final class FlightLayoverItemHeaderLayoverscreenBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView myflightHeaderCount;

  @NonNull
  public final TextView myflightHeaderDate;

  @NonNull
  public final ConstraintLayout myflightHeaderRootlayout;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private FlightLayoverItemHeaderLayoverscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView myflightHeaderCount,
      @NonNull TextView myflightHeaderDate, @NonNull ConstraintLayout myflightHeaderRootlayout) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.myflightHeaderCount = myflightHeaderCount;
    this.myflightHeaderDate = myflightHeaderDate;
    this.myflightHeaderRootlayout = myflightHeaderRootlayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout parameters from a container and is
   * left unattached.
   */
  @NonNull
  public static FlightLayoverItemHeaderLayoverscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater with attachToRoot false, so it only shapes the root's layout
   * parameters and the view is added here instead. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static FlightLayoverItemHeaderLayoverscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_layover_item_header_layoverscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightLayoverItemHeaderLayoverscreenBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The assignment to id comes before each lookup so that, on a break, id names the view that
      // was not found.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.myflight_header_count;
      TextView myflightHeaderCount = ViewBindings.findChildViewById(rootView, id);
      if (myflightHeaderCount == null) {
        break missingId;
      }

      id = R.id.myflight_header_date;
      TextView myflightHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (myflightHeaderDate == null) {
        break missingId;
      }

      id = R.id.myflight_header_rootlayout;
      ConstraintLayout myflightHeaderRootlayout = ViewBindings.findChildViewById(rootView, id);
      if (myflightHeaderRootlayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of returning.
      return new FlightLayoverItemHeaderLayoverscreenBinding((FrameLayout) rootView, imageView2,
          myflightHeaderCount, myflightHeaderDate, myflightHeaderRootlayout);
    }
    // Example: if imageView2 is found but myflight_header_count is not, id still holds
    // R.id.myflight_header_count and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
